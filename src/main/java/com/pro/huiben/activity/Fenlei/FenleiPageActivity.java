/*
 * Shows picture books for one age range and one category, in a paged grid with pull-to-refresh and
 * load-more. Startup asks the presenter for categories, and getFenLei picks the first one and
 * fills the left list. Category clicks, age changes and REFRESH_HOME events all reload page 1
 * through refreshData. Replies reach showStatus, which replaces the grid when listsBeansTj is
 * empty and appends to it otherwise. showMessage handles failures. Book_id, the age bounds,
 * pageNum and totalNumber are shared state that every request reads.
 */
package com.pro.huiben.activity.Fenlei;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.pro.huiben.entity.FenLeiEntity;
import com.pro.huiben.entity.KtEntity;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.R;
import com.pro.huiben.activity.BaseActivity;
import com.pro.huiben.adapter.MainAdapter;
import com.pro.huiben.adapter.OnClickItemPositionLinster;
import com.pro.huiben.adapter.FenleiLeftAdapter;
import com.pro.huiben.adapter.JxAdapter;
import com.pro.huiben.utils.LogPrint;
import com.pro.huiben.utils.ReaderUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FenleiPageActivity extends BaseActivity<FenleiPagePresenter> implements FenleiPageContract.View {


    @BindView(R.id.top_relative)
    RelativeLayout top_relative;
    /**
     * The grid inside the main list's tuijian_layout item. Only ItemInit sets it, and while it is
     * null showStatus creates no grid adapter.
     */
    private RecyclerView reccycle_lg;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.left_recycler)
    RecyclerView left_recycler;
    private int pageSize = 20;
    /**
     * 1-based page index. refreshData resets it to 1, loadData raises it and showMessage lowers it
     * again after a failure.
     */
    private int pageNum = 1;
    /**
     * Taken from the last reply's total and used as the upper bound for pageNum in loadData.
     */
    private int totalNumber;
    /**
     * Category id sent with every book request; it stays empty until getFenLei or a category click
     * sets it.
     */
    private String Book_id = "";
    private String bookStartAge = "";
    private String bookEndAge = "";
    /**
     * When this list is empty, the next reply replaces the grid; when it holds items, the next
     * reply is appended.
     */
    private List<KtEntity.DataBean.ListsBean> listsBeansTj;
    @BindView(R.id.fenlei_age_text)
    TextView fenlei_age_text;

    @Override
    protected int getLayoutId() {
        return R.layout.fenlei_layout;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public FenleiPagePresenter binPresenter() {
        return new FenleiPagePresenter(this);
    }

    /**
     * Age label from the intent extra or the bottom menu; it changes the bounds only if it matches
     * a case in genxin.
     */
    private String fen_name;

    @Override
    protected void init() {

        fen_name = getIntent().getStringExtra("fen_name");

        fenlei_age_text.setText("绘本分类(" + fen_name + ")");
        genxin();
        int statusBarHeight = ReaderUtils.getStatusBarHeight(this);

        LogPrint.printError("状态栏的高度：" + statusBarHeight);

        // The cast assumes top_relative sits in a LinearLayout; the top margin pushes it below the
        // status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_relative.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);

        showLoading();
        // Categories are fetched first; books are requested only once getFenLei has chosen a
        // Book_id.
        mPresenter.getFenleiList("", "", "");
        listsBeansTj = new ArrayList<>();

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        MainAdapter adapter1 = new MainAdapter(R.layout.main_layout);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(FenleiPageActivity.this));

            // The 1 is the layoutId that ItemInit switches on to find reccycle_lg inside this item
            // layout.
            setItemLayoutRecycleAdapter(adapter1, R.layout.tuijian_layout, 1);

            recyclerView.setAdapter(adapter1);
        }


        if (left_recycler != null) {
            left_recycler.setLayoutManager(new GridLayoutManager(FenleiPageActivity.this, 1));
        }


    }

    /**
     * Maps the label to bounds: "0-3岁" gives 0 and 3, "3-6岁" gives 3 and 6, and "6岁以上" gives 6
     * with an empty end. Any other label keeps the previous bounds, which start empty.
     */
    private void genxin() {

        switch (fen_name) {
            case "0-3岁":

                bookStartAge = "0";
                bookEndAge = "3";
                break;
            case "3-6岁":

                bookStartAge = "3";
                bookEndAge = "6";
                break;
            case "6岁以上":

                bookStartAge = "6";
                bookEndAge = "";

                break;
        }
    }

    /**
     * A new empty listsBeansTj (the shown one is the adapter's own) makes the next showStatus take
     * the replace branch instead of appending.
     */
    public void refreshData() {
        showLoading();
        pageNum = 1;

        if (listsBeansTj != null) {
            listsBeansTj = new ArrayList<>();
        }
        // The three empty arguments are sortLevel, categoryId and search; page numbers travel as
        // strings.
        mPresenter.getHuibenList(getToken(), "" + pageNum, "" + pageSize, Book_id, "", "", "", bookStartAge, bookEndAge);
    }

    private void loadData() {
        // For example, with a total of "3", load-more fetches pages 2 and 3. After that pageNum
        // equals totalNumber and the footer shows no more data.
        if (pageNum < totalNumber) {
            pageNum++;
            showLoading();
            mPresenter.getHuibenList(getToken(), "" + pageNum, "" + pageSize, Book_id, "", "", "", bookStartAge, bookEndAge);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void ItemInit(View view, int layoutId) {

        switch (layoutId) {
            case 1:
                reccycle_lg = view.findViewById(R.id.reccycle_lg);

                // Books are shown two per row.
                reccycle_lg.setLayoutManager(new GridLayoutManager(FenleiPageActivity.this, 2));
                break;
        }
    }

    @OnClick({R.id.fanhui_fenlei, R.id.change_age})
    public void onclick(View view) {

        switch (view.getId()) {


            case R.id.fanhui_fenlei:

                finish();
                break;
            case R.id.change_age:
                // These labels match genxin's cases, so every choice sets a range.
                List<String> strings = new ArrayList<>();
                strings.add("0-3岁");
                strings.add("3-6岁");
                strings.add("6岁以上");
                BottomMenu.show(FenleiPageActivity.this, new ArrayAdapter<>(FenleiPageActivity.this, R.layout.item_bottom_menu_kongzue, strings), new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {

                        fen_name = text;
                        fenlei_age_text.setText("绘本分类(" + fen_name + ")");
                        genxin();
                        // Reloads from page 1 with the new range and the current Book_id.
                        refreshData();
                    }
                });

                break;
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showStatus(final Object object) {
        showLoadSuccess();

        KtEntity entity = (KtEntity) object;
        if (entity != null) {
            // Integer.parseInt throws if total is not a numeric string.
            totalNumber = Integer.parseInt(entity.getData().getTotal());
            // This list holds items only after an earlier non-empty reply with no refreshData
            // since, so this reply is a load-more page.
            if (listsBeansTj.size() > 0) {
                refreshLayout.finishLoadMore();
                listsBeansTj.containsAll(entity.getData().getLists());
                jxAdapter.addData(entity.getData().getLists());
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                listsBeansTj.clear();
                List<KtEntity.DataBean.ListsBean> lists = entity.getData().getLists();

                // The reply's own list is kept, so if it is non-empty the next reply is appended.
                listsBeansTj = lists;

                if (reccycle_lg != null) {

                    // The adapter is created once. Later first-page replies reuse it through
                    // setNewData and jump back to the top.
                    if (jxAdapter == null) {
                        jxAdapter = new JxAdapter(R.layout.fenlei_adapter_layout, lists, this);
                        reccycle_lg.setAdapter(jxAdapter);
                    } else {

                        jxAdapter.setNewData(lists);
                        reccycle_lg.scrollToPosition(0);
                    }
                }
            }


        }


    }

    private JxAdapter jxAdapter;

    @Override
    public void getFenLei(Object object) {
        showLoadSuccess();
        FenLeiEntity entity = (FenLeiEntity) object;
        if (entity != null && entity.getData() != null && entity.getData().size() > 0) {

            // The first category is selected by default and its books are loaded at once.
            Book_id = entity.getData().get(0).getId();

            refreshData();
        }

        FenleiLeftAdapter adapter = new FenleiLeftAdapter(R.layout.fenlei_left_layout, entity.getData(), this);

        adapter.setOnItemClickListenerL(new OnClickItemPositionLinster() {
            @Override
            public void OnClick(int position, int type, Object object) {

            }

            @Override
            public void OnClick(int position, Object object) {
                // The left adapter passes the clicked category's id as a String.
                Book_id = (String) object;
                refreshData();
            }
        });

        left_recycler.setAdapter(adapter);

    }

    /**
     * The message text is not shown. Any failure switches the page to its failed state and ends
     * the refresh or load-more.
     */
    @Override
    public void showMessage(String msg) {

        showLoadFailed();
        refreshLayout.finishRefresh(false);
        // Both are finished because the failed request may have been either a refresh or a
        // load-more.
        refreshLayout.finishLoadMore(false);
        // A failed load-more asks for the same page again next time.
        if (pageNum > 1) {
            pageNum--;
        }
    }


    @Override
    protected void receiveEvent(Event event) {

        // Any other event code is ignored.
        if (event.getCode() == EventBusTag.EventCode.REFRESH_HOME) {

            refreshData();
        }

    }

}
