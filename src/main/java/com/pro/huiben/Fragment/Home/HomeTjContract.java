/*
 * Contract for the recommendation tab: the Model loads ads, a recommended list and a filtered,
 * paged book list, and the View receives each result or a path-tagged message.
 */
package com.pro.huiben.Fragment.Home;

public interface HomeTjContract {

    interface Model {
        void getAdList(String version);
        void getHuibenTjList(String version,String page);
        void getHuibenList(String version,String page,String order,String id,String uid,String sex,String yueling,String cpage,String token);
    }

    interface View {
        void getLunboList(Object object);
        void getHuibenList(Object object);
        void tuijianList(Object object);
        void showMessage(String url,String message);
    }

}
