/*
 * Shows a paged, three-column grid of textbooks loaded by xUtils POST requests, with
 * pull-to-refresh and load-more from SmartRefreshLayout. init sets up the status bar, grid and
 * adapter, picks the title from the bookDataType extra and fetches filter attributes into
 * listData. onStart, onRefresh, onLoadMore and the filter popup each set page, and sometimes
 * refreshState, attr or id, before calling loadData. loadData reads those fields once to build the
 * request and again when the reply arrives. Tapping a book opens its video screen, its
 * click-reading book through ClickReadManager, or both, depending on its flags.
 */
package com.pro.huiben.SynchronousCourse;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.pro.huiben.Constant;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.BookVideo.VideoStartActivity;
import com.pro.huiben.SynchronousCourse.adapter.BookAdapter;
import com.pro.huiben.SynchronousCourse.bean.AttarBean;
import com.pro.huiben.SynchronousCourse.bean.BookBean;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.SynchronousCourse.http.RequestParamsUtils;
import com.pro.huiben.SynchronousCourse.http.XSuperCallBack;
import com.pro.huiben.SynchronousCourse.manager.ClickReadManager;
import com.pro.huiben.SynchronousCourse.xpop.PopupBookScreen;
import com.pro.huiben.activity.BaseFragmentActivity;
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

public class BookListActivity extends BaseFragmentActivity implements OnRefreshLoadMoreListener {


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

    private PopupBookScreen popupBookScreen;


    /**
     * Page number sent with each list request; 1 means the reply replaces the list and higher
     * values append. It is set before each loadData and stepped back when a later page fails.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * Filter JSON from the screen popup, sent as "attr"; it stays empty until a filter is chosen.
     */
    private String attr = "";
    /**
     * Tells onFinished which spinner to stop: 1 after a pull-to-refresh, 2 after load-more. It
     * starts at 0, and neither onStart nor the filter popup resets it, so their loads close
     * whichever spinner the last refresh or load-more chose.
     */
    private int refreshState = 0;

    BookAdapter bookAdapter;

    /**
     * Sent as "s_type" with every list request, and it picks the title: "1" and "2" have their own
     * titles, and anything else, including a missing extra, gets the generic one.
     */
    private String bookDataType;

    private ClickReadManager clickReadManager;

    /**
     * Sent as "category_id". It starts at "5" and is replaced only by a non-empty id from the
     * filter popup.
     */
    private String id = "5";

    /**
     * Filter attributes from loadAttar, null until that request succeeds; only the first entry
     * feeds the popup.
     */
    private List<AttarBean> listData = null;

    /**
     * Opens the list screen with bookDataType as an extra, which init reads back under the same
     * key.
     */
    public static void startBookListActivity(Context context, String bookDataType) {
        Intent intent = new Intent(context, BookListActivity.class);
        intent.putExtra("bookDataType", bookDataType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void init() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarView(view)
                .init();

        // Used by the click-reading taps below and released in finish.
        clickReadManager = new ClickReadManager(this);

        sr_book.setRefreshHeader(new ClassicsHeader(this));
        sr_book.setRefreshFooter(new ClassicsFooter(this));
        sr_book.setOnRefreshLoadMoreListener(this);

        // The two returned numbers become the item width and height handed to the adapter.
        int[] wh = ScreenSizeUtil.getWH(this, 96, 3, 0.75d);
        bookAdapter = new BookAdapter(wh[0], wh[1]);
        // The video and click-reading checks are independent, so a book with both flags set to "1"
        // starts both.
        bookAdapter.setOnItemClickListener((adapter, view, position) -> {

            //如果有视频，点击他
            if ("1".equals(bookAdapter.getItem(position).getHas_video())) {
                // The video screen opens only after the storage permission is granted. A plain
                // denial does nothing, and a permanent one shows a toast pointing to system
                // settings.
                XXPermissions.with(this)
                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                Intent i = new Intent(BookListActivity.this, VideoStartActivity.class);
                                i.putExtra("bookId", bookAdapter.getItem(position).getId());
                                startActivity(i);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    ToastUtil.showAll("请前往系统设置授权应用访问本地存储的权限");
                                }
                            }
                        });

            }

