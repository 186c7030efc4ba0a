/*
 * Shows a downloaded picture book as swipeable pages and plays recorded sentence audio in one of
 * four modes: continuous, single tap, single-sentence repeat and A–B repeat. startPointReading
 * passes a book id and a folder name. init builds the MediaPlayer, reads data.json from that
 * folder on a worker thread, then lets CustomHandle build the lesson list, a flat page list and
 * one fragment per page on the main thread. CURRENT_PAGE, CURRENT_AUDIO_INDEX and currentPlayMode
 * are shared by the pager listener, the buttons and the completion listener, which picks the next
 * sentence. A purchase flag fetched in parallel limits an unbought book to its first two lessons.
 */
package com.pro.huiben.SynchronousCourse.BookRead;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pro.huiben.Constant;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.PurchaseDetailsActivity;
import com.pro.huiben.SynchronousCourse.bean.BookReadDownloadModel;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.SynchronousCourse.http.RequestParamsUtils;
import com.pro.huiben.SynchronousCourse.http.XSuperCallBack;
import com.pro.huiben.activity.BaseFragmentActivity;
import com.pro.huiben.adapter.TopicAdapter;
import com.pro.huiben.entity.PointReadingCourseModel;
import com.pro.huiben.entity.PointReadingImagesModel;
import com.pro.huiben.entity.PointReadingLocalModel;
import com.pro.huiben.entity.TBean;
import com.pro.huiben.utils.CustomDialogLoading;
import com.pro.huiben.utils.FileManagerUtils;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.view.dialog.DialogHint;
import com.pro.huiben.view.dialog.DialogHintVip;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 绘本点读模块
 */
public class PointReadingActivity extends BaseFragmentActivity {

    /**
     * Set to this activity in init and used as the owner of the loading and hint dialogs.
     */
    private Context context;

    /**
     * init reads the "book_id" and "file_name" extras back out. The file name is the folder under
     * rootPath/tbx/read/ that holds data.json and the audio files.
     */
    public static void startPointReading(Context context, String book_id, String fileName) {
        Intent intent = new Intent(context, PointReadingActivity.class);
        intent.putExtra("book_id", book_id);
        intent.putExtra("file_name", fileName);
        context.startActivity(intent);
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_play)
    ImageView tv_play;
    @BindView(R.id.tv_repetition_lx)
    TextView tv_repetition_lx;
    @BindView(R.id.tv_repetition_fd)
    TextView tv_repetition_fd;
    @BindView(R.id.tv_repetition_fd_ab)
    TextView tv_repetition_fd_ab;
    @BindView(R.id.tv_repetition_dd)
    TextView tv_repetition_dd;
    @BindView(R.id.tv_translate)
    TextView tv_translate;
    @BindView(R.id.tv_page)
    TextView tv_page;

    /**
     * Found with findViewById in init rather than by binding. It shows the translation of the
     * current sentence.
     */
    public TextView tv_translation_content;

