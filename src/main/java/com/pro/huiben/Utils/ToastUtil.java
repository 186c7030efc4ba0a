/*
 * Shows toast messages through the Toasty library with the application context, in plain or
 * success style.
 */
package com.pro.huiben.utils;

import com.pro.huiben.App;

import es.dmoral.toasty.Toasty;

public class ToastUtil {
    public static void showAll(String msg) {
        Toasty.normal(App.getContext(),msg).show();
    }


    public static void showSuccessful(String msg) {
        Toasty.success(App.getContext(),msg).show();
    }
}
