/*
 * Android helpers: percent-encoding only the non-ASCII parts of a URL, putting plain text on the
 * clipboard, and launching WeChat's main screen.
 */
package com.pro.huiben.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 通用小工具
 */
public class CommonTools {

    /**
     * 把链接中的中文、空格等非 ASCII 字符按 UTF-8 编码，链接本身的 / : ? & = 等字符保持不变
     */
    public static String formatEncode(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            // Handled before URLEncoder because that encoder turns spaces into "+"; here they
            // become "%20".
            if (c == ' ') {
                builder.append("%20");
            } else if (c > 0x7f) {
                // Example: "a 中" becomes "a%20%E4%B8%AD"; characters at or below 0x7f, including %
                // and #, pass through untouched.
                int end = i + 1;
                // 代理对（如表情）一起编码
                if (Character.isHighSurrogate(c) && end < url.length()) {
                    // A high surrogate takes the next char with it, so the pair is encoded as one
                    // four-byte UTF-8 sequence.
                    end++;
                }
                try {
                    builder.append(URLEncoder.encode(url.substring(i, end), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    builder.append(url, i, end);
                }
                // Steps past the consumed chars; the loop's i++ then lands on the next unread one.
                i = end - 1;
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("simple_text", text));
    }

    /**
     * 打开微信，没装时提示
     */
    public static void getWechatApi(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Needed when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only a missing WeChat activity is caught; the message goes through
            // ToastUtil.showAll.
            ToastUtil.showAll("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
