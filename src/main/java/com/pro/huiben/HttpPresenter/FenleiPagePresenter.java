/*
 * Connects ClassifyPageActivity to FenLeiPageModel for two requests: the list under /hb/get_lists
 * and the category list under /category_hb/get_lists. The public methods pass their arguments to
 * the model unchanged. modelResponse later routes each reply by its url and msg.what: 1 delivers
 * msg.obj to showStatus or getFenLei, and 2 shows the text through showMessage.
 */
package com.pro.huiben.HttpPresenter;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.HttpModel.FenLeiPageModel;
import com.pro.huiben.activity.ClassifyPageActivity;

public class FenleiPagePresenter extends BasePresenter<FenLeiPageModel, ClassifyPageActivity> {
    public FenleiPagePresenter(ClassifyPageActivity mView) {
        super(mView);
    }

    @Override
    public FenLeiPageModel binModel(Handler mHandler) {
        // Creates the model bound to the Handler supplied by the caller.
        return new FenLeiPageModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // The data bundle must hold a url entry, or toString on the null result throws.
        String url = msg.getData().get("url").toString();
        // A url not listed here, or a what other than 1 or 2, is ignored without any feedback to
        // the view.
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

            case "/category_hb/get_lists":
                switch (msg.what) {
                    case 1:
                        mView.getFenLei(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
        }
    }

    public void getHuibenList(String userKey, String page, String limit, String categoryId, String isFree, String language, String search, String bookStartAge, String bookEndAge) {
        // All nine arguments pass straight through; the model decides which of them reach the
        // request map.
        mModel.getHuibenList(userKey, page, limit, categoryId, isFree, language, search, bookStartAge, bookEndAge);
    }

    public void getFenleiList(String id, String name, String thumb) {
        // Forwards id, name and thumb unchanged to the model.
        mModel.getFenLeiList(id, name, thumb);
    }
}
