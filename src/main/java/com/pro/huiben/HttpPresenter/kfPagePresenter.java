/*
 * Presenter for the customer-service page. It only builds a KfPageModel with the shared handler
 * and never dispatches results.
 */
package com.pro.huiben.HttpPresenter;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.HttpModel.KfPageModel;
import com.pro.huiben.activity.CustomerServicePageActivity;

public class kfPagePresenter extends BasePresenter<KfPageModel, CustomerServicePageActivity> {
    public kfPagePresenter(CustomerServicePageActivity mView) {
        super(mView);
    }

    /**
     * Called once from BasePresenter's constructor, which stores the returned model in mModel.
     */
    @Override
    public KfPageModel binModel(Handler mHandler) {
        return new KfPageModel(mHandler);
    }

    /**
     * KfPageModel 不发请求，没有要分发的结果
     */
    @Override
    public void modelResponse(Message msg) {
    }
}
