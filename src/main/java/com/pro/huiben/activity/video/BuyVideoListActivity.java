/*
 * Shows the books the user has bought as video courses, in a three-column grid. init sets up the
 * status bar, refresh layout and grid, then calls httpOrderList once. That request's success
 * callback filters the returned orders and fills the adapter. Tapping a cell opens
 * VideoStartActivity for that order's first product, and a loading dialog covers the request until
 * onFinished closes it.
 */
package com.pro.huiben.activity.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.pro.huiben.Constant;
import com.pro.huiben.R;
import com.pro.huiben.activity.BaseFragmentActivity;
import com.pro.huiben.SynchronousCourse.adapter.BuyBookAdapter;
import com.pro.huiben.SynchronousCourse.bean.OrderModel;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.activity.video.http.RequestParamsUtils;
import com.pro.huiben.activity.video.http.XSuperCallBack;
import com.pro.huiben.okhttp.Api;
import com.pro.huiben.utils.CustomDialogLoading;
import com.pro.huiben.utils.GridItemDecoration;
import com.pro.huiben.utils.ScreenSizeUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 已购买视频课本列表
 */
public class BuyVideoListActivity extends BaseFragmentActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.sr_book)
    SmartRefreshLayout sr_book;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.view_main)
    RecyclerView view_main;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Holds the filtered orders rather than every order returned, so the positions in item clicks
     * index into this filtered list.
     */
    private BuyBookAdapter bookAdapter = null;

    /**
     * Opens the page from any Context; no extras are needed.
     */
    public static void startBuyVideoListActivity(Context mContext) {
        Intent intent = new Intent(mContext, BuyVideoListActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_video;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarView(view)
                .init();
        tv_title.setText("已购买视频课本");
        // The header and footer enable the pull gestures, which are delivered to this activity's
        // onRefresh and onLoadMore.
        sr_book.setRefreshHeader(new ClassicsHeader(this));
        sr_book.setRefreshFooter(new ClassicsFooter(this));
        sr_book.setOnRefreshLoadMoreListener(this);

        int wh[] = ScreenSizeUtil.getWH(BuyVideoListActivity.this, 96, 3, 0.75);

        // The two values from getWH go to the adapter's constructor in the same order.
        bookAdapter = new BuyBookAdapter(wh[0],wh[1]);
        bookAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(BuyVideoListActivity.this, VideoStartActivity.class);
            // The id passed on is the product_id of the order's first product, so each order is
            // treated as a single book.
            intent.putExtra("bookId", bookAdapter.getItem(position).getProducts().get(0).getProduct_id());
            startActivity(intent);

        });

        //设置下间距
        RecyclerView.ItemDecoration itemDecoration = new GridItemDecoration.Builder(BuyVideoListActivity.this)
                .setHorizontalSpan(R.dimen.dp_24)
                .setVerticalSpan(R.dimen.dp_24)
                .setColorResource(R.color.white)
                .setShowLastLine(false)
                .build();

        // Three columns; the decoration adds dp_24 gaps horizontally and vertically between cells.
        view_main.setLayoutManager(new GridLayoutManager(this, 3));
        view_main.addItemDecoration(itemDecoration);
        view_main.setAdapter(bookAdapter);

        // This is the only call that fills the grid.
        httpOrderList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * 获取订单列表
     */
    private void httpOrderList() {
        CustomDialogLoading.show(this, "加载中..");
        RequestParams requestParams = new RequestParams(Api.ORDER_LIST);
        // Asks for page "1" with limit "100", together with fixed order_status and type values.
        RequestParamsUtils.setParams(this, requestParams, new String[]{"page", "limit", "order_status", "type"}, new String[]{"1", "100", "2", "2"});
        x.http().post(requestParams, new XSuperCallBack<OrderModel>(BuyVideoListActivity.this, new TypeToken<BaseResponse<OrderModel>>() {
        }) {
            @Override
            public void onRequestSuccess(OrderModel result) {
                super.onRequestSuccess(result);
                // An empty list shows the empty-state text. Otherwise an order is kept only when
                // its first product's book type equals Constant.Value.BOOK_VIDEO, so orders of
                // other book types never appear here.
                if (result.getLists().size() > 0) {
                    List<OrderModel.OrderItemModel> lastList = new ArrayList<>();

                    for (int i = 0; i < result.getLists().size(); i++) {
                        if(result.getLists().get(i).getProducts().get(0).getBookinfo().getType().equals(Constant.Value.BOOK_VIDEO)){
                            lastList.add(result.getLists().get(i));
                        }
                    }
                    // setNewData replaces the adapter contents instead of appending to them, so a
                    // repeated call does not duplicate rows.
                    bookAdapter.setNewData(lastList);
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinished() {
                CustomDialogLoading.closeDelayed();
            }
        });
    }

    /**
     * Only the back arrow is bound here, and it closes the page.
     */
    @OnClick({R.id.img_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
