/*
 * Runs a pull-to-refresh, paged book grid for one category, shown inside a single header item of
 * an outer list. init wires the refresh header to refreshData and the footer to loadData,
 * registers the header item and starts the first load. ItemInit captures the banner and grid from
 * that item. Each refresh asks the presenter for banner ads and page 1, and the answers come back
 * through getLunboList and getHuibenList. pageNum, totalNumber and listsBeansTj are the shared
 * state that decides whether a response replaces the grid or extends it, and whether another page
 * may be requested.
 */
package com.pro.huiben.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.HttpContract.HomeZqContract;
import com.pro.huiben.HttpPresenter.HomeZqPresenter;
import com.pro.huiben.R;
import com.pro.huiben.adapter.JxAdapter;
import com.pro.huiben.adapter.LunBoAdapter;
import com.pro.huiben.adapter.MainAdapter;
import com.pro.huiben.entity.BannerEntity;
import com.pro.huiben.entity.KtEntity;
import com.pro.huiben.utils.SPHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one category's books, chosen by the "id" argument and filtered by age range, with
 * page-by-page loading. The age range changes on CHANGE_AGE events.
 */
public class HomeOtherFragment extends BaseFragment<HomeZqPresenter> implements HomeZqContract.View {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Banner banner;
    RecyclerView reccycle_lg;
    private List<KtEntity.DataBean.ListsBean> listsBeansTj;
    /**
     * Category read from the arguments in onAttach and sent as the fourth argument of every
     * book-list request.
     */
    String id;
    /**
     * pageNum is 1-based and reset by refreshData. pageSize is sent as a string with each request,
     * and totalNumber comes from the last book-list response and bounds loadData.
     */
    private int pageSize = 20;
    private int pageNum =1;
    private int totalNumber;
    /**
     * Age filter sent with every book-list request; it starts at 0 to 3 and changes only through
     * CHANGE_AGE events.
     */
    private String bookStartAge = "0";
    private String bookEndAge = "3";
    /**
     * Created by the first replacing response once the header grid exists, then reused: later
     * refreshes call setNewData and later pages call addData.
     */
    JxAdapter jxAdapter;
    /**
     * Stores the category under the "id" key that onAttach reads back.
     */
    public static HomeOtherFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        HomeOtherFragment theFragment = new HomeOtherFragment();
        theFragment.setArguments(bundle);
        return theFragment;
    }

    @Override
    HomeZqPresenter binPresenter() {
        return new HomeZqPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        // Reading id here, before the fragment's views exist, means it is set before init makes
        // its first refreshData call.
        super.onAttach(context);
        Bundle arguments = getArguments();
        id = arguments.getString("id");
    }

    /**
     * Starts again from page 1. A new empty listsBeansTj makes the next getHuibenList response
     * replace the list instead of appending to it; the adapter keeps its own list until then.
     */
    public void refreshData(){
        showLoading();
        pageNum = 1;
        if (listsBeansTj != null){
            listsBeansTj = new ArrayList<>();
        }
        // Both requests go out together and may finish in either order; each response calls
        // showLoadSuccess on its own.
        mPresenter.getAdList("huiben");
        mPresenter.getHuibenList(SPHelper.getUserKey(),pageNum+"",pageSize+"",id,"","","",bookStartAge,bookEndAge);
    }

    /**
     * Asks for the next page only while pageNum is below totalNumber. For example, with
     * totalNumber 3, pageNum 2 becomes 3 and is requested, but at pageNum 3 the footer closes with
     * no more data and pageNum stays put. pageNum is raised before the request so that showMessage
     * can lower it again if that page fails.
     */
    private void loadData() {
        if (pageNum < totalNumber){
            pageNum++;
            showLoading();
            mPresenter.getHuibenList(SPHelper.getUserKey(),pageNum+"",pageSize+"",id,"","","",bookStartAge,bookEndAge);
        }else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected void init() {
        // Must be an empty list before the first response so that getHuibenList takes the
        // replacing branch and creates the adapter.
        listsBeansTj = new ArrayList<>();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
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
        if (recyclerView !=null){
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // View type 1 is the header item that holds the banner and the grid; ItemInit fills
            // those fields when that item is set up.
            setItemLayoutRecycleAdapter(mainAdapter,R.layout.home_page_layout_zq,1);
            recyclerView.setAdapter(mainAdapter);
        }
        // If a response arrives before ItemInit has run, the null checks in useBanner and
        // getHuibenList skip the widgets.
        refreshData();
    }

    @Override
    protected void ItemInit(View view, int viewType) {
        if (viewType == 1){
            banner = view.findViewById(R.id.banner);
            reccycle_lg = view.findViewById(R.id.reccycle_lg);
            // The grid gets its three-column layout manager here, before any adapter is set on it.
            reccycle_lg.setLayoutManager(new GridLayoutManager(getActivity(),3));

        }
    }

    private List<BannerEntity.DataBean> bannerImageList;
    /**
     * Rebuilds the banner adapter from bannerImageList on every ads response, and does nothing
     * until ItemInit has found the banner. The lifecycle observer lets the banner follow this
     * fragment's lifecycle.
     */
    public void useBanner() {
        if (banner ==null){
            return;
        }
        banner.setBannerGalleryEffect(15, 15);
        if (banner !=null){
            LunBoAdapter lunBoAdapter = new LunBoAdapter(bannerImageList);
            lunBoAdapter.setContent(getActivity());
            banner.setAdapter(lunBoAdapter)
                    .addBannerLifecycleObserver(this)//添加生命周期观察者
                    .setIndicator(new CircleIndicator(getActivity()));
        }

    }

    @Override
    public void getLunboList(Object object) {
        showLoadSuccess();
        BannerEntity bannerEntity = (BannerEntity) object;
        bannerImageList = bannerEntity.getData();
        useBanner();
    }
    @Override
    public void getHuibenList(Object object) {
        showLoadSuccess();
       KtEntity ktEntity = (KtEntity) object;
        if (ktEntity !=null){
            // Total arrives as a string and is parsed on every response, so each page can move the
            // bound that loadData checks.
            totalNumber = Integer.parseInt(ktEntity.getData().getTotal());
            if (listsBeansTj.size() >0){
                refreshLayout.finishLoadMore();
                // append the newly loaded page
                jxAdapter.addData(ktEntity.getData().getLists());
            }else {
                if (refreshLayout !=null){
                    refreshLayout.finishRefresh();
                }
                listsBeansTj.clear();
                // If page 1 comes back empty, listsBeansTj stays empty and the next response also
                // replaces rather than appends.
                listsBeansTj = ktEntity.getData().getLists();
                if (reccycle_lg!=null){
                    if (jxAdapter ==null){
                        jxAdapter = new JxAdapter(R.layout.jx_layout,listsBeansTj,getActivity());
                        reccycle_lg.setAdapter(jxAdapter);
                    }else {
                        jxAdapter.setNewData(listsBeansTj);
                        // Returns the grid to the top because a refresh or an age change has
                        // replaced its contents.
                        reccycle_lg.scrollToPosition(0);
                    }

                }
            }
        }
    }

    @Override
    public void showMessage(String code, String msg) {
        // Every failure shows the failed state. A failed book list also closes the header or
        // footer, and a failed later page is asked for again on the next pull-up.
        showLoadFailed();
        // Matching the request path is what tells a book-list failure apart from an ads failure.
        if ("/hb/get_lists".equals(code)) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        // Code CHANGE_AGE carries an age label as a String. An unmatched label keeps the current range
        // but still triggers a refresh.
        if (event.getCode() == EventBusTag.EventCode.CHANGE_AGE){
            String data = (String) event.getData();
            switch (data){
                case "0-3岁":
                    bookStartAge = "0";
                    bookEndAge ="3";
                    break;
                case "3-6岁":
                    bookStartAge = "3";
                    bookEndAge ="6";
                    break;
                case "6岁以上":
                    bookStartAge = "6";
                    bookEndAge ="";
                    break;
            }
            // Restarts from page 1 with the new range, so pages loaded under the old range are
            // replaced, not extended.
            refreshData();

        }else if (event.getCode() == EventBusTag.EventCode.REFRESH_HOME){
            // REFRESH_HOME reloads page 1 with the current age range unchanged.
            refreshData();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return  true;
    }
    @Override
    public int setLayoutId() {
        return R.layout.home_tuijian_layout;
    }
}
