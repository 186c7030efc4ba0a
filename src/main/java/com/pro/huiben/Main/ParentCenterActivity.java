/*
 * Shows the parent account screen: it fills nickname, avatar and membership state from locally
 * stored values, refreshes the stored user info from the server, and checks whether a newer app
 * version exists. onClickView sends each tapped view to another screen, a logout confirmation, or
 * the upgrade flow. httpVersionUpdate and the upgrade click share state only through tvNew's tag,
 * which holds the download URL or an empty string. downloadUpdateApk saves the package to
 * app-specific storage and drives downloadDialog through the start, progress and finish callbacks.
 * When the download succeeds, it offers an install prompt that opens the system package installer.
 */
package com.pro.huiben.Main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.reflect.TypeToken;
import com.pro.huiben.Api;
import com.pro.huiben.App;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Dialog.DialogHint;
import com.pro.huiben.Dialog.DialogLianXiKeFu;
import com.pro.huiben.Dialog.DownloadDialog;
import com.pro.huiben.Entity.entity.UserInfoModel;
import com.pro.huiben.Entity.entity.VersionModel;
import com.pro.huiben.Login.QuickLoginActivity;
import com.pro.huiben.SynchronousCourse.manager.ImageLoader;
import com.pro.huiben.Manager.MemberManager;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.Server.OnCallBack;
import com.pro.huiben.Server.SuperCallBack;
import com.pro.huiben.Server.UserInfoServer;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.Utils.SpUtils;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.view.RoundImageView;
import com.pro.huiben.activity.AboutOurActivity;
import com.pro.huiben.activity.OpenMemberActivity;
import com.pro.huiben.utils.IntentUtils;
import com.pro.huiben.activity.WebviewHbActivity;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_parent_center)
public class ParentCenterActivity extends BaseActivity {
    /**
     * Passed to initBarWithView so the base class can adjust the top bar area around it.
     */
    @ViewInject(R.id.view)
    private View view;

    @ViewInject(R.id.imgAvatar)
    private RoundImageView imgAvatar;
    @ViewInject(R.id.tvNike)
    private TextView tvNike;
    /**
     * Marker for a newer version; its visibility and tag are both set by the version response, and
     * the tag carries the download URL.
     */
    @ViewInject(R.id.tvNew)
    private TextView tvNew;
    @ViewInject(R.id.tvOpenMember)
    private TextView tvOpenMember;
    @ViewInject(R.id.tvMemberTime)
    private TextView tvMemberTime;
    @ViewInject(R.id.tvMemberDetails)
    private TextView tvMemberDetails;

    /**
     * Created in onCreate and used only for the one user-info refresh there.
     */
    private UserInfoServer userInfoServer;
    /**
     * One dialog instance is shared by all download callbacks, so show, setData and dismiss always
     * act on the same window.
     */
    private DownloadDialog downloadDialog;

