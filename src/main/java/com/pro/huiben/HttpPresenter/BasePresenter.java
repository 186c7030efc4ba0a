/*
 * Subclasses choose their model in binModel and branch on the url and what in modelResponse.
 * OnDestroy must run when the page goes away.
 */
package com.pro.huiben.HttpPresenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.LifecycleOwner;

import com.pro.huiben.HttpModel.BaseModel;

/**
 * 说明：所有 presenter 的基类。持有 View 和 Model，Model 的请求结果(what=1 成功 / what=2 失败，
 * data 里的 "url" 区分接口)发到这里的主线程 Handler，再交给 modelResponse。
 */
public abstract class BasePresenter<M extends BaseModel, V> implements IPresenter {

    public V mView;
    public M mModel;

    // OkHttp 回调在子线程，结果经主线程 Handler 回到页面
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            modelResponse(msg);
        }
    };

    public BasePresenter(V view) {
        this.mView = view;
        // binModel runs inside this constructor, before subclass fields are initialised.
        // Implementations must use only the handler argument and not their own fields.
        this.mModel = binModel(mHandler);
    }

    public abstract M binModel(Handler handler);

    public abstract void modelResponse(Message msg);

    /**
     * 页面销毁时断开 Model 的 Handler，还在路上的结果不再回调页面
     */
    @Override
    public void OnDestroy(LifecycleOwner owner) {
        if (mModel != null) {
            mModel.onDestroy();
        }
        // Clears messages already queued, so results posted before the model was detached never
        // reach a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
    }
}
