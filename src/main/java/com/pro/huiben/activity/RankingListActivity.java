/*
 * Shows a ranking list fetched page by page through PhbPagePresenter, 20 items at a time; the
 * presenter answers in showStatus or showMessage. The outer recyclerView holds a MainAdapter whose
 * tuijian_layout item contains reccycle_lg, and the rows go into a RankingListAdapter on that
 * inner list. Pull-to-refresh and a REFRESH_HOME event reload from page 1. Load-more asks for the
 * next page until pageNum reaches the total from the last response. Whether a response replaces
 * the rows or extends them depends on whether listsBeansTj is empty.
 */
package com.pro.huiben.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.HttpContract.PhbPageContract;
import com.pro.huiben.HttpPresenter.PhbPagePresenter;
import com.pro.huiben.R;
import com.pro.huiben.adapter.MainAdapter;
import com.pro.huiben.adapter.RankingListAdapter;
import com.pro.huiben.entity.KtEntity;
import com.pro.huiben.utils.ReaderUtils;
import com.pro.huiben.utils.SPHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RankingListActivity extends BaseActivity<PhbPagePresenter> implements PhbPageContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.top_relayout)
    RelativeLayout top_relayout;

    private RankingListAdapter jxAdapter;
    /**
     * Empty until a first page arrives; after that it refers to the list handed to jxAdapter. Its
     * size decides in showStatus between replacing and appending.
     */
    private List<KtEntity.DataBean.ListsBean> listsBeansTj;
    private RecyclerView reccycle_lg;
    /**
     * Set from each response's total and compared against pageNum in loadData.
     */
    private int totalNumber;
    private int pageSize = 20;
    private int pageNum = 1;

    @Override
    public PhbPagePresenter binPresenter() {
        return new PhbPagePresenter(this);
    }

    /**
     * Resets to page 1 and starts a new empty list (the shown one is the adapter's own), so
     * showStatus treats the next response as a first page and replaces the data.
     */
    public void refreshData() {
        showLoading();
        pageNum = 1;
        if (listsBeansTj != null) {
            listsBeansTj = new ArrayList<>();
        }
        mPresenter.getHuibenList(SPHelper.getUserKey(), pageNum + "", pageSize + "", "", "", "", "", "", "");
    }

    private void loadData() {
        // Example: with totalNumber 3, pageNum steps from 1 to 2 and then from 2 to 3, requesting
        // pages 2 and 3. At 3 the footer shows no more data and no request is made.
        if (pageNum < totalNumber) {
            pageNum++;
            showLoading();
            mPresenter.getHuibenList(SPHelper.getUserKey(), pageNum + "", pageSize + "", "", "", "", "", "", "");
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.phb_layout;
    }

    @Override
    protected void init() {
        int height = ReaderUtils.getStatusBarHeight(this);//statusbar height
        // The cast holds only while top_relayout sits directly in a LinearLayout.
        LinearLayout.LayoutParams root = (LinearLayout.LayoutParams) top_relayout.getLayoutParams();//handle layout params
        root.setMargins(0, height, 0, 0);

        // Made before the first refreshData, because showStatus calls size() on it.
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
        MainAdapter adapter = new MainAdapter(R.layout.main_layout);
        if (null != recyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Type 1 matches the type ItemInit tests for, and there reccycle_lg is looked up in
            // the view.
            setItemLayoutRecycleAdapter(adapter, R.layout.tuijian_layout, 1);
            recyclerView.setAdapter(adapter);
        }
        refreshData();
    }

    @Override
    protected void ItemInit(View view, int type) {
        if (type == 1) {
            reccycle_lg = view.findViewById(R.id.reccycle_lg);
            reccycle_lg.setLayoutManager(new GridLayoutManager(this, 1));
        }
    }

    @OnClick({R.id.fanhui})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void showStatus(Object data) {
        showLoadSuccess();
        KtEntity order = (KtEntity) data;
        if (order != null) {
            // Integer.parseInt throws NumberFormatException if total is not a plain integer
            // string.
            totalNumber = Integer.parseInt(order.getData().getTotal());
            // A non-empty list means later pages are being added. Example: refreshData left an
            // empty list, so a 20-row page 1 takes the else branch and becomes listsBeansTj; page
            // 2 then finds size 20 and is appended. A first page that comes back empty keeps the
            // list empty, so the next response also takes the else branch.
            if (listsBeansTj.size() > 0) {
                refreshLayout.finishLoadMore();
                listsBeansTj.containsAll(order.getData().getLists());
                jxAdapter.addData(order.getData().getLists());
            } else {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                listsBeansTj.clear();
                listsBeansTj = order.getData().getLists();
                // Rows are shown only once ItemInit has found reccycle_lg. An existing jxAdapter
                // gets the new list and the view scrolls back to the top.
                if (null != reccycle_lg) {
                    if (jxAdapter == null) {
                        jxAdapter = new RankingListAdapter(R.layout.phb_adapter_layout, listsBeansTj, this);
                        reccycle_lg.setAdapter(jxAdapter);
                    } else {
                        jxAdapter.setNewData(listsBeansTj);
                        reccycle_lg.scrollToPosition(0);
                    }
                }
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        showLoadFailed();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // A failed load-more asks for the same page again next time.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        // Event code REFRESH_HOME reloads from page 1.
        if (event.getCode() == EventBusTag.EventCode.REFRESH_HOME) {
            refreshData();
        }
    }
}