    /**
     * Starts this screen with a plain intent and no extras; any Context works.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ParentCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any injected field is touched, including the view passed on the next
        // line.
        x.view().inject(this);
        initBarWithView(view);

        userInfoServer = new UserInfoServer(this);
        downloadDialog = new DownloadDialog(this);

        // The first display uses cached values, so the screen fills at once without waiting for
        // the network.
        tvNike.setText(SpUtils.getNickname());
        ImageLoader.load(this, SpUtils.getAvatar(), imgAvatar);
        // A member sees the end date and a renew label, and the details line is hidden; a
        // non-member gets the promo text, the details line and an open label.
        if (MemberManager.isVip()) {
            tvMemberTime.setText("VIP：" + MemberManager.getEndDate() + "到期");
            tvMemberDetails.setVisibility(View.GONE);
            tvOpenMember.setText("续费");
        } else {
            tvMemberTime.setText("畅享会员");
            tvMemberDetails.setVisibility(View.VISIBLE);
            tvOpenMember.setText("开通");
        }

        // The fresh user info is only persisted and not shown here, so changes from the server
        // appear the next time this screen is built.
        userInfoServer.httpGetUserInfo(new OnCallBack<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel data) {
                SpUtils.putUserInfo(data);
                LogUtil.d("LogUtil", "用户信息");
                LogUtil.d("LogUtil", LogUtil.json(data));
            }
        });

        // Asynchronous; until it answers, tvNew keeps its layout state and has no tag.
        httpVersionUpdate();
    }


    /**
     * Ids in this list that have no matching case below reach the switch and do nothing.
     */
    @Event({R.id.tvTj, R.id.tvYinShi, R.id.tvExitLogin, R.id.tvPurchase, R.id.tvAbout, 2131362485, R.id.imgBack, R.id.tvOpenMember, R.id.imgKf,
            R.id.tvCollection, R.id.tvVideoPlayHistory, 2131362511, R.id.reVersionUpgrade, R.id.tv_log_off_user, R.id.tv_user_info, 2131362518})
    private void onClickView(View view){
        switch (view.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvCollection:
                CollectionActivity.launch(context);
                break;
            case R.id.tvVideoPlayHistory:
                VideoPlayHistoryActivity.launch(context);
                break;
            case R.id.tvTj:
                GeiXinTuiJActivity.newInstance(this);
                break;
            case R.id.tvPurchase:
                PurchaseBookActivity.launch(context);
                break;
            case R.id.tvOpenMember:
                IntentUtils.sendIntent(this, OpenMemberActivity.class);
                break;
            case R.id.tvAbout:
                IntentUtils.sendIntent(this, AboutOurActivity.class);
                break;
            case R.id.tvYinShi:
                context.startActivity(new Intent(context, WebviewHbActivity.class).putExtra("title", "隐私声明").putExtra("url", "https://privacy.example/index/index/hb_ysxy"));
                break;
            case R.id.tvExitLogin:
                // On confirm, stored user data is cleared before every activity is closed, so the
                // login screen that opens afterwards starts with no saved session.
                new DialogHint(ParentCenterActivity.this, DialogHint.INDEXES_LOGOUT, new DialogHint.OnCallBackListener() {
                    @Override
                    public void callBack() {
                        SpUtils.emptyUserInfo();
                        App.getInstance().finishAllActivity();
                        QuickLoginActivity.launch(context);
                    }
                }).show();
                break;
            case R.id.imgKf:
                new DialogLianXiKeFu(this).show();
                break;
            case R.id.reVersionUpgrade:
                // the tag holds the download url of a newer version, or is empty
                String url = (String) tvNew.getTag();
                // A null tag, meaning the version check has not answered yet, also counts as empty
                // and shows the up-to-date toast.
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.showAll("当前已是最新版本");
                    return;
                }
                // The download starts only after the user confirms; the URL captured here is the
                // tag value at the time of the tap.
                new DialogHint(context, DialogHint.INDEXES_NEW_VERSION,
                        () -> downloadUpdateApk(url))
                        .show();
                break;
            case R.id.tv_log_off_user:
                UcDeleteAccountActivity.launch(this);
                break;
            case R.id.tv_user_info:
                UserInfoActivity.launch(this);
                break;
        }
    }

    /**
     * Posts type=1 to the version endpoint and compares the returned code with the installed
     * version code.
     */
    public void httpVersionUpdate(){
        RequestParams params = new RequestParams(Api.get_version);
        ((BaseActivity) context).setParams(params, new String[]{"type"}, new String[]{"1"});
        x.http().post(params, new SuperCallBack<VersionModel>(context, new TypeToken<BaseResponse<VersionModel>>() {
        }) {
            @Override
            public void onRequestSuccess(VersionModel data) {
                super.onRequestSuccess(data);
                // Example: a server code of "12" with installed code 11 shows tvNew and stores the
                // URL; codes 11 or lower hide it and store "", which the upgrade click treats as
                // already up to date.
                int code = Integer.parseInt(data.getCode());
                if (code > App.getInstance().getAppVersionCode()) {
                        tvNew.setVisibility(View.VISIBLE);
                        tvNew.setTag(data.getVersion_url());
                } else {
                    tvNew.setVisibility(View.GONE);
                    tvNew.setTag("");
                }
            }
        });
    }

    private void downloadUpdateApk(String url) {
        // When external storage is not mounted, nothing is downloaded and no message is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The path has the form <app downloads dir>/haha/<current millis>.apk, so each
            // download gets a new file name.
            String target = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath()
                    .concat("/haha/")
                    .concat(String.valueOf(System.currentTimeMillis()))
                    .concat(".apk");
            RequestParams params = new RequestParams(url);
            params.setSaveFilePath(target);
            // The install step uses the File that the callback returns rather than target, so any
            // rename made by the library is followed.
            params.setAutoRename(true);
            x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(final File result) {
                    // The progress dialog is closed before the install prompt so the two dialogs
                    // never stack.
                    downloadDialog.dismiss();
                    new DialogHint(context, DialogHint.INDEXES_INSTALL_APP,
                            () -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //7.0及以上
                                    Uri fileUri = FileProvider.getUriForFile(context, "com.pro.huiben" + ".fileprovider", result);
                                    Intent install = new Intent(Intent.ACTION_VIEW);
                                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    install.setDataAndType(fileUri, "application/vnd.android.package-archive");
                                    context.startActivity(install);
                                } else {
                                    Intent install = new Intent(Intent.ACTION_VIEW);
                                    install.setDataAndType(Uri.fromFile(result), "application/vnd.android.package-archive");
                                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(install);
                                }
                            }).show();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                // Runs after success, error or cancel, so the progress dialog closes even on the
                // paths whose callbacks are empty.
                @Override
                public void onFinished() {
                    downloadDialog.dismiss();
                }

                @Override
                public void onWaiting() {

                }

                @Override
                public void onStarted() {
                    // The progress dialog appears only once the request has actually started.
                    downloadDialog.show();
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // Passes total and current byte counts straight to the dialog, which turns
                    // them into progress.
                    downloadDialog.setData(total, current);
                }
            });
        }
    }
}
