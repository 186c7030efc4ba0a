/*
 * Connects HomeOtherFragment to HomeZqModel for two requests, the list under /hb/get_lists and the
 * ads under /ad/get_ad. The public methods forward their arguments unchanged. modelResponse routes
 * each reply by its url and msg.what: 1 hands msg.obj to getHuibenList or getLunboList, and 2
 * passes the url and text to showMessage.
 */
package com.pro.huiben.HttpPresenter;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.Fragment.HomeOtherFragment;
import com.pro.huiben.HttpModel.HomeZqModel;

public class HomeZqPresenter extends BasePresenter<HomeZqModel, HomeOtherFragment> {
    public HomeZqPresenter(HomeOtherFragment mView) {
        super(mView);
    }

    @Override
    public HomeZqModel binModel(Handler mHandler) {
        // Creates the model bound to the supplied Handler.
        return new HomeZqModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // A message without a url entry throws NullPointerException here.
        String url = msg.getData().get("url").toString();
        switch (url) {
            // what values other than 1 and 2 fall through without effect.
            case "/hb/get_lists":
                switch (msg.what) {
                    case 1:
                        mView.getHuibenList(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(url, msg.obj.toString());
                        break;
                }
                break;

            // Other urls match no case and are ignored.
            case "/ad/get_ad":
                switch (msg.what) {
                    case 1:
                        mView.getLunboList(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(url, msg.obj.toString());
                        break;
                }
                break;
        }
    }

    public void getAdList(String adindex) {
        // adindex goes to the model as passed.
        mModel.getAdList(adindex);
    }

    public void getHuibenList(String userKey, String page, String limit, String categoryId, String isFree, String language, String search, String bookStartAge, String bookEndAge) {
        // All nine list arguments reach the model unchanged.
        mModel.getHuibenList(userKey, page, limit, categoryId, isFree, language, search, bookStartAge, bookEndAge);
    }
}
