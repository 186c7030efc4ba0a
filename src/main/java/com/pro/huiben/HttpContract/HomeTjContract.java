/*
 * Declares the ad, recommendation and paged book-list requests that HomeTjModel posts, and View
 * calls receiving each result as an Object, plus a code-and-message error path.
 */
package com.pro.huiben.HttpContract;

public interface HomeTjContract {
    interface Model {
        void getAdList(String adindex);
        void getHuibenTjList(String userkey,String index);//加载推荐列表
        void getHuibenList(String userkey,String page,String limit,String category_id,
                           String is_free,String language,String search,String bookStartAge,
                           String bookEndAge);
    }

    interface View {
        void showMessage(String code,String msg);
        void getLunboList(Object msg);
        void tuijianList(Object object);
        void getHuibenList(Object object);

    }
}
