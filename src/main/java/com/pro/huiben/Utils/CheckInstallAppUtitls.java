package com.pro.huiben.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查支付宝、微信是否已安装
 */
public class CheckInstallAppUtitls {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isInstalledAliPay(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalledWeChart(Context context) {
        return WeChatUtil.isWeixinAvilible(context);
    }
}
