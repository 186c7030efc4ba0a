/*
 * Plays the course videos of one textbook, whose id comes from the "bookId" intent extra.
 * `httpCourseList` loads the book's lessons and its purchase flag, fills the list, selects the
 * first lesson and asks `httpVideoUrl` for its stream URL, then starts playback. Tapping a lesson
 * plays it only when it is the first lesson or `isBuy` is "1". Otherwise a purchase overlay is
 * shown, and its button opens `PurchaseDetailsActivity` and closes this screen. `onRestart` asks
 * `httpBookInfo` for `isBuy` again. `OrientationUtils` turns the fullscreen button into a screen
 * rotation, and back in landscape rotates back instead of leaving.
 */
package com.pro.huiben.SynchronousCourse.BookVideo;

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
import com.pro.huiben.Constant;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.PurchaseDetailsActivity;
import com.pro.huiben.SynchronousCourse.adapter.CurriculumListAdapter;
import com.pro.huiben.SynchronousCourse.bean.BookReadDownloadModel;
import com.pro.huiben.SynchronousCourse.bean.CourseBean;
import com.pro.huiben.SynchronousCourse.bean.VideoUrlModel;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.SynchronousCourse.http.RequestParamsUtils;
import com.pro.huiben.SynchronousCourse.http.XSuperCallBack;
import com.pro.huiben.utils.CustomDialogLoading;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.PlayCountUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 课本视频
 */
