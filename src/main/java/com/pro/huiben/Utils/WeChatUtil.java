/*
 * Wraps the WeChat Open SDK for login, install checks, sharing of links, videos and images,
 * payment and subscription messages. Most methods are static: each builds a fresh IWXAPI for the
 * given context and registers it with WECHAT_APP_ID before sending one request. shareImage instead
 * uses the static iwxapi that the instance method init stores, so init must run before it.
 */
package com.pro.huiben.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.pro.huiben.entity.WeChatPayInfo;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信工具类
 */
public class WeChatUtil {

    /**
     * 初始化微信API并保存到静态对象中
     */
    public WeChatUtil init(Context mContext) {
        //实例化微信IWXAPI对象
        iwxapi = WXAPIFactory.createWXAPI(mContext, WECHAT_APP_ID, true);
        // Stores into a static field, so the latest init call wins for every instance. Returning
        // this lets a caller chain shareImage right after init.
        iwxapi.registerApp(WECHAT_APP_ID);
        return this;
    }

    /**
     * Read by PayUtils as the payment app id and used by every registration call in this class.
     */
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * Set only by init and read only by shareImage; it stays null until init is called.
     */
    private static IWXAPI iwxapi;

    public static void setWXoigin(Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp(WECHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // Asks for the user-info scope; the fixed state string goes with the request unchanged.
        iwxapi.sendReq(req);

    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp(WECHAT_APP_ID);
        if (iwxapi.isWXAppInstalled()) {
            return true;
        }
        return false;
    }


    /**
     * 微信分享，视频，网页等分享
     *
     * @param context   上下文
     * @param shareType 1:网页 2：视频
     * @param rulXy     分享时2的时候是视频地址，1的时候是网页地址
     * @param titleXy   要显示的标题
     * @param conXy     要显示的说明
     * @param sceneType 当前分享到哪个目录 1：分享到聊天界面 2：分享到朋友圈 3：分享到收藏
     * @param shareimg  图片路径
     */

    public static void setShow(Context context, String shareType, String rulXy, String titleXy, String conXy, String rulHy, String img_default, String img_select, String sceneType, String shareimg) {
        setWeChatShare(context, shareType, rulXy, titleXy, conXy, rulHy, img_default, img_select, sceneType, shareimg);//分享
    }

    /**
     * 微信分享，视频，网页等分享
     *
     * @param context   上下文
     * @param shareType 1:网页 2：视频
     * @param rulXy     分享时2的时候是视频地址，1的时候是网页地址
     * @param titleXy   要显示的标题
     * @param conXy     要显示的说明
     * @param sceneType 当前分享到哪个目录 1：分享到聊天界面 2：分享到朋友圈 3：分享到收藏
     * @param shareimg  图片路径
     */

    public static void setShow(Context context, String shareType, String rulXy, String titleXy, String conXy, String sceneType, String shareimg) {
        // Passes empty strings for rulHy, img_default and img_select and forwards everything else.
        setWeChatShare(context, shareType, rulXy, titleXy, conXy, "", "", "", sceneType, shareimg);//分享
    }

    private static void setWeChatShare(final Context context, final String shareType, final String url, String title, String content, String rulHy, String img_default, String img_select, String sceneType, final String shareimg) {
        final WXMediaMessage msg;
        // Only "1" selects a webpage object. Any other shareType builds a video object with url as
        // its address. A null shareType throws NullPointerException here, on the caller's thread.
        if (shareType.equals("1")) {
            //创建网页对象
            WXWebpageObject webpage = new WXWebpageObject();
            //这里是网页地址
            webpage.webpageUrl = url;
            msg = new WXMediaMessage(webpage);
        } else {
            //创建视频对象
            WXVideoObject wxVideoObject = new WXVideoObject();
            wxVideoObject.videoUrl = url;
            msg = new WXMediaMessage(wxVideoObject);
        }
        //这里是标题
        msg.title = title;
        //这里视图描述
        msg.description = content;
        final IWXAPI mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(WECHAT_APP_ID);
        // The rest runs on a new thread, so the thumbnail work and sendReq stay off the caller's
        // thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap img_small_bitmap = null;
                if (!TextUtils.isEmpty(shareimg) && !shareimg.equals("0")) {
                    try {
                        int mu_ee = shareimg.split("/?").length;
                    } catch (Exception e) {

                    }
                }

                //这里是微信分享封面是微信的缩略图
                if (img_small_bitmap != null) {
                    // Runs only when a bitmap was assigned above. The bitmap is scaled to 100 by
                    // 100 and the source recycled, and bmpToByteArray recycles the scaled copy
                    // after compressing it.
                    Bitmap thumbBitmap = Bitmap.createScaledBitmap(img_small_bitmap, 100, 100, true);
                    img_small_bitmap.recycle();
                    msg.thumbData = bmpToByteArray(thumbBitmap, true);
                }
                //构造一个Req，transaction字段用于唯一标识一个请求
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Only "1" and "2" set a transaction tag. Any other shareType leaves transaction
                // unset, even though a video message is sent.
                if (shareType.equals("1")) {
                    req.transaction = buildTransaction("webpage");
                } else if (shareType.equals("2")) {
                    req.transaction = buildTransaction("video");
                }
                req.message = msg;
                // The three checks are independent. A sceneType other than "1", "2" or "3" leaves
                // scene at the Req default, and a null sceneType throws inside the thread, not in
                // the caller.
                if (sceneType.equals("1")) { //发送给好友
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
                if (sceneType.equals("2")) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                if (sceneType.equals("3")) {
                    req.scene = SendMessageToWX.Req.WXSceneFavorite;
                }
                //调用api接口发送数据到微信
                mWXApi.sendReq(req);
            }
        }.start();
    }


