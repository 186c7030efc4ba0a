/*
 * Lists videos in a two-row grid that scrolls sideways, with cells sized so the two rows fill most
 * of the screen height. onCreate injects the views, sets up the pull-to-refresh layout, computes
 * the cell size and wires item clicks to VideoPlayerActivity. It then asks BookServer for the
 * video list once and hands the returned items to the adapter. The refresh and load-more callbacks
 * have empty bodies, so that first request is the only data load.
 */
package com.pro.huiben.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pro.huiben.Adapter.VideoHorizontalAdapter;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Entity.entity.ItemVideo;
import com.pro.huiben.Entity.entity.VideoListBean;
import com.pro.huiben.R;
import com.pro.huiben.Server.BookServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.utils.AccurateCalculation;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.ScreenSizeUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_jpk)
public class ExcellentCourseActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Created in onCreate with this activity and used for the single video-list request.
     */
    private BookServer bookServer;
    private VideoHorizontalAdapter videoHorizontalAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ExcellentCourseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initBarWithView(view);
        bookServer = new BookServer(this);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));


        // Cell height is half of the screen height left after 132 dp, because the grid has two
        // rows. For example, with screenHeight 1920 and 132 dp equal to 396 px, (1920 - 396) / 2
        // gives 762.
        int height = (int) AccurateCalculation.div(screenHeight - ScreenSizeUtil.Dp2Px(this, 132), 2.0, 0);
        // Cells keep a width-to-height ratio of 0.74; a height of 762 gives 563.88, which the int
        // cast turns into 563.
        int width = (int) AccurateCalculation.mul(height, 0.74);
        videoHorizontalAdapter = new VideoHorizontalAdapter(width, height);
        // Span count 2 with HORIZONTAL orientation gives two rows, filled column by column and
        // scrolled left and right.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(videoHorizontalAdapter);
        videoHorizontalAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItemVideo itemVideo = videoHorizontalAdapter.getItem(position);
            // Opens the player with the tapped item's id, the source tag "come_from_book" and an
            // empty last argument.
            VideoPlayerActivity.launch(context, "come_from_book", itemVideo.getId(), "");
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(ExcellentCourseActivity.this.recyclerView, dx, dy);
                // Logs each scroll delta; the listener changes no state.
                LogUtil.d("LogUtil", "dx:" + dx + "||dy:" + dy);
            }
        });
        // Runs once per onCreate, and the list from data.getLists() replaces whatever the adapter
        // holds.
        bookServer.httpVideoList("46", 1, 20, new OnCallBack<VideoListBean>() {
            @Override
            public void onSuccess(VideoListBean data) {
                videoHorizontalAdapter.setNewData(data.getLists());
            }
        });
    }

    @Event({R.id.imgBack})
    private void onClickBtn(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }
}
