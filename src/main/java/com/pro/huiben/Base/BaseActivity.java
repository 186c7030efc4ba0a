/*
 * Shared base for screens. onCreate stores this instance as activity and context, builds the
 * loading popup, records the screen width and height, and registers with App, which onDestroy
 * undoes. onResume and onPause open and close page tracking in MobclickAgent and TalkingDataSDK as
 * matching pairs. setParams prepares an xUtils request with time-signed headers and an
 * AES-encrypted JSON body, and the loading helpers rely on onCreate having run first.
 */
package com.pro.huiben.Base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.pro.huiben.AES.AESTools;
import com.pro.huiben.App;
import com.pro.huiben.SynchronousCourse.http.AppMD5Util;
import com.pro.huiben.utils.ScreenSizeUtil;
import com.pro.huiben.Utils.SpUtils;
import com.pro.huiben.Utils.TimeUtils;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

public class BaseActivity extends AppCompatActivity {
    public Activity activity;
    public Context context;
    public LoadingPopupView loading = null;
    public int screenWidth = 0;
    public int screenHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        loading = new XPopup.Builder(this).hasShadowBg(false).asLoading("加载中..");
        screenWidth = ScreenSizeUtil.getScreenWidth(this);
        screenHeight = ScreenSizeUtil.getScreenHeight(this);
        App.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        TalkingDataSDK.onPageBegin(this, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        TalkingDataSDK.onPageEnd(this, "");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeActivity(this);
    }

    /**
     * The popup is shown before its title is set. Calling this before onCreate throws because
     * loading is still null.
     */
    public void showLoading() {
        loading.show();
        loading.setTitle("加载中..");
    }

    public void showLoading(String title) {
        loading.show();
        loading.setTitle(title);
    }

    /**
     * Does nothing if the popup was never built or is already hidden.
     */
    public void dismissLoading() {
        if (loading != null && loading.isShow()) {
            loading.dismiss();
        }
    }

    /**
     * Closes the popup after a 500 ms delay, but only if it is showing.
     */
    public void dismissLoadingDelay() {
        if (loading != null && loading.isShow()) {
            loading.delayDismiss(500);
        }
    }

    public void dismissLoadingDelay(String title) {
        if (loading != null && loading.isShow()) {
            loading.setTitle(title);
            loading.delayDismiss(500);
        }
    }

    public void setParams(RequestParams requestParams, String[] keyArr, String[] valueArr) {
        requestParams.setCacheMaxAge(0);
        String formatDate = TimeUtils.timeStampToTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        String beforeToken = "TOKEN_SALT_PLACEHOLDER";

        // C-TOKEN is the MD5 of the fixed prefix plus the formatted time, and C-TIME sends that
        // same time string, so both headers must come from one formatDate value.
        requestParams.addHeader("C-TOKEN", AppMD5Util.MD5(beforeToken + formatDate));
        requestParams.addHeader("C-TIME", formatDate);
        requestParams.addHeader("C-IMEI", "");
        //手机型号
        requestParams.addHeader("C-PHONE-VERSION", SpUtils.getSystemModel());
        requestParams.addHeader("C-PID", "1");//平台
        requestParams.addHeader("C-CHANNEL", App.getInstance().getChannelName());
        requestParams.addHeader("C-PACKNAME", "com.pro.huiben");
        requestParams.addHeader("C-APP-VERSION", App.getInstance().getAppVersionName());

        // The body holds userkey first, then each keyArr[i] mapped to valueArr[i]. A repeated key,
        // including userkey, keeps the last value, and a valueArr shorter than keyArr throws
        // ArrayIndexOutOfBoundsException.
        Map<String, String> map = new HashMap<>();
        //加入基本的userkey
        String userKey = SpUtils.getUserKey();
        map.put("userkey", userKey);
        for (int i = 0; i < keyArr.length; i++) {
            map.put(keyArr[i], valueArr[i]);
        }
        String param = new Gson().toJson(map);
        requestParams.setBodyContentType("application/json");
        // The JSON text is replaced by its AES Base64 form, and if encryption fails the body
        // becomes an empty string.
        param = AESTools.encryptionByAES(param);
        requestParams.setBodyContent(param);
    }

    /**
     * Marks the request as multipart and turns cookies off, then applies the same headers and
     * encrypted body, then adds the file at path as the "file" part.
     */
    public void setParams(RequestParams requestParams, String[] keyArr, String[] valueArr, String path) {
        requestParams.setUseCookie(false);
        requestParams.setMultipart(true);
        setParams(requestParams, keyArr, valueArr);
        requestParams.addBodyParameter("file", new File(path));
    }

    private StringBuilder requestLog = null;

    public String getParamsString() {
        if (requestLog != null) return requestLog.toString();
        else return "";
    }

    /**
     * Returns false for a null context or when there is no active network. Otherwise the network
     * must be both connected or connecting and available.
     */
    public static boolean isNetworkConnected(Context context) {

        if (context != null) {

            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

            if (mNetworkInfo != null) {

                return mNetworkInfo.isConnectedOrConnecting() && mNetworkInfo.isAvailable();

            }

        }

        return false;

    }
    /**
     * Sets up ImmersionBar with dark status-bar text, using v as the view placed in the status bar
     * area.
     */
    public void initBarWithView(View v) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0)
                .statusBarView(v).init();
    }
}
