/*
 * Home screen model. It posts the version check and the category list request through BaseModel.
 * getHttpEntity parses those replies as VersionEntity and FennleiEntity and posts them to the
 * Handler.
 */
package com.pro.huiben.mvp.model;

import android.os.Handler;

import com.pro.huiben.Fragment.Home.HomeContract;
import com.pro.huiben.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class HomeModel extends BaseModel implements HomeContract.Model{
    public HomeModel(Handler mHandler) {
        super(mHandler);
    }


    /**
     * userKey and type are put in without any check, unlike the filters of getFenLeiList.
     */
    @Override
    public void getVersionCode(String userKey, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userKey);
        params.put("type", type);
        sendPostHashMap(params, "/version/get_version");
    }

    /**
     * Values rejected by Utility.isNotNull are left out, so three such values post an empty form.
     */
    @Override
    public void getFenLeiList(String id, String name, String thumb) {
        Map<String, String> params = new HashMap<>();
        if(Utility.isNotNull(id))
            params.put("id", id);
        if(Utility.isNotNull(name))
            params.put("name", name);
        if(Utility.isNotNull(thumb))
            params.put("thumb", thumb);

        // An empty map is still posted, and the reply is handled like any other category reply.
        sendPostHashMap(params, "/category_hb/get_lists");
    }
}
