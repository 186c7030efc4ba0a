/*
 * Shows VIP plans with name, price and description, and highlights one plan by adapter position.
 * The chosen row gets the jx2 background and shows caozhi_layout. Other rows get jx1 and show
 * zhanwei instead. A tap only reports the position and the model to the listener from setOnlcik.
 * The adapter does not change chooseTag itself, so the caller has to call setChooseTag and refresh
 * to move the highlight.
 */
package com.pro.huiben.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.huiben.R;
import com.pro.huiben.entity.VipListEntity;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<VipListEntity.DataBean.ListsBean, BaseViewHolder> {
    private Context context;
    private OnClickItemPositionLinster onClickItemPositionLinster;

    /**
     * Adapter position of the highlighted plan. It starts at 0, so the first plan is highlighted
     * until the caller changes it.
     */
    private int chooseTag = 0;

    public void setChooseTag(int position) {
        chooseTag = position;
    }

    public void setOnlcik(OnClickItemPositionLinster onClickItemPositionLinster) {
        this.onClickItemPositionLinster = onClickItemPositionLinster;
    }

    public VipAdapter(int layoutResId, List<VipListEntity.DataBean.ListsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VipListEntity.DataBean.ListsBean listsBean) {

        helper.setText(R.id.name, listsBean.getName());
        helper.setText(R.id.price, listsBean.getPrice());
        helper.setText(R.id.zhushi, listsBean.getDesc());
        if (chooseTag == helper.getAdapterPosition()) {
            helper.getView(R.id.bg_choose).setBackgroundResource(R.mipmap.jx2);
            helper.getView(R.id.caozhi_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.zhanwei).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.bg_choose).setBackgroundResource(R.mipmap.jx1);
            helper.getView(R.id.caozhi_layout).setVisibility(View.GONE);
            helper.getView(R.id.zhanwei).setVisibility(View.VISIBLE);
        }
        helper.setOnClickListener(R.id.bg_choose, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after items move.
                onClickItemPositionLinster.OnClick(helper.getAdapterPosition(), listsBean);
            }
        });

    }
}
