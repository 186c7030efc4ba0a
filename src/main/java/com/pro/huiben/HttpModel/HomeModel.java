/*
 * Posts the version check and the category list through BaseModel.sendPostHashMap; the Handler
 * later gets a VersionEntity or FenLeiEntity on code 200, otherwise the server message, and only
 * the version path runs the 10003 check in otherLogin.
 */
package com.pro.huiben.HttpModel;

import android.os.Handler;

import com.pro.huiben.HttpContract.HomeContract;
import com.pro.huiben.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class HomeModel extends BaseModel implements HomeContract.Model {

    public HomeModel(Handler handler) {
        super(handler);
    }

    @Override
    public void getVersionCode(String userkey,String type) {
        Map<String, String> map = new HashMap<>();
        map.put("userkey", userkey);
        map.put("type", type);
        sendPostHashMap(map, "/version/get_version");
    }

    @Override
    public void getFenLeiList(String id, String name, String thumb) {
        // Each of the three fields is added only when Utility.isNotNull passes, so an all-empty
        // call posts an empty map.
        Map<String, String> map = new HashMap<>();
        if (Utility.isNotNull(id)) {
            map.put("id", id);
        }
        if (Utility.isNotNull(name)) {
            map.put("name", name);
        }
        if (Utility.isNotNull(thumb)) {
            map.put("thumb", thumb);
        }
        sendPostHashMap(map, "/category_hb/get_lists");
    }
}
