package com.pro.huiben.HttpContract;

import java.io.File;

public interface MyContract {
    interface Model {
        void changeImag(String userkey,String  changeInfo);
        void getUserMsg(String key);
        void logout(String key);
        /**
         * The arguments match BaseModel.sendFileUp: the target url, the file, and the userkey sent
         * as a form field.
         */
        void upFile(String url, File file, String userkey);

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