            //如果有点读，点击
            if ("1".equals(bookAdapter.getItem(position).getHas_click())) {
                BookBean.BookItemModel bookItemModel = bookAdapter.getItem(position);
                // Forwards the book's id, is_buy flag, zip name, unzip folder and
                // click_book_version to ClickReadManager.readBook.
                clickReadManager.readBook(bookItemModel.getId(), bookItemModel.getIs_buy(), bookItemModel.getZipName(),
                        bookItemModel.getUnzipFolder(), bookItemModel.getClick_book_version());
            }
        });
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp_24)
                .setVerticalSpan(R.dimen.dp_24)
                .setColorResource(R.color.white)
                .setShowLastLine(false)
                .build();
        // Three columns, matching the 3 given to ScreenSizeUtil above.
        view_main.setLayoutManager(new GridLayoutManager(this, 3));
        view_main.addItemDecoration(decoration);
        view_main.setAdapter(bookAdapter);


        bookDataType = getIntent().getStringExtra("bookDataType");
        if ("1".equals(bookDataType)) {
            tv_title.setText("同步视频");
        } else if ("2".equals(bookDataType)) {
            tv_title.setText("点读课本");
        } else {
            tv_title.setText("课本列表");
        }

        // Only the filter attributes load here; the first book page is requested by onStart.
        loadAttar();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from page 1 each time the screen becomes visible, using the current attr and id,
        // so the reply replaces the list.
        page = 1;
        loadData(bookDataType);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Marks this load as a refresh so onFinished closes the header.
        refreshState = 1;
        page = 1;
        loadData(bookDataType);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshState = 2;
        // page moves forward before the request, and onError moves it back if that page fails.
        page++;
        loadData(bookDataType);
    }

    @OnClick({R.id.img_back, R.id.tv_screen})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_screen:
                // filter attributes are not loaded yet
                if (listData == null || listData.isEmpty()) {
                    break;
                }
                // The popup is built once from the first attribute set and then reused; later
                // opens show it and pass the current first entry of listData in again.
                if (popupBookScreen == null) {
                    popupBookScreen = (PopupBookScreen) new XPopup.Builder(this)
                            .atView(re_view)
                            .hasStatusBarShadow(false)
                            .asCustom(new PopupBookScreen(this, listData.get(0).getAttr_id(), listData.get(0).getAttr_value(),
                                    new PopupBookScreen.OnCallBackListener() {
                                        @Override
                                        public void callBack(String attrJson, String id, String title) {
                                            // A new filter restarts at page 1, so the reply
                                            // replaces the list; for example, choosing a filter
                                            // while on page 3 reloads page 1 with the new attr.
                                            page = 1;
                                            BookListActivity.this.attr = attrJson;
                                            // An empty id keeps the current category.
                                            BookListActivity.this.id = TextUtils.isEmpty(id) ? BookListActivity.this.id : id;
                                            if (!TextUtils.isEmpty(title))
                                                tv_title.setText(title);
                                            loadData(bookDataType);
                                        }
                                    }
                            ));
                    popupBookScreen.show();
                } else {
                    popupBookScreen.show();
                    popupBookScreen.setData(listData.get(0).getAttr_id(), listData.get(0).getAttr_value());
                }
                break;
        }
    }

    /**
     * Posts the category, page, limit, attr and type to BOOK_LIST; the callback reads page when
     * the reply arrives, not when the request was sent.
     */
    private void loadData(String s_type) {
        RequestParams params = new RequestParams(Constant.BOOK_LIST);
        RequestParamsUtils.setParams(this, params, new String[]{"category_id", "page", "limit", "attr", "s_type"},
                new String[]{id, String.valueOf(page), String.valueOf(limit), attr, s_type});
        x.http().post(params, new XSuperCallBack<BookBean>(this, new TypeToken<BaseResponse<BookBean>>() {
        }) {
            @Override
            public void onRequestSuccess(BookBean bookBean) {
                super.onRequestSuccess(bookBean);

                // Page 1 replaces the adapter contents, and lets the new list page again. Later
                // pages append.
                if (page == 1) {
                    bookAdapter.setNewData(bookBean.getLists());
                    sr_book.setEnableLoadMore(true);
                } else {
                    bookAdapter.addData(bookBean.getLists());
                }

                // A short later page ends paging. For example, with limit 20, a page 3 that
                // returns 7 books shows the toast and turns load-more off. A page 1 with 7 books
                // does not, because only later pages are checked.
                if (bookBean.getLists().size() < limit && page > 1) {
                    ToastUtil.showAll("没有更多数据");
                    sr_book.setEnableLoadMore(false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed later page is asked for again by the next load-more.
                if (page > 1) page--;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // refreshState 1 closes the refresh header; 2, and the starting 0, close the
                // load-more footer.
                if (refreshState == 1) {
                    sr_book.finishRefresh(true);
                } else {
                    sr_book.finishLoadMore(true);
                }
            }
        });
    }

    /**
     * Fetches the filter attributes once by a fixed name; until that succeeds, the screen button
     * does nothing.
     */
    private void loadAttar() {
        RequestParams params = new RequestParams(Constant.BOOK_LIST_ATTR);
        RequestParamsUtils.setParams(this, params, new String[]{"name"},
                new String[]{"小学教材"});
        x.http().post(params, new XSuperCallBack<List<AttarBean>>(this, new TypeToken<BaseResponse<List<AttarBean>>>() {
        }) {
            @Override
            public void onRequestSuccess(List<AttarBean> listAttarBeans) {
                super.onRequestSuccess(listAttarBeans);
                listData = listAttarBeans;
            }
        });
    }


    public void finish() {
        // Calls removeHandle on the click-reading manager before the activity closes.
        clickReadManager.removeHandle();
        super.finish();
    }

}
