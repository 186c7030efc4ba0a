package com.pro.huiben.utils;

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
            if (c == ' ') {
                builder.append("%20");
            } else if (c > 0x7f) {
                int end = i + 1;
                // 代理对（如表情）一起编码
                if (Character.isHighSurrogate(c) && end < url.length()) {
                    end++;
                }
                try {
                    builder.append(URLEncoder.encode(url.substring(i, end), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    builder.append(url, i, end);
                }
                i = end - 1;
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
