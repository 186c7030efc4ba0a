/*
 * Connects HbDetailsActivity to BookPlayModel. The two public methods forward requests to the
 * model with a fixed third argument. modelResponse routes each reply Message back to the view by
 * the url in its data bundle and by msg.what.
 */
package com.pro.huiben.HttpPresenter;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.HttpModel.BookPlayModel;
import com.pro.huiben.activity.HbDetailsActivity;

public class BookPlayPresenter extends BasePresenter<BookPlayModel, HbDetailsActivity> {
    public BookPlayPresenter(HbDetailsActivity mView) {
        super(mView);
    }

    @Override
    public BookPlayModel binModel(Handler mHandler) {
        // Builds the model that matches this presenter's type parameter, bound to the Handler it
        // is given.
        return new BookPlayModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // Every message must carry a url entry, or get returns null and toString throws
        // NullPointerException.
        String url = msg.getData().get("url").toString();

        switch (url) {
            case "/account/add_bookrack":
                // A what of 1 hands msg.obj to addSc, 2 shows its text, and any other value is
                // dropped.
                switch (msg.what) {
                    case 1:
                        mView.addSc(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;

            // Replies under this path reach showStatus on what 1, and other urls fall through the
            // switch unhandled.
            case "/hb/downlog":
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

    public void addLog(String userKey, String hbId) {
        // Both methods fix the third model argument at "3", so callers supply only the user key
        // and hbId.
        mModel.addLog(userKey, hbId, "3");
    }

    public void addBookJ(String userKey, String hbId) {
        mModel.addBookJ(userKey, hbId, "3");
    }
}
