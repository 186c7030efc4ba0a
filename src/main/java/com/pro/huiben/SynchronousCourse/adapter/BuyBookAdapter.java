/*
 * Binds purchased orders into the same book cell layout as the shop grid. The cover, name and type
 * come from the book of each order's first product. The purchase marker flag is always true here.
 * The download marker flag is true only for click-read books whose unzip folder exists.
 */
package com.pro.huiben.SynchronousCourse.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.huiben.Constant;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.bean.OrderModel;
import com.pro.huiben.SynchronousCourse.manager.ImageLoader;
import com.pro.huiben.utils.FileManagerUtils;

import java.util.ArrayList;

public class BuyBookAdapter extends BaseQuickAdapter<OrderModel.OrderItemModel, BaseViewHolder> {
    int itemW, itemH;

    public BuyBookAdapter(int itemW, int itemH) {
        super(R.layout.item_book, new ArrayList<OrderModel.OrderItemModel>());
        this.itemW = itemW;
        this.itemH = itemH;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OrderModel.OrderItemModel item) {
        // Only the first product of each order is shown; an order with an empty product list makes
        // get(0) throw.
        OrderModel.BookInfo bookInfo = item.getProducts().get(0).getBookinfo();
        RelativeLayout re_parent = viewHolder.getView(R.id.re_parent);
        ViewGroup.LayoutParams layoutParams = re_parent.getLayoutParams();
        layoutParams.width = itemW;
        layoutParams.height = itemH;
        re_parent.setLayoutParams(layoutParams);
        ImageLoader.load(mContext, bookInfo.getThumb(), (ImageView) viewHolder.getView(R.id.img_book));
        viewHolder.setText(R.id.tv_book_name, bookInfo.getName());
        viewHolder.setGone(R.id.tvBuy, true);
        // With the constant on the left, a null type falls into the else branch instead of
        // throwing.
        if (Constant.Value.BOOK_POINT_AND_READ.equals(bookInfo.getType())) {
            //是否有下载
            if (FileManagerUtils.isFolderExists(bookInfo.getUnzipFolder())) {
                //已下载
                viewHolder.setGone(R.id.img_is_downloaded, true);
            } else {
                //未下载
                viewHolder.setGone(R.id.img_is_downloaded, false);
            }
        } else {
            //不显示
            viewHolder.setGone(R.id.img_is_downloaded, false);
        }
    }
}
