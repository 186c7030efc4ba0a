/*
 * Presenter for account deletion. zx forwards the user key to ZxPageModel, and the result comes
 * back through the handler to modelResponse, which passes it to CancellationPageActivity.
 */
package com.pro.huiben.HttpPresenter;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.HttpModel.ZxPageModel;
import com.pro.huiben.activity.CancellationPageActivity;

public class zxPagePresenter extends BasePresenter<ZxPageModel, CancellationPageActivity> {
    public zxPagePresenter(CancellationPageActivity mView) {
        super(mView);
    }

    @Override
    public ZxPageModel binModel(Handler mHandler) {
        return new ZxPageModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // Every message is expected to carry url in its data bundle; paths other than
        // /account/delete are ignored.
        String url = msg.getData().get("url").toString();

        switch (url) {
            case "/account/delete":
                switch (msg.what) {
                    // what 1 passes the raw result object to the view; what 2 passes the error
                    // converted to text.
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

    public void zx(String userKey) {
        mModel.zx(userKey);
    }
}
