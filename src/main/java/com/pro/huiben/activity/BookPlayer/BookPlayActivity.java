/*
 * Shows one picture book's detail page and drives it from a single bottom button. The book arrives
 * as a Serializable intent extra, and its cover, preview and text are drawn. chuliBtm decides
 * whether the button means watch, download or open membership, and records that choice in thisTag.
 * A tap goes through luoji; for a book not yet on the device, luoji first posts a download log
 * through the presenter, and the flow continues in showStatus. openOrDownBook then asks
 * EllaReaderApi to confirm the order with a fresh signature from genSign, and back on the main
 * thread it either opens the book or downloads it, with downloadListener updating the button and
 * opening the book when done.
 */
package com.pro.huiben.activity.BookPlayer;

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
import com.pro.huiben.entity.UserInfo;
import com.pro.huiben.entity.KtEntity;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.R;
import com.pro.huiben.view.GlideBlurTransformation;
import com.pro.huiben.view.RoundImageView;
import com.pro.huiben.view.ella.EllaReaderUseImpl;
import com.pro.huiben.activity.BaseActivity;
import com.pro.huiben.activity.LoginActivity;
import com.pro.huiben.activity.OpenMemberActivity;
import com.pro.huiben.utils.IntentUtils;
import com.pro.huiben.utils.LogPrint;
import com.pro.huiben.utils.ReaderUtils;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.utils.Utility;

import java.io.File;
import java.util.UUID;

/**
 * 绘本播放界面
 *
 */

