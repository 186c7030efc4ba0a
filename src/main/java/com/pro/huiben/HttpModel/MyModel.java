/*
 * Builds request parameters for account operations and hands them to inherited BaseModel helpers.
 * The info, logout and profile-change calls each fill a map and pass it to sendPostHashMap with a
 * path. The upload call goes to sendFileUp instead and builds no map.
 */
package com.pro.huiben.HttpModel;

import android.os.Handler;

import com.pro.huiben.HttpContract.MyContract;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyModel extends BaseModel implements MyContract.Model {
    public MyModel(Handler mHandler) {
        super(mHandler);
    }

    @Override
    public void getUserMsg(String userKey) {
        // Each call builds a new map, so no parameter carries over from one request to the next.
        Map<String, String> map = new HashMap<>();
        map.put("userkey", userKey);

        sendPostHashMap(map, "/account/info");
    }

    @Override
    public void logout(String userKey) {
        Map<String, String> map = new HashMap<>();
        map.put("userkey", userKey);

        sendPostHashMap(map, "/account/logout");
    }

    @Override
    public void upFile(String userKey, File file, String tag) {
        // The path goes first, then the file, then the user key.
        sendFileUp("/uploads/oss_upload", file, userKey);
    }

    @Override
    public void changeImag(String userKey, String image) {
        Map<String, String> map = new HashMap<>();
        map.put("userkey", userKey);
        // Both values are put as given; HashMap accepts null, so nothing here stops an empty image
        // being sent.
        map.put("image", image);

        sendPostHashMap(map, "/account/change_info");
    }
}
