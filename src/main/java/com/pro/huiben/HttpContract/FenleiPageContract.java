/*
 * Declares the category lookup and filtered book-list requests that FenLeiPageModel implements,
 * and View calls taking the category result, status objects or a plain message.
 */
package com.pro.huiben.HttpContract;

public interface FenleiPageContract {
    interface Model {
        void getFenLeiList(String id,String name,String thumb);
        void getHuibenList(String userkey,String page,String limit,String category_id,
                           String is_free,String language,String search,String bookStartAge,
                           String bookEndAge);
    }

    interface View {
        void getFenLei(Object object);

        void showMessage(String msg);

        void showStatus(Object object);
    }
}
