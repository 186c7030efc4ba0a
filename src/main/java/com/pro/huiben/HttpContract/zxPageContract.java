/*
 * Contract for cancelling an account: Model sends the request, and View gets a status object or a
 * message.
 */
package com.pro.huiben.HttpContract;

public interface zxPageContract {
    interface Model {
        /**
         * 注销账号，只传 userkey
         */
        void zx(String userKey);
    }

    interface View {
        void showStatus(Object object);

        void showMessage(String msg);
    }
}
