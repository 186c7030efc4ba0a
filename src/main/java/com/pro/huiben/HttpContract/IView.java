/*
 * Declares common view hooks for a progress dialog, message display and a network check.
 */
package com.pro.huiben.HttpContract;

import android.content.Context;

public interface IView {
    void showProgress();//显示dialog

    void dismissProgress();

    void showMessage(String msg);

    boolean hasNetwork(Context context);
}
