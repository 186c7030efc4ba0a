/*
 * Links MyFragment to MyModel for account actions. Each public method forwards to one model call,
 * and modelResponse sends the returned Message to the fragment by request path: info, logout, info
 * change and upload each have their own callback. Unlike the other presenters, errors reach
 * showMessage as text only, without the path.
 */
package com.pro.huiben.Fragment.My;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.Fragment.MyFragment;
import com.pro.huiben.HttpModel.MyModel;
import com.pro.huiben.HttpPresenter.BasePresenter;

import java.io.File;

public class MyPresenter extends BasePresenter<MyModel, MyFragment> {

    public MyPresenter(MyFragment view) {
        super(view);
    }

    @Override
    public MyModel binModel(Handler mHandler) {
        return new MyModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // Each Message must hold a url entry in its data Bundle, because only that path tells the
        // four account replies apart.
        String type=msg.getData().get("url").toString();
        switch (type){
            case "/account/info":
                // Code 1 hands msg.obj unchanged to the callback and code 2 its toString text to
                // showMessage. No callback runs for other codes or unlisted paths.
                switch (msg.what){
                    case 1:
                        mView.getUsersInfo(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
            case "/account/logout":
                switch (msg.what){
                    case 1:
                        mView.logout(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
            case "/account/change_info":
                switch (msg.what){
                    case 1:
                        mView.changeMsg(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
            // The upload reply arrives separately from the info-change reply, so uploading a file
            // and saving the result as profile data are two calls the view makes in turn.
            case "/uploads/oss_upload":
                switch (msg.what){
                    case 1:
                        mView.upLoadOk(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;

        }
    }


    public void getUserMsg(String v) {
        mModel.getUserMsg(v);
    }
    public void logout(String v) {
        mModel.logout(v);
    }
    public void upFile(String v, File file, String user_id){
        mModel.upFile(v,file,user_id);
    }
    public void changeUserMsg(String v, String file){
        // Forwards to the model's changeImag; the file argument is a string value, not the File
        // that upFile sends.
        mModel.changeImag(v,file);
    }

}
