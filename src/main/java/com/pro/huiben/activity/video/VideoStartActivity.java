/*
 * Plays the lesson videos of the book whose id arrives in the "bookId" extra, and controls which
 * lessons may be played. httpCourseList loads the lessons into the list adapter, records whether
 * the book has been bought, and starts the first lesson through httpVideoUrl. A tap on a lesson
 * either plays it, if it is the first lesson or the book has been bought, or shows the
 * members-only overlay and resets the player. onRestart asks the server for the book's purchase
 * state again. The lifecycle methods pass pause, resume, rotation and back presses on to the
 * player and its orientation helper.
 */
package com.pro.huiben.activity.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.adapter.CurriculumListAdapter;
import com.pro.huiben.SynchronousCourse.bean.BookReadDownloadModel;
import com.pro.huiben.SynchronousCourse.bean.CourseBean;
import com.pro.huiben.SynchronousCourse.bean.VideoUrlModel;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.activity.video.http.RequestParamsUtils;
import com.pro.huiben.activity.video.http.XSuperCallBack;
import com.pro.huiben.okhttp.Api;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.PlayCountUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class VideoStartActivity extends AppCompatActivity {

    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.tv_play_count)
    TextView tv_play_count;
    @BindView(R.id.tv_is_collection)
    TextView tv_is_collection;
    @BindView(R.id.lv_curriculum_list)
    ListView lv_curriculum_list;
    @BindView(R.id.re_no_member)
    RelativeLayout re_no_member;
    @BindView(R.id.tv_book_title)
    TextView tv_book_title;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.tv_add_bookshelf)
    TextView tv_add_bookshelf;
    @BindView(R.id.tv_course_list)
    TextView tv_course_list;
    @BindView(R.id.view)
    View view;
    private Unbinder mUnbinder;
    private String bookId = "";//课本ID
    /**
     * The value "1" means the book has been bought and unlocks every lesson. httpCourseList sets
     * it first, and httpBookInfo updates it after a restart.
     */
    private String isBuy = "";//是否购买
    private String price = "";//价格

    private OrientationUtils orientationUtils;
    private CurriculumListAdapter adapter = null;
    /**
     * The same list object is given to the adapter, so entries must be added to it in place
     * followed by notifyDataSetChanged. Assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<CourseBean.ListsModel> listCourse = null;
    private CourseBean courseBean = null;

    @OnClick(R.id.tv_open_member)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_open_member:
                //跳转到商详
                PurchaseDetailsActivity.startPurchaseDetailsActivity(this, bookId);
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_start);
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    protected void init() {
        //状态栏
        ImmersionBar.with(this).statusBarDarkFont(true, (float) 0.2).statusBarView(view).init();
        bookId = getIntent().getStringExtra("bookId");

        listCourse = new ArrayList<>();
        adapter = new CurriculumListAdapter(this, listCourse);
        lv_curriculum_list.setAdapter(adapter);
        lv_curriculum_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //第一集免费，其余需购买
                if (position == 0 || "1".equals(isBuy)) {
                    // A free or bought lesson hides the overlay and fetches that lesson's video
                    // URL. The title shown in the player comes from the lesson name.
                    re_no_member.setVisibility(View.GONE);
                    String videoId = listCourse.get(position).getVideo_id();
                    LogUtil.d("LogUtil", "视频ID:" + videoId);
                    String title = listCourse.get(position).getName();
                    httpVideoUrl(videoId, title);
                } else {
                    // A locked lesson shows the overlay and resets the player so the previous
                    // video stops.
                    re_no_member.setVisibility(View.VISIBLE);
                    videoPlayer.onVideoReset();
                }
                // An empty click count is shown as "0".
                if (TextUtils.isEmpty(listCourse.get(position).getClick_total())) {
                    tv_play_count.setText(PlayCountUtils.showType("0"));
                } else {
                    tv_play_count.setText(PlayCountUtils.showType(listCourse.get(position).getClick_total()));
                }
                if (listCourse.get(position).getIs_favorites().equals("1")) {
                    tv_is_collection.setSelected(true);
                    tv_is_collection.setText("已收藏");
                } else {
                    tv_is_collection.setSelected(false);
                    tv_is_collection.setText("未收藏");
                }

                // The selection flag is cleared on every lesson first so that only the tapped one
                // stays highlighted.
                for (int i = 0; i < listCourse.size(); i++) {
                    listCourse.get(i).setSelected(false);
                }
                listCourse.get(position).setSelected(true);
                tv_course_title.setText(listCourse.get(position).getName());
                adapter.notifyDataSetChanged();
            }
        });

        httpCourseList();//课程列表
        initVideo();//初始化播放器
        videoPlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the overlay size is set once,
                // after the first layout pass.
                videoPlayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                //固定未开通会员遮罩的尺寸
                ViewGroup.LayoutParams lp = re_no_member.getLayoutParams();
                // LayoutParams sizes are in raw pixels, so the overlay is 1080 by 605 pixels on
                // every screen density.
                lp.width = 1080;
                lp.height = 605;
                re_no_member.setLayoutParams(lp);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only isBuy is refreshed here. The lesson list and the current overlay stay as they are
        // until the next tap.
        httpBookInfo(bookId);
    }

    /**
     * 查询课本信息
     *
     * @param ids
     */
    private void httpBookInfo(String ids) {
        RequestParams params = new RequestParams(Api.BOOK_INFO);
        RequestParamsUtils.setParams(this, params, new String[]{"ids"}, new String[]{ids});
        x.http().post(params, new XSuperCallBack<List<BookReadDownloadModel>>(this, new TypeToken<BaseResponse<List<BookReadDownloadModel>>>() {
        }) {

            @Override
            public void onRequestSuccess(List<BookReadDownloadModel> result) {
                super.onRequestSuccess(result);
                LogUtil.d("LogUtil", "httpBookInfo查询课本信息" + result.get(0).getIs_buy());
                // Purchase state is taken from the first book in the response.
                isBuy = result.get(0).getIs_buy();
            }
        });
    }

    /**
     * 查询课程列表
     */
    private void httpCourseList() {

        RequestParams params = new RequestParams(Api.COURSE_LIST);
        RequestParamsUtils.setParams(this, params, new String[]{"book_id"}, new String[]{bookId});
        x.http().post(params, new XSuperCallBack<CourseBean>(this, new TypeToken<BaseResponse<CourseBean>>() {
        }) {
            @Override
            public void onRequestSuccess(CourseBean result) {
                super.onRequestSuccess(result);
                courseBean = result;
                LogUtil.d("LogUtil", LogUtil.json(result));
                isBuy = result.getIs_buy();//标记是否购买
                price = result.getPrice();
                tv_book_title.setText(result.getBook_name());//书名
                // The first lesson is read without a check, so the response is expected to hold at
                // least one lesson.
                tv_course_title.setText(result.getLists().get(0).getName());//课节
                // Only "0" shows the green "add to shelf" text. Any other value, null included,
                // shows the grey "added" text.
                if ("0".equals(result.getIs_bookrack())) {
                    //没有加入书架
                    tv_add_bookshelf.setText("添加到书架");
                    tv_add_bookshelf.setTextColor(Color.parseColor("#1DB49F"));
                } else {
                    //加入书架
                    tv_add_bookshelf.setText("已添加书架");
                    tv_add_bookshelf.setTextColor(Color.parseColor("#999999"));
                }
                // Shows the lesson count, for example "共12集" for twelve lessons.
                tv_course_list.setText("共" + result.getLists().size() + "集");
                listCourse.addAll(result.getLists());
                // The first lesson starts out selected to match the video that plays automatically
                // below.
                listCourse.get(0).setSelected(true);
                adapter.notifyDataSetChanged();

                //默认播放是第一个视频
                String videoId = listCourse.get(0).getVideo_id();
                String title = listCourse.get(0).getName();
                httpVideoUrl(videoId, title);
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

    /**
     * 获取视频地址
     */
    private void httpVideoUrl(String videoId, String title) {
        RequestParams params = new RequestParams(Api.VIDEO_URL);
        RequestParamsUtils.setParams(this, params, new String[]{"video_id"}, new String[]{videoId});
        x.http().post(params, new XSuperCallBack<VideoUrlModel>(this, new TypeToken<BaseResponse<VideoUrlModel>>() {
        }) {
            @Override
            public void onRequestSuccess(VideoUrlModel result) {
                super.onRequestSuccess(result);
                // The URL is played without caching while it plays, under the given title.
                // startPlayLogic then begins playback.
                videoPlayer.setUp(result.getUrl(), false, title);
                videoPlayer.startPlayLogic();
            }

            @Override
            public void onRequestError(String error) {
                super.onRequestError(error);
                // Failures are only logged, so the player stays on whatever it showed before.
                LogUtil.d("LogUtil", error);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtil.d("LogUtil", ex.getMessage());
            }
        });

    }

    /**
     * 初始化
     */
    private void initVideo() {
        /* 是否启动锁屏功能 */
        videoPlayer.setNeedLockFull(true);
        /* 设置显示Wifi提示框 */
        videoPlayer.setNeedShowWifiTip(true);

        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(imageView);
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置全屏动画
        videoPlayer.setShowFullAnimation(false);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //不跟随系统旋转设置
        orientationUtils.setRotateWithSystem(false);
        // Full-screen is driven by the orientation helper, which rotates the screen itself because
        // rotating with the system is turned off above.
        videoPlayer.getFullscreenButton().setOnClickListener(v -> orientationUtils.resolveByClick());
        videoPlayer.setIsTouchWiget(true);
        // The player's own back button goes through onBackPressed, so it also leaves landscape
        // before leaving the screen.
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are passed on so playback stops in the background and continues on
        // return.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Releases the player manager's videos so playback does not go on after this screen is
        // gone.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //释放所有
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration to the player together with the orientation helper, so its
        // full-screen layout follows the rotation.
        videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
    }
}
