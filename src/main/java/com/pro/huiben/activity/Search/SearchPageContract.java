package com.pro.huiben.activity.Search;

public interface SearchPageContract
{
    interface Model
    {
        /**
         * Every argument, including the page number and page size, is passed as a string.
         */
        void getHuibenList(String userToken,String pageNumber, String pageSize, String orderBy, String type, String keyword, String category_id, String age_id, String is_sign);
    }

    interface View
    {
        /**
         * Called with the parsed reply. Failures go to showMessage instead.
         */
        void showStatus(Object object);//数据
        void showMessage(String message);
    }
}
