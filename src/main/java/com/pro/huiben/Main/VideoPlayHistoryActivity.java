/*
 * Lists the user's play history in a four-column grid and opens the player for a tapped record.
 * Cell size is worked out from the screen width before the adapter is made, the grid and its
 * spacing are set up, and the server response then fills the adapter.
 */
package com.pro.huiben.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pro.huiben.Adapter.VideoPlayHistoryAdapter;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Entity.entity.PlaybackRecordItemModel;
import com.pro.huiben.R;
import com.pro.huiben.Server.BookServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.utils.AccurateCalculation;
import com.pro.huiben.utils.GridItemDecoration;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.ScreenSizeUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 播放历史
 */
@ContentView(R.layout.activity_video_play_history)
public class VideoPlayHistoryActivity extends BaseActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, VideoPlayHistoryActivity.class);
        context.startActivity(intent);
    }

    @ViewInject(R.id.imgBack)
    private ImageView imgBack;
    @ViewInject(R.id.view)
    private View view;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    private VideoPlayHistoryAdapter videoPlayHistoryAdapter;
    private BookServer bookServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initBarWithView(view);
        // Cell width is the screen width less 98dp, split over 4 columns with no decimals, and
        // height is that width divided by 1.35. For example, 1080px wide at 3px per dp leaves 1080
        // - 294 = 786, so width is about 196 and height about 145.
        int width = (int) AccurateCalculation.div(screenWidth - ScreenSizeUtil.Dp2Px(this, 98),
                4, 0);
        int height = (int) AccurateCalculation.div(width, 1.35, 0);

        videoPlayHistoryAdapter = new VideoPlayHistoryAdapter(width, height);
        videoPlayHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlaybackRecordItemModel playbackRecordBean= videoPlayHistoryAdapter.getItem(position);
                // Opens the player in course mode, so it looks up this record's course id inside
                // the record's book and starts that course.
                VideoPlayerActivity.launch(context,"come_from_course",playbackRecordBean.getBook_id(),playbackRecordBean.getCourse_id());
            }
        });
        // Spacing is 16dp both across and down, drawn in the touming colour, and no line is drawn
        // after the last row.
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp_16)
                .setVerticalSpan(R.dimen.dp_16)
                .setColorResource(R.color.touming)
                .setShowLastLine(false)
                .build();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(videoPlayHistoryAdapter);
        bookServer=new BookServer(this);
        bookServer.httpVideoPlayList(new OnCallBack<List<PlaybackRecordItemModel>>() {
            @Override
            public void onSuccess(List<PlaybackRecordItemModel> objects) {
                LogUtil.d("LogUtil", LogUtil.json(objects));
                // setNewData replaces the whole list with the response.
                videoPlayHistoryAdapter.setNewData(objects);
            }
        });
        imgBack.setOnClickListener(view -> finish());
    }


}
