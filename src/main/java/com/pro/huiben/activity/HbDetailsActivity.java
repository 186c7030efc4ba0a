/*
 * Shows one picture book's details and drives its read flow through EllaReaderApi. The book
 * arrives as a serialized ListsBean extra, chuliBtm derives the bottom button's label and the
 * thisTag mode from download state, login, VIP status and price, and the click handler routes by
 * thisTag to login, membership purchase or luoji. A read runs luoji, then presenter addLog,
 * showStatus, openOrDownBook and requestOrder, and then either opens the cached book or downloads
 * it, with downloadListener opening it on finish. Every SDK call is signed by genSign, and SDK
 * callbacks are posted through mHandler before touching views. Adding to the bookshelf is a
 * separate presenter round trip ending in addSc.
 */
package com.pro.huiben.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ellabook.saassdk.EllaReaderApi;
import com.ellabook.saassdk.IDecompressionListener;
import com.ellabook.saassdk.IDownloadListener;
import com.ellabook.saassdk.IRequestListener;
import com.ellabook.xs.utils.MD5Utils;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.HttpContract.BookPlayInterface;
import com.pro.huiben.HttpPresenter.BookPlayPresenter;
import com.pro.huiben.R;
import com.pro.huiben.entity.KtEntity;
import com.pro.huiben.utils.CustomDialogLoading;
import com.pro.huiben.utils.IntentUtils;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.ReaderUtils;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.utils.Utility;
import com.pro.huiben.view.GlideBlurTransformation;
import com.pro.huiben.view.RoundImageView;
import com.pro.huiben.view.ella.EllaReaderUseImpl;

import java.io.File;
import java.util.UUID;

public class HbDetailsActivity extends BaseActivity<BookPlayPresenter> implements BookPlayInterface.View {


