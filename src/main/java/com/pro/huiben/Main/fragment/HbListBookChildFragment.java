/*
 * Shows one paged list of picture books in a seven-column grid with pull-to-refresh and load-more,
 * and opens the detail screen on tap. newInstance stores a title and a category id in the
 * arguments; onFragmentFirstVisible reads them, derives a language filter from the title and makes
 * the first request. The HbServer is not created here but borrowed from the host, which must be an
 * HbEnglishListActivity or an HBListActivity. page and refreshState are shared between the gesture
 * callbacks and the response handler, which uses them to choose between replacing and appending
 * data and to stop the matching spinner.
 */
package com.pro.huiben.Main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pro.huiben.Adapter.HbVerticalAdapter;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Entity.entity.HbListBean;
import com.pro.huiben.Entity.entity.ItemHb;
import com.pro.huiben.Main.HBListActivity;
import com.pro.huiben.Main.HbDetailsActivity;
import com.pro.huiben.Main.HbEnglishListActivity;
import com.pro.huiben.R;
import com.pro.huiben.Server.HbServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.utils.AccurateCalculation;
import com.pro.huiben.utils.GridItemDecoration;
import com.pro.huiben.utils.ScreenSizeUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_hb_list_child)
public class HbListBookChildFragment extends LazyFragment implements OnRefreshLoadMoreListener {
    private String id = "";
    private String title = "";
    /**
     * page is 1-based; a response for page 1 replaces the grid's data, and any higher page is
     * appended.
     */
    private int page = 1;
    /**
     * 21 items per request fills exactly three rows of the 7-column grid.
     */
    private int limit = 21;
    /**
     * 1 marks a pull-to-refresh and 2 a load-more; because it starts at 1, the first load from
     * onFragmentFirstVisible ends by calling finishRefresh.
     */
    private int refreshState = 1;
    /**
     * An empty string means no language filter; only the English-album title sets it to ENGLISH.
     */
    private String language = "";

    private HbVerticalAdapter adapter;

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    public static HbListBookChildFragment newInstance(String title,String id){
        HbListBookChildFragment fragment = new HbListBookChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this,inflater,container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment itself answers both gestures through onRefresh and onLoadMore below.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        // For example, 1036 px left after the 146dp margin gives cells 148 px wide and 148 / 0.74
        // = 200 px tall; the divisor 7 matches the span count.
        int recyclerViewWidth = ((BaseActivity) getActivity()).screenWidth - ScreenSizeUtil.Dp2Px(getActivity(),146);
        int itemWidth = (int) AccurateCalculation.div(recyclerViewWidth,7d,0);
        int itemHeight = (int) AccurateCalculation.div(itemWidth,0.74d,0);

        adapter = new HbVerticalAdapter(itemWidth,itemHeight);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemHb item = (ItemHb) adapter.getItem(position);
                HbDetailsActivity.launch(getActivity(),item.getId());
            }
        });

        GridItemDecoration gridItemDecoration = new GridItemDecoration.Builder(getActivity())
                .setHorizontalSpan(R.dimen.dp_16)
                .setVerticalSpan(R.dimen.dp_16)
                .setColorResource(R.color.touming)
                .setShowLastLine(false)
                .build();



        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),7));
        recyclerView.addItemDecoration(gridItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // The arguments are read here rather than in onViewCreated, so id and title hold their
        // empty defaults until the fragment is first shown.
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        if("英语专辑".equals(title)){
            language = "ENGLISH";
        }else{
            language = "";
        }

        httpData();
    }

    private void httpData(){
        HbServer hbServer = null;
        // The server instance belongs to the host activity and is shared by every child fragment
        // on it.
        if(getActivity() instanceof HbEnglishListActivity){
            hbServer = ((HbEnglishListActivity)getActivity()).hbServer;
        }else if(getActivity() instanceof HBListActivity){
            hbServer = ((HBListActivity)getActivity()).hbServer;
        }

        // The request carries the page that is current when it is sent; onRefresh and onLoadMore
        // change page before calling here, so the request asks for the page they just set.
        hbServer.httpHbList(page, limit, id, language, new OnCallBack<HbListBean>() {
            @Override
            public void onSuccess(HbListBean data) {
                // Page 1 replaces everything, which is how a pull-to-refresh drops the pages
                // loaded earlier; later pages are added after the current items.
                if(page==1){
                    adapter.setNewData(data.getLists());
                }else{
                    adapter.addData(data.getLists());
                }
                closeRefresh();
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load-more steps the page back, so the next pull asks for it again.
                if(page>1){
                    page--;
                }
                closeRefresh();
            }
        });

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page to 1 makes the response replace the grid rather than add to it.
        refreshState = 1;
        page = 1;
        httpData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshState = 2;
        // page is raised before the request is sent; if the request fails, onFail lowers it again.
        page ++;
        httpData();
    }

    /**
     * Stops only the spinner that refreshState says was started; any value other than 1 or 2 stops
     * neither.
     */
    private void closeRefresh(){
        if(refreshState==1){
            refreshLayout.finishRefresh();
        }else if(refreshState==2){
            refreshLayout.finishLoadMore();
        }
    }
}
