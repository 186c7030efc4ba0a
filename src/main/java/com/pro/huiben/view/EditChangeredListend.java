/*
 * A TextWatcher that ignores what changed and signals only after each edit, so the callback must
 * read the field again itself. The two earlier hooks do nothing.
 */
package com.pro.huiben.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框内容变化监听：每次输入改变后回调 editeOver
 */
public class EditChangeredListend implements TextWatcher {

    private final EditeCallBack callBack;

    public EditChangeredListend(EditeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With a null callback the watcher does nothing.
        if (callBack != null) {
            callBack.editeOver();
        }
    }

    public interface EditeCallBack {
        void editeOver();
    }
}
