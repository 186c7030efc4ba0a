/*
 * Sends one request to /account/delete, carrying only the user key, through the inherited
 * sendPostHashMap.
 */
package com.pro.huiben.HttpModel;

import android.os.Handler;

import com.pro.huiben.HttpContract.zxPageContract;

import java.util.HashMap;
import java.util.Map;

public class ZxPageModel extends BaseModel implements zxPageContract.Model {
    public ZxPageModel(Handler mHandler) {
        super(mHandler);
    }

    @Override
    public void zx(String userKey) {
        // The map has a single entry, userkey; no other field is added.
        Map<String, String> map = new HashMap<>();
        map.put("userkey", userKey);

        sendPostHashMap(map, "/account/delete");
    }
}
