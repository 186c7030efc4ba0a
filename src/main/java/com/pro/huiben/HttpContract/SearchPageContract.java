/*
 * Declares the paged book-list query with its search and age filters, and View calls for the
 * result object or a message.
 */
package com.pro.huiben.HttpContract;

public interface SearchPageContract {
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
