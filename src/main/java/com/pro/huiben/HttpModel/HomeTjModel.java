/*
 * Posts three home-screen queries, an ad list, a recommendation list and a filtered book list,
 * through BaseModel.sendPostHashMap. Each answer reaches the Handler tagged with its path in the
 * bundle, which is how one Handler separates the BannerEntity from the two KtEntity replies.
 */
package com.pro.huiben.HttpModel;

import android.os.Handler;

import com.pro.huiben.HttpContract.HomeTjContract;
import com.pro.huiben.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class HomeTjModel extends BaseModel implements HomeTjContract.Model {

    public HomeTjModel(Handler handler) {
        super(handler);
    }

    @Override
    public void getAdList(String adindex) {
        Map<String, String> map = new HashMap<>();
        // adindex is put under the key ad_index with no null check, so a null value goes into the
        // map as is.
        map.put("ad_index", adindex);
        sendPostHashMap(map, "/ad/get_ad");
    }

    @Override
    public void getHuibenTjList(String userkey, String index) {
        Map<String, String> map = new HashMap<>();
        map.put("userkey", userkey);
        // index is sent as given with no null check, unlike the optional filters of getHuibenList.
        map.put("index", index);
        sendPostHashMap(map, "/recommend/get_hb_detail");
    }

    @Override
    public void getHuibenList(String userkey, String page, String limit, String category_id,
                              String is_free, String language, String search, String bookStartAge,
                              String bookEndAge) {
        // Same field rules as the other list models: userkey, page and limit always, each
        // remaining filter only if Utility.isNotNull passes.
        Map<String, String> map = new HashMap<>();
        map.put("userkey", userkey);
        map.put("page", page);
        map.put("limit", limit);
        if (Utility.isNotNull(category_id)) {
            map.put("category_id", category_id);
        }
        if (Utility.isNotNull(is_free)) {
            map.put("is_free", is_free);
        }
        if (Utility.isNotNull(language)) {
            map.put("language", language);
        }
        if (Utility.isNotNull(search)) {
            map.put("search", search);
        }
        if (Utility.isNotNull(bookStartAge)) {
            map.put("bookStartAge", bookStartAge);
        }
        if (Utility.isNotNull(bookEndAge)) {
            map.put("bookEndAge", bookEndAge);
        }
        sendPostHashMap(map, "/hb/get_lists");
    }
}
