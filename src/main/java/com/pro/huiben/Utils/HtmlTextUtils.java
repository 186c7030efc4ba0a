/*
 * Supplies the privacy prompt as a single HTML string, with font tags coloring the two agreement
 * titles and br tags breaking lines.
 */
package com.pro.huiben.utils;

/**
 * 弹窗中使用的 HTML 文本（Html.fromHtml 显示）
 */
public class HtmlTextUtils {

    /**
     * 隐私弹窗正文
     */
    public static String setPrivacy() {
        return "欢迎使用本应用！我们非常重视您的个人信息和隐私保护。在您使用前，请仔细阅读"
                + "<font color='#FF9921'>《用户协议》</font>和<font color='#FF9921'>《隐私声明》</font>。<br/>"
                + "1. 为了登录、购买和播放，我们会收集您的手机号、设备信息等必要信息；<br/>"
                + "2. 为了下载和保存绘本、点读资源，我们会申请存储权限；<br/>"
                + "3. 未经您的同意，我们不会向第三方提供您的个人信息。<br/>"
                + "点击本段文字可查看完整的隐私声明。如您同意，请勾选同意后确认开始使用。";
    }
}
