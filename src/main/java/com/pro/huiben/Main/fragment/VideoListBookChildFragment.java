/*
 * Shows the books of one video category in a 7-column grid with pull-to-refresh and load-more. The
 * category id comes through the arguments bundle set by newInstance. It is read only when the page
 * first becomes visible, which also sends the first request. page and limit drive each call to the
 * host's bookServer. A successful page 1 replaces the adapter data, later pages append, and every
 * answer closes both refresh indicators.
 */
package com.pro.huiben.Main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pro.huiben.Adapter.VideoVerticalAdapter;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Entity.entity.ItemVideo;
import com.pro.huiben.Entity.entity.VideoListBean;
import com.pro.huiben.Main.VideoListActivity;
import com.pro.huiben.Main.VideoPlayerActivity;
import com.pro.huiben.R;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.utils.AccurateCalculation;
import com.pro.huiben.utils.ScreenSizeUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 一个视频分类下的书：分页、下拉刷新的 7 列网格，点一本进入播放页。用 newInstance 建，分类 id 放在参数里；
 * 请求走宿主 VideoListActivity 的 bookServer
 */
@ContentView(R.layout.fragment_hb_list_child)
public class VideoListBookChildFragment extends LazyFragment implements OnRefreshLoadMoreListener {
    /**
     * Stays empty until onFragmentFirstVisible copies the argument.
     */
    private String id = "";
    /**
     * Number of the page being requested, starting at 1. Load-more raises it before sending, and a
     * failed load-more lowers it back.
     */
    private int page = 1;
    /**
     * 21 items fill exactly three rows of the 7-column grid.
     */
    private int limit = 21;
    private VideoVerticalAdapter adapter;

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    public static VideoListBookChildFragment newInstance(String title, String id) {
        VideoListBookChildFragment fragment = new VideoListBookChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        // 与绘本分类页相同的格子：屏宽减 146dp 分成 7 列，高 = 宽 / 0.74
        int recyclerViewWidth = ((BaseActivity) getActivity()).screenWidth - ScreenSizeUtil.Dp2Px(getActivity(), 146);
        int itemWidth = (int) AccurateCalculation.div(recyclerViewWidth, 7d, 0);
        int itemHeight = (int) AccurateCalculation.div(itemWidth, 0.74d, 0);
        adapter = new VideoVerticalAdapter(itemWidth, itemHeight);
        // The lambda's adapter parameter shadows the field. Items are ItemVideo, and the book
        // opens with the come_from_book source and an empty last argument.
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            ItemVideo item = (ItemVideo) adapter.getItem(position);
            VideoPlayerActivity.launch(getActivity(), "come_from_book", item.getId(), "");
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // getArguments must hold id, so the fragment has to be created through newInstance.
        id = getArguments().getString("id");
        httpData();
    }

    /**
     * The host activity must be a VideoListActivity; its bookServer sends the request and calls
     * back here.
     */
    private void httpData() {
        ((VideoListActivity) getActivity()).bookServer.httpVideoList(id, page, limit, new OnCallBack<VideoListBean>() {
            @Override
            public void onSuccess(VideoListBean data) {
                // Page 1 replaces the list, so a refresh drops earlier pages; any later page is
                // appended.
                if (page == 1) {
                    adapter.setNewData(data.getLists());
                } else {
                    adapter.addData(data.getLists());
                }
                closeRefresh();
            }

            @Override
            public void onFail(int code, String msg) {
                // 加载更多失败时页码退回，下次上拉重新请求这一页
                if (page > 1) {
                    page--;
                }
                closeRefresh();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        httpData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after pages 1 and 2 have loaded, load-more asks for page 3. If that fails,
        // onFail sets page back to 2.
        page++;
        httpData();
    }

    private void closeRefresh() {
        // Both are finished because one callback serves refresh and load-more and cannot tell
        // which gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
