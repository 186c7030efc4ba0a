/*
 * Plays a book's course videos full screen, with a side drawer listing the book's courses.
 * onCreate sets up the list and the player, reads the extras, then requests the course list; its
 * response fills the title, the bookshelf button and the list, then picks what to play: the course
 * matching courseId in "come_from_course" mode, or index 0 in "come_from_book" mode.
 * selectPositionCourse is the single path into playback; it plays only when the course is the
 * first one, marked free, or the member is a VIP, and otherwise shows the member prompt. Lifecycle
 * callbacks forward pause, resume and release to the player.
 */
package com.pro.huiben.Main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pro.huiben.Adapter.CurriculumListAdapter;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.SynchronousCourse.bean.CourseBean;
import com.pro.huiben.SynchronousCourse.bean.VideoUrlModel;
import com.pro.huiben.Entity.entity.AddBookshelfSuccessModel;
import com.pro.huiben.Manager.MemberManager;
import com.pro.huiben.R;
import com.pro.huiben.Server.BookServer;
import com.pro.huiben.Server.CourseServer;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.utils.PlayCountUtils;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.activity.OpenMemberActivity;
import com.pro.huiben.utils.IntentUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_video_player)
public class VideoPlayerActivity extends BaseActivity {
    @ViewInject(R.id.drawerLayout)
    private DrawerLayout drawerLayout;
    @ViewInject(R.id.ll_main_left)
    private LinearLayout ll_main_left;
    @ViewInject(R.id.tv_add_bookshelf)
    private TextView tv_add_bookshelf;
    @ViewInject(R.id.tv_book_title)
    private TextView tv_book_title;
    @ViewInject(R.id.lv_curriculum_list)
    private ListView lv_curriculum_list;
    @ViewInject(R.id.detail_player)
    private StandardGSYVideoPlayer videoPlayer;
    @ViewInject(R.id.tv_play_count)
    private TextView tv_play_count;
    @ViewInject(R.id.linearLayout_no_member)
    private LinearLayout linearLayout_no_member;
    @ViewInject(R.id.tv_open_member)
    private TextView tv_open_member;

