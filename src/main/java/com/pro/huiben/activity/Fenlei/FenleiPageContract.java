/*
 * Declares the screen callbacks for book lists, categories and failures, and the two request calls
 * the model makes.
 */
package com.pro.huiben.activity.Fenlei;

public interface FenleiPageContract {

    interface View{

        void showStatus(Object obj);
        void getFenLei(Object obj);
        void showMessage(String msg);
    }

    interface Model{

        void getHuibenList(String token,
                           String pageNo,
                           String pageSize,
                           String book_id,
                           String sortLevel,
                           String category_id,
                           String search,
                           String bookStartAge,
                           String bookEndAge);

        /**
         * Requests the category list that fills the left column.
         */
        void getFenLeiList(String book_id, String sortLevel, String category_id);

    }

}
