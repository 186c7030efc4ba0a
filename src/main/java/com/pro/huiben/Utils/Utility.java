/*
 * Collects small static helpers used across screens: string and phone checks, network state,
 * membership expiry, version comparison, time strings built through TimeUtils, and MD5 through
 * AppMD5Util. It also builds a two-button dialog whose outcomes are reported through
 * ClickCustomInterface. Most methods stand alone, but VersionComparison relies on toNumber to turn
 * each dotted segment into a number.
 */
package com.pro.huiben.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.app.AlertDialog;

import com.pro.huiben.App;
import com.pro.huiben.SynchronousCourse.http.AppMD5Util;
import com.pro.huiben.Utils.TimeUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 常用工具：判空、网络、会员到期、时间格式、版本比较、MD5、手机号校验
 */
public class Utility {

    /**
     * Matches exactly 11 digits: a leading 1, then a digit from 3 to 9, then nine more. Spaces,
     * dashes or a country prefix make the match fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 非null且非空串
     */
    public static boolean isNotNull(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * 当前是否有可用网络
     */
    public static boolean isnetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 会员是否未到期；endSeconds 为会员结束时间（秒级时间戳），为空或不是数字时按非会员处理
     */
    public static boolean isHaveVip(String endSeconds) {
        if (!isNotNull(endSeconds)) {
            return false;
        }
        try {
            // Seconds are scaled to milliseconds before they are compared with the clock, and trim
            // lets padded input such as " 5 " parse. That example means 5000 ms after the epoch,
            // so it counts as expired.
            return Long.parseLong(endSeconds.trim()) * 1000 > System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd
     */
    public static String timeStamp2DateDay(Long time) {
        return TimeUtils.timeStampToTimeString(time, TimeUtils.FORMAT_2);
    }

    /**
     * 版本号比较（按点分段逐段比较数字）：version1 大返回1，小返回-1，相同返回0
     */
    public static int VersionComparison(String version1, String version2) {
        if (version1 == null || version2 == null) {
            // A null on either side is treated as equal, not as older or newer.
            return 0;
        }
        String[] v1 = version1.trim().split("\\.");
        String[] v2 = version2.trim().split("\\.");
        int length = Math.max(v1.length, v2.length);
        for (int i = 0; i < length; i++) {
            // The shorter version is padded with zeros, so "1.0" equals "1". Segments compare as
            // numbers, not as text, so "1.10" is newer than "1.9" because 10 beats 9.
            long n1 = i < v1.length ? toNumber(v1[i]) : 0;
            long n2 = i < v2.length ? toNumber(v2[i]) : 0;
            if (n1 > n2) {
                return 1;
            } else if (n1 < n2) {
                return -1;
            }
        }
        return 0;
    }

    private static long toNumber(String part) {
        // Non-digit characters are dropped before parsing, so "2-beta3" reads as 23 and a segment
        // with no digits reads as 0.
        String digits = part.replaceAll("[^0-9]", "");
        return digits.length() == 0 ? 0 : Long.parseLong(digits);
    }

    /**
     * 当前应用的版本名（versionName）
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string, not null, is returned when the package can't be found.
            return "";
        }
    }

    /**
     * 当前本地时间，yyyy-MM-dd HH:mm:ss
     */
    public static String getTimer() {
        return TimeUtils.timeStampToTimeString(System.currentTimeMillis(), TimeUtils.FORMAT_1);
    }

    /**
     * 是否为可调试（debug）包
     */
    public static boolean isDebugApp() {
        Context context = App.getContext();
        // A null context from App.getContext() counts as not debuggable.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * MD5，32位小写十六进制（与请求头 C-TOKEN 用的 AppMD5Util 相同）
     */
    public static String toMD5(String str) throws NoSuchAlgorithmException {
        return AppMD5Util.MD5(str);
    }

    /**
     * 去除字符串中的反斜杠
     */
    public static String quchuFanxg(String str) {
        if (str == null) {
            return null;
        }
        return str.replace("\\", "");
    }

    /**
     * 是否为11位手机号
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 两个按钮的确认框：确认按钮走 Ok()，取消按钮走 cancle()，点外面或返回键关掉时走 buyOne()
     */
    public static void alertDialog(String title, String message, String okText, String cancelText,
                                   AppCompatActivity activity, ClickCustomInterface click) {
        // A button click dismisses the dialog without cancelling it, so buyOne fires only for the
        // back key or an outside touch, never together with Ok or cancle. click must be non-null,
        // because every listener calls it.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, (dialog, which) -> click.Ok())
                .setNegativeButton(cancelText, (dialog, which) -> click.cancle())
                .setOnCancelListener(dialog -> click.buyOne())
                .show();
    }

    /**
     * Callbacks for alertDialog. An implementation must handle all three, because each way of
     * closing the dialog calls exactly one of them.
     */
    public interface ClickCustomInterface {
        void cancle();

        void Ok();

        void buyOne();
    }
}
