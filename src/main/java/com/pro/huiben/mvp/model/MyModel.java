/*
 * Profile model. It fetches user info, logs out, uploads a file and saves an image value through
 * BaseModel. The upload goes through sendFileUp and the rest through sendPostHashMap.
 */
package com.pro.huiben.mvp.model;

import android.os.Handler;

import com.pro.huiben.Fragment.My.MyContract;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyModel extends BaseModel implements MyContract.Model{
    public MyModel(Handler mHandler) {
        super(mHandler);
    }


    @Override
    public void getUserMsg(String userKey) {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userKey);

        sendPostHashMap(params, "/account/info");
    }

    @Override
    public void logout(String userKey) {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userKey);

        sendPostHashMap(params, "/account/logout");
    }

    /**
     * sendFileUp adds the fixed type=images field itself. A failed upload posts no Message.
     */
    @Override
    public void upFile(String userKey, File file,String type) {
        sendFileUp("/uploads/oss_upload", file,userKey);
    }

    /**
     * img is sent as the "image" field. The reply is parsed as SuccessCodeEntity.
     */
    @Override
    public void changeImag(String userKey, String img) {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userKey);
        params.put("image", img);
        sendPostHashMap(params, "/account/change_info");
    }
}
