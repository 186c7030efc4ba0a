/*
 * Declares what the Home screen's model and view must offer: the model fetches a category list and
 * version data, and the view receives either result or a message tagged with its request path.
 */
package com.pro.huiben.Fragment.Home;

public interface HomeContract {

    interface Model {
        void getFenLeiList(String version, String token,String url);
        void getVersionCode(String device_type, String device_name);
    }

    interface View {
        void getVersionCode(Object object);
        void getFenLei(Object object);
        void showMessage(String type,String message);
    }

}
