/*
 * Passes one boolean payment result from wherever it arrives to a single listener, using a static
 * slot. Registering replaces any earlier listener.
 */
package com.pro.huiben.activity.video.callback;

public class WxPayCallBack {
    /**
     * While a listener is registered, this static field keeps it reachable, so pair each register
     * with an unregister.
     */
    public static OnWxPayCallBackListener listener = null;

    /**
     * 注册监听器
     * @param listener
     */
    public static void registerOnWxPayCallBackListener(OnWxPayCallBackListener listener) {
        WxPayCallBack.listener = listener;
    }

    /**
     * 解除注册的监听器
     */
    public static void unRegisterOnWxPayCallBackListener() {
        listener = null;
    }

    /**
     * 调用监听器
     */
    public static void setWxPayCallBack(boolean stu){
        // With no listener registered, the result is dropped without notice.
        if (listener != null)
            listener.onWxPayCallBack(stu);
    }

    /**
     * 自定义监听器
     */
    public interface OnWxPayCallBackListener {
        void onWxPayCallBack(boolean stu);
    }
}
