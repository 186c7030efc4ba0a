/*
 * Shows a ranked list of books. Each row gets a rounded Glide cover, the title, an optional click
 * count and a rank badge, and a tap opens HbDetailsActivity with the item under "detail". The rank
 * comes from the row's layout position, not from the data, so the list order is the ranking.
 * Places one to three show the mipmap images one, two and three, and every later place shows its
 * number as text.
 */
package com.pro.huiben.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.huiben.R;
import com.pro.huiben.activity.HbDetailsActivity;
import com.pro.huiben.entity.KtEntity;
import com.pro.huiben.utils.Utility;
import com.pro.huiben.view.RoundImageView;

import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<KtEntity.DataBean.ListsBean, BaseViewHolder> {
    private OnClickItemPositionLinster listener;
    private Context context;

    public RankingListAdapter(int layoutResId, List<KtEntity.DataBean.ListsBean> data, Context mContext) {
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
                intent.putExtra("detail", item);
                context.startActivity(intent);
            }
        });
        // The count is written only when Utility.isNotNull accepts it. Otherwise the view is left
        // as it is.
        if (Utility.isNotNull(item.getClick())) {
            helper.setText(R.id.click_phb, item.getClick());
        }
        ImageView num_image = helper.getView(R.id.num_image);
        TextView num_text = helper.getView(R.id.num_text);
        int position = helper.getLayoutPosition();
        // Ranks are one-based. For example, layout position 3 is the fourth row, so its text reads
        // 4.
        int positionItem = position + 1;
        switch (position) {
            case 0:
                // Every case sets both views' visibility because holders move between top-three
                // rows and later rows.
                num_image.setVisibility(View.VISIBLE);
                num_text.setVisibility(View.GONE);
                num_image.setImageDrawable(context.getResources().getDrawable(R.mipmap.one));
                break;
            case 1:
                num_image.setVisibility(View.VISIBLE);
                num_text.setVisibility(View.GONE);
                num_image.setImageDrawable(context.getResources().getDrawable(R.mipmap.two));
                break;
            case 2:
                num_image.setVisibility(View.VISIBLE);
                num_text.setVisibility(View.GONE);
                num_image.setImageDrawable(context.getResources().getDrawable(R.mipmap.three));
                break;
            default:

                num_image.setVisibility(View.GONE);
                num_text.setVisibility(View.VISIBLE);
                num_text.setText(positionItem + "");
                break;

        }
    }

}
