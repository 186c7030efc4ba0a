/*
 * Declares the reading-log and bookrack requests that BookPlayModel implements, and View calls for
 * messages, added items and status.
 */
package com.pro.huiben.HttpContract;

public interface BookPlayInterface {

    interface Model {
        void addLog(String userKey,String bookCode,String type);
        void addBookJ(String userKey,String bookId,String type);

    }

    interface View {
        void showMessage(String msg);

        void addSc(Object object);
        void showStatus(Object object);
    }


}