    private CourseServer courseServer;
    private BookServer bookServer;
    private boolean mIsInBackground = false;
    /**
     * bookId starts empty but is overwritten from the intent in onCreate; courseId is set only in
     * course mode and is read only there.
     */
    private String bookId = "",courseId;
    private CurriculumListAdapter adapter = null;
    private String fromType;
    public static void launch(Context context,String fromType,String bookId,String courseId) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("fromType",fromType);
        intent.putExtra("bookId",bookId);
        intent.putExtra("courseId",courseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        x.view().inject(this);
        courseServer = new CourseServer(this);
        bookServer = new BookServer(this);
        lv_curriculum_list.setFocusable(false);
        adapter = new CurriculumListAdapter(this);
        lv_curriculum_list.setAdapter(adapter);
        // Choosing a course starts it and then toggles the drawer, closing it when it is open.
        lv_curriculum_list.setOnItemClickListener((parent, view, position, id) -> {
            selectPositionCourse(position);
            showDismissDrawer();
        });
        // The player is set up before the course list request because the response may call
        // selectPositionCourse and start playback.
        initPlayVideo();//初始化播放器
        Intent intent = getIntent();
         bookId = intent.getStringExtra("bookId");
         fromType=intent.getStringExtra("fromType");
         if (fromType.equals("come_from_course")){
             courseId=intent.getStringExtra("courseId");
         }
        showLoading();
        httpCourseList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsInBackground = false;
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsInBackground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases every player held by GSYVideoManager, not just this one, then drops
        // the orientation listener.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        // In landscape the activity finishes at once instead of running the normal back handling;
        // otherwise the player's callbacks are cleared before the default back behaviour.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            finish();
            return;
        }
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    OrientationUtils orientationUtils;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the change to the player together with orientationUtils so it can adjust its
        // layout to the new orientation.
        videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
    }

    @Event({R.id.tv_book_details, R.id.tv_open_member, R.id.tv_add_bookshelf})
    private void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.tv_book_details) {
            showDismissDrawer();
        } else if (id == R.id.tv_open_member) {
            //开通会员
            IntentUtils.sendIntent(this, OpenMemberActivity.class);
        } else if (id == R.id.tv_add_bookshelf) {
            //添加书架
            if ("收藏课本".equals(tv_add_bookshelf.getText().toString().trim())) {
                bookServer.httpBookCollection(bookId, new OnCallBack<AddBookshelfSuccessModel>() {
                    @Override
                    public void onSuccess(AddBookshelfSuccessModel objects) {
                        tv_add_bookshelf.setText("已收藏");
                        tv_add_bookshelf.setTag(objects.getId());
                    }
                });
            } else {
                ToastUtil.showAll("已收藏");
            }
        }
    }

    private void showDismissDrawer() {
        if (drawerLayout.isDrawerOpen(ll_main_left)) {
            drawerLayout.closeDrawer(ll_main_left);
        } else {
            drawerLayout.openDrawer(ll_main_left);
        }
    }

    private void initPlayVideo() {
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setNeedShowWifiTip(true);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);//显示标题
        videoPlayer.setShowFullAnimation(false);//全屏动画
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.setRotateWithSystem(true);
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            //直接横屏
            orientationUtils.resolveByClick();
        });
        videoPlayer.setIsTouchWiget(true);
        // The back button goes through onBackPressed so the landscape rule there applies to it
        // too.
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
    }

    private void selectPositionCourse(int position) {
        CourseBean.ListsModel itemModel= adapter.selectPosition(position);
        // Playback is allowed for the first course, for any course whose is_free is "1", or for a
        // VIP; course 3 with is_free "0" for a non-member shows the member prompt and stops all
        // playing video.
        if (position==0 || "1".equals(itemModel.getIs_free()) || MemberManager.isVip()){
            linearLayout_no_member.setVisibility(View.GONE);
            // The URL is fetched per video id, and the player starts with it and the course name
            // as title once the response arrives; the click is reported right away, only on this
            // allowed path.
            courseServer.httpVideoUrl(itemModel.getVideo_id(), new OnCallBack<VideoUrlModel>() {
                @Override
                public void onSuccess(VideoUrlModel objects) {
                    videoPlayer.setUp(objects.getUrl(), false, itemModel.getName());
                    videoPlayer.startPlayLogic();

                }
            });
            courseServer.httpCourseClick(itemModel.getVideo_id());
        }else {
            linearLayout_no_member.setVisibility(View.VISIBLE);
            GSYVideoManager.releaseAllVideos();
        }
        // An empty click_total shows the formatted "0"; otherwise the value goes through showType
        // before playCountStr.
        if (TextUtils.isEmpty(itemModel.getClick_total())){
            tv_play_count.setText(PlayCountUtils.playCountStr("0"));
        }else {
            tv_play_count.setText(PlayCountUtils.playCountStr(PlayCountUtils.showType(itemModel.getClick_total())));
        }
    }

    private void httpCourseList() {
        courseServer.httpCourseList(bookId, new OnCallBack<CourseBean>() {
            @Override
            public void onSuccess(CourseBean objects) {
                // The title is the book name with the course count, e.g. 12 courses gives
                // name(12集).
                tv_book_title.setText(objects.getBook_name().concat("(").concat(String.valueOf(objects.getLists().size())).concat("集)"));
                // is_bookrack "0" sets the exact text the click handler checks for; any other
                // value shows the book as already collected, in grey.
                if ("0".equals(objects.getIs_bookrack())) {
                    tv_add_bookshelf.setText("收藏课本");
                    tv_add_bookshelf.setTextColor(Color.parseColor("#1DB49F"));
                } else {
                    tv_add_bookshelf.setText("已收藏");
                    tv_add_bookshelf.setTextColor(Color.parseColor("#999999"));
                }
                adapter.setNewData(objects.getLists());
                //默认播放第一个
                if (fromType.equals("come_from_course")){
                    // Every course whose id equals courseId is passed to selectPositionCourse; if
                    // none match, nothing starts playing.
                    for (int i=0;i<objects.getLists().size();i++){
                        CourseBean.ListsModel listsModel=objects.getLists().get(i);
                        if (courseId.equals(listsModel.getId())){
                            selectPositionCourse(i);
                        }
                    }
                }else if (fromType.equals("come_from_book")){
                    selectPositionCourse(0);
                }

            }
        });
    }
}
