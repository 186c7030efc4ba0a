/*
 * Binds book entries to grid cells of a fixed size: each cell is forced to the width and height
 * given to the constructor, then filled with the cover, the name, a purchase marker and a download
 * marker. The download marker's flag depends on the item's click-read flag and on whether its
 * unzip folder exists on disk. A video flag then overrides that result.
 */
package com.pro.huiben.SynchronousCourse.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.bean.BookBean;
import com.pro.huiben.SynchronousCourse.manager.ImageLoader;
import com.pro.huiben.utils.FileManagerUtils;

import java.util.ArrayList;

public class BookAdapter extends BaseQuickAdapter<BookBean.BookItemModel, BaseViewHolder> {
    int itemW, itemH;

    public BookAdapter(int itemW, int itemH) {
        super(R.layout.item_book, new ArrayList<BookBean.BookItemModel>());
        this.itemW = itemW;
        this.itemH = itemH;

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BookBean.BookItemModel item) {
        // The root layout's size is overwritten on every bind, so recycled cells all stay itemW by
        // itemH.
        RelativeLayout re_parent = viewHolder.getView(R.id.re_parent);
        ViewGroup.LayoutParams layoutParams = re_parent.getLayoutParams();
        layoutParams.width = itemW;
        layoutParams.height = itemH;
        re_parent.setLayoutParams(layoutParams);

        ImageLoader.load(mContext, item.getThumb(), (ImageView) viewHolder.getView(R.id.img_book));
        viewHolder.setText(R.id.tv_book_name, item.getName());
        if ("1".equals(item.getIs_buy())) {
            viewHolder.setGone(R.id.tvBuy, true);
        } else {
            viewHolder.setGone(R.id.tvBuy, false);
        }
        //是否有点读
        if ("1".equals(item.getHas_click())) {
            //是否有下载
            if (FileManagerUtils.isFolderExists(item.getUnzipFolder())) {
                //已下载
                viewHolder.setGone(R.id.img_is_downloaded, true);
            } else {
                //未下载
                viewHolder.setGone(R.id.img_is_downloaded, false);
            }
        } else {
            viewHolder.setGone(R.id.img_is_downloaded, false);
        }
        // This runs after the click-read check, so for an item whose has_video is "1" the marker
        // flag ends up false even when its folder exists.
        if ("1".equals(item.getHas_video())) {
            //不显示
            viewHolder.setGone(R.id.img_is_downloaded, false);
        }

    }

}
