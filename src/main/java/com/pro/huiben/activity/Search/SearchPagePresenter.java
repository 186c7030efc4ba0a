/*
 * Connects the search page activity to its model. binModel builds the model on the handler that
 * the base class supplies. getHuibenList passes all nine query fields to the model unchanged, and
 * modelResponse routes each reply message back to the view by request path and message code.
 */
package com.pro.huiben.activity.Search;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.HttpModel.SearchPageModel;
import com.pro.huiben.HttpPresenter.BasePresenter;

public class SearchPagePresenter extends BasePresenter<SearchPageModel, SearchPageActivity> {

    public SearchPagePresenter(SearchPageActivity mView) {
        super(mView);
    }

    @Override
    public SearchPageModel binModel(Handler mHandler) {
        return new SearchPageModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // Every message must carry a "url" entry in its data bundle; only "/hb/get_lists" is
        // handled, and replies for other paths fall through with no effect.
        String url = msg.getData().get("url").toString();
        switch (url) {
            case "/hb/get_lists":
                // Code 1 hands the raw payload object to showStatus, code 2 shows the payload's
                // text as a message, and other codes are ignored.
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

    public void getHuibenList(String age,String orderby,String search_word,String status,String language,String collect,String page,String limit,String version){
        mModel.getHuibenList(age,orderby,search_word,status,language,collect,page,limit,version);
    }

}
