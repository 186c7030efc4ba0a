/*
 * Callers drive a screen's loading state and messages through these methods, and only hasNetwork
 * returns a value.
 */
package com.pro.huiben.Presenter;

import android.content.Context;

/**
 * View层通用接口：显示加载、隐藏加载中、显示信息、检查网络
 */

public interface IView {
    void showProgress();

    void dismissProgress();

    void showMessage(String message);

    boolean hasNetwork(Context context);
}
