/*
 * Connects UserCenterFragment to MyModel for user info, logout, file upload and profile change.
 * The public methods forward to MyModel, each of which posts to a fixed path. modelResponse
 * matches replies on those same paths: a what of 1 hands msg.obj to the matching fragment method,
 * and 2 shows the text through showMessage.
 */
package com.pro.huiben.HttpPresenter;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.Fragment.UserCenterFragment;
import com.pro.huiben.HttpModel.MyModel;

import java.io.File;

public class MyPresenter extends BasePresenter<MyModel, UserCenterFragment> {

    public MyPresenter(UserCenterFragment mView) {
        super(mView);
    }

    @Override
    public MyModel binModel(Handler mHandler) {
        // Creates the model bound to the Handler it is given.
        return new MyModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // A missing url entry makes toString throw NullPointerException.
        String url = msg.getData().get("url").toString();

        // Each case checks msg.what; anything other than 1 or 2 is dropped.
        switch (url) {
            case "/account/info":
                switch (msg.what) {
                    case 1:
                        mView.getUsersInfo(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;

            // MyModel.logout posts to this path with only userkey.
            case "/account/logout":
                switch (msg.what) {
                    case 1:
                        mView.logout(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;

            // MyModel.upFile sends to this path through sendFileUp, and the result reaches
            // upLoadOk on what 1.
            case "/uploads/oss_upload":
                switch (msg.what) {
                    case 1:
                        mView.upLoadOk(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;

            // This path is the one MyModel.changeImag posts to with userkey and image.
            case "/account/change_info":
                switch (msg.what) {
                    case 1:
                        mView.changeMsg(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                // Any other url reaching this presenter is ignored.
                break;
        }
    }

    public void getUserMsg(String userKey) {
        // MyModel.getUserMsg posts to /account/info, the path matched above for getUsersInfo.
        mModel.getUserMsg(userKey);
    }

    public void logout(String userKey) {
        // Forwards the user key unchanged.
        mModel.logout(userKey);
    }

    public void upFile(String userKey, File file, String fileType) {
        // All three arguments are forwarded in the same order.
        mModel.upFile(userKey, file, fileType);
    }

    public void changeUserMsg(String userKey, String image) {
        // The name differs from the model method: this calls MyModel.changeImag, which sends only
        // userkey and image.
        mModel.changeImag(userKey, image);
    }
}