    public static void weChatPay(Context mContext, WeChatPayInfo.WechatPayInfoBean wechatPayInfoBean) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, null);
        iwxapi.registerApp(WECHAT_APP_ID);
        Log.e("----", "weChatPay: ");
        // A null bean returns after the API has been created and registered but before any request
        // is built.
        if (wechatPayInfoBean == null) {
            return;
        }
        if (wechatPayInfoBean == null) {
            return;
        }
        try {
            // Nothing is sent when WeChat is not installed, and any exception while building or
            // sending is swallowed, so the caller gets no signal in either case. Unlike
            // PayUtils.wechatPay, every field here, appId and packageValue included, comes from
            // the bean.
            if (iwxapi.isWXAppInstalled()) {
                Log.e("----", "isWXAppInstalled: ");
                PayReq payReq = new PayReq();
                payReq.appId = wechatPayInfoBean.appid;
                payReq.partnerId = wechatPayInfoBean.partnerid;
                payReq.prepayId = wechatPayInfoBean.prepayid;
                payReq.nonceStr = wechatPayInfoBean.noncestr;
                payReq.timeStamp = wechatPayInfoBean.timestamp;
                payReq.packageValue = wechatPayInfoBean.packageX;
                payReq.sign = wechatPayInfoBean.sign;
                Log.e("----", "sendReq: " + iwxapi.sendReq(payReq));
            }
        } catch (Exception e) {

        }
    }

    /**
     * 订阅消息,模板消息
     *
     * @param context    上下文
     * @param templateId 消息id
     */
    public static void bindWeChatSubscribe(Context context, String templateId, String reserved, int scene) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp(WECHAT_APP_ID);
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.templateID = templateId;
        req.reserved = reserved;
        req.scene = scene;
        iwxapi.sendReq(req);
    }

    /**
     * 将bitmap转byte数组
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. Recycling happens after
        // compress has written the image into the stream, so the returned bytes stay valid.
        // Callers passing true must not use bmp afterwards.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so this catch is not expected to run.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, for example "img" followed by that
        // count. A null type gives the count alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信分享图片
     *
     * @param bitmap 分享的bitmap
     * @param type   分享类型    2:分享到朋友圈, 其他:分享到好友
     */
    public void shareImage(Bitmap bitmap, int type) {
        // Any type other than 2, including 1, sends to a chat session.
        int shareType = SendMessageToWX.Req.WXSceneSession;
        switch (type) {
            case 1:
                shareType = SendMessageToWX.Req.WXSceneSession;
                break;
            case 2:
                shareType = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The 120 by 150 thumbnail is made before bitmap is recycled, so the caller's bitmap can't
        // be used after this call.
        Bitmap b = Bitmap.createScaledBitmap(bitmap, 120, 150, true);
        bitmap.recycle();     //回收bitmap
        msg.thumbData = bmpToByteArray(b, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = shareType;
        // Uses the static iwxapi from init; calling this before init throws NullPointerException.
        iwxapi.sendReq(req);
    }

}
