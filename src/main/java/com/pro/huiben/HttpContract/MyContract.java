package com.pro.huiben.HttpContract;

import java.io.File;

public interface MyContract {
    interface Model {
        void changeImag(String userkey,String  changeInfo);
        void getUserMsg(String key);
        void logout(String key);
        /**
         * The model supplies the upload url and sends userKey as the userkey form field.
         */
        void upFile(String userKey, File file, String tag);

    }

    interface View {
        void showMessage(String msg);
        void showChangClass(Object msg);
        void changeMsg(Object msg);
        void getUsersInfo(Object msg);
        void logout(Object msg);
        void upLoadOk(Object msg);
    }
}
