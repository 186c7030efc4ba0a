/*
 * Passes the ranking screen's list requests to PhbPageModel and routes the Handler replies back.
 * Messages tagged "/hb/get_lists" go to showStatus when what is 1, and their text goes to
 * showMessage when what is 2.
 */
package com.pro.huiben.activity.Phb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pro.huiben.HttpModel.PhbPageModel;
import com.pro.huiben.HttpPresenter.BasePresenter;

public class PhbPagePresenter extends BasePresenter<PhbPageModel, PhbPageActivity> {
    public PhbPagePresenter(PhbPageActivity phbPageActivity) {
        super(phbPageActivity);
    }

    @Override
    public PhbPageModel binModel(Handler handler) {
        return new PhbPageModel(handler);
    }

    @Override
    public void modelResponse(Message msg) {
        Bundle mBundle = msg.getData();
        // The data Bundle must hold a url entry because its toString is called. Any other url or
        // what value is ignored.
        switch (mBundle.get("url").toString()) {
            //获取绘本列表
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

    public void getHuibenList(String userToken, String pageNumber, String pageSize, String orderBy, String type, String keyword, String category_id, String age_id, String is_sign) {
        mModel.getHuibenList(userToken, pageNumber, pageSize, orderBy, type, keyword, category_id, age_id, is_sign);
    }
}
