/*
 * Connects BookPlayActivity to BookPlayModel. The activity calls addLog or addBookJ, which forward
 * to the model with a fixed "3" as the last argument. Results come back to modelResponse as
 * Message objects, where the request path stored under "url" picks the branch and msg.what picks
 * success (1) or failure (2).
 */
package com.pro.huiben.activity.BookPlayer;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.HttpModel.BookPlayModel;
import com.pro.huiben.HttpPresenter.BasePresenter;

public class BookPlayPresenter extends BasePresenter<BookPlayModel, BookPlayActivity> {

    public BookPlayPresenter(BookPlayActivity mView) {
        super(mView);
    }

    @Override
    public BookPlayModel binModel(Handler handler) {
        return new BookPlayModel(handler);
    }

    @Override
    public void modelResponse(Message msg) {
        // Every message must carry a "url" entry, or this line throws. Unknown paths, and what
        // values other than 1 and 2, are ignored. On failure, msg.obj is shown as text; for
        // example, what 2 for /hb/downlog reaches showMessage instead of showStatus.
        switch (msg.getData().get("url").toString()) {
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
            case "/account/add_bookrack":
                switch (msg.what) {
                    case 1:
                        mView.addSc(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(msg.obj.toString());
                        break;
                }
                break;
        }
    }

    public void addLog(String token , String hb_format_id){
        mModel.addLog(token , hb_format_id , "3");
    }

    public void addBookJ(String token , String bookIds){
        mModel.addBookJ(token , bookIds , "3");
    }

}
