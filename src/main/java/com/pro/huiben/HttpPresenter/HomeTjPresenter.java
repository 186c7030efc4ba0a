/*
 * Connects HomeRecommendFragment to HomeTjModel for three requests: the ad list, the recommended
 * list and the general list. The public methods forward to the model, one of them with a fixed
 * second argument. modelResponse routes each reply by the url in its data bundle and by msg.what.
 * A what of 1 delivers msg.obj to the matching fragment method, and 2 passes the url and text to
 * showMessage.
 */
package com.pro.huiben.HttpPresenter;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.Fragment.HomeRecommendFragment;
import com.pro.huiben.HttpModel.HomeTjModel;

public class HomeTjPresenter extends BasePresenter<HomeTjModel, HomeRecommendFragment> {
    public HomeTjPresenter(HomeRecommendFragment mView) {
        super(mView);
    }

    @Override
    public HomeTjModel binModel(Handler mHandler) {
        // Creates the model bound to the Handler it is given.
        return new HomeTjModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // Every reply must carry a url in its data bundle, or toString on null throws.
        String url = msg.getData().get("url").toString();
        switch (url) {
            // On what 1, ad replies go to getLunboList; other what values are ignored.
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

            // On what 1, recommendation replies go to tuijianList.
            case "/recommend/get_hb_detail":
                switch (msg.what) {
                    case 1:
                        mView.tuijianList(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(url, msg.obj.toString());
                        break;
                }
                break;


            // On what 1, list replies go to getHuibenList on the fragment, and any url not matched
            // above is dropped.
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
        }
    }

    public void getAdList(String adindex) {
        // adindex is forwarded unchanged.
        mModel.getAdList(adindex);
    }

    public void getHuibenTjList(String userKey) {
        // The second argument is fixed at "hbtj", so callers supply only the user key.
        mModel.getHuibenTjList(userKey, "hbtj");
    }

    /**
     * All nine arguments go to the model unchanged, including bookEndAge.
     */
    public void getHuibenList(String userKey, String page, String limit, String categoryId, String isFree, String language, String search, String bookStartAge, String bookEndAge) {
        mModel.getHuibenList(userKey, page, limit, categoryId, isFree, language, search, bookStartAge, bookEndAge);
    }
}