public class VideoStartActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    @BindView(R.id.view)
    View view;

    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer videoPlayer;

    @BindView(R.id.tv_is_collection)
    TextView tv_is_collection;
    @BindView(R.id.tv_book_title)
    TextView tv_book_title;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.tv_play_count)
    TextView tv_play_count;
    @BindView(R.id.tv_add_bookshelf)
    TextView tv_add_bookshelf;
    @BindView(R.id.tv_course_list)
    TextView tv_course_list;

    @BindView(R.id.re_no_member)
    RelativeLayout re_no_member;

    @BindView(R.id.lv_curriculum_list)
    ListView lv_curriculum_list;

    private String bookId = "";
    /**
     * "1" unlocks every lesson. It is written by `httpCourseList` on load and by `httpBookInfo`
     * after a restart, and read on each tap.
     */
    private String isBuy = "";
    private String price = "";

    private CurriculumListAdapter adapter = null;
    private List<CourseBean.ListsModel> listCourse = null;
    private CourseBean courseBean = null;

    /**
     * Created in `initVideo`. It is used by the fullscreen button, `onBackPressed` and
     * `onConfigurationChanged`, and its listener is released in `onDestroy`.
     */
    private OrientationUtils orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_start);
        // Binding must come before `init`, because `init` uses the bound views at once. The
        // unbinder is kept so `onDestroy` can release the views.
        mUnbinder = ButterKnife.bind(this);

        init();
    }

    protected void init() {
        //设置状态栏颜色
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .statusBarView(view)
                .init();

        // May be null if the extra is missing, since `getStringExtra` returns null for an absent
        // key.
        bookId = getIntent().getStringExtra("bookId");

        listCourse = new ArrayList<>();
        // The adapter holds the same list object, so the `addAll` in `httpCourseList` followed by
        // `notifyDataSetChanged` is what makes lessons appear.
        adapter = new CurriculumListAdapter(this,listCourse);
        lv_curriculum_list.setAdapter(adapter);
        lv_curriculum_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // For example, with `isBuy` "0", tapping position 0 plays that lesson, while
                // tapping position 2 shows the overlay. With `isBuy` "1`", any position plays.
                if(position == 0 || "1".equals(isBuy)){
                    re_no_member.setVisibility(View.GONE);
                    //点击课程
                    String videoId = listCourse.get(position).getVideo_id();
                    LogUtil.d("LogUtil","视频ID:"+videoId);
                    String title =  listCourse.get(position).getName();
                    httpVideoUrl(videoId,title);

                }else{
                    re_no_member.setVisibility(View.VISIBLE);
                    // Resetting the player stops whatever lesson was playing before, so the locked
                    // lesson's overlay does not sit over the old video.
                    videoPlayer.onVideoReset();
                }

                // The play count and favourite label update even for locked lessons. An empty or
                // null count is shown as "0".
                if(TextUtils.isEmpty(listCourse.get(position).getClick_total())){
                    tv_play_count.setText(PlayCountUtils.showType("0"));
                }else{
                    tv_play_count.setText(PlayCountUtils.showType(listCourse.get(position).getClick_total()));
                }


                if(listCourse.get(position).getIs_favorites().equals("1")){
                    tv_is_collection.setSelected(true);
                    tv_is_collection.setText("已收藏");
                }else{
                    tv_is_collection.setSelected(false);
                    tv_is_collection.setText("未收藏");
                }

                // Every item is cleared first and then the tapped one is marked, so exactly one
                // lesson stays selected.
                for(int i = 0;i < listCourse.size();i++){
                    listCourse.get(i).setSelected(false);
                }

                //设置选中状态
                listCourse.get(position).setSelected(true);

                tv_course_title.setText(listCourse.get(position).getName());

                // Redraws the list so the new selection highlight shows.
                adapter.notifyDataSetChanged();
            }
        });

        // The player is configured before the course request is sent, so it is ready when the
        // first URL arrives.
        initVideo();

        httpCourseList();

        videoPlayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the overlay resize below runs
                // only once, after the player's first layout pass.
                videoPlayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams parmas = re_no_member.getLayoutParams();
                // Sets fixed pixel sizes, 1080 wide by 605 high, on the overlay's layout params.
                parmas.width = 1080;
                parmas.height = 605;
                re_no_member.setLayoutParams(parmas);
            }
        });
    }

    @OnClick({R.id.tv_open_member})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.tv_open_member:
                // This screen is finished right after the purchase screen is started, so it is not
                // left in the back stack.
                PurchaseDetailsActivity.startPurchaseDetailsActivity(VideoStartActivity.this,bookId);
                finish();
                break;
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // `onRestart` runs when the activity returns from the stopped state. It refreshes only
        // `isBuy`, so the list and the overlay keep their state until the next tap reads the new
        // value.
        httpBookInfo(bookId);
    }

    private void httpBookInfo(String bookId){
        RequestParams params = new RequestParams(Constant.BOOK_INFO);
        RequestParamsUtils.setParams(this,params,new String[]{"ids"},new String[]{bookId});
        x.http().post(params, new XSuperCallBack<List<BookReadDownloadModel>>(this,new TypeToken<BaseResponse<List<BookReadDownloadModel>>>(){}) {
            @Override
            public void onRequestSuccess(List<BookReadDownloadModel> result) {
                super.onRequestSuccess(result);
                // Only one id is sent, so only the first element of the result is read.
                LogUtil.d("LogUtil","httpBookInfo查询课本信息"+result.get(0).getIs_buy());
                isBuy = result.get(0).getIs_buy();

            }
        });
    }

    private void httpCourseList(){
        // The dialog is closed at the end of `onRequestSuccess`. `onFinished` below does not close
        // it.
        CustomDialogLoading.show(this,"加载中..");

        RequestParams params = new RequestParams(Constant.COURSE_LIST);
        RequestParamsUtils.setParams(this,params,new String[]{"book_id"},new String[]{bookId});
        x.http().post(params, new XSuperCallBack<CourseBean>(this,new TypeToken<BaseResponse<CourseBean>>(){}) {
            @Override
            public void onRequestSuccess(CourseBean result) {
                super.onRequestSuccess(result);
                courseBean = result;
                LogUtil.d("LogUtil",LogUtil.json(result));
                // The purchase flag and the price come from the same response as the lessons, so
                // the tap rule is in force as soon as the list shows.
                isBuy = result.getIs_buy();
                price = result.getPrice();
                //设置课本名称
                tv_book_title.setText(result.getBook_name());
                // The course title starts at the first lesson, which matches the selection and the
                // autoplay set further down.
                tv_course_title.setText(result.getLists().get(0).getName());

                //添加到书架
                if("0".equals(result.getIs_bookrack())){
                    tv_add_bookshelf.setText("添加到书架");
                    tv_add_bookshelf.setTextColor(Color.parseColor("#1DB49F"));
                }else{
                    tv_add_bookshelf.setText("已添加书架");
                    tv_add_bookshelf.setTextColor(Color.parseColor("#999999"));
                }

                // For example, a response with 12 lessons shows "共12集".
                tv_course_list.setText("共"+result.getLists().size()+"集");


                //设置目录
                listCourse.addAll(result.getLists());

                //设置选中状态
                listCourse.get(0).setSelected(true);

                adapter.notifyDataSetChanged();

                //播放第一个视频
                String videoId = listCourse.get(0).getVideo_id();
                String title =  listCourse.get(0).getName();
                // The first lesson plays without checking `isBuy`, in line with the tap rule that
                // always allows position 0.
                httpVideoUrl(videoId,title);

                CustomDialogLoading.close();
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

    /**
     * `title` is final so the callback can pass it to the player, which shows it as the video
     * title.
     */
    private void httpVideoUrl(String videoId,final String title){
        RequestParams params = new RequestParams(Constant.VIDEO_URL);
        RequestParamsUtils.setParams(this,params,new String[]{"video_id"},new String[]{videoId});
        x.http().post(params, new XSuperCallBack<VideoUrlModel>(this,new TypeToken<BaseResponse<VideoUrlModel>>(){}) {
            @Override
            public void onRequestSuccess(VideoUrlModel result) {
                super.onRequestSuccess(result);
                LogUtil.d("LogUtil",LogUtil.json(result));
                // The second argument false turns off caching for this URL. `startPlayLogic` then
                // begins loading and playback.
                videoPlayer.setUp(result.getUrl(), false,title);
                videoPlayer.startPlayLogic();

            }

            @Override
            public void onRequestError(String error) {
                super.onRequestError(error);
                // Errors are only logged, so the player keeps whatever it was showing before.
                LogUtil.d("LogUtil",error);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtil.d("LogUtil",ex.getMessage());
            }
        });
    }

    private void initVideo(){
        // The player shows its lock button in fullscreen and a Wi-Fi prompt before playing on a
        // non-Wi-Fi network.
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setNeedShowWifiTip(true);
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty `ImageView` with `CENTER_CROP` is set as the thumbnail slot, and no image is
        // loaded into it here.
        videoPlayer.setThumbImageView(imageView);
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.setShowFullAnimation(false);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);


//设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setRotateWithSystem(false);

//设置全屏按键功能,这是使用的是旋转屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(v -> orientationUtils.resolveByClick());
//是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);

//设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle: it pauses here and resumes in `onResume`.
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
        // Views are unbound, all player instances are released, and the orientation listener is
        // removed, so nothing keeps running after this activity.
        mUnbinder.unbind();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        // In landscape, the first back press clicks the fullscreen button, which calls
        // `resolveByClick` to rotate back. Only a press in portrait actually leaves the screen.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Player callbacks are removed before the activity closes, so playback events no longer
        // reach it.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
    }


}
