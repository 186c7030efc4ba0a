/*
 * Shows a paged ranking list of picture books with pull-to-refresh and load-more. init places the
 * header below the status bar and wires the refresh layout. It also builds an outer list whose
 * tuijian_layout item holds the inner grid reccycle_lg, which ItemInit sets up, and then asks the
 * presenter for page 1. Replies come back through showStatus, which replaces the list for a first
 * page and appends later pages, or through showMessage on failure. pageNum, totalNumber and
 * listsBeansTj are the shared paging state: refreshData resets them and loadData advances them.
 */
package com.pro.huiben.activity.Phb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.huiben.entity.KtEntity;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.R;
import com.pro.huiben.activity.BaseActivity;
import com.pro.huiben.adapter.MainAdapter;
import com.pro.huiben.adapter.RankingListAdapter;
import com.pro.huiben.utils.LogPrint;
import com.pro.huiben.utils.ReaderUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PhbPageActivity extends BaseActivity<PhbPagePresenter> implements PhbPageContract.View {
    @BindView(R.id.top_relayout)
    RelativeLayout top_relayout;//顶部布局
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Parsed from the reply's total on each success. loadData keeps requesting while pageNum is
     * below this value.
     */
    private int totalNumber;
    /**
     * pageNum starts at 1 and is sent as a string with every request.
     */
    private int pageSize = 20, pageNum = 1;
    /**
     * When empty, the next reply is handled as a first page. After a first page it holds the list
     * that was handed to jxAdapter.
     */
    private List<KtEntity.DataBean.ListsBean> listsBeansTj;
    private RankingListAdapter jxAdapter;
    /**
     * The inner grid found in ItemInit. Results are attached only once this field has been set.
     */
    private RecyclerView reccycle_lg;


    @Override
    public PhbPagePresenter binPresenter() {
        return new PhbPagePresenter(this);
    }


    /**
     * A new empty list before the request (the shown one is the adapter's own) makes showStatus
     * treat the next reply as a first page, replacing the data instead of appending it.
     */
    public void refreshData() {
        showLoading();
        pageNum = 1;

        if (listsBeansTj != null) {
            listsBeansTj = new ArrayList<>();
        }
        mPresenter.getHuibenList(getToken(), "" + pageNum, "" + pageSize, "", "", "", "", "", "");

    }

    /**
     * Example: with totalNumber 3 and pageNum 1, two more pulls request pages 2 and 3. The next
     * pull takes the else branch and marks the footer as having no more data.
     */
    private void loadData() {
        if (pageNum < totalNumber) {
            pageNum = ++pageNum;
            showLoading();
            mPresenter.getHuibenList(getToken(), "" + pageNum, "" + pageSize, "", "", "", "", "", "");
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void init() {
        //沉浸式模式
        int height = ReaderUtils.getStatusBarHeight(this);
        LogPrint.printError("状态栏的高度：" + height);

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) top_relayout.getLayoutParams();
        // A top margin equal to the status bar height keeps the header below the status bar.
        lp1.setMargins(0, height, 0, 0);

        // The list must exist before the first reply, because showStatus reads its size.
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

        // 设置布局管理器
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Layout id 1 is the value ItemInit checks before it finds and configures the inner
            // grid.
            setItemLayoutRecycleAdapter(mainAdapter, R.layout.tuijian_layout, 1);
            recyclerView.setAdapter(mainAdapter);
        }
        // Loads page 1 as soon as the screen is set up.
        refreshData();
    }

    @Override
    protected void ItemInit(View view, int layoutId) {
        if (layoutId == 1) {
            reccycle_lg = view.findViewById(R.id.reccycle_lg);
            // One column, so the grid shows one book per row.
            reccycle_lg.setLayoutManager(new GridLayoutManager(this, 1));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.phb_layout;
    }


    @OnClick(R.id.fanhui)
    public void onclick(View view) {

        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showStatus(Object object) {
        showLoadSuccess();
        KtEntity mBookShelfBean = (KtEntity) object;
        if (mBookShelfBean != null) {
            // Integer.parseInt throws if the total is not a whole number.
            totalNumber = Integer.parseInt(mBookShelfBean.getData().getTotal());
            if (listsBeansTj.size() > 0) {//说明是加载更多的数据
                refreshLayout.finishLoadMore();
                listsBeansTj.containsAll(mBookShelfBean.getData().getLists());
                jxAdapter.addData(mBookShelfBean.getData().getLists());
            } else {
                // For a first page, the header is stopped and listsBeansTj becomes the reply's own
                // list. That list then goes to a new adapter, or is swapped into the existing
                // adapter and the grid scrolls back to the top.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                listsBeansTj.clear();
                listsBeansTj = mBookShelfBean.getData().getLists();
                if (reccycle_lg != null) {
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
    public void showMessage(String message) {
        showLoadFailed();
        // Both indicators are finished as failed, so whichever one was running stops.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // A failed load-more asks for the same page again next time.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            case EventBusTag.EventCode.REFRESH_HOME:
                // A REFRESH_HOME event reloads the list from page 1.
                refreshData();
                break;
        }
    }

}
