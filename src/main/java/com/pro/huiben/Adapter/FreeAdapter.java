/*
 * Binds book entries into a BaseQuickAdapter list. Each row shows a rounded cover, which Glide
 * loads with centre cropping, and the book name. A tap on the huiben_click area opens
 * HbDetailsActivity with the whole item placed in the intent under the key "detail". For that to
 * work, the item type must be storable as an intent extra.
 */
package com.pro.huiben.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.huiben.R;
import com.pro.huiben.activity.HbDetailsActivity;
import com.pro.huiben.entity.KtEntity;
import com.pro.huiben.view.RoundImageView;

import java.util.List;

public class FreeAdapter extends BaseQuickAdapter<KtEntity.DataBean.ListsBean, BaseViewHolder> {
    private OnClickItemPositionLinster listener;
    private Context context;

    public FreeAdapter(int layoutResId, List<KtEntity.DataBean.ListsBean> data, Context mContext) {
        super(layoutResId, data);
        context = mContext;
    }

    public void setOnItemClickListenerL(OnClickItemPositionLinster onItemClickListenerL) {
        this.listener = onItemClickListenerL;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final KtEntity.DataBean.ListsBean item) {
        RoundImageView huiben_image = helper.getView(R.id.huiben_image);
        huiben_image.setYjSize(25);
        Glide.with(context).load(item.getCoverUrl()).centerCrop().into(huiben_image);

        helper.setText(R.id.name_huiben, item.getBookName());
        helper.setOnClickListener(R.id.huiben_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches from the constructor's context, not from the view. If that context is
                // not an Activity, Android requires a new-task flag, and none is added here.
                Intent intent = new Intent(context, HbDetailsActivity.class);
                intent.putExtra("detail", item);
                context.startActivity(intent);
            }
        });
    }

}
