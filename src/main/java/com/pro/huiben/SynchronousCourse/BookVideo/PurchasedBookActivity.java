/*
 * Shows the user's purchased textbooks in a three-column grid and opens the right reader when one
 * is tapped. `init` sets up the refresh layout, the adapter and the grid, then calls
 * `httpOrderList` once. `httpOrderList` posts to the order list endpoint and replaces the
 * adapter's data with the returned orders. Pull-to-refresh sets `refreshState` to 1 and runs the
 * same request again, so `onFinished` knows to stop the refresh animation. Load-more is turned
 * off, and every request asks for page 1 only.
 */
package com.pro.huiben.SynchronousCourse.BookVideo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.pro.huiben.Constant;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.adapter.BuyBookAdapter;
import com.pro.huiben.SynchronousCourse.bean.OrderModel;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.SynchronousCourse.http.RequestParamsUtils;
import com.pro.huiben.SynchronousCourse.http.XSuperCallBack;
import com.pro.huiben.SynchronousCourse.manager.ClickReadManager;
import com.pro.huiben.activity.BaseFragmentActivity;
import com.pro.huiben.utils.CustomDialogLoading;
import com.pro.huiben.utils.GridItemDecoration;
import com.pro.huiben.utils.ScreenSizeUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 已购买同步课本列表
 */
public class PurchasedBookActivity extends BaseFragmentActivity implements OnRefreshLoadMoreListener{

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

    private BuyBookAdapter bookAdapter = null;
    /**
     * Starts at 0, so the first load in `init` does not call `finishRefresh`. The first pull sets
     * it to 1, and nothing in this class sets it back.
     */
    private int refreshState = 0;//1 下拉刷新

    private ClickReadManager clickReadManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_video;
    }

    public static void startBuyVideoListActivity(Context ctx){
        Intent intent = new Intent(ctx,PurchasedBookActivity.class);
        ctx.startActivity(intent);
    }


    @Override
    protected void init() {
        //设置状态栏颜色
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .statusBarView(view)
                .init();

        tv_title.setText("已购买课本");

        sr_book.setRefreshHeader(new ClassicsHeader(this));
        sr_book.setRefreshFooter(new ClassicsFooter(this));
        sr_book.setOnRefreshLoadMoreListener(this);
        // Load-more is off because `httpOrderList` always fetches a single page, which is why
        // `onLoadMore` is empty.
        sr_book.setEnableLoadMore(false);

        clickReadManager = new ClickReadManager(this);

        // The first two values of the returned array are passed to the adapter as the item width
        // and height.
        int[] wh = ScreenSizeUtil.getWH(this,96,3,0.75);
        bookAdapter = new BuyBookAdapter(wh[0],wh[1]);
        bookAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each grid item is an order. Only its first product is read, both to pick the screen
            // to open and to get the ids. Types other than the two constants below do nothing on
            // tap.
            OrderModel.BookInfo bookinfo = bookAdapter.getItem(position).getProducts().get(0).getBookinfo();
            if(Constant.Value.BOOK_VIDEO.equals(bookinfo.getType())){
                Intent intent = new Intent(PurchasedBookActivity.this,VideoStartActivity.class);
                // `VideoStartActivity` reads this extra under the same key "bookId", and uses it
                // as the book id for its course list request.
                intent.putExtra("bookId",bookAdapter.getItem(position).getProducts().get(0).getProduct_id());
                startActivity(intent);
            }else if(Constant.Value.BOOK_POINT_AND_READ.equals(bookinfo.getType())){
                clickReadManager.readBook(bookinfo.getId(),"1",
                        bookinfo.getZipName(),bookinfo.getUnzipFolder(),bookinfo.getClick_book_version());
            }
        });

        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp_24)
                .setVerticalSpan(R.dimen.dp_24)
                .setColorResource(R.color.white)
                .setShowLastLine(false)
                .build();
        view_main.setLayoutManager(new GridLayoutManager(this,3));
        view_main.addItemDecoration(decoration);
        view_main.setAdapter(bookAdapter);

        // The initial load runs with `refreshState` still 0, so only the loading dialog is shown
        // and no refresh header is involved.
        httpOrderList();
    }


    @OnClick({R.id.img_back})
    public void onClickView(View view){
        // Only `img_back` is bound to this method, so any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshState = 1;
        httpOrderList();
    }

    /**
     * Left empty because load-more is disabled in `init`.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {}

    private void httpOrderList(){
        CustomDialogLoading.show(this,"加载中..");

        RequestParams params = new RequestParams(Constant.ORDER_LIST);
        // The key and value arrays pair up by index: page=1, limit=100, order_status=2, type=2. At
        // most 100 orders are requested, and there is no second page.
        RequestParamsUtils.setParams(this,params,new String[]{"page","limit","order_status","type"},new String[]{"1","100","2","2"});
        x.http().post(params, new XSuperCallBack<OrderModel>(this,new TypeToken<BaseResponse<OrderModel>>(){}) {
            @Override
            public void onRequestSuccess(OrderModel result) {
                super.onRequestSuccess(result);

                // An empty result empties the adapter and shows the empty text.
                if(result.getLists().size() > 0) {
                    // `setNewData` replaces the whole list rather than appending to it, so a
                    // refresh never duplicates items.
                    bookAdapter.setNewData(result.getLists());
                    tv_empty.setVisibility(View.GONE);
                }else{
                    bookAdapter.setNewData(result.getLists());
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinished() {
                // Runs after the request completes, so the dialog opened at the start of
                // `httpOrderList` is closed here.
                CustomDialogLoading.closeDelayed();

                if(refreshState == 1){
                    sr_book.finishRefresh();
                }
            }
        });
    }


}
