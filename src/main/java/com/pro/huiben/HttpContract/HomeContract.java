/*
 * Declares the version and category requests that HomeModel implements, and View calls whose
 * showMessage carries a code with the text.
 */
package com.pro.huiben.HttpContract;

public interface HomeContract {
    interface Model {
        void getVersionCode(String userkey,String type);
        void getFenLeiList(String id,String name,String thumb);
    }

    interface View {
        void showMessage(String code,String msg);
        void getVersionCode(Object object);

        void getFenLei(Object object);
    }
}
