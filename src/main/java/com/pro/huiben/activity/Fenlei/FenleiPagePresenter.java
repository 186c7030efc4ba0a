/*
 * Sends the activity's requests to FenLeiPageModel and routes the model's Message replies back to
 * the activity. binModel builds the model around the Handler supplied by BasePresenter.
 * modelResponse picks a callback by the reply's "url" entry: book-list replies go to showStatus
 * and category replies go to getFenLei. Code 2 for either url goes to showMessage. Other urls or
 * codes are ignored.
 */
package com.pro.huiben.activity.Fenlei;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pro.huiben.HttpModel.FenLeiPageModel;
import com.pro.huiben.HttpPresenter.BasePresenter;

public class FenleiPagePresenter extends BasePresenter<FenLeiPageModel, FenleiPageActivity> {


    public FenleiPagePresenter(FenleiPageActivity view) {
        super(view);
    }

    @Override
    public FenLeiPageModel binModel(Handler handler) {
        return new FenLeiPageModel(handler);
    }

    @Override
    public void modelResponse(Message msg) {

        Bundle bundle = msg.getData();
        // Every reply must carry a "url" entry in its bundle; a missing one throws here.
        String url = bundle.get("url").toString();
        switch (url) {
            case "/hb/get_lists":

                // what 1 means success with the parsed entity in obj; what 2 means failure with
                // obj as the message.
                switch (msg.what) {
                    case 1:

                        mView.showStatus(msg.obj);
                        break;
                    case 2:

                        mView.showMessage(msg.obj.toString());

                        break;

                    default:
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


                    default:
                        break;
                }


                break;
        }

    }


    /**
     * Passes all nine arguments to the model unchanged and in the same order.
     */
    public void getHuibenList(String token,
                              String pageNum,
                              String pageSize,
                              String bookId,
                              String sortLevel,
                              String categoryId,
                              String search,
                              String bookStartAge,
                              String bookEndAge) {

        mModel.getHuibenList(token, pageNum, pageSize, bookId, sortLevel, categoryId, search, bookStartAge, bookEndAge);

    }

    public void getFenleiList(String book_id, String sortLevel, String category_id) {

        mModel.getFenLeiList(book_id, sortLevel, category_id);

    }

}
