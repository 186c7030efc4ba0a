/*
 * Declares a single book-list request keyed by user, with message and status callbacks.
 */
package com.pro.huiben.HttpContract;

public interface MyScPageContract{
    interface Model {
        void getHuibenList(String userkey);
    }

    interface View {
        void showMessage(String msg);

        void showStatus(Object object);
    }
}
