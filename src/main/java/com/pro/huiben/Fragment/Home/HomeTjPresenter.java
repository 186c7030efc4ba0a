/*
 * Links HomeTjFragment to HomeTjModel: request methods forward to the model, and modelResponse
 * dispatches each returned Message by path. Ads feed getLunboList, the recommendation path feeds
 * tuijianList and the list path feeds getHuibenList, while code 2 on any of them goes to
 * showMessage with the path.
 */
package com.pro.huiben.Fragment.Home;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.Fragment.HomeTjFragment;
import com.pro.huiben.HttpModel.HomeTjModel;
import com.pro.huiben.HttpPresenter.BasePresenter;

public class HomeTjPresenter extends BasePresenter<HomeTjModel, HomeTjFragment> {

    public HomeTjPresenter(HomeTjFragment view) {
        super(view);
    }

    @Override
    public HomeTjModel binModel(Handler mHandler) {
        return new HomeTjModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // The url entry in the data Bundle is required: it selects the branch and is echoed to
        // showMessage, so the view can tell which request the text belongs to.
        String type=msg.getData().get("url").toString();
        switch (type){
            case "/ad/get_ad":
                // Only codes 1 and 2 are handled: 1 passes msg.obj as is, 2 passes its toString;
                // any other code or unlisted path yields no callback.
                switch (msg.what){
                    case 1:
                        mView.getLunboList(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(type,msg.obj.toString());
                        break;
                }
                break;
            case "/recommend/get_hb_detail":
                switch (msg.what){
                    case 1:
                        mView.tuijianList(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(type,msg.obj.toString());
                        break;
                }
                break;
            case "/hb/get_lists":
                switch (msg.what){
                    case 1:
                        mView.getHuibenList(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(type,msg.obj.toString());
                        break;
                }
                break;

        }
    }


    public void getAdList(String version) {
        mModel.getAdList(version);
    }
    public void getHuibenTjList(String version) {
        // The page argument is fixed to hbtj, so getHuibenTjList("x") becomes getHuibenTjList("x",
        // "hbtj") on the model.
        mModel.getHuibenTjList(version,"hbtj");
    }
    public void getHuibenList(String version, String page, String order, String id, String uid, String sex, String yueling, String cpage, String token) {
        // All nine filter and paging values pass through unchanged and in the same order.
        mModel.getHuibenList(version,page,order,id,uid,sex,yueling,cpage,token);
    }


}
