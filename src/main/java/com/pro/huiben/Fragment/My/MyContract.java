/*
 * Contract for the account screen: the Model reads user info, logs out, changes a profile field
 * given as a string, and uploads a File for a user id. The View gets each result or a plain
 * message.
 */
package com.pro.huiben.Fragment.My;

import java.io.File;

public interface MyContract {

    interface Model {
        void getUserMsg(String v);
        void logout(String v);
        void changeImag(String v,String file);
        void upFile(String v, File file, String user_id);
    }

    interface View {
        void logout(Object object);
        void getUsersInfo(Object object);
        void showMessage(String message);
        void showChangClass(Object object);
        void changeMsg(Object object);
        void upLoadOk(Object object);
    }

}
