/*
 * Binds book entries to rows with a rounded, centre-cropped Glide cover and the book title. A tap
 * on the huiben_click area starts HbDetailsActivity and passes the tapped item under the key
 * "detail". The item must therefore be storable as an intent extra.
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

public class JxAdapter extends BaseQuickAdapter<KtEntity.DataBean.ListsBean, BaseViewHolder> {
    private OnClickItemPositionLinster listener;
    private Context context;

    public JxAdapter(int layoutResId, List<KtEntity.DataBean.ListsBean> data, Context mContext) {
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
                Intent intent = new Intent(context, HbDetailsActivity.class);
                // The key "detail" is what the details screen has to read back to get this item.
                intent.putExtra("detail", item);
                context.startActivity(intent);
            }
        });
    }

}
