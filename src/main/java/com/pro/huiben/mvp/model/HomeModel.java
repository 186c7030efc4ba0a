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


    @Override
    public void getVersionCode(String userKey, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userKey);
        params.put("type", type);
        sendPostHashMap(params, "/version/get_version");
    }

    /**
     * page, limit and sort are sent under the keys "id", "name" and "thumb". Values rejected by
     * Utility.isNotNull are left out, so three such values post an empty form.
     */
    @Override
    public void getFenLeiList(String page, String limit, String sort) {
        Map<String, String> params = new HashMap<>();
        if(Utility.isNotNull(page))
            params.put("id", page);
        if(Utility.isNotNull(limit))
            params.put("name", limit);
        if(Utility.isNotNull(sort))
            params.put("thumb", sort);

        sendPostHashMap(params, "/category_hb/get_lists");
    }
}