public class BookPlayActivity extends BaseActivity<BookPlayPresenter> implements BookPlayInterface.View {
    @BindView(R.id.top_bg_image)
    ImageView top_bg_image;
    @BindView(R.id.center_image)
    RoundImageView center_image;
    @BindView(R.id.image_layout)
    LinearLayout image_layout;
    @BindView(R.id.book_name)
    TextView book_name;
    @BindView(R.id.jianjie_txt)
    TextView jianjie_txt;
    @BindView(R.id.btm_yangshi)
    FrameLayout btm_yangshi;
    @BindView(R.id.btm_txt)
    TextView btm_txt;
    @BindView(R.id.yulan_fengmian)
    RoundImageView yulan_fengmian;
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.liulan_txt)
    TextView liulan_txt;
    @BindView(R.id.liulanquyu)
    FrameLayout liulanquyu;
    @BindView(R.id.return_layout)
    RelativeLayout return_layout;
    @BindView(R.id.shouchang_layout)
    RelativeLayout shouchang_layout;
    @BindView(R.id.shouc_image)
    ImageView shouc_image;

    /**
     * Book shown on this page, read from the "detail" extra in init; the launching intent must
     * carry that extra, or the first use of bean fails.
     */
    private KtEntity.DataBean.ListsBean bean;
    private int width;
    /**
     * Both values go into the string hashed by genSign; the secret is only part of the hash input
     * and never appears in the returned sign.
     */
    private final String APP_KEY = "YOUR_APP_KEY";
    private final String APP_SECRET = "YOUR_APP_SECRET";
    /**
     * Book code used for the download checks, the order request and the zip path. init sets it
     * from bean before calling chuliBtm, because chuliBtm checks the download state by this code.
     */
    private String chooseBook = "";
    /**
     * Created with the no-argument constructor while the activity is constructed, so it posts to
     * the main thread; openOrDownBook uses it to get back from SDK callbacks before touching
     * views.
     */
    private Handler mHandler = new Handler();

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        if (event.getCode() == EventBusTag.EventCode.REFRESH_USERMESG) {
            chuliBtm();
        } else if (event.getCode() == EventBusTag.EventCode.PAY_SUCESS) {
            chuliBtm();
        }
    }

    @Override
    public BookPlayPresenter binPresenter() {
        return new BookPlayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_play;
    }


    @Override
    protected void init() {
        width = getWindowManager().getDefaultDisplay().getWidth();
        bean = (KtEntity.DataBean.ListsBean) getIntent().getSerializableExtra("detail");
        // The blurred cover is set as the view's background through a custom ViewTarget rather
        // than as its image source.
        Glide.with(this).load(bean.getCoverUrl()).apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(this))).into(new ViewTarget<ImageView, Drawable>(top_bg_image) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Drawable current = resource.getCurrent();
                top_bg_image.setBackground(current);
            }
        });
        center_image.setYjSize(40);
        yulan_fengmian.setYjSize(40);
        // Pushes the header image block, the return button and the bookrack button down by the
        // status bar height; for example, a 60 px status bar gives each of them a 60 px top
        // margin.
        int stateHeight = ReaderUtils.getStatusBarHeight(this);
        LogPrint.printError("状态栏的高度：" + stateHeight);
        FrameLayout.LayoutParams image_params = (FrameLayout.LayoutParams) image_layout.getLayoutParams();
        image_params.setMargins(0, stateHeight, 0, 0);
        FrameLayout.LayoutParams return_params = (FrameLayout.LayoutParams) return_layout.getLayoutParams();
        return_params.setMargins(0, stateHeight, 0, 0);
        FrameLayout.LayoutParams shouchang_params = (FrameLayout.LayoutParams) shouchang_layout.getLayoutParams();
        shouchang_params.setMargins(0, stateHeight, 0, 0);
        Glide.with(this).load(bean.getCoverUrl()).centerCrop().into(center_image);
        book_name.setText(bean.getBookName());
        jianjie_txt.setText(bean.getBookIntroduction());
        // Only the first preview image is shown; with a null or empty preview list, the whole
        // preview area and its label are hidden.
        if (bean.getPreviewList() != null && bean.getPreviewList().size() > 0) {
            Glide.with(this).load(bean.getPreviewList().get(0)).centerCrop().into(yulan_fengmian);
        } else {
            yulan_fengmian.setVisibility(View.GONE);
            liulanquyu.setVisibility(View.GONE);
            liulan_txt.setVisibility(View.GONE);
        }
        chooseBook = bean.getBookCode();
        chuliBtm();
        // Click order: with no token the tap always goes to login first, then taps are ignored
        // while a download runs, then thisTag picks the action. A cost string ending in "0.00"
        // goes straight to luoji even for tag -1 or 3; otherwise tag -1 opens login and tag 3
        // opens the membership page. Tags 1 and 2 both call luoji.
        btm_yangshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utility.isNotNull(getToken())) {
                    IntentUtils.sendIntent(BookPlayActivity.this, LoginActivity.class);
                    return;
                }
                if (!isCanClick) {
                    return;
                }
                if (thisTag == -1) {
                    if (bean.getCost().endsWith("0.00")) {
                        luoji();
                    } else {
                        IntentUtils.sendIntent(BookPlayActivity.this, LoginActivity.class);
                    }
                } else if (thisTag == 3) {
                    if (bean.getCost().endsWith("0.00")) {
                        luoji();
                    } else {
                        IntentUtils.sendIntent(BookPlayActivity.this, OpenMemberActivity.class);
                    }
                } else {
                    luoji();
                }
            }
        });
        yulan_fengmian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * When the book is already on the device, the log request is skipped and the flow goes
     * straight to the order check. Otherwise loading is shown and the download log is posted, and
     * the flow resumes in showStatus when the presenter reports success.
     */
    private void luoji() {
        if (EllaReaderApi.getInstance().checkIsDownloaded(chooseBook)) {
            openOrDownBook();
        } else {
            showLoading();
            mPresenter.addLog(getToken() ,chooseBook);
        }
    }

    /**
     * Shared by every download this page starts. While progress arrives, isCanClick is false, so
     * the button ignores taps; onFinish and onError set it back, and onFinish opens the downloaded
     * book at once.
     */
    IDownloadListener downloadListener = new IDownloadListener() {
        @Override
        public void onStart(String bookCode) {
        }

        @Override
        public void onProgress(final String bookCode, final int progress) {
            isCanClick = false;
            // btm_txt is null-checked because the binding class sets the view fields to null on
            // unbind.
            if (btm_txt != null) {
                btm_txt.setText((progress / 100) + "%");
            }
        }

        @Override
        public void onFinish(final String bookCode) {
            btm_txt.setText("立即观看");
            openBook(bookCode);
            isCanClick = true;
        }

        @Override
        public void onError(final String bookCode, final int errorCode, final String msg) {
            isCanClick = true;
            if (btm_txt != null) {
                btm_txt.setText("下载");
            }
        }
    };

    /**
     * Rebuilds the button in three passes, each one overriding the last. The first pass uses the
     * download state (tag 1 is watch, tag 2 is download). The second uses login: no token gives
     * tag -1, and when Utility.isHaveVip returns false for the end date, the tag is 3. Finally, a
     * cost ending in "0.00" restores the download-based state. Example: a logged-in user without
     * VIP ends at tag 3 on a paid, undownloaded book, and at tag 2 on a free one.
     */
    private void chuliBtm() {
        LogPrint.printError("设备的id:" + EllaReaderApi.getInstance().getDeviceId(this));
        // The SDK is initialised on every call, before the checkIsDownloaded calls below.
        EllaReaderApi.getInstance().init(this, null);
        if (EllaReaderApi.getInstance().checkIsDownloaded(chooseBook)) {
            btm_yangshi.setBackgroundResource(R.drawable.download_btm);
            btm_txt.setText("立即观看");
            thisTag = 1;
        } else {
            btm_yangshi.setBackgroundResource(R.drawable.download_btm);
            btm_txt.setText("下载");
            thisTag = 2;
        }
        chooseBook = bean.getBookCode();
        // A logged-in user whose stored user info is null keeps the download-based tag.
        if (Utility.isNotNull(getToken())) {
            UserInfo userMsg = getUsersMsg();
            if (userMsg != null) {
                String hb_date_end = userMsg.getData().getHb_date_end();
                LogPrint.printError("结束日期" + hb_date_end);
                if (!Utility.isHaveVip(hb_date_end)) {
                    btm_yangshi.setBackgroundResource(R.drawable.huiyuan_kaitong_btm);
                    btm_txt.setText("会员开通");
                    thisTag = 3;
                }
            }
        } else {
            btm_yangshi.setBackgroundResource(R.drawable.huiyuan_kaitong_btm);
            btm_txt.setText("会员开通");
            thisTag = -1;
        }
        if (bean.getCost().endsWith("0.00")) {
            if (EllaReaderApi.getInstance().checkIsDownloaded(chooseBook)) {
                btm_yangshi.setBackgroundResource(R.drawable.download_btm);
                btm_txt.setText("立即观看");
                thisTag = 1;
            } else {
                btm_yangshi.setBackgroundResource(R.drawable.download_btm);
                btm_txt.setText("下载");
                thisTag = 2;
            }
        }
        // The bookrack icon stays hidden when is_bookrack is empty; a value ending in "1" shows
        // the collected icon.
        if (Utility.isNotNull(bean.getIs_bookrack())) {
            if (bean.getIs_bookrack().endsWith("1")) {
                shouc_image.setVisibility(View.VISIBLE);
                shouc_image.setImageDrawable(getResources().getDrawable(R.drawable.yijisc));
            } else {
                shouc_image.setVisibility(View.VISIBLE);
                shouc_image.setImageDrawable(getResources().getDrawable(R.drawable.shouchang));
            }
        }
        // The listener is set again on every call, replacing the previous one. It sends the add
        // request only when is_bookrack is set and does not end in "1", and isshouc is still
        // false; isshouc is needed because addSc updates it but not the bean.
        shouchang_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utility.isNotNull(getToken())) {
                    if (Utility.isNotNull(bean.getIs_bookrack())) {
                        if (bean.getIs_bookrack().endsWith("1")) {
                            ToastUtil.showAll("已经收藏");
                        } else {
                            if (isshouc) {
                                ToastUtil.showAll("已经收藏");
                                return;
                            }
                            showLoading();
                            mPresenter.addBookJ(getToken() ,bean.getId());
                        }
                    }
                } else {
                    IntentUtils.sendIntent(BookPlayActivity.this, LoginActivity.class);
                }
            }
        });
    }

    /**
     * 0 until chuliBtm first runs; written only by chuliBtm and read by the bottom button's click
     * handler.
     */
    private int thisTag = 0;//1是立即观看 2是下载  3是会员开通  -1是未登录
    /**
     * Set by addSc, so that a second tap does not send another bookrack request.
     */
    private boolean isshouc = false;
    /**
     * Cleared while download progress arrives and set again on finish or error; the bottom button
     * ignores taps while it is false.
     */
    private boolean isCanClick = true;

    /**
     * Builds the request string with its keys in alphabetical order and the secret appended as
     * key, then hashes it with MD5. It returns a single-quoted, JSON-like string carrying
     * bookCode, sign, readType, appKey, noncestr and timestamp. A new random UUID nonce is drawn
     * on every call, so two signs for the same book and timestamp still differ.
     */
    public String genSign(String id, long timerstamp) {
        String noncestr = UUID.randomUUID().toString();
        String readType = "FORMAL_READ";
        String requestStr = String.format("appKey=%s&bookCode=%s&noncestr=%s&readType=%s&timestamp=%d&key=%s", APP_KEY, id, noncestr, readType, timerstamp, APP_SECRET);

        String sign = MD5Utils.getStrMD5(requestStr);
        Log.i("tag", "sign=" + sign);

        String sign2 = String.format("{'bookCode':'%s','sign':'%s','readType':'%s','appKey':'%s','noncestr':'%s','timestamp':'%d'}", id, sign, readType, APP_KEY, noncestr, timerstamp);
        Log.i("tag", "sign2=" + sign2);
        return sign2;
    }

    // 下载绘本
    void downloadBook(String bookCode) {
        // Callers pass System.currentTimeMillis, so the signed timestamp is in milliseconds.
        String sign = genSign(bookCode, System.currentTimeMillis());
        EllaReaderApi.getInstance().startDownload(this, bookCode, sign, downloadListener);
    }

    // 下载绘本
    void downloadBook(String bookCode, IDownloadListener listener) {
        String sign = genSign(bookCode, System.currentTimeMillis());
        EllaReaderApi.getInstance().startDownload(this, bookCode, sign, listener);
    }

    // 暂停下载
    private void pauseDownload() {
        EllaReaderApi.getInstance().stopDownload();
    }

    // 打开绘本
    void openBook(String bookCode) {
        String sign = genSign(bookCode, System.currentTimeMillis());
        EllaReaderApi.getInstance().startReader(this, bookCode, sign,new EllaReaderUseImpl());
    }

    /**
     * Deletes files depth-first and then the directory itself. It returns true whenever dir
     * existed as a directory, whatever the individual delete calls returned, and false for null,
     * missing or non-directory input.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] children = dir.listFiles();
            for (File child : children) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    deleteDir(child);
                }
            }
            dir.delete();// 删除空文件夹
            return true;
        } else {
            return false;
        }
    }

    // 删除绘本
    void deleteBook(String bookCode) {
        // Books live under ellabook in the app's files dir. If <bookCode>.zip exists, only the zip
        // is deleted and the method returns, leaving any extracted <bookCode> folder in place;
        // otherwise the extracted folder is removed.
        File ellabookFile = new File(getFilesDir(), "ellabook");
        File zipFile = new File(ellabookFile, bookCode + ".zip");
        if (zipFile.exists()) {
            if (zipFile.delete()) {
                Toast.makeText(this, "已删除", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        File file = new File(ellabookFile, bookCode);
        if (file.exists() && file.isDirectory()) {
            if (deleteDir(file)) {
                Toast.makeText(this, "已删除", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "图书资源不存在", Toast.LENGTH_SHORT).show();
        }
    }

    // 解压绘本
    private void decompress() {
        File ellabookFile = new File(getFilesDir(), "ellabook");
        // The zip path is built from chooseBook; for example, code B1 gives ellabook/B1.zip under
        // the files dir. Success and failure are only logged and toasted.
        File sourceZipFile = new File(ellabookFile, chooseBook + ".zip");
        LogPrint.printError("compress src filePath=" + sourceZipFile.getName());
        EllaReaderApi.getInstance().decompressionEllaBook(this, sourceZipFile.getPath(), chooseBook, new IDecompressionListener() {
            @Override
            public void onSuccess(String bookCode, File targetFile) {
                LogPrint.printError("compress success, file=" + targetFile.getPath());
                ToastUtil.showSuccessful("解压缩成功，路径：" + targetFile.getPath());
            }

            @Override
            public void onFail(String bookCode, int errorCode) {
                LogPrint.printError("compress fail, errorCode=" + errorCode);
                ToastUtil.showSuccessful("解压缩失败 errorCode=" + errorCode);
            }
        });
    }

    // 解压绘本
    private void decompress(String id, IDecompressionListener listener) {
        // Same zip path rule as the other decompress, but for the given code and with the caller's
        // listener.
        File ellabookFile = new File(getFilesDir(), "ellabook");
        File sourceZipFile = new File(ellabookFile, id + ".zip");
        LogPrint.printError("compress src filePath=" + sourceZipFile.getName());
        EllaReaderApi.getInstance().decompressionEllaBook(this, sourceZipFile.getPath(), id, listener);
    }

    @Override
    public void showStatus(Object data) {
        showLoadSuccess();
        openOrDownBook();
    }

    @Override
    public void addSc(Object data) {
        showLoadSuccess();
        shouc_image.setVisibility(View.VISIBLE);
        shouc_image.setImageDrawable(getResources().getDrawable(R.drawable.yijisc));
        isshouc = true;
        ToastUtil.showAll("收藏成功");
        EventBusUtil.sendEvent(new Event(EventBusTag.EventCode.REFRESH_HOME));
    }

    private void openOrDownBook() {
        String sign = genSign(chooseBook, System.currentTimeMillis());
        // The order check runs before every open or download, including for books already on the
        // device. Both callbacks post to mHandler so that view work runs on the main thread. On
        // error the failure is only logged, and the button keeps its text.
        EllaReaderApi.getInstance().requestOrder(this, chooseBook, sign, new IRequestListener() {
            @Override
            public void onSuccess(final String bookCode) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The download state is checked again here rather than reusing luoji's
                        // check, because the order reply arrives later.
                        if (EllaReaderApi.getInstance().checkIsDownloaded(bookCode)) {
                            openBook(bookCode);
                        } else {
                            downloadBook(bookCode, downloadListener);
                        }
                    }
                });
                LogPrint.printError("requestOrder success, bookCode=" + bookCode);
            }

            @Override
            public void onError(final String bookCode, final String errorCode, final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                LogPrint.printError("requestOrder failed, bookCode=" + bookCode + ", errorCode=" + errorCode + ", msg=" + msg);
            }
        });
    }
}
