/*
 * Starts payments through two SDKs from one lazily created singleton. aliPay hands an order string
 * to the Alipay PayTask on a new background thread. It then reports the outcome on the activity's
 * UI thread with a toast and, on success, an event-bus event. wechatPay fills a WeChat PayReq from
 * the given fields and sends it through the IWXAPI held by App.
 */
package com.pro.huiben.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.pro.huiben.App;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.EventBus.EventBusUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

public class PayUtils {

    /**
     * volatile makes the double-checked locking in getSingleton publish a fully built instance to
     * other threads.
     */
    private static volatile PayUtils instance = null;

    public static PayUtils getSingleton() {
        // The outer check skips locking once the instance exists. The inner one stops two threads
        // that both saw null from creating two instances.
        if (instance == null) {
            synchronized (PayUtils.class) {
                if (instance == null) {
                    instance = new PayUtils();
                }
            }
        }
        return instance;
    }

    private PayUtils() {
    }

    /**
     * 阿里支付
     */
    public void aliPay(final String partner, final Activity activity) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 runs here, off the UI thread. Its result map is read only inside the
                // runnable posted through runOnUiThread.
                PayTask alipay = new PayTask(activity);
                final Map<String, String> result = alipay.payV2(partner, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Event PAY_SUCESS is sent only when resultStatus ends with "9000". Otherwise
                        // the memo is shown if there is one. With neither, nothing is shown.
                        if (Utility.isNotNull(result.get("resultStatus")) && result.get("resultStatus").endsWith("9000")) {
                            ToastUtil.showAll("支付成功");
                            EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.PAY_SUCESS));
                        } else if (Utility.isNotNull(result.get("memo"))) {
                            ToastUtil.showAll(result.get("memo"));
                        }
                    }
                });
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 微信支付
     */
    public void wechatPay(String partnerId, String prepayId, String nonceStr,
                          String timeStamp, String extra) {
        IWXAPI api = App.getWXapi();
        PayReq request;
        request = new PayReq();
        // The app id comes from WeChatUtil, not from a parameter. packageValue is the fixed
        // "Sign=WXPay" string, and extra supplies the signature.
        request.appId = WeChatUtil.WECHAT_APP_ID;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.packageValue = "Sign=WXPay";
        request.sign = extra;
        api.sendReq(request);
    }
}
