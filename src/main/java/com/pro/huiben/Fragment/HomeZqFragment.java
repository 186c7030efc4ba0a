/*
 * Shows a paged three-column grid of books for one id passed through newInstance, under a banner,
 * inside the single outer list row. init wires pull-to-refresh to refreshData and load-more to
 * loadData, then loads, while ItemInit captures the banner and grid. refreshData resets to page 1,
 * and loadData asks for the next page while pageNum is below totalNumber. getHuibenList replaces
 * the grid or appends to it depending on whether listsBeansTj is empty, and showMessage undoes the
 * page step when a list request fails.
 */
package com.pro.huiben.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pro.huiben.entity.BannerEntity;
import com.pro.huiben.entity.KtEntity;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.Fragment.Home.HomeZqContract;
import com.pro.huiben.Fragment.Home.HomeZqPresenter;
import com.pro.huiben.R;
import com.pro.huiben.adapter.MainAdapter;
import com.pro.huiben.adapter.JxAdapter;
import com.pro.huiben.adapter.LunBoAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeZqFragment extends BaseFragment<HomeZqPresenter> implements HomeZqContract.View {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)

    RecyclerView recyclerView;

    /**
     * 将presenter与View绑定
     *
     * @return
     */
    @Override
    HomeZqPresenter binPresenter() {
        return new HomeZqPresenter(this);
    }

    /**
     * The id is stored in the arguments and read back in onAttach.
     */
    public static HomeZqFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        HomeZqFragment fragment = new HomeZqFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private List<BannerEntity.DataBean> bannerImageList;    //轮播图集合
    Banner banner;

    RecyclerView reccycle_lg;

    /**
     * totalNumber is taken from the reply's total and compared directly with pageNum; with
     * totalNumber 3, load-more fetches pages 2 and 3 and then reports no more data.
     */
    private int pageSize = 20, pageNum = 1, totalNumber;
    /**
     * Created on the first reply that finds reccycle_lg, and reused for later replies.
     */
    JxAdapter jxAdapter;
    String id;

    private String bookStartAge = "0";
    private String bookEndAge = "3";



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Works only when the fragment was created through newInstance; without arguments,
        // getArguments() returns null and this line throws.
        id = getArguments().getString("id");
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        showLoading();
        // Going back to page 1 with a new empty list makes getHuibenList take its first-page
        // branch for the next reply; the adapter keeps its own list until then.
        pageNum = 1;
        if (listsBeansTj != null)
            listsBeansTj = new ArrayList<>();

        mPresenter.getAdList("huiben");
        // The id goes in the fourth argument, which HomeTjFragment leaves empty.
        mPresenter.getHuibenList(getToken(), "" + pageNum, "" + pageSize,id,"","","",bookStartAge, bookEndAge);
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // Example: if pageNum is 1 and totalNumber is 2, this requests page 2; at 2 of 2 it goes
        // to the no-more-data branch.
        if (pageNum < totalNumber) {
            pageNum = pageNum + 1;
            showLoading();
            mPresenter.getHuibenList(getToken(), "" + pageNum, "" + pageSize,id,"","","",bookStartAge, bookEndAge);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 初始化View
     */
    @Override
    protected void init() {
        // The list must exist before the first reply, because getHuibenList calls size() on it.
        listsBeansTj = new ArrayList<>();

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));//设置刷新头部
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));//设置刷新底部

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header stays open until getHuibenList or showMessage finishes it.
                refreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData();
            }
        });


        MainAdapter mid = new MainAdapter(R.layout.main_layout);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            setItemLayoutRecycleAdapter(mid, R.layout.home_page_layout_zq, 1);
            recyclerView.setAdapter(mid);

        }


        refreshData();

    }

    @Override
    protected void ItemInit(View itemView, int pos) {

        if (pos == 1) {
            banner = (Banner) itemView.findViewById(R.id.banner);
            reccycle_lg = (RecyclerView) itemView.findViewById(R.id.reccycle_lg);
            // The grid lays its items out three to a row.
            reccycle_lg.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        }

    }


    public void useBanner() {
        if (banner == null) {
            return;
        }
        banner.setBannerGalleryEffect(15, 15);

        if (banner != null) {
            LunBoAdapter lunbodapter = new LunBoAdapter(bannerImageList);
            lunbodapter.setContent(getActivity());
            banner.setAdapter(lunbodapter)
                    .addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setIndicator(new CircleIndicator(getActivity()));
        }
    }


    @Override
    public void getLunboList(Object obj) {
        showLoadSuccess();
        BannerEntity bannerE = (BannerEntity) obj;
        bannerImageList = bannerE.getData();
        useBanner();
    }


    private List<KtEntity.DataBean.ListsBean> listsBeansTj;

    @Override
    public void getHuibenList(Object obj) {
        showLoadSuccess();
        KtEntity ktEntity = (KtEntity) obj;
        if (ktEntity != null) {

            // parseInt throws NumberFormatException if total is empty or not a number.
            totalNumber = Integer.parseInt(ktEntity.getData().getTotal());

            // A non-empty list means a later page has arrived, so the rows are appended and only
            // the footer is closed.
            if (listsBeansTj.size() > 0) {
                refreshLayout.finishLoadMore();
                listsBeansTj.containsAll(ktEntity.getData().getLists());
                jxAdapter.addData(ktEntity.getData().getLists());
            } else {
                if (refreshLayout != null)
                    refreshLayout.finishRefresh();
                listsBeansTj.clear();
                // listsBeansTj becomes the reply's own list; if that list is empty, the next reply
                // also takes this branch.
                listsBeansTj = ktEntity.getData().getLists();
                if (reccycle_lg != null) {
                    if (jxAdapter == null) {
                        jxAdapter = new JxAdapter(R.layout.jx_layout, listsBeansTj, getActivity());
                        reccycle_lg.setAdapter(jxAdapter);
                    } else {

                        // Reuses the adapter with the new first page and scrolls back to the top.
                        jxAdapter.setNewData(listsBeansTj);
                        reccycle_lg.scrollToPosition(0);
                    }
                }
            }
        }
    }



    /**
     * 请求失败
     *
     * @param code
     * @param errorMsg
     */
    @Override
    public void showMessage(String code, String errorMsg) {
        showLoadFailed();
        // Only failures reported with this request code close the header and footer and step back;
        // for example, a failure at page 3 sets pageNum to 2, so the next load-more asks for page
        // 3 again.
        if ("/hb/get_lists".equals(code)) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            if (pageNum > 1)
                pageNum--;
        }
    }

    /**
     * EventBus响应方法
     *
     * @param event
     */
    @Override
    protected void receiveEvent(Event event) {
        if (event.getCode() == EventBusTag.EventCode.CHANGE_AGE) {
            // Only the bounds change, and the label itself is not kept.
            String fenleiName = (String) event.getData();
            switch (fenleiName) {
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
            // Reloads from page 1 with the new bounds.
            refreshData();
        } else if (event.getCode() == EventBusTag.EventCode.REFRESH_HOME) {
            refreshData();
        }

    }

    /**
     * 是否使用EventBus
     *
     * @return
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int setLayoutId() {
        // Shares this layout with HomeTjFragment.
        return R.layout.home_tuijian_layout;
    }
}
