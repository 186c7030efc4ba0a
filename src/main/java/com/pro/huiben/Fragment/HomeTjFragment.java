/*
 * Builds a recommended home page whose single outer list row holds a banner, a horizontal book row
 * and a three-column grid, filled from three presenter requests. init sets up pull-to-refresh,
 * installs the outer adapter and starts refreshData, while ItemInit captures the inner views when
 * it receives position 1. Replies come back through getLunboList, getHuibenList and tuijianList,
 * and each fills its view only if ItemInit has already found it. The age bounds are written by
 * receiveEvent and read by refreshData, so events CHANGE_AGE and REFRESH_HOME both reload all
 * three requests.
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
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.Fragment.Home.HomeTjContract;
import com.pro.huiben.Fragment.Home.HomeTjPresenter;
import com.pro.huiben.R;
import com.pro.huiben.activity.Fenlei.FenleiPageActivity;
import com.pro.huiben.activity.Phb.PhbPageActivity;
import com.pro.huiben.activity.Search.SearchPageActivity;
import com.pro.huiben.adapter.MainAdapter;
import com.pro.huiben.adapter.FreeAdapter;
import com.pro.huiben.adapter.JxAdapter;
import com.pro.huiben.adapter.LunBoAdapter;
import com.pro.huiben.utils.IntentUtils;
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

public class HomeTjFragment extends BaseFragment<HomeTjPresenter> implements HomeTjContract.View {

    /**
     * Filled by HomeTjFragment_ViewBinding from the view with this id and cleared again on unbind.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)

    RecyclerView recyclerView;

    /**
     * The arguments Bundle stays empty, and this fragment never reads its arguments.
     */
    public static HomeTjFragment newInstance() {
        Bundle args = new Bundle();
        HomeTjFragment fragment = new HomeTjFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Written by getLunboList and read by useBanner when it builds a new LunBoAdapter.
     */
    private List<BannerEntity.DataBean> bannerImageList;    //轮播图集合
    /**
     * Stays null until ItemInit receives position 1, and useBanner returns early while it is null.
     */
    Banner banner;

    /**
     * The horizontal row for getHuibenList replies, null until ItemInit runs for position 1.
     */
    RecyclerView reccycle_hengxiang;
    /**
     * The three-column grid for tuijianList replies, null until ItemInit runs for position 1.
     */
    RecyclerView reccycle_lg;

    /**
     * Label and age bounds start as the 0-3 range and are replaced together when event CHANGE_AGE
     * arrives.
     */
    private String fenleiName="0-3岁";
    /**
     * Sent as the last two arguments of getHuibenList; for "6岁以上" the end bound becomes the empty
     * string.
     */
    private String bookStartAge = "0";
    private String bookEndAge = "3";


    /**
     * 将presenter与View绑定
     *
     * @return
     */
    @Override
    HomeTjPresenter binPresenter() {
        // The presenter gets this view, so its replies arrive through the HomeTjContract.View
        // methods below.
        return new HomeTjPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Shows loading and then sends three requests without waiting; each reply handler calls
     * showLoadSuccess on its own.
     */
    private void refreshData() {
        showLoading();
        mPresenter.getAdList("huiben");
        // Page "1" and size "20" are fixed here, and only the age bounds change between calls.
        mPresenter.getHuibenList(getToken(), "1", "20","","1","","",bookStartAge,bookEndAge);
        mPresenter.getHuibenTjList(getToken());
    }

    /**
     * 初始化View
     */
    @Override
    protected void init() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));//设置刷新头部
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));//设置刷新底部

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the header at once instead of waiting for the replies that refreshData
                // triggers.
                refreshlayout.finishRefresh();//传入false表示刷新失败
                refreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Closes the footer without requesting anything, so load-more adds no rows on this
                // page.
                refreshlayout.finishLoadMore();//传入false表示加载失败

            }
        });


        MainAdapter mid = new MainAdapter(R.layout.main_layout);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The banner and inner lists come from home_page_layout and are looked up in ItemInit.
            setItemLayoutRecycleAdapter(mid, R.layout.home_page_layout, 1);
            recyclerView.setAdapter(mid);

        }


        // If replies arrive before ItemInit has captured the inner views, the null checks in
        // useBanner, getHuibenList and tuijianList leave those views empty until a later reply.
        refreshData();

    }

    @Override
    protected void ItemInit(View itemView, int pos) {

        // Only position 1 is wired, and any other position is left untouched.
        if (pos == 1) {
            banner = (Banner) itemView.findViewById(R.id.banner);
            reccycle_hengxiang = (RecyclerView) itemView.findViewById(R.id.reccycle_hengxiang);
            reccycle_lg = (RecyclerView) itemView.findViewById(R.id.reccycle_lg);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向滚动布局
            reccycle_hengxiang.setLayoutManager(linearLayoutManager);
            // The recommended grid lays its items out three to a row.
            reccycle_lg.setLayoutManager(new GridLayoutManager(getActivity(), 3));


            itemView.findViewById(R.id.vip_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both VIP entries post the same event code GO_VIP instead of opening a page
                    // here.
                    EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.GO_VIP));
                }
            });

            itemView.findViewById(R.id.phb_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens PhbPageActivity with no extras.
                    IntentUtils.sendIntent(getActivity(), PhbPageActivity.class);
                }
            });

            itemView.findViewById(R.id.english_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String,Object> map=new HashMap<>();
                    // Sends the "tag" extra "ENGLISH" to SearchPageActivity.
                    map.put("tag","ENGLISH");
                    IntentUtils.sendIntent(getActivity(), SearchPageActivity.class,map);
                }
            });

            itemView.findViewById(R.id.fenlei_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String,Object> map=new HashMap<>();
                    // Passes the label last chosen through event CHANGE_AGE, so the category page opens
                    // on that range.
                    map.put("fen_name",fenleiName);
                    IntentUtils.sendIntent(getActivity(), FenleiPageActivity.class, map);
                }
            });

            itemView.findViewById(R.id.go_vip_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.GO_VIP));
                }
            });

        }

    }


    /**
     * Builds a new LunBoAdapter from bannerImageList on each call, so every banner reply replaces
     * what the banner shows.
     */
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
        // Assumes the presenter hands over a BannerEntity; a null obj throws at getData.
        BannerEntity bannerE = (BannerEntity) obj;
        // Stored so that useBanner can read it; nothing else in this fragment uses it.
        bannerImageList = bannerE.getData();
        useBanner();
    }


    /**
     * Keeps the last list received for the horizontal row.
     */
    private List<KtEntity.DataBean.ListsBean> listsBeans;

    @Override
    public void getHuibenList(Object obj) {
        showLoadSuccess();
        KtEntity ktEntity = (KtEntity) obj;
        if (ktEntity != null) {
            listsBeans = ktEntity.getData().getLists();
            // The list is stored even while the row view is still null, but it is only shown when
            // a later reply finds the view.
            if (reccycle_hengxiang != null) {
                // A new FreeAdapter is created for each reply and replaces the previous one.
                FreeAdapter freeAdapter = new FreeAdapter(R.layout.free_layout, listsBeans,getActivity());
                reccycle_hengxiang.setAdapter(freeAdapter);
            }
        }
    }


    private List<KtEntity.DataBean.ListsBean> listsBeansTj;

    @Override
    public void tuijianList(Object obj) {
        showLoadSuccess();
        KtEntity ktEntity = (KtEntity) obj;
        if (ktEntity != null) {
            listsBeansTj = ktEntity.getData().getLists();
            if (reccycle_lg != null) {
                // Same as the row above: each reply swaps in a new JxAdapter built from the latest
                // list.
                JxAdapter jxAdapter = new JxAdapter(R.layout.jx_layout, listsBeansTj,getActivity());
                reccycle_lg.setAdapter(jxAdapter);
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
        // The code and message are ignored, so any failure shows the same failed state.
        showLoadFailed();
    }

    private void loadData() {


    }

    /**
     * EventBus响应方法
     *
     * @param event
     */
    @Override
    protected void receiveEvent(Event event) {

        // Event CHANGE_AGE carries a range label. "0-3岁" sets bounds 0..3 and "3-6岁" sets 3..6. An
        // unknown label leaves the bounds alone but still replaces fenleiName and reloads. A null
        // label throws in the switch.
        if (event.getCode() == EventBusTag.EventCode.CHANGE_AGE){
            fenleiName=(String)event.getData();
            switch (fenleiName){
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
            // Reloads all three requests with the new bounds.
            refreshData();
        }else if (event.getCode() == EventBusTag.EventCode.REFRESH_HOME){
            // Reloads with the current bounds unchanged.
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
        // Shares this layout with HomeZqFragment.
        return R.layout.home_tuijian_layout;
    }
}
