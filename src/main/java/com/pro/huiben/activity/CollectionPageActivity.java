/*
 * Shows the user's collected books in a three-column grid with pull-to-refresh and load-more, and
 * an empty view when there are none. init sets the status-bar margin, wires the refresh listeners
 * and the outer list, then calls refreshData once. Replies go to showStatus, which appends when
 * listsBeansTj is non-empty and replaces otherwise; refreshData empties the list first to force
 * the replace. Failures go to showMessage, which only ends the animations as failed.
 */
package com.pro.huiben.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.huiben.HttpContract.MyScPageContract;
import com.pro.huiben.HttpPresenter.MyScPagePresenter;
import com.pro.huiben.R;
import com.pro.huiben.adapter.JxAdapter;
import com.pro.huiben.adapter.MainAdapter;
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

public class CollectionPageActivity extends BaseActivity<MyScPagePresenter> implements MyScPageContract.View {
    @BindView(R.id.top_relayout)
    RelativeLayout top_relayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecyclerView reccycle_lg;
    private int pageSize = 50;
    private int pageNum = 1;
    private JxAdapter jxAdapter;
    private List<KtEntity.DataBean.ListsBean> listsBeansTj;
    private int totalNumber;

    @Override
    public MyScPagePresenter binPresenter() {
        return new MyScPagePresenter(this);
    }

    /**
     * Goes back to page 1 and reloads; the request carries only the user key.
     */
    public void refreshData() {
        showLoading();
        pageNum = 1;
        if (listsBeansTj != null) {
            listsBeansTj = new ArrayList<>();
        }
        mPresenter.getHuibenList(SPHelper.getUserKey());
    }

    /**
     * pageNum and totalNumber only decide whether another request is made; the request itself is
     * the same one refreshData sends.
     */
    private void loadData() {
        if (pageNum < totalNumber) {
            pageNum++;
            showLoading();
            mPresenter.getHuibenList(SPHelper.getUserKey());
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void init() {
        int stabwh = ReaderUtils.getStatusBarHeight(this);
        // The top margin equals the status bar height so the bar clears it; the cast needs a
        // LinearLayout parent.
        LinearLayout.LayoutParams ps1 = (LinearLayout.LayoutParams) top_relayout.getLayoutParams();
        ps1.setMargins(0, stabwh, 0, 0);

        // Must be non-null and empty before the first reply, which the refreshData call at the end
        // of init triggers.
        listsBeansTj = new ArrayList<>();

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        MainAdapter mainAdapter = new MainAdapter(R.layout.main_layout);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            setItemLayoutRecycleAdapter(mainAdapter, R.layout.tuijian_layout, 1);
            recyclerView.setAdapter(mainAdapter);
        }

        // The first load runs only after the listeners and the outer list are in place.
        refreshData();
    }

    @Override
    protected void ItemInit(View itemView, int layoutId) {
        // Only type 1 holds the nested grid; reccycle_lg stays null until this runs, and until
        // then showStatus does not attach the adapter.
        if (layoutId == 1) {
            reccycle_lg = itemView.findViewById(R.id.reccycle_lg);
            reccycle_lg.setLayoutManager(new GridLayoutManager(this, 3));
        }
    }


    @OnClick(R.id.fanhui)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.fanhui:
                finish();
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.sc_layout;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showStatus(Object o) {
        showLoadSuccess();
        KtEntity ktEntity = (KtEntity) o;
        if (ktEntity != null) {
            // A non-empty list takes the append path. refreshData starts a new empty one first,
            // so a refresh takes the replace path.
            if (listsBeansTj.size() > 0) {
                refreshLayout.finishLoadMore();
                listsBeansTj.containsAll(ktEntity.getData().getLists());
                jxAdapter.addData(ktEntity.getData().getLists());
            } else {
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }
                listsBeansTj.clear();
                // The field now refers to the response's list, which the adapter is given below.
                listsBeansTj = ktEntity.getData().getLists();
                if (reccycle_lg != null) {
                    if (jxAdapter == null) {
                        // Grid items use jx_layout.
                        jxAdapter = new JxAdapter(R.layout.jx_layout, listsBeansTj, this);
                        reccycle_lg.setAdapter(jxAdapter);
                    } else {
                        jxAdapter.setNewData(listsBeansTj);
                        reccycle_lg.scrollToPosition(0);
                    }
                }

                // An empty result binds the adapter to the grid and shows the empty layout. Any
                // RuntimeException here, such as jxAdapter still being null because reccycle_lg
                // was never found, is ignored and no empty view appears.
                if (listsBeansTj.size() == 0) {
                    try {
                        jxAdapter.bindToRecyclerView(reccycle_lg);
                        jxAdapter.setEmptyView(R.layout.empty_view);
                    } catch (RuntimeException re) {
                    }
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // pageNum keeps whatever value loadData advanced it to.
        showLoadFailed();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }
}