    @BindView(R.id.image_layout)
    LinearLayout image_layout;
    @BindView(R.id.top_bg_image)
    ImageView top_bg_image;
    @BindView(R.id.center_image)
    RoundImageView center_image;
    @BindView(R.id.yulan_fengmian)
    RoundImageView yulan_fengmian;
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.btm_txt)
    TextView btm_txt;
    @BindView(R.id.book_name)
    TextView book_name;
    @BindView(R.id.jianjie_txt)
    TextView jianjie_txt;
    @BindView(R.id.liulan_txt)
    TextView liulan_txt;
    @BindView(R.id.shouchang_layout)
    RelativeLayout shouchang_layout;
    @BindView(R.id.btm_yangshi)
    FrameLayout btm_yangshi;
    @BindView(R.id.return_layout)
    RelativeLayout return_layout;
    @BindView(R.id.shouc_image)
    ImageView shouc_image;
    @BindView(R.id.liulanquyu)
    FrameLayout liulanquyu;


    /**
     * Both values feed genSign: APP_KEY is sent in the request, while APP_SECRET only goes into
     * the hashed string and never into the returned parameters.
     */
    private final String APP_KEY = "YOUR_APP_KEY";
    private final String APP_SECRET = "YOUR_APP_SECRET";
    /**
     * Code of the book every SDK call works on; set from the bean in init and again on each
     * chuliBtm run.
     */
    private String chooseBook = "";
    /**
     * Created with the activity, so it posts to the thread that built it; SDK callbacks go through
     * it before touching the loading dialog or views.
     */
    private Handler mHandler = new Handler();
    private KtEntity.DataBean.ListsBean bean;
    /**
     * Button mode set by chuliBtm: -1 no user key, 1 downloaded, 2 not yet downloaded, 3 logged in
     * without VIP. A free book always ends at 1 or 2.
     */
    private int thisTag = 0;
    /**
     * Set after a successful bookshelf add so later taps show a toast instead of sending another
     * request, because bean's is_bookrack value is not updated.
     */
    private boolean isshouc = false;
    /**
     * Cleared while a download reports progress and set back on finish or error, so button taps
     * during a download are ignored.
     */
    private boolean isCanClick = true;
    private int width;


    @Override
    public BookPlayPresenter binPresenter() {
        return new BookPlayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_play;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void init() {
        width = getWindowManager().getDefaultDisplay().getWidth();
        // The whole screen depends on this extra; every later method reads bean directly.
        bean = (KtEntity.DataBean.ListsBean) getIntent().getSerializableExtra("detail");
        // The blurred cover is applied as the view's background rather than its image, through a
        // custom ViewTarget.
        Glide.with(this).load(bean.getCoverUrl()).apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(this))).into(new ViewTarget<ImageView, Drawable>(top_bg_image) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Drawable current = resource.getCurrent();
                top_bg_image.setBackground(current);
            }
        });
        center_image.setYjSize(40);
        yulan_fengmian.setYjSize(40);
        // Pushing the header, back button and bookshelf layouts down by the status bar height
        // keeps them below the status bar.
        int statusHeight = ReaderUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) image_layout.getLayoutParams();
        layoutParams.setMargins(0, statusHeight, 0, 0);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) return_layout.getLayoutParams();
        layoutParams2.setMargins(0, statusHeight, 0, 0);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) shouchang_layout.getLayoutParams();
        layoutParams1.setMargins(0, statusHeight, 0, 0);
        Glide.with(this).load(bean.getCoverUrl()).centerCrop().into(center_image);
        book_name.setText(bean.getBookName());
        jianjie_txt.setText(bean.getBookIntroduction());
        // Without a preview image, the preview area, its image and its caption are all hidden.
        if (bean.getPreviewList() != null && bean.getPreviewList().size() > 0) {
            Glide.with(this).load(bean.getPreviewList().get(0)).centerCrop().into(yulan_fengmian);
        } else {
            yulan_fengmian.setVisibility(View.GONE);
            liulanquyu.setVisibility(View.GONE);
            liulan_txt.setVisibility(View.GONE);
        }
        chooseBook = bean.getBookCode();
        chuliBtm();
        btm_yangshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked before isCanClick, so a logged-out user reaches LoginActivity
                // even while a download is running.
                if (!Utility.isNotNull(SPHelper.getUserKey())) {
                    IntentUtils.sendIntent(HbDetailsActivity.this, LoginActivity.class);
                    return;
                }
                if (!isCanClick) return;
                // Cost is compared as text: any value ending in "0.00" counts as free. For
                // example, "0.00" reads at once, while "9.90" sends mode -1 to login and mode 3 to
                // OpenMemberActivity. Modes 1 and 2 always go to luoji.
                if (thisTag == -1) {
                    if (bean.getCost().endsWith("0.00")) {
                        luoji();
                    } else {
                        IntentUtils.sendIntent(HbDetailsActivity.this, LoginActivity.class);
                    }
                } else if (thisTag == 3) {
                    if (bean.getCost().endsWith("0.00")) {
                        luoji();
                    } else {
                        IntentUtils.sendIntent(HbDetailsActivity.this, OpenMemberActivity.class);
                    }
                } else {
                    luoji();
                }
            }
        });
        yulan_fengmian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * A book already on disk skips the log call and goes straight to openOrDownBook. Otherwise the
     * presenter's addLog runs first, and its reply continues through showStatus to openOrDownBook.
     */
    private void luoji() {
        boolean isDown = EllaReaderApi.getInstance().checkIsDownloaded(chooseBook);
        if (isDown) {
            openOrDownBook();
        } else {
            showLoading();
            mPresenter.addLog(SPHelper.getUserKey(), chooseBook);
        }

    }

    /**
     * Recomputes button and bookshelf state from current storage. It runs from init, onResume and
     * the refresh events, so it must stay repeatable. Later steps overwrite earlier ones: download
     * state first, then login and VIP, then the free-book rule. Example: a logged-in non-VIP
     * opening a free, downloaded book passes through 1, then 3, and ends at 1 with the watch
     * label.
     */
    private void chuliBtm() {
        // The SDK is initialised here on every run, before checkIsDownloaded is called.
        EllaReaderApi.getInstance().init(this, null);
        boolean isDown = EllaReaderApi.getInstance().checkIsDownloaded(chooseBook);
        if (isDown) {
            btm_yangshi.setBackgroundResource(R.drawable.download_btm);
            btm_txt.setText("立即观看");
            thisTag = 1;
        } else {
            btm_yangshi.setBackgroundResource(R.drawable.download_btm);
            btm_txt.setText("下载");
            thisTag = 2;
        }

        chooseBook = bean.getBookCode();

        if (Utility.isNotNull(SPHelper.getUserKey())) {
            if (Utility.isHaveVip(SPHelper.getHbDataEnd())) {// 会员已开通
                LogUtil.d("LogUtil", "已经是会员");
            } else {// 会员未开通
                btm_yangshi.setBackgroundResource(R.drawable.huiyuan_kaitong_btm);
                btm_txt.setText("会员开通");
                thisTag = 3;
            }
        } else {
            btm_yangshi.setBackgroundResource(R.drawable.huiyuan_kaitong_btm);
            btm_txt.setText("会员开通");
            thisTag = -1;
        }


        if (bean.getCost().endsWith("0.00")) {
            boolean isDown2 = EllaReaderApi.getInstance().checkIsDownloaded(chooseBook);
            if (isDown2) {
                btm_yangshi.setBackgroundResource(R.drawable.download_btm);
                btm_txt.setText("立即观看");
                thisTag = 1;
            } else {
                btm_yangshi.setBackgroundResource(R.drawable.download_btm);
                btm_txt.setText("下载");
                thisTag = 2;
            }
        }

        // The icon stays as laid out when is_bookrack is absent; a value ending in "1" shows the
        // already-collected icon, and any other value shows the collect icon.
        if (Utility.isNotNull(bean.getIs_bookrack())) {
            if (bean.getIs_bookrack().endsWith("1")) {
                shouc_image.setVisibility(View.VISIBLE);
                shouc_image.setImageDrawable(getResources().getDrawable(R.drawable.yijisc));
            } else {
                shouc_image.setVisibility(View.VISIBLE);
                shouc_image.setImageDrawable(getResources().getDrawable(R.drawable.shouchang));
            }
        }

        // Each run replaces this listener. Without a user key the tap opens login; with no
        // is_bookrack value it does nothing.
        shouchang_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isNotNull(SPHelper.getUserKey())) {
                    if (Utility.isNotNull(bean.getIs_bookrack())) {
                        if (bean.getIs_bookrack().endsWith("1")) {
                            ToastUtil.showAll("已经收藏");
                        } else {
                            if (isshouc) {
                                ToastUtil.showAll("已经收藏");
                            } else {
                                showLoading();
                                mPresenter.addBookJ(SPHelper.getUserKey(), bean.getId());
                            }
                        }
                    }
                } else {
                    IntentUtils.sendIntent(HbDetailsActivity.this, LoginActivity.class);
                }
            }
        });
    }

    /**
     * Builds the signed parameter string the SDK calls take. Fields are joined in alphabetical key
     * order with the secret appended as key=, and the MD5 of that text becomes sign. A fresh UUID
     * nonce makes every sign different, even for the same book and timestamp. For bookCode B1 and
     * timestamp 1000, the hashed text is
     * appKey=…&bookCode=B1&noncestr=<uuid>&readType=FORMAL_READ&timestamp=1000&key=…. The result
     * is a single-quoted JSON-like object with the same fields plus sign, but without the secret.
     */
    public String genSign(String bookCode, long timeStamp) {
        String noncestr = UUID.randomUUID().toString();
        String readType = "FORMAL_READ";

        // 生成sign签名
        String requestStr = String.format("appKey=%s&bookCode=%s&noncestr=%s&readType=%s&timestamp=%d&key=%s",
                APP_KEY,
                bookCode,
                noncestr,
                readType,
                timeStamp,
                APP_SECRET);
        String sign = MD5Utils.getStrMD5(requestStr);
        Log.i("tag", "sign=" + sign);

        String param = String.format("{'bookCode':'%s','sign':'%s','readType':'%s','appKey':'%s','noncestr':'%s','timestamp':'%d'}",
                bookCode,
                sign,
                readType,
                APP_KEY,
                noncestr,
                timeStamp);
        Log.i("tag", "sign2=" + param);

        return param;
    }

    void downloadBook(String bookCode) {
        // The timestamp is in milliseconds and taken per call, so each download gets a fresh
        // signature.
        EllaReaderApi.getInstance().startDownload(this, bookCode, genSign(bookCode, System.currentTimeMillis()), downloadListener);
    }

    void downloadBook(String bookCode, IDownloadListener downloadListener) {
        EllaReaderApi.getInstance().startDownload(this, bookCode, genSign(bookCode, System.currentTimeMillis()), downloadListener);
    }

    private void pauseDownload() {
        EllaReaderApi.getInstance().stopDownload();
    }


    void openBook(String bookCode) {
        EllaReaderApi.getInstance().startReader(this, bookCode, genSign(bookCode, System.currentTimeMillis()), new EllaReaderUseImpl());
    }

    /**
     * Deletes depth-first: files, then subdirectories, then dir itself. The result only reports
     * that dir was an existing directory; the individual delete() results are not checked.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDir(file);
                }
            }
            dir.delete();
            return true;
        }
        return false;
    }


    /**
     * Checks for the zip under files/ellabook first, and only if it is absent looks for an
     * unpacked directory named by the book code. A toast reports which outcome occurred.
     */
    void deleteBook(String bookCode) {
        File filesDir = new File(getFilesDir(), "ellabook");
        File file = new File(filesDir, bookCode + ".zip");


        if (file.exists()) {
            if (file.delete()) {
                Toast.makeText(HbDetailsActivity.this, "已删除", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(HbDetailsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            File file1 = new File(filesDir, bookCode);
            if (file1.exists() && file1.isDirectory()) {
                if (deleteDir(file1)) {
                    Toast.makeText(HbDetailsActivity.this, "已删除", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HbDetailsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(HbDetailsActivity.this, "图书资源不存在", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Works on chooseBook and reports the result only by toast; the overload below lets the caller
     * choose the book and listener.
     */
    private void decompress() {
        File filesDir = new File(getFilesDir(), "ellabook");
        File file = new File(filesDir, chooseBook + ".zip");

        EllaReaderApi.getInstance().decompressionEllaBook(this, file.getPath(), chooseBook, new IDecompressionListener() {
            @Override
            public void onSuccess(String bookCode, File file) {
                ToastUtil.showSuccessful("解压缩成功，路径：" + file.getPath());
            }

            @Override
            public void onFail(String bookCode, int errorCode) {
                ToastUtil.showSuccessful("解压缩失败 errorCode=" + errorCode);
            }
        });
    }

    private void decompress(String bookCode, IDecompressionListener decompressionListener) {
        File filesDir = new File(getFilesDir(), "ellabook");
        File file = new File(filesDir, bookCode + ".zip");

        EllaReaderApi.getInstance().decompressionEllaBook(this, file.getPath(), bookCode, decompressionListener);
    }


    /**
     * Shared by both download paths. Progress closes the loading dialog opened by openOrDownBook
     * and locks the button. Finish relabels the button and opens the book. Error unlocks the
     * button and restores the download label.
     */
    IDownloadListener downloadListener = new IDownloadListener() {
        @Override
        public void onStart(String bookCode) {
        }

        @Override
        public void onProgress(String bookCode, int percent) {
            CustomDialogLoading.close();
            isCanClick = false;
            if (btm_txt != null) {
                btm_txt.setText(percent / 100 + "%");
            }
        }

        @Override
        public void onFinish(String bookCode) {
            btm_txt.setText("立即观看");
            openBook(bookCode);
            isCanClick = true;
        }

        @Override
        public void onError(String bookCode, int code, String msg) {
            CustomDialogLoading.close();
            isCanClick = true;
            if (btm_txt != null) {
                btm_txt.setText("下载");
            }
        }
    };

    /**
     * Presenter reply to the addLog call from luoji; the log must complete before the order
     * request is made.
     */
    @Override
    public void showStatus(Object data) {
        showLoadSuccess();
        openOrDownBook();
    }

    @Override
    protected void receiveEvent(Event event) {
        // A user-data refresh and a payment success both recompute the button, for example turning
        // mode 3 into 1 or 2 once VIP is active.
        if (event.getCode() == EventBusTag.EventCode.REFRESH_USERMESG) {
            chuliBtm();
        } else if (event.getCode() == EventBusTag.EventCode.PAY_SUCESS) {
            chuliBtm();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the VIP page: 我的 has stored the user that the server sent after the payment.
        chuliBtm();
    }

    /**
     * Presenter reply to addBookJ. Besides switching to the collected icon and setting isshouc, it
     * broadcasts REFRESH_HOME.
     */
    @Override
    public void addSc(Object data) {
        showLoadSuccess();
        shouc_image.setVisibility(View.VISIBLE);
        shouc_image.setImageDrawable(getResources().getDrawable(R.drawable.yijisc));
        isshouc = true;
        ToastUtil.showAll("收藏成功");
        EventBusUtil.sendEvent(new Event(EventBusTag.EventCode.REFRESH_HOME));
    }

    /**
     * Shows the loading dialog, then asks the SDK for the order with a fresh signature. Both
     * callbacks are posted to mHandler before touching the dialog or views. On success a cached
     * book opens at once; otherwise downloadBook starts and the dialog stays up until the first
     * progress or error callback. On error, the SDK's message is shown in a toast.
     */
    private void openOrDownBook() {
        CustomDialogLoading.show(HbDetailsActivity.this, "加载中..");
        EllaReaderApi.getInstance().requestOrder(this, chooseBook, genSign(chooseBook, System.currentTimeMillis()), new IRequestListener() {
            @Override
            public void onSuccess(String bookCode) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked with the code the SDK returns, because openOrDownBook is
                        // reached both from luoji's already-downloaded branch and after addLog.
                        boolean isDown = EllaReaderApi.getInstance().checkIsDownloaded(bookCode);
                        if (isDown) {
                            CustomDialogLoading.close();
                            openBook(bookCode);
                        } else {
                            downloadBook(bookCode, downloadListener);
                        }
                    }
                });
            }

            @Override
            public void onError(String bookCode, String errorCode, String errorMsg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialogLoading.close();
                        ToastUtil.showAll(errorMsg);
                    }
                });

            }
        });
    }
}
