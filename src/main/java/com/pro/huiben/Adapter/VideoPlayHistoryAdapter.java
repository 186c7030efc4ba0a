/*
 * Binds playback-history records into a grid cell layout. Each cell container gets the fixed width
 * w, its icon is loaded from the record's thumb through ImageLoader.load, and the book name and
 * course name are set as text.
 */
package com.pro.huiben.Adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.huiben.Entity.entity.PlaybackRecordItemModel;
import com.pro.huiben.SynchronousCourse.manager.ImageLoader;
import com.pro.huiben.R;

import java.util.ArrayList;

public class VideoPlayHistoryAdapter extends BaseQuickAdapter<PlaybackRecordItemModel, BaseViewHolder> {
    int w, h;
    public VideoPlayHistoryAdapter(int w,int h) {
        super(R.layout.item_book_play_grid, new ArrayList<>());
        this.w=w;
        this.h=h;
    }

    @Override
    protected void convert(BaseViewHolder holder, PlaybackRecordItemModel playbackRecordModel) {
        LinearLayout linearLayout = holder.getView(R.id.linearLayout);
        // Only the container's width is overridden, so its height stays as the layout defines it.
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = w;
        linearLayout.setLayoutParams(layoutParams);
        ImageLoader.load(mContext, playbackRecordModel.getThumb(), (ImageView) holder.getView(R.id.img_book_icon));
        holder.setText(R.id.tv_book_name,playbackRecordModel.getBook_name());
        holder.setText(R.id.tv_course,playbackRecordModel.getName());
    }
}
