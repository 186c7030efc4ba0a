/*
 * Connects HomeFragment to HomeModel. The public methods forward requests to the model, and
 * modelResponse sends each returned Message back to the fragment, choosing the callback by request
 * path and message code.
 */
package com.pro.huiben.Fragment.Home;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.Fragment.HomeFragment;
import com.pro.huiben.HttpModel.HomeModel;
import com.pro.huiben.HttpPresenter.BasePresenter;

public class HomePresenter extends BasePresenter<HomeModel, HomeFragment> {

    public HomePresenter(HomeFragment view) {
        super(view);
    }

    @Override
    public HomeModel binModel(Handler mHandler) {
        return new HomeModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // Each Message must carry a url entry in its data Bundle, because that path picks the
        // branch and is passed on to showMessage.
        String type=msg.getData().get("url").toString();
        switch (type){
            case "/version/get_version":
                // Code 1 passes msg.obj unchanged to the matching view callback, and code 2 passes
                // its toString text to showMessage. Any other code, like any path not listed,
                // produces no callback.
                switch (msg.what) {
                    case 1:
                        mView.getVersionCode(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(type,msg.obj.toString());

                        break;
                }
                break;
            case "/category_hb/get_lists":
                switch (msg.what) {
                    case 1:
                        mView.getFenLei(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(type,msg.obj.toString());
                        break;
                }
                break;
        }
    }


    public void getVersionCode(String device_type, String device_name) {
        mModel.getVersionCode(device_type, device_name);
    }

    public void getFenleiList(String version,String page,String token) {
        mModel.getFenLeiList(version,page,token);
    }


}
