/*
 * Links HomeZqFragment to HomeZqModel. Request methods forward their arguments unchanged, and
 * modelResponse routes each returned Message by path: ad results go to getLunboList, list results
 * go to getHuibenList, and code 2 on either goes to showMessage with the path.
 */
package com.pro.huiben.Fragment.Home;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.Fragment.HomeZqFragment;
import com.pro.huiben.HttpModel.HomeZqModel;
import com.pro.huiben.HttpPresenter.BasePresenter;

public class HomeZqPresenter extends BasePresenter<HomeZqModel, HomeZqFragment> {

    public HomeZqPresenter(HomeZqFragment view) {
        super(view);
    }

    @Override
    public HomeZqModel binModel(Handler mHandler) {
        return new HomeZqModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // A url entry in the data Bundle is required; it picks the branch and is echoed to
        // showMessage.
        String type=msg.getData().get("url").toString();
        switch (type){
            case "/ad/get_ad":
                // Code 1 delivers msg.obj as is and code 2 its toString text; other codes and
                // unlisted paths are ignored.
                switch (msg.what){
                    case 1:
                        mView.getLunboList(msg.obj);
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
    public void getHuibenList(String version, String page, String order, String id, String uid, String sex, String yueling, String cpage, String token) {
        mModel.getHuibenList(version,page,order,id,uid,sex,yueling,cpage,token);
    }


}
