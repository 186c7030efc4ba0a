/*
 * Every call makes a new random noncestr and a millisecond timestamp, so two signatures for the
 * same book always differ.
 */
package com.pro.huiben.Main.ella;

import com.ellabook.xs.utils.MD5Utils;

import java.util.UUID;

/**
 * 绘本阅读 SDK 的签名：按 appKey、bookCode、noncestr、readType、timestamp 和密钥算 MD5，
 * 连同这些参数拼成 SDK 要的 JSON 串
 */
public class HbUtils {

    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * @param readType 阅读模式，FORMAL_READ 正式阅读
     */
    public static String genSign(String bookCode, String readType) {
        String noncestr = UUID.randomUUID().toString();
        long timeStamp = System.currentTimeMillis();
        // Fields are in alphabetical order, with the secret appended last as key. The JSON below
        // repeats the same nonce and timestamp so the receiver can rebuild this string, but it
        // never includes the secret.
        String requestStr = String.format("appKey=%s&bookCode=%s&noncestr=%s&readType=%s&timestamp=%d&key=%s",
                APP_KEY, bookCode, noncestr, readType, timeStamp, APP_SECRET);
        String sign = MD5Utils.getStrMD5(requestStr);
        return String.format("{'bookCode':'%s','sign':'%s','readType':'%s','appKey':'%s','noncestr':'%s','timestamp':'%d'}",
                bookCode, sign, readType, APP_KEY, noncestr, timeStamp);
    }
}
