/*
 * Relays a payment result to one static listener. Registering replaces any earlier listener, a
 * result sent with none registered is dropped, and unregistering clears it.
 */
package com.pro.huiben.SynchronousCourse.callback;

/**
 * 微信支付结果回调
 */
public class WxPayCallBack {

    public static OnWxPayCallBackListener listener;


    public static void registerOnWxPayCallBackListener(OnWxPayCallBackListener mListener) {
        listener = mListener;
    }

    public static void setWxPayCallBack(boolean isSuccess) {
        if (listener != null) {
            listener.onWxPayCallBack(isSuccess);
        }
    }

    public static void unRegisterOnWxPayCallBackListener() {
        listener = null;
    }

    public interface OnWxPayCallBackListener {
        void onWxPayCallBack(boolean isSuccess);
    }

}
