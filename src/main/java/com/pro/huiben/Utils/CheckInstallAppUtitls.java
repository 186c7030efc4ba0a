/*
 * Reports whether Alipay or WeChat is installed by asking PackageManager for each app's package
 * info.
 */
package com.pro.huiben.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查支付宝、微信是否已安装
 */
public class CheckInstallAppUtitls {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static boolean isInstalledAliPay(Context context) {
        return isInstalled(context, ALIPAY_PACKAGE);
    }

    public static boolean isInstalledWeChart(Context context) {
        return isInstalled(context, WECHAT_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Only the lookup matters: getPackageInfo throws NameNotFoundException for a missing
            // package, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
