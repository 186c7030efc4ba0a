/*
 * Connects RankingListActivity to PhbPageModel for the /hb/get_lists request. The public method
 * forwards all nine list arguments unchanged. modelResponse hands msg.obj to showStatus on what 1
 * and shows the text on what 2.
 */
package com.pro.huiben.HttpPresenter;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.HttpModel.PhbPageModel;
import com.pro.huiben.activity.RankingListActivity;

public class PhbPagePresenter extends BasePresenter<PhbPageModel, RankingListActivity> {
    public PhbPagePresenter(RankingListActivity mView) {
        super(mView);
    }

    @Override
    public PhbPageModel binModel(Handler mHandler) {
        // Creates the model bound to the supplied Handler.
        return new PhbPageModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // A message without a url in its data throws NullPointerException here.
        String url = msg.getData().get("url").toString();

        // Only /hb/get_lists is handled; any other url is dropped silently.
        switch (url) {
            case "/hb/get_lists":
                switch (msg.what) {
                    case 1:
                        mView.showStatus(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
        }
    }

    public void getHuibenList(String userKey, String page, String limit, String categoryId, String isFree, String language, String search, String bookStartAge, String bookEndAge) {
        // PhbPageModel adds the fixed sort=click and sortBy=DESC keys, so callers cannot change
        // the order from here.
        mModel.getHuibenList(userKey, page, limit, categoryId, isFree, language, search, bookStartAge, bookEndAge);
    }
}
