/*
 * Shows a paged three-column grid of books fetched from the server, and opens the video player for
 * the tapped book. init sets up the views and starts two requests: loadData fetches one page of
 * books using the shared paging and filter fields, and loadAttar fetches the attribute list that
 * the filter popup needs. Pull-to-refresh, load-more and the popup's callback each set page, and
 * the popup also sets attr and id, before calling loadData. That one method therefore serves every
 * case. Its callback reads page when the response arrives to decide whether to replace or append
 * the list.
 */
package com.pro.huiben.activity.video;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.pro.huiben.R;
import com.pro.huiben.activity.BaseFragmentActivity;
import com.pro.huiben.SynchronousCourse.adapter.BookAdapter;
import com.pro.huiben.SynchronousCourse.bean.AttarBean;
import com.pro.huiben.SynchronousCourse.bean.BookBean;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.activity.video.http.RequestParamsUtils;
import com.pro.huiben.activity.video.http.XSuperCallBack;
import com.pro.huiben.activity.video.xpop.PopupBookScreen;
import com.pro.huiben.okhttp.Api;
import com.pro.huiben.utils.GridItemDecoration;
import com.pro.huiben.utils.ScreenSizeUtil;
import com.pro.huiben.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class VideoListActivity extends BaseFragmentActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.re_view)
    RelativeLayout re_view;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.sr_book)
    SmartRefreshLayout sr_book;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.view_main)
    RecyclerView view_main;

    private BookAdapter bookAdapter;
    private PopupBookScreen popupBookScreen;
    /**
     * Page number sent with each request. It is reset to 1 on refresh and on a filter change,
     * raised on load-more, and lowered again if that load fails.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * Filter JSON from the popup. It stays empty until the user applies a filter.
     */
    private String attr = "";
    /**
     * Last list gesture: 1 means pull-to-refresh, 2 means load-more, and 0 means neither has
     * happened yet. Only onRefresh and onLoadMore change it, so a filter reload keeps the previous
     * value.
     */
    private int refreshState = 0;
    /**
     * Sent as category_id. It is replaced only when the popup returns a non-empty subjectID.
     */
    private String id = "16";
    /**
     * Attribute list from loadAttar. It stays null until that request succeeds, and only its first
     * entry is used.
     */
    private List<AttarBean> listData = null;

    @Override
    protected void init() {
        //状态栏设置
        ImmersionBar.with(this).statusBarDarkFont(true, (float) 0.2).statusBarView(view).init();
        tv_title.setText("同步视频");
        //刷新框架设置
        sr_book.setRefreshHeader(new ClassicsHeader(this));
        sr_book.setRefreshFooter(new ClassicsFooter(this));
        sr_book.setOnRefreshLoadMoreListener(this);

        // The 3 passed here is the same number as the grid's span count set below, and both
        // returned values go to the adapter's constructor.
        int[] wh = ScreenSizeUtil.getWH(this, 96, 3, 0.75);
        bookAdapter = new BookAdapter(wh[0], wh[1]);
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VideoListActivity.this, VideoStartActivity.class);
                // VideoStartActivity reads this extra back with getStringExtra("bookId"), so the
                // two keys must match.
                intent.putExtra("bookId", bookAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        //间距
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp_24)
                .setVerticalSpan(R.dimen.dp_24)
                .setColorResource(R.color.white)
                .setShowLastLine(false)
                .build();
        view_main.setLayoutManager(new GridLayoutManager(this, 3));
        view_main.addItemDecoration(decoration);
        view_main.setAdapter(bookAdapter);

        // The two requests run at the same time, so the filter button does nothing until loadAttar
        // has stored its result.
        loadData();
        loadAttar();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Loading page 1 makes the success callback replace the list and turn load-more back on
        // after a short final page.
        refreshState = 1;
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshState = 2;
        // The page is raised before the request is made. If the request fails, onError lowers it
        // again.
        page++;
        loadData();
    }

    @OnClick({R.id.img_back, R.id.tv_screen})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_screen:
                //属性列表尚未加载
                if (listData == null || listData.isEmpty()) {
                    break;
                }
                // The popup is built once and reused. Later taps pass the first attribute entry to
                // it again through setData.
                if (popupBookScreen == null) {
                    popupBookScreen = (PopupBookScreen) (new XPopup.Builder(this)
                            .atView(re_view)
                            .hasStatusBarShadow(false)
                            .asCustom(new PopupBookScreen(this, listData.get(0).getAttr_id(), listData.get(0).getAttr_value(), new PopupBookScreen.OnCallBackListener() {
                                @Override
                                public void callBack(String attrJsonStr, String subjectID, String title) {
                                    // Going back to page 1 makes the filtered results replace the
                                    // current grid rather than being appended to it.
                                    page = 1;
                                    attr = attrJsonStr;
                                    VideoListActivity.this.id = TextUtils.isEmpty(subjectID) ? VideoListActivity.this.id : subjectID;
                                    if (!TextUtils.isEmpty(title))
                                        tv_title.setText(title);
                                    loadData();
                                }
                            }))).show();
                } else {
                    popupBookScreen.show();
                    popupBookScreen.setData(listData.get(0).getAttr_id(), listData.get(0).getAttr_value());
                }
                break;
        }
    }

    /**
     * 查询分类列表
     */
    private void loadData() {
        RequestParams params = new RequestParams(Api.BOOK_LIST);
        // Keys and values are matched by position. s_type is always sent as "1", and attr is an
        // empty string until a filter is applied.
        RequestParamsUtils.setParams(this, params, new String[]{"category_id", "page", "limit", "attr", "s_type"}, new String[]{id, String.valueOf(page), String.valueOf(limit), attr, "1"});
        x.http().post(params, new XSuperCallBack<BookBean>(this, new TypeToken<BaseResponse<BookBean>>() {
        }) {
            @Override
            public void onRequestSuccess(BookBean result) {
                super.onRequestSuccess(result);
                // Page 1 replaces the list, for the first load, a refresh or a new filter, and lets
                // the new list page again. Later pages append.
                if (page == 1) {
                    bookAdapter.setNewData(result.getLists());
                    sr_book.setEnableLoadMore(true);
                } else {
                    bookAdapter.addData(result.getLists());
                }
                // Only pages after the first can end paging. For example, with limit 20, a third
                // page of 7 items shows the toast and disables load-more, while a short first page
                // leaves load-more on.
                if (result.getLists().size() < limit && page > 1) {
                    ToastUtil.showAll("没有更多数据");
                    sr_book.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                // A failed later page is asked for again by the next load-more.
                if (page > 1) page--;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // A first load or a filter reload ends the load-more animation because
                // refreshState is not 1.
                if (refreshState == 1) {
                    sr_book.finishRefresh(true);
                } else {
                    sr_book.finishLoadMore(true);
                }
            }
        });
    }

    /**
     * 查询属性列表
     */
    private void loadAttar() {
        RequestParams params = new RequestParams(Api.BOOK_LIST_ATTR);
        RequestParamsUtils.setParams(this, params, new String[]{"name"}, new String[]{"小学教材"});
        x.http().post(params, new XSuperCallBack<List<AttarBean>>(this, new TypeToken<BaseResponse<List<AttarBean>>>() {
        }) {
            @Override
            public void onRequestSuccess(List<AttarBean> result) {
                super.onRequestSuccess(result);
                // On failure listData stays null, and the filter button keeps doing nothing.
                listData = result;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }
}
