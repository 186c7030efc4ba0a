/*
 * Declares the paged, filtered book-list request and a View that receives either the result object
 * or a message.
 */
package com.pro.huiben.HttpContract;

public interface PhbPageContract {
    interface Model {
        void getHuibenList(String userkey,String page,String limit,String category_id,
                           String is_free,String language,String search,String bookStartAge,
                           String bookEndAge);
    }

    interface View {

        void showMessage(String msg);

        void showStatus(Object object);
    }
}
