/*
 * Contract for the Zq tab: the Model loads ads and a filtered, paged book list, and the View
 * receives either result or a message tagged with its request path.
 */
package com.pro.huiben.Fragment.Home;

public interface HomeZqContract {

    interface Model {
        void getAdList(String version);
        void getHuibenList(String version,String page,String order,String id,String uid,String sex,String yueling,String cpage,String token);
    }

    interface View {
        void getLunboList(Object object);

        void getHuibenList(Object object);
        void showMessage(String url,String message);
    }

}
