/*
 * Callbacks a presenter uses on its view: show or hide a loading indicator, show a message, check
 * the network.
 */
package com.pro.huiben.mvp.view;

import android.content.Context;

/**
 * MVP模式 IView，所有的view接口应该继承该类
 *
 */
public interface IView {
    /**
     * 显示加载框
     */
    void showProgress();

    /**
     * 销毁加载框
     */
    void dismissProgress();

    /**
     * 显示消息
     */
    void showMessage(String msg);

    boolean hasNetwork(Context context);
}
