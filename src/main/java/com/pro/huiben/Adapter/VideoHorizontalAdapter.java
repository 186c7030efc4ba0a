/*
 * Binds video items into the horizontal book layout. Each thumbnail view is forced to the w by h
 * pixel size given at construction, then the item's thumb URL is passed to ImageLoader.load.
 */
package com.pro.huiben.Adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.huiben.Entity.entity.ItemVideo;
import com.pro.huiben.SynchronousCourse.manager.ImageLoader;
import com.pro.huiben.R;
import com.pro.huiben.view.RoundImageView;

import java.util.ArrayList;

public class VideoHorizontalAdapter extends BaseQuickAdapter<ItemVideo, BaseViewHolder> {
    int w, h;

    public VideoHorizontalAdapter(int w, int h) {
        super(R.layout.new_item_book_horizontal, new ArrayList<>());
        this.w = w;
        this.h = h;
    }
    @Override
    protected void convert(BaseViewHolder holder, ItemVideo itemModel) {
        RoundImageView imgBook = holder.getView(R.id.imgBook);
        // The size is set again on every bind because holders are reused across items.
        ViewGroup.LayoutParams params = imgBook.getLayoutParams();
        params.width = w;
        params.height = h;
        imgBook.setLayoutParams(params);
        ImageLoader.load(mContext, itemModel.getThumb(), imgBook);
    }
}
