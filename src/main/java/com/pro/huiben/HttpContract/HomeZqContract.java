/*
 * Declares the ad and paged book-list requests that HomeZqModel implements, with View calls for
 * the banner list, the book list and coded messages.
 */
package com.pro.huiben.HttpContract;

public interface HomeZqContract {
    interface Model {
        void getAdList(String adindex);
        void getHuibenList(String userkey,String page,String limit,String category_id,
                           String is_free,String language,String search,String bookStartAge,
                           String bookEndAge);
    }

    interface View {
        void showMessage(String code,String msg);
        void getLunboList(Object msg);
        void getHuibenList(Object object);

    }
}
