/*
 * Callbacks the customer-service page exposes: a status object or a message text.
 */
package com.pro.huiben.HttpContract;

/**
 * 客服页：KfPageModel 不发请求，只有 View 回调
 */
public interface kfPageContract {
    interface View {
        void showStatus(Object object);

        void showMessage(String msg);
    }
}
