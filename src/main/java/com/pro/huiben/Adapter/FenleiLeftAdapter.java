/*
 * Renders a category column from FenLeiEntity.DataBean items and highlights one row at a time.
 * positionChoose holds the highlighted layout position, and convert styles each row against it. A
 * tap moves the highlight, redraws all rows, then reports the position and the item's id to the
 * listener from setOnItemClickListenerL. That listener has to be set before the first tap.
 */
package com.pro.huiben.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.huiben.R;
import com.pro.huiben.entity.FenLeiEntity;

import java.util.List;

public class FenleiLeftAdapter extends BaseQuickAdapter<FenLeiEntity.DataBean, BaseViewHolder> {
    private OnClickItemPositionLinster listener;
    private int positionChoose = 0;
    private Context context;

    public FenleiLeftAdapter(int layoutResId, List<FenLeiEntity.DataBean> data, Context mContext) {
        super(layoutResId, data);
        context = mContext;
    }

    public void setOnItemClickListenerL(OnClickItemPositionLinster onItemClickListenerL) {
        this.listener = onItemClickListenerL;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FenLeiEntity.DataBean item) {
        View isshow_item = helper.getView(R.id.isshow_item);
        TextView fenlei_name = helper.getView(R.id.fenlei_name);
        LinearLayout clicl_left_class = helper.getView(R.id.clicl_left_class);
        // The chosen row gets a visible marker, choose_ok text and a white background. Every other
        // row hides the marker and uses txt_666666 on fafafa. Both branches set all three views
        // because a recycled holder keeps the styling of the row it showed before.
        if (helper.getLayoutPosition() == positionChoose) {
            isshow_item.setVisibility(View.VISIBLE);
            fenlei_name.setTextColor(context.getResources().getColor(R.color.choose_ok));
            clicl_left_class.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            isshow_item.setVisibility(View.GONE);
            fenlei_name.setTextColor(context.getResources().getColor(R.color.txt_666666));
            clicl_left_class.setBackgroundColor(context.getResources().getColor(R.color.fafafa));
        }

        fenlei_name.setText(item.getName());
        clicl_left_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores and redraws before notifying, so the listener runs after the new
                // highlight is requested.
                positionChoose = helper.getLayoutPosition();
                notifyDataSetChanged();
                listener.OnClick(helper.getLayoutPosition(), item.getId());
            }
        });

    }
}
