/*
 * Lists picture books for one age group, filtered by a category picked in a left-hand list, in
 * pages of 20 with pull-to-refresh and load-more. init derives the age range from the intent label
 * and requests the categories. When there is at least one category, getFenLei puts the first one's
 * id into Book_id, starts refreshData, and makes later category clicks do the same. Each page
 * reply reaches showStatus, which replaces the grid's data when listsBeansTj is empty and appends
 * otherwise, so refreshData must empty that list before requesting. pageNum, totalNumber, Book_id
 * and the two age fields are the state every request shares.
 */
package com.pro.huiben.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.HttpContract.FenleiPageContract;
import com.pro.huiben.HttpPresenter.FenleiPagePresenter;
import com.pro.huiben.R;
import com.pro.huiben.adapter.FenleiLeftAdapter;
import com.pro.huiben.adapter.JxAdapter;
import com.pro.huiben.adapter.MainAdapter;
import com.pro.huiben.adapter.OnClickItemPositionLinster;
import com.pro.huiben.entity.FenLeiEntity;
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

public class ClassifyPageActivity extends BaseActivity<FenleiPagePresenter> implements FenleiPageContract.View {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.left_recycler)
    RecyclerView left_recycler;
    @BindView(R.id.top_relative)
    RelativeLayout top_relative;
    @BindView(R.id.fenlei_age_text)
    TextView fenlei_age_text;
    private RecyclerView reccycle_lg;
    private int pageSize = 20;
    private int pageNum = 1;
    private JxAdapter jxAdapter;
    private List<KtEntity.DataBean.ListsBean> listsBeansTj;
    private int totalNumber;
    private String fen_name;
    private String Book_id = "";
    private String bookStartAge = "";
    private String bookEndAge = "";

    @Override
    public FenleiPagePresenter binPresenter() {
        return new FenleiPagePresenter(this);
    }

    @Override
    protected void init() {
        // The label must be non-null, since genxin switches on it; it also fills the header title.
        fen_name = getIntent().getStringExtra("fen_name");
        fenlei_age_text.setText("绘本分类(" + fen_name + ")");
        genxin();


        // Pushes the top bar below the status bar by using the status bar height as its top
        // margin; the cast holds only while top_relative sits in a LinearLayout.
        int stabwh = ReaderUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams ps1 = (LinearLayout.LayoutParams) top_relative.getLayoutParams();
        ps1.setMargins(0, stabwh, 0, 0);


        showLoading();
        // Asks for the category list with three empty arguments; books are not requested until
        // getFenLei has a category id.
        mPresenter.getFenleiList("", "", "");

        // Starts empty and non-null: showStatus calls size() on it, and an empty list routes the
        // first page into the replace branch.
        listsBeansTj = new ArrayList<>();

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-down restarts from page 1; pull-up asks for the next page or ends with no more
        // data.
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
        // The outer list holds the item layout registered as type 1; its nested two-column grid,
        // reccycle_lg, is where the books appear.
        MainAdapter mainAdapter = new MainAdapter(R.layout.main_layout);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            setItemLayoutRecycleAdapter(mainAdapter, R.layout.tuijian_layout, 1);
            recyclerView.setAdapter(mainAdapter);
        }

        if (left_recycler != null) {
            // One column, so the categories stack vertically.
            left_recycler.setLayoutManager(new GridLayoutManager(this, 1));
        }


    }

    // Maps the age category to the start/end age filter
    private void genxin() {

        // Example: "6岁以上" sets only the start age, so requests send "6" and an empty end age; a
        // label outside the three cases leaves both empty.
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
                break;
        }
    }


    /**
     * Resets to page 1 and starts a new empty list (the shown one is the adapter's own). The empty
     * list is what sends showStatus into the replace branch instead of the append branch.
     */
    public void refreshData() {
        showLoading();
        pageNum = 1;
        if (listsBeansTj != null) {
            listsBeansTj = new ArrayList<>();
        }
        // For page 1 of "3-6岁" the call sends the user key, "1", "20", Book_id, three empty
        // filters, "3" and "6".
        mPresenter.getHuibenList(SPHelper.getUserKey(), pageNum + "", pageSize + "", Book_id, "", "", "",
                bookStartAge, bookEndAge);
    }

    private void loadData() {
        // totalNumber is compared as the last page number: with a total of 3, pulls load pages 2
        // and 3, then the footer reports no more data.
        if (pageNum < totalNumber) {
            pageNum++;
            showLoading();
            mPresenter.getHuibenList(SPHelper.getUserKey(), pageNum + "", pageSize + "", Book_id, "", "", "",
                    bookStartAge, bookEndAge);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void ItemInit(View itemView, int layoutId) {
        // Runs for the item layout registered with id 1, the only place reccycle_lg is assigned;
        // showStatus skips the grid while it is still null.
        if (layoutId == 1) {
            reccycle_lg = itemView.findViewById(R.id.reccycle_lg);
            reccycle_lg.setLayoutManager(new GridLayoutManager(this, 2));
        }
    }


    @OnClick({R.id.fanhui_fenlei, R.id.change_age})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.fanhui_fenlei:
                finish();
                break;
            case R.id.change_age:
                break;

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fenlei_layout;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers this screen for events, which arrive in receiveEvent.
        return true;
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
            // A total that is not a plain integer throws NumberFormatException here, before any
            // list work.
            totalNumber = Integer.parseInt(ktEntity.getData().getTotal());
            if (listsBeansTj.size() > 0) {
                // Append branch: relies on jxAdapter having been created by an earlier replace
                // that reached a bound grid.
                refreshLayout.finishLoadMore();
                listsBeansTj.containsAll(ktEntity.getData().getLists());
                jxAdapter.addData(ktEntity.getData().getLists());
            } else {
                // Replace branch: ends the refresh animation and discards the old list before
                // taking the response's list.
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }
                listsBeansTj.clear();
                // From here the field refers to the response's own list, which the adapter is
                // given below.
                listsBeansTj = ktEntity.getData().getLists();
                if (reccycle_lg != null) {
                    // The first page creates the adapter; later refreshes swap its data and jump
                    // back to the top.
                    if (jxAdapter == null) {
                        jxAdapter = new JxAdapter(R.layout.fenlei_adapter_layout, listsBeansTj, this);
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
        // Ends both the refresh and the load-more animation in their failed state, whichever one
        // was running.
        showLoadFailed();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // A failed load-more asks for the same page again next time.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void getFenLei(Object o) {
        showLoadSuccess();


        FenLeiEntity fenLeiEntity = (FenLeiEntity) o;
        if (fenLeiEntity != null) {
            if (fenLeiEntity.getData() != null) {
                if (fenLeiEntity.getData().size() > 0) {
                    // Selects the first category and loads its books right away.
                    Book_id = fenLeiEntity.getData().get(0).getId();
                    refreshData();
                }
            }
        }

        // The adapter receives the same category list; an item click passes the chosen category's
        // id as t.
        FenleiLeftAdapter fenleiLeftAdapter = new FenleiLeftAdapter(R.layout.fenlei_left_layout, fenLeiEntity.getData(), this);
        fenleiLeftAdapter.setOnItemClickListenerL(new OnClickItemPositionLinster() {
            @Override
            public void OnClick(int position, Object t) {

                // The payload is cast to String and becomes the category id for the new page-1
                // load.
                Book_id = (String) t;

                refreshData();
            }

            @Override
            public void OnClick(int position, int type, Object t) {

            }
        });
        left_recycler.setAdapter(fenleiLeftAdapter);

    }

    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            // Event code REFRESH_HOME reloads from page 1 with the current category and age range.
            case EventBusTag.EventCode.REFRESH_HOME:
                refreshData();
                break;

        }
    }
}
