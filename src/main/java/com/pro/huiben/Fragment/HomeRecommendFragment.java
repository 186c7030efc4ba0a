/*
 * Builds the recommended home tab as one header item holding a banner, a horizontal book row, a
 * three-column recommended grid and shortcut buttons. refreshData fires three independent requests
 * (ads, a filtered book list and recommendations). Their responses land in getLunboList,
 * getHuibenList and tuijianList, and each fills its own widget with a new adapter. The age range
 * set by CHANGE_AGE events feeds only the book-list request, and the chosen label is also handed
 * on when the category shortcut opens ClassifyPageActivity. Pull-up only closes the footer, so
 * this tab never loads further pages.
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
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.HttpContract.HomeTjContract;
import com.pro.huiben.HttpPresenter.HomeTjPresenter;
import com.pro.huiben.R;
import com.pro.huiben.activity.ClassifyPageActivity;
import com.pro.huiben.activity.RankingListActivity;
import com.pro.huiben.activity.SearchPageActivity;
import com.pro.huiben.adapter.FreeAdapter;
import com.pro.huiben.adapter.JxAdapter;
import com.pro.huiben.adapter.LunBoAdapter;
import com.pro.huiben.adapter.MainAdapter;
import com.pro.huiben.entity.BannerEntity;
import com.pro.huiben.entity.KtEntity;
import com.pro.huiben.utils.IntentUtils;
import com.pro.huiben.utils.SPHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRecommendFragment extends BaseFragment<HomeTjPresenter> implements HomeTjContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Banner banner;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Both lists live inside the header item and stay null until ItemInit runs for it.
     */
    RecyclerView reccycle_hengxiang;
    RecyclerView reccycle_lg;
    /**
     * Hold the last book-list and recommended responses; each response replaces its list whole.
     */
    private List<KtEntity.DataBean.ListsBean> listsBeans;
    private List<KtEntity.DataBean.ListsBean> listsBeansTj;
    public static HomeRecommendFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeRecommendFragment theFragment = new HomeRecommendFragment();
        theFragment.setArguments(bundle);
        return theFragment;
    }

    @Override
    HomeTjPresenter binPresenter() {
        return new HomeTjPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void refreshData(){
        showLoading();
        mPresenter.getAdList("huiben");
        // Always asks for page 1 with 20 items; the age range is the only part of this request
        // that changes between calls.
        mPresenter.getHuibenList(SPHelper.getUserKey(),"1","20","","1","","",bookStartAge,bookEndAge);
        // The recommended request takes only the user key, so it does not follow the age range.
        mPresenter.getHuibenTjList(SPHelper.getUserKey());
    }



    @Override
    protected void init() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes at once; loading feedback comes from showLoading in
                // refreshData instead.
                refreshLayout.finishRefresh();
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only closes the footer and requests nothing, since this tab shows a
                // single page.
                refreshLayout.finishLoadMore();
            }
        });
        MainAdapter mainAdapter = new MainAdapter(R.layout.main_layout);
        if (recyclerView !=null){
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            setItemLayoutRecycleAdapter(mainAdapter,R.layout.home_page_layout,1);
            recyclerView.setAdapter(mainAdapter);
        }
        refreshData();
    }

    @Override
    protected void ItemInit(View view, int viewType) {
        // View type 1 matches the header item registered in init; the callbacks check these fields
        // for null because responses may come first.
        if (viewType == 1){
            banner = view.findViewById(R.id.banner);
            reccycle_hengxiang = view.findViewById(R.id.reccycle_hengxiang);
            reccycle_lg = view.findViewById(R.id.reccycle_lg);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The free-book row scrolls horizontally, while the recommended grid below uses three
            // columns.
            reccycle_hengxiang.setLayoutManager(linearLayoutManager);
            reccycle_lg.setLayoutManager(new GridLayoutManager(getActivity(),3));

            // vip_click and go_vip_image both post the same GO_VIP event.
            view.findViewById(R.id.vip_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.GO_VIP));
                }
            });
            view.findViewById(R.id.phb_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.sendIntent(getActivity(), RankingListActivity.class);
                }
            });
            view.findViewById(R.id.english_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<>();
                    map.put("tag","ENGLISH");
                    // The "tag" key with value ENGLISH is what the search page receives from this
                    // shortcut.
                    IntentUtils.sendIntent(getActivity(), SearchPageActivity.class,map);
                }
            });
            view.findViewById(R.id.fenlei_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String,Object> map = new HashMap<>();
                    // Passes the current age label, which is "0-3岁" until a CHANGE_AGE event
                    // changes it.
                    map.put("fen_name",fenleiName);
                    IntentUtils.sendIntent(getActivity(), ClassifyPageActivity.class,map);
                }
            });
            view.findViewById(R.id.go_vip_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.GO_VIP));
                }
            });
        }
    }
    private List<BannerEntity.DataBean> bannerImageList;
    /**
     * Rebuilds the banner adapter from bannerImageList on each ads response, and does nothing
     * before ItemInit has found the banner. The lifecycle observer lets the banner follow this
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
        // Each response builds a fresh FreeAdapter rather than updating one. If the header item is
        // not bound yet, the list is kept in listsBeans but not shown.
        showLoadSuccess();
        KtEntity ktEntity = (KtEntity) object;
        if (ktEntity !=null){
            listsBeans = ktEntity.getData().getLists();
            if (reccycle_hengxiang!=null){
                FreeAdapter freeAdapter = new FreeAdapter(R.layout.free_layout,listsBeans,getActivity());
                reccycle_hengxiang.setAdapter(freeAdapter);
            }

        }


    }

    @Override
    public void tuijianList(Object object) {
        // Like getHuibenList, every response sets a new JxAdapter on the grid, replacing whatever
        // it showed.
        showLoadSuccess();
        KtEntity ktEntity = (KtEntity) object;
        if (ktEntity !=null){
            listsBeansTj = ktEntity.getData().getLists();
            if (reccycle_lg!=null){
                JxAdapter jxAdapter = new JxAdapter(R.layout.jx_layout,listsBeansTj,getActivity());
                reccycle_lg.setAdapter(jxAdapter);
            }
        }

    }

    @Override
    public void showMessage(String code, String msg) {
        // Any failure, whatever its code, only shows the failed state; the refresh header has
        // already been closed in onRefresh.
        showLoadFailed();
    }
    /**
     * fenleiName keeps the raw label from the last CHANGE_AGE event, and bookStartAge and
     * bookEndAge are the range derived from it.
     */
    private String fenleiName ="0-3岁";
    private String bookStartAge = "0";
    private String bookEndAge = "3";

    @Override
    protected void receiveEvent(Event event) {
        // An unmatched label is still stored in fenleiName and passed on by the category shortcut,
        // while the age range stays as it was. For example, "3-6岁" sets the range to "3" and "6",
        // and refreshData then reloads all three requests.
        if (event.getCode() == EventBusTag.EventCode.CHANGE_AGE){
            fenleiName = (String) event.getData();
            switch (fenleiName){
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
            refreshData();

        }else if (event.getCode() == EventBusTag.EventCode.REFRESH_HOME){
            // REFRESH_HOME reloads everything with the current range and label.
            refreshData();
        }
    }

    private void loadData() {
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
