/*
 * Requests the /account/hb_bookrack list for one user through the inherited sendPostHashMap,
 * always with type 3.
 */
package com.pro.huiben.HttpModel;

import android.os.Handler;

import com.pro.huiben.HttpContract.MyScPageContract;

import java.util.HashMap;
import java.util.Map;

public class ScPageModel extends BaseModel implements MyScPageContract.Model {
    public ScPageModel(Handler mHandler) {
        super(mHandler);
    }

    @Override
    public void getHuibenList(String userKey) {
        Map<String, String> map = new HashMap<>();
        map.put("userkey", userKey);
        // type is fixed at "3", so callers choose only the user key.
        map.put("type", "3");

        sendPostHashMap(map, "/account/hb_bookrack");
    }
}
