/*
 * Connects HomeFragment to HomeModel for two requests, the category list and the version check. It
 * forwards each call to the model unchanged. It routes replies by the url in the message data and
 * by msg.what, with 1 giving msg.obj to a data method and 2 giving the text to showMessage.
 */
package com.pro.huiben.HttpPresenter;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.Fragment.HomeFragment;
import com.pro.huiben.HttpModel.HomeModel;

public class HomePresenter extends BasePresenter<HomeModel, HomeFragment> {
    public HomePresenter(HomeFragment mView) {
        super(mView);
    }

    @Override
    public HomeModel binModel(Handler mHandler) {
        // Creates the model bound to the given Handler.
        return new HomeModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // Throws NullPointerException if the message data has no url entry.
        String url = msg.getData().get("url").toString();
        switch (url) {
            case "/category_hb/get_lists":
                switch (msg.what) {
                    case 1:
                        mView.getFenLei(msg.obj);
                        break;
                    case 2:
                        // showMessage here also receives the url, so the fragment gets both the
                        // path and the text of the reply.
                        mView.showMessage(url, msg.obj.toString());
                        break;
                }
                break;

            case "/version/get_version":
                switch (msg.what) {
                    case 1:
                        mView.getVersionCode(msg.obj);
                        break;
                    case 2:
                        // Same two-argument form as above; any what besides 1 or 2 is dropped.
                        mView.showMessage(url, msg.obj.toString());
                        break;
                }
                break;
        }
    }

    public void getVersionCode(String userKey, String type) {
        // Both arguments go to the model unchanged.
        mModel.getVersionCode(userKey, type);
    }

    public void getFenleiList(String id, String name, String thumb) {
        mModel.getFenLeiList(id, name, thumb);
    }
}
