/*
 * Application object that runs first in the process. It stores itself and its context in static
 * fields for helper classes, and can swap the server base URL from a system property. It then
 * initialises xUtils, the default Gloading adapter and a registered WeChat API object. The channel
 * and version getters read the package manager, and the activity methods forward to AppManager's
 * stack.
 */
package com.pro.huiben;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.billy.android.loading.Gloading;
import com.pro.huiben.adapter.GlobalAdapter;
import com.pro.huiben.utils.AppManager;
import com.pro.huiben.utils.Utility;
import com.pro.huiben.utils.WeChatUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.x;

/**
 * The application: keeps the instance and context for the static helpers, sets up xUtils,
 * Gloading and the WeChat API.
 */
public class App extends Application {

    /**
     * Base URL of the server, read once at start; without it the code's own URLs stay.
     */
    public static final String BASE_URL_PROPERTY = "huiben.base.url";

    /**
     * Set in onCreate and null before the Application is created, so the static getters must not
     * be used earlier.
     */
    private static App instance;
    public static Context context;
    private static IWXAPI wxapi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Both Const classes get the same value. Api's fields copy Http.Const.BASE_URL when Api is
        // first loaded, so this has to run before anything touches Api. An empty value is ignored
        // like a missing one.
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (baseUrl != null && !baseUrl.isEmpty()) {
            com.pro.huiben.Http.Const.BASE_URL = baseUrl;
            com.pro.huiben.okhttp.Const.BASE_URL = baseUrl;
        }
        x.Ext.init(this);
        Gloading.initDefault(new GlobalAdapter());
        // The instance is kept in a static field so other code reaches it through getWXapi.
        wxapi = WXAPIFactory.createWXAPI(this, WeChatUtil.WECHAT_APP_ID, true);
        wxapi.registerApp(WeChatUtil.WECHAT_APP_ID);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static IWXAPI getWXapi() {
        return wxapi;
    }

    /**
     * The channel named by the manifest's UMENG_CHANNEL meta-data.
     */
    public String getChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Missing meta-data and a missing key both give an empty string, never null.
            return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getTdChannel() {
        return getChannel();
    }

    public String getChannelName() {
        return getChannel();
    }

    /**
     * 版本号（versionCode），取不到时为 0
     */
    public int getAppVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public String getAppVersionName() {
        return Utility.getVersion(this);
    }

    public void addActivity(Activity activity) {
        AppManager.getAppManager().addActivity(activity);
    }

    public void removeActivity(Activity activity) {
        AppManager.getAppManager().removeActivity(activity);
    }

    public void finishAllActivity() {
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * 退出应用：关闭所有打开的页面
     */
    public void exitApp() {
        // Only finishes the activities tracked by AppManager; the process itself is not ended
        // here.
        finishAllActivity();
    }
}
