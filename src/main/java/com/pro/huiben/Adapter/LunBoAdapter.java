/*
 * Feeds a banner carousel from a list of BannerEntity.DataBean. onCreateHolder builds one
 * full-size, rounded, centre-cropped image view per page. onBindView loads the cleaned image URL
 * with rounded corners and, when the item has a link, opens WebviewHbActivity on tap. The context
 * used for that launch comes only from setContent, which has to be called before any banner is
 * tapped, because the constructor does not set it.
 */
package com.pro.huiben.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pro.huiben.activity.WebviewHbActivity;
import com.pro.huiben.entity.BannerEntity;
import com.pro.huiben.utils.IntentUtils;
import com.pro.huiben.utils.Utility;
import com.pro.huiben.view.RoundImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LunBoAdapter extends BannerAdapter<BannerEntity.DataBean, LunBoAdapter.BannerViewHolder> {
    Context context;

    public LunBoAdapter(List<BannerEntity.DataBean> list) {
        super(list);
    }

    public void setContent(Context context) {
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RoundImageView imageView = new RoundImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setYjSize(50);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, final BannerEntity.DataBean data, int position, int size) {
        // The raw URL is passed through Utility.quchuFanxg before loading. Glide is bound to the
        // item view here rather than to the stored context, so images load even before setContent.
        String url = Utility.quchuFanxg(data.getUrl());
        Glide.with(holder.itemView)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(25)))
                .into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Banners without a link do nothing on tap. For linked ones, the title and url
                // entries are handed to IntentUtils.sendIntent together with the web activity
                // class.
                if (Utility.isNotNull(data.getLink())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("title", data.getTitle());
                    map.put("url", data.getLink());
                    IntentUtils.sendIntent(context, WebviewHbActivity.class, map);
                }
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        RoundImageView imageView;

        public BannerViewHolder(RoundImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