    @BindView(R.id.lv_topic)
    ListView lv_topic;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.ll_main_left)
    LinearLayout ll_main_left;

    /**
     * When true, showTranslateContent displays text for each sentence that is played, and
     * tv_translate is drawn selected.
     */
    public boolean IS_TRANSLATE_STATE = true;
    public MediaPlayer mediaPlayer = null;
    /**
     * Set from the book name once data loads. showTranslateContent compares it only with 1000,
     * which shows the Chinese text. Any other value shows the English text.
     */
    public int TRANSLATE_LANGUAGE = 0; //0英文翻译  1000中文

    /**
     * CURRENT_PAGE indexes both LIST_IMAGE and the ViewPager. CURRENT_AUDIO_INDEX indexes that
     * page's audio list. Together they name the sentence being played or highlighted.
     */
    public int CURRENT_PAGE = 0;
    public int CURRENT_AUDIO_INDEX = 0;

    private PointReadingLocalModel READ_MODEL = null;
    /**
     * LIST_COURSE holds lessons, each with its own pages. LIST_IMAGE concatenates every lesson's
     * pages in order, so its index is the page number across the whole book. FRAGMENT holds one
     * fragment per LIST_IMAGE entry at the same index.
     */
    private ArrayList<PointReadingCourseModel> LIST_COURSE = null; //课程
    private ArrayList<PointReadingImagesModel> LIST_IMAGE = null;  //图片（音频）
    private TopicAdapter topicAdapter = null;
    private String file_name = "";
    private ArrayList<Fragment> FRAGMENT = null; //缓存Fragment
    /**
     * Prefix for each sentence's audio file name from data.json, so audio paths resolve inside the
     * book's folder.
     */
    private String basePath = "";
    private String jsonFilePath = "";

    /**
     * Sum of all lessons' page counts, built once data loads and shown as the denominator of the
     * 1-based page label.
     */
    private int pageCount = 0;

    /**
     * clickReadBoxSelect indexes this as [page][sentence], so it needs one list per page with one
     * view per sentence before any sentence is highlighted.
     */
    public ArrayList<ArrayList<ImageView>> allImageView = null;

    /**
     * Pages in the first two lessons, or in the only lesson. For lessons of 5 and 3 pages it
     * becomes 8, so swiping to page 9 prompts an unbought user. The value 8 applies until data
     * loads.
     */
    private int two_course = 8; //前两节课的页数

    /**
     * Read by the prepared listener, the completion listener and the play button to choose how
     * playback advances.
     */
    public int currentPlayMode = 0;  // 0连读 1点读 2单句复读 3AB复读
    public final int MODE_READ_ALL = 0;
    public final int MODE_READ_ONCE = 1;
    public final int MODE_READ_AGAIN = 2;
    public final int MODE_READ_AGAIN_AB = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_read;
    }

    /**
     * Set while the user drags the pager, so onPageSelected can tell a swipe from a setCurrentItem
     * call made by playback.
     */
    private boolean manualDraging = false;

    /**
     * Wires views and the player, reads the extras, installs list and pager listeners, then starts
     * the file load and the purchase query. Both results arrive later, on the main thread.
     */
    @Override
    protected void init() {
        context = this;
        tv_translation_content = super.findViewById(R.id.tv_translation_content);
        allImageView = new ArrayList<>();
        // Created before the loader thread starts, because that thread posts its result through
        // this handler.
        customHandle = new CustomHandle(this);
        tv_repetition_lx.setSelected(true);
        tv_repetition_fd.setSelected(false);
        tv_repetition_dd.setSelected(false);
        mediaPlayer = new MediaPlayer();
        // prepareAsync completes here. Playback starts at once, and the play button is marked as
        // playing in modes 0–2. In A–B mode playAB has already set the button.
        mediaPlayer.setOnPreparedListener(p -> {
            p.start();
            switch (currentPlayMode) {
                case MODE_READ_ALL:
                    tv_play.setSelected(true);
                    break;
                case MODE_READ_ONCE:
                    tv_play.setSelected(true);
                case MODE_READ_AGAIN:
                    tv_play.setSelected(true);
                    break;
            }
        });
        // Decides what follows a finished sentence. Only the continuous and A–B modes start
        // another sentence from here.
        mediaPlayer.setOnCompletionListener(p -> {
            switch (currentPlayMode) {
                case MODE_READ_ALL:
                    // reset returns the player to its idle state, the only state in which
                    // setDataSource accepts a new path.
                    if (mediaPlayer != null) mediaPlayer.reset();
                    if (CURRENT_PAGE < LIST_IMAGE.size()) { //有下一页
                        // For a page with 3 sentences, finishing index 2 makes the index 3. That
                        // equals the size, so playback moves to the next page with audio and
                        // restarts at sentence 0.
                        CURRENT_AUDIO_INDEX++; //下一句
                        if (CURRENT_AUDIO_INDEX == LIST_IMAGE.get(CURRENT_PAGE).getAudios().size()) { //下一页
                            CURRENT_PAGE++;
                            skipNoAudioPage();
                            CURRENT_AUDIO_INDEX = 0;
                            viewPager.setCurrentItem(CURRENT_PAGE);
                        }
                        // skipNoAudioPage can leave CURRENT_PAGE equal to the page count when
                        // every remaining page is silent. In that case the book is finished.
                        if (CURRENT_PAGE < LIST_IMAGE.size()) {
                            playAudioAndSelectAndTranslate();
                        } else {
                            ToastUtil.showAll("全书已经读完");
                        }
                    } else {
                        ToastUtil.showAll("全书已经读完");
                    }
                    break;
                case MODE_READ_ONCE: //单句点读
                    // Single-tap mode plays one sentence, then hides its translation and shows the
                    // play button as idle.
                    setTranslationContentHide();
                    tv_play.setSelected(false);
                    break;
                case MODE_READ_AGAIN://单句复读
                    // Single-sentence repeat only hides the translation. Nothing here starts
                    // another sentence.
                    setTranslationContentHide();
                    break;
                case MODE_READ_AGAIN_AB://AB单句复读
                    if (mediaPlayer != null) mediaPlayer.reset();
                    // With A and B on one page, the index loops from A to B. For A=1 and B=3 the
                    // order is 1, 2, 3, 1, 2, …
                    if (A_PAGE_INDEX == B_PAGE_INDEX) {  //A-B页相同
                        if (CURRENT_AUDIO_INDEX < B_AUDIO_INDEX) {
                            CURRENT_AUDIO_INDEX++;
                        } else {
                            CURRENT_AUDIO_INDEX = A_AUDIO_INDEX;
                        }
                        playAudioAndSelectAndTranslate();
                    } else {
                        // isReadBAudio is set once sentence B has been started. The next
                        // completion jumps back to A.
                        if (isReadBAudio) { // 上次读B页最后一句：下一次从A页开始
                            CURRENT_PAGE = A_PAGE_INDEX;
                            CURRENT_AUDIO_INDEX = A_AUDIO_INDEX;
                            viewPager.setCurrentItem(CURRENT_PAGE);
                            playAudioAndSelectAndTranslate();
                            isReadBAudio = false;
                        } else {  // A-B页不同 下一句
                            // Moves to the next sentence on the current page. When that sentence
                            // is B on B's page, isReadBAudio is set so the loop restarts at A
                            // afterwards.
                            CURRENT_AUDIO_INDEX++; //下一句
                            if (CURRENT_AUDIO_INDEX < LIST_IMAGE.get(CURRENT_PAGE).getAudios().size()) {
                                playAudioAndSelectAndTranslate();
                                if (CURRENT_PAGE == B_PAGE_INDEX) { //在B页  当读到B的时候：执行2次
                                    if (CURRENT_AUDIO_INDEX == B_AUDIO_INDEX) {
                                        playAudioAndSelectAndTranslate();
                                        isReadBAudio = true; //读过B最后一句
                                    }
                                }
                            } else {
                                // Past the last sentence of a page, playback moves to the first
                                // sentence of the next page that has audio.
                                CURRENT_PAGE++; //下一页
                                skipNoAudioPage();
                                CURRENT_AUDIO_INDEX = 0;
                                viewPager.setCurrentItem(CURRENT_PAGE);
                                playAudioAndSelectAndTranslate();
                                // B can be the first sentence of the page just entered.
                                if (CURRENT_PAGE == B_PAGE_INDEX && CURRENT_AUDIO_INDEX == B_AUDIO_INDEX) {
                                    isReadBAudio = true;
                                }
                            }
                        }
                    }
                    break;
            }
        });

        Intent intent = getIntent();
        // book_id drives the purchase query and the purchase screen. file_name picks the folder
        // for both paths below.
        book_id = intent.getStringExtra("book_id");
        file_name = intent.getStringExtra("file_name");

        basePath = FileManagerUtils.rootPath + "tbx/read/" + file_name + "/";
        jsonFilePath = FileManagerUtils.rootPath + "tbx/read/" + file_name + "/data.json";


        LIST_COURSE = new ArrayList<>();
        LIST_IMAGE = new ArrayList<>();
        topicAdapter = new TopicAdapter(this, LIST_COURSE);
        lv_topic.setAdapter(topicAdapter);
        lv_topic.setOnItemClickListener((parent, view, position, id) -> {
            // isBuy "1", or the free flag, opens any lesson. Otherwise only list positions 0 and 1
            // open, and the rest raise the purchase dialog.
            if ("1".equals(isBuy) || SPHelper.isClickReadFree()) {
                onClickTopic(position);
            } else {
                //未购买：只能看2节课
                if (position == 0 || position == 1) {
                    onClickTopic(position);
                } else {
                    showVipOrBuyOneDialog();
                }
            }
        });
        FRAGMENT = new ArrayList<>();

        // Initial button state follows IS_TRANSLATE_STATE, which starts true, so the button starts
        // selected.
        if (IS_TRANSLATE_STATE) {
            tv_translate.setSelected(true);
            tv_translate.setText("开启翻译");
        } else {
            tv_translate.setSelected(false);
            tv_translate.setText("关闭翻译");
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps CURRENT_PAGE in step with the pager, hides any shown translation and refreshes
            // the 1-based page label, for example "3/12".
            @Override
            public void onPageSelected(int position) {
                CURRENT_PAGE = position;
                // setCurrentItem calls made during playback also fire onPageSelected. Audio stops
                // only when the change comes from a user drag. manualDraging is true between
                // SCROLL_STATE_DRAGGING and SCROLL_STATE_IDLE. A page the user turns to is read
                // from its first sentence.
                if (manualDraging) { //手动切换 才停止
                    mediaPlayerStop();
                    CURRENT_AUDIO_INDEX = 0;
                }
                tv_translation_content.setVisibility(View.GONE);
                tv_page.setText((position + 1) + "/" + pageCount);

                //未购买：翻到前两节课之后的页时提示购买
                if ((position + 1) > two_course && "0".equals(isBuy) && !SPHelper.isClickReadFree()) {
                    showVipOrBuyOneDialog();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // DRAGGING opens the manual-change window and IDLE closes it. SETTLING leaves the
                // flag unchanged, so a fling's page change still counts as manual.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING: //拖动
                        manualDraging = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING: //松手后自动滚到的状态
                        break;
                    case ViewPager.SCROLL_STATE_IDLE: //静止
                        manualDraging = false;
                        break;
                }
            }
        });

        // The dialog stays open until message 2 closes it, or until message 1 finds no model.
        CustomDialogLoading.show(context, "读取资源中..");
        new Thread() {  //在子线程读取json文件
            @Override
            public void run() {
                // getFileFromSD returns an empty string when the file is missing or unreadable.
                // Gson parses that to null, which message 1 checks.
                READ_MODEL = new Gson().fromJson(getFileFromSD(jsonFilePath), PointReadingLocalModel.class);
                customHandle.sendEmptyMessage(1);
            }
        }.start();

        // Runs alongside the file load. Until it succeeds, isBuy stays "0", so the book is treated
        // as unbought.
        httpBookInfo(book_id);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's native resources. Setting the field to null makes later
        // null checks in mediaPlayerStop and the listeners skip it.
        if (mediaPlayer != null) {
            // stop() throws on a player that is not playing (never played, or reset by a stop)
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        allImageView = null;
    }

    private void showVipOrBuyOneDialog() {
        // Stops playback before the dialog shows. Result 0 opens the purchase screen for this book
        // and closes this one. Result 1 only shows a message. Result 2 closes the activity.
        mediaPlayerStop();
        DialogHintVip dialogHint = new DialogHintVip(context, 1000, result -> {
            switch (result) {
                case 0:  //购买本课程
                    Intent intent = new Intent(context, PurchaseDetailsActivity.class);
                    intent.putExtra("bookId", book_id);
                    startActivity(intent);
                    finish();
                    break;
                case 1:  //购买会员续费
                    ToastUtil.showAll("由于供应商不一致，暂不支持会员享受点读内容");
                    break;
                case 2:
                    finish();
                    break;
            }
        });
        dialogHint.show();
    }

    //读取json文件
    private String getFileFromSD(String path) {
        // Joins the file's lines without separators, which is harmless for JSON, where newlines
        // are only whitespace. On any exception it returns whatever was read so far, usually an
        // empty string.
        String result = "";
        try {
            FileInputStream f = new FileInputStream(path);
            BufferedReader bis = new BufferedReader(new InputStreamReader(f));
            String line = "";
            while ((line = bis.readLine()) != null) {
                result += line;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void finish() {
        // Drops queued handler messages so the setup steps do not run against an activity that is
        // closing.
        customHandle.removeCallbacksAndMessages(null);
        super.finish();
    }

    //读取完成后在主线程刷新界面
    private CustomHandle customHandle = null;

    /**
     * Holds the activity weakly so queued messages do not keep it alive. It is created on the main
     * thread in init, so handleMessage runs there and may touch views.
     */
    private static class CustomHandle extends Handler {
        private WeakReference<PointReadingActivity> reference = null;

        public CustomHandle(PointReadingActivity reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == reference) {
                return;
            }
            // Message 1 turns the parsed model into lists, page offsets, fragments and the pager
            // adapter. Message 2 finishes setup.
            if (msg.what == 1) {
                // A missing or unreadable data file parses to no model.
                if (reference.get().READ_MODEL == null) {
                    CustomDialogLoading.closeDelayed();
                    ToastUtil.showAll("书本资源存在异常异常");
                    return;
                }
                // The subject word must appear after the first character of the book name. Such
                // books get 1001 and show English text, and all others get 1000 and show Chinese
                // text.
                if (reference.get().READ_MODEL.getBook_name().indexOf("语文") > 0) { //语文
                    reference.get().TRANSLATE_LANGUAGE = 1001;
                } else {
                    reference.get().TRANSLATE_LANGUAGE = 1000;
                }
                // Books whose name contains this subject word hide every mode button and the
                // translate button.
                if (reference.get().READ_MODEL.getBook_name().indexOf("数学") > 0) { //数学
                    reference.get().tv_repetition_lx.setVisibility(View.GONE);
                    reference.get().tv_repetition_fd.setVisibility(View.GONE);
                    reference.get().tv_repetition_fd_ab.setVisibility(View.GONE);
                    reference.get().tv_repetition_dd.setVisibility(View.GONE);
                    reference.get().tv_translate.setVisibility(View.GONE);
                }
                reference.get().LIST_COURSE.addAll(reference.get().READ_MODEL.getLists());

                if (reference.get().LIST_COURSE.size() > 1) { //多个课
                    // For lessons of 5 and 3 pages this is 8. With a single lesson it is that
                    // lesson's page count.
                    reference.get().two_course = reference.get().LIST_COURSE.get(0).getImages().size() + reference.get().LIST_COURSE.get(1).getImages().size();
                } else { //1个课
                    reference.get().two_course = reference.get().LIST_COURSE.get(0).getImages().size();
                }

                if (reference.get().LIST_COURSE.size() > 0) {
                    // The first lesson starts highlighted in the list, and one view of it is
                    // reported to the server.
                    reference.get().LIST_COURSE.get(0).setSelect(true);
                    reference.get().httpCourseClickTotal(reference.get().LIST_COURSE.get(0).getId());
                }

                for (int c = 0; c < reference.get().LIST_COURSE.size(); c++) {
                    // Tags every page with the id of the lesson it belongs to.
                    String imgId = reference.get().LIST_COURSE.get(c).getId();
                    for (int i = 0; i < reference.get().LIST_COURSE.get(c).getImages().size(); i++) {
                        reference.get().LIST_COURSE.get(c).getImages().get(i).setCourse_id(imgId);
                    }
                }

                reference.get().topicAdapter.notifyDataSetChanged();

                for (int i = 0; i < reference.get().LIST_COURSE.size(); i++) {
                    // Each lesson's first page is 1 plus the pages of all earlier lessons. Lessons
                    // of 5, 3 and 4 pages start at 1, 6 and 9.
                    int count = 0;
                    for (int j = 0; j < i; j++) {
                        count += reference.get().LIST_COURSE.get(j).getImages().size();
                    }
                    reference.get().LIST_COURSE.get(i).setCourseFirstPage(count + 1);
                }

                // Cleared so the flat page list and the fragments are rebuilt from LIST_COURSE in
                // matching order.
                reference.get().LIST_IMAGE.clear();
                reference.get().FRAGMENT.clear();

                for (int i = 0; i < reference.get().LIST_COURSE.size(); i++) {
                    reference.get().pageCount = reference.get().pageCount + reference.get().LIST_COURSE.get(i).getImages().size();
                    reference.get().LIST_IMAGE.addAll(reference.get().LIST_COURSE.get(i).getImages());
                }
                reference.get().tv_page.setText("1/" + reference.get().pageCount);

                // Each fragment receives the folder name, its page serialized back to JSON and its
                // page index.
                for (int i = 0; i < reference.get().LIST_IMAGE.size(); i++) {
                    Gson gson = new Gson();
                    PointReadingImagesModel imgModel = reference.get().LIST_IMAGE.get(i);
                    PointReadingFragment fragment = PointReadingFragment.newInstance(reference.get().file_name, gson.toJson(imgModel), i);
                    reference.get().FRAGMENT.add(fragment);
                }
                reference.get().viewPager.setAdapter(new FragPagerAdapter(reference.get().getSupportFragmentManager(), reference.get().FRAGMENT));
                reference.get().customHandle.sendEmptyMessageAtTime(2, 2000);
            } else if (msg.what == 2) {
                // An offscreen limit of pages minus one keeps every page's fragment alive, so each
                // page's views stay available.
                reference.get().viewPager.setOffscreenPageLimit(reference.get().FRAGMENT.size() - 1);
                CustomDialogLoading.closeDelayed();
            }

        }
    }

    /**
     * One handler for back, catalog, play, the four mode buttons and the translate toggle. A
     * selected tv_play means playback is running.
     */
    @OnClick({R.id.img_back, R.id.tv_catalog, R.id.tv_play, R.id.tv_repetition_lx, R.id.tv_repetition_fd, R.id.tv_repetition_dd, R.id.tv_repetition_fd_ab, R.id.tv_translate})
    public void onClickBtn(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                // Back asks for confirmation first and closes the activity on confirm.
                new DialogHint(this, false, false, DialogHint.INDEXES_POINT_READING, this::finish).show();
                break;
            case R.id.tv_catalog:
                drawerLayout.openDrawer(ll_main_left);
                break;
            case R.id.tv_play:
                switch (currentPlayMode) {
                    case MODE_READ_ALL:
                        if (tv_play.isSelected()) {
                            mediaPlayerStop();//播放中
                        } else {
                            playAll();
                        }
                        break;
                    case MODE_READ_ONCE:
                        // In tap and repeat modes, pressing play while idle switches to continuous
                        // mode and reads on from the current sentence.
                        if (tv_play.isSelected()) {
                            mediaPlayerStop();
                        } else {
                            uiPlayModel(tv_repetition_lx, MODE_READ_ALL);
                            playAll(); //切换为连续播放
                        }
                        break;
                    case MODE_READ_AGAIN:
                        if (tv_play.isSelected()) {
                            mediaPlayerStop();//播放中
                        } else {
                            uiPlayModel(tv_repetition_lx, MODE_READ_ALL);
                            playAll(); //切换为连续播放
                        }
                        break;
                    case MODE_READ_AGAIN_AB: //点击播放键：AB复读
                        // Pausing marks the A–B loop as paused, so the next press resumes at the
                        // current sentence instead of jumping back to A.
                        if (tv_play.isSelected()) { //播放中点击按钮 关闭播放
                            mediaPlayerStop();
                            isPauseAbRepeat = true;
                        } else {
                            // Play starts the loop only when all four A/B indexes are set.
                            if (chickABSuccess()) {
                                playAB();
                                isPauseAbRepeat = false;
                            } else {
                                ToastUtil.showAll("请选择A点和B点");
                            }
                        }
                        break;
                }
                break;

            case R.id.tv_repetition_lx:
                // Each mode switch stops playback through uiPlayModel. The continuous, repeat and
                // tap buttons also clear the A/B marks on every page, but the A–B button keeps
                // them.
                if (currentPlayMode == MODE_READ_ALL) { //已经是连续点读了
                    ToastUtil.showAll("全书连读模式");
                } else {
                    ToastUtil.showAll("已切换至:全书连读模式");
                    tv_play.setSelected(false);
                    uiPlayModel(tv_repetition_lx, MODE_READ_ALL); //切换为全页点读
                }
                switchModeRemoveABPoint();
                break;
            case R.id.tv_repetition_fd: //复读
                if (currentPlayMode == MODE_READ_AGAIN) {
                    ToastUtil.showAll("单句复读模式");
                } else {
                    ToastUtil.showAll("已切换至:复读模式");
                    tv_play.setSelected(false);
                    uiPlayModel(tv_repetition_fd, MODE_READ_AGAIN); //切换为单句复读
                }
                switchModeRemoveABPoint();
                break;
            case R.id.tv_repetition_dd: //点读
                if (currentPlayMode == MODE_READ_ONCE) {
                    ToastUtil.showAll("点读模式");
                } else {
                    ToastUtil.showAll("已切换至:点读模式");
                    tv_play.setSelected(false);
                    uiPlayModel(tv_repetition_dd, MODE_READ_ONCE); //切换为点读
                }
                switchModeRemoveABPoint();
                break;
            case R.id.tv_repetition_fd_ab: //AB点复读
                if (currentPlayMode == MODE_READ_AGAIN_AB) {
                    ToastUtil.showAll("AB复读模式");
                } else {
                    ToastUtil.showAll("已切换至:AB复读模式");
                    tv_play.setSelected(false);
                    uiPlayModel(tv_repetition_fd_ab, MODE_READ_AGAIN_AB); //切换为AB复读
                }
                break;
            case R.id.tv_translate: //启停翻译
                // Affects only sentences played later. A translation already on screen stays until
                // something hides it.
                if (IS_TRANSLATE_STATE) {
                    tv_translate.setSelected(false);
                    tv_translate.setText("关闭翻译");
                } else {
                    tv_translate.setSelected(true);
                    tv_translate.setText("开启翻译");
                }
                IS_TRANSLATE_STATE = !IS_TRANSLATE_STATE;
                break;
        }
    }

    //连续播放
    private void playAll() {
        // Marks play as running. From page 0 it jumps to the first page that has audio. Elsewhere
        // it skips silent pages from the current one. Either way it prepares the current sentence.
        tv_play.setSelected(true);
        if (LIST_IMAGE.size() > 0) {
            // Starting from the first page picks the first page that has audio and prepares its
            // current sentence. Elsewhere, silent pages are skipped and the current sentence is
            // prepared, since every stop resets the player.
            if (CURRENT_PAGE == 0) { //初始为0的时候 滚到有音频的那一页
                for (int i = 0; i < LIST_IMAGE.size(); i++) {
                    if (LIST_IMAGE.get(i).getAudios().size() > 0) {
                        CURRENT_PAGE = i;
                        break;
                    }
                }
                viewPager.setCurrentItem(CURRENT_PAGE);
                dataSourcePrepareAsync();
            } else {
                skipNoAudioPage(); //有些页没有音频
                dataSourcePrepareAsync();
            }
        } else {
            ToastUtil.showAll("书本资源存在异常异常");
        }
    }

    private void playAB() {
        // Unless resuming from a pause, it restarts from point A and moves the pager there before
        // playing.
        tv_play.setSelected(true);
        if (!isPauseAbRepeat) {  //不是从暂停恢复时 从A点开始
            CURRENT_PAGE = A_PAGE_INDEX;  //定位到页面
            CURRENT_AUDIO_INDEX = A_AUDIO_INDEX;
            viewPager.setCurrentItem(CURRENT_PAGE);
        }
        playAudioAndSelectAndTranslate();
    }

    private void playAudioAndSelectAndTranslate() {
        // Starts the asynchronous prepare first, then highlights the sentence box and shows its
        // translation while the audio loads.
        dataSourcePrepareAsync();
        clickReadBoxSelect();
        showTranslateContent();
    }

    //播放音频
    private void dataSourcePrepareAsync() {
        // The path is basePath plus the sentence's file name. Any exception, such as a bad index
        // or a player in the wrong state, is ignored, so nothing starts and onPrepared is never
        // called.
        try {
            String path = basePath + LIST_IMAGE.get(CURRENT_PAGE).getAudios().get(CURRENT_AUDIO_INDEX).getAudio();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {

        }
    }

    //选中点读句子
    private void clickReadBoxSelect() {
        // Clears the highlight on every sentence view of every page, then highlights only the
        // current one.
        for (int i = 0; i < allImageView.size(); i++) {
            for (int j = 0; j < allImageView.get(i).size(); j++) {
                allImageView.get(i).get(j).setSelected(false);
            }
        }
        allImageView.get(CURRENT_PAGE).get(CURRENT_AUDIO_INDEX).setSelected(true);
    }

    //显示翻译内容
    public void showTranslateContent() {
        // Only shows text. When translation is off or the text is empty, any visible translation
        // stays as it was. It is hidden on page changes and after tap or repeat sentences.
        String content_zh = LIST_IMAGE.get(CURRENT_PAGE).getAudios().get(CURRENT_AUDIO_INDEX).getChinese();
        String content_en = LIST_IMAGE.get(CURRENT_PAGE).getAudios().get(CURRENT_AUDIO_INDEX).getEnglish();
        if (TRANSLATE_LANGUAGE == 1000) { //中文
            if (IS_TRANSLATE_STATE && !TextUtils.isEmpty(content_zh)) {
                setTranslationContentShow(content_zh);
            }
        } else { //英文
            if (IS_TRANSLATE_STATE && !TextUtils.isEmpty(content_en)) {
                setTranslationContentShow(content_en);
            }
        }
    }

    public void setTranslationContentShow(String text) {
        tv_translation_content.setVisibility(View.VISIBLE);
        tv_translation_content.setText(text);
    }

    public void setTranslationContentHide() {
        tv_translation_content.setVisibility(View.GONE);
    }

    //有些页没有音频
    private void skipNoAudioPage() {
        // Moves CURRENT_PAGE past consecutive pages with no audio, turning the pager at each step.
        // From page 4, with pages 4 and 5 silent, it ends on 6. If every remaining page is silent,
        // it ends at the page count.
        for (int i = CURRENT_PAGE; i < LIST_IMAGE.size(); i++) {
            if (LIST_IMAGE.get(i).getAudios().size() == 0) {
                ++CURRENT_PAGE;
                viewPager.setCurrentItem(CURRENT_PAGE);
            } else {
                break;
            }
        }
    }

    private void uiPlayModel(TextView tv_select, int mode) {
        // Stops playback, then selects only the given mode button, radio-style, and records the
        // new mode.
        mediaPlayerStop();
        tv_repetition_lx.setSelected(false);
        tv_repetition_fd.setSelected(false);
        tv_repetition_dd.setSelected(false);
        tv_repetition_fd_ab.setSelected(false);
        tv_select.setSelected(true);
        currentPlayMode = mode;
    }

    private void mediaPlayerStop() {
        // Marks play as idle. The reset that always follows puts the player back to idle, ready
        // for the next setDataSource.
        tv_play.setSelected(false);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
    }

    private void onClickTopic(int position) {
        // Clears the player so the next play loads the lesson's audio afresh.
        if (mediaPlayer != null) mediaPlayer.reset();
        CURRENT_AUDIO_INDEX = 0; // the lesson is read from its first sentence
        topicAdapter.selectPosition(position);
        int viewPage = 0;
        // The lesson's first page index is the sum of earlier lessons' page counts. Position 2
        // after lessons of 5 and 3 pages gives page index 8.
        for (int i = 0; i < position; i++) {
            viewPage += LIST_COURSE.get(i).getImages().size();
        }
        viewPager.setCurrentItem(viewPage);
        // Closes the drawer after a short delay, once the page change has been issued.
        new Handler().postDelayed(() -> drawerLayout.closeDrawer(ll_main_left), 100);
    }

//****************************************************************************************下面是AB复读

    private boolean isPauseAbRepeat = false;  //AB复读已暂停
    /**
     * Stays false until the A–B loop in the completion listener starts sentence B. It sends the
     * following completion back to A.
     */
    private boolean isReadBAudio = false;  //B已读最后一句

    /**
     * A and B each hold a page index and a sentence index, and -1 means the point is unset.
     */
    public int A_PAGE_INDEX = -1;
    public int A_AUDIO_INDEX = -1;

    public int B_PAGE_INDEX = -1;
    public int B_AUDIO_INDEX = -1;

    public void resetASpot() {
        A_PAGE_INDEX = -1;
        A_AUDIO_INDEX = -1;
    }

    public void resetBSpot() {
        B_PAGE_INDEX = -1;
        B_AUDIO_INDEX = -1;
    }

    public void resetABSpot() {
        A_PAGE_INDEX = -1;
        A_AUDIO_INDEX = -1;
        B_PAGE_INDEX = -1;
        B_AUDIO_INDEX = -1;
    }

    public boolean chickABSuccess() {
        // True only when both points are fully set. The play button checks this before starting
        // the A–B loop.
        return A_PAGE_INDEX > -1 && A_AUDIO_INDEX > -1 && B_PAGE_INDEX > -1 && B_AUDIO_INDEX > -1;
    }

    public boolean chickASuccess() {
        return A_PAGE_INDEX > -1 && A_AUDIO_INDEX > -1;
    }

    public boolean chickBSuccess() {
        return B_PAGE_INDEX > -1 && B_AUDIO_INDEX > -1;
    }

    public boolean checkAEqualsB(int pageIndex, int AudioIndex) {
        // True when the given page and sentence are exactly point A.
        return A_PAGE_INDEX == pageIndex && A_AUDIO_INDEX == AudioIndex;
    }

    //切换模式时 回调Fragment删除A/B
    public void switchModeRemoveABPoint() {
        // Stops playback, asks every page fragment to drop both marks, then clears all four
        // indexes.
        mediaPlayerStop();
        if (FRAGMENT.size() > 0) {
            for (int i = 0; i < FRAGMENT.size(); i++) {
                ((PointReadingFragment) FRAGMENT.get(i)).removeAB();
            }
        }
        resetABSpot();
    }

    //切换模式时 回调Fragment删除A
    public void switchModeRemoveAPoint() {
        // Same pattern as above, but only point A is dropped from each fragment and reset.
        mediaPlayerStop();
        if (FRAGMENT.size() > 0) {
            for (int i = 0; i < FRAGMENT.size(); i++) {
                ((PointReadingFragment) FRAGMENT.get(i)).removeA();
            }
        }
        resetASpot();
    }

    //切换模式时 回调Fragment删除B
    public void switchModeRemoveBPoint() {
        // Same pattern, but only point B is dropped from each fragment and reset.
        mediaPlayerStop();
        if (FRAGMENT.size() > 0) {
            for (int i = 0; i < FRAGMENT.size(); i++) {
                ((PointReadingFragment) FRAGMENT.get(i)).removeB();
            }
        }
        resetBSpot();
    }


//****************************************************************************************点读课程统计请求

    private String book_id = "";
    /**
     * "1" means bought. It stays "0" until httpBookInfo succeeds, and both the lesson list and
     * page changes check it.
     */
    private String isBuy = "0";  //0未购买  1购买

    private void httpCourseClickTotal(String id) {
        // Reports one view of a lesson by posting its course_id with type "2". The callback is not
        // overridden, so the reply does not change this screen.
        final RequestParams params = new RequestParams(Constant.BOOK_CLICK_COUNT);
        RequestParamsUtils.setParams(this, params, new String[]{"course_id"
                , "type"
        }, new String[]{id
                , "2"
        });

        x.http().post(params, new XSuperCallBack<TBean>(this, new TypeToken<BaseResponse<TBean>>() {
        }) {
        });
    }


//****************************************************************************************判断用户是否购买此商品

    private void httpBookInfo(String id) {
        // Queries the book by id and reads is_buy from the first entry of the returned list.
        final RequestParams params = new RequestParams(Constant.get_book_by_ids);
        RequestParamsUtils.setParams(this, params, new String[]{"ids"}, new String[]{id});

        x.http().post(params, new XSuperCallBack<List<BookReadDownloadModel>>(this, new TypeToken<BaseResponse<List<BookReadDownloadModel>>>() {
        }) {
            @Override
            public void onRequestSuccess(List<BookReadDownloadModel> result) {
                super.onRequestSuccess(result);
                LogUtil.d("LogUtil", LogUtil.json(result));
                isBuy = result.get(0).getIs_buy();

            }
        });
    }
}
