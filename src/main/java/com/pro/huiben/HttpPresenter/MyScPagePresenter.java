/*
 * Connects CollectionPageActivity to ScPageModel for one request, the /account/hb_bookrack list. A
 * what of 1 passes msg.obj to showStatus and 2 shows the text. Other urls and what values are
 * ignored.
 */
package com.pro.huiben.HttpPresenter;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.HttpModel.ScPageModel;
import com.pro.huiben.activity.CollectionPageActivity;

public class MyScPagePresenter extends BasePresenter<ScPageModel, CollectionPageActivity> {
    public MyScPagePresenter(CollectionPageActivity mView) {
        super(mView);
    }

    @Override
    public ScPageModel binModel(Handler mHandler) {
        // Creates the model bound to the given Handler.
        return new ScPageModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // The message data must carry a url entry, or toString on null throws.
        String url = msg.getData().get("url").toString();

        switch (url) {
            case "/account/hb_bookrack":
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

    public void getHuibenList(String userKey) {
        // ScPageModel adds type "3" itself and posts to /account/hb_bookrack, the path matched
        // above.
        mModel.getHuibenList(userKey);
    }
}
