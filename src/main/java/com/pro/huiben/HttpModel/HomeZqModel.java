/*
 * Posts the ad list and the filtered book-list query through BaseModel.sendPostHashMap, building
 * the same maps HomeTjModel builds for those calls; replies reach the Handler as BannerEntity or
 * KtEntity, told apart by the url in the Message bundle.
 */
package com.pro.huiben.HttpModel;

import android.os.Handler;

import com.pro.huiben.HttpContract.HomeZqContract;
import com.pro.huiben.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class HomeZqModel extends BaseModel implements HomeZqContract.Model {

    public HomeZqModel(Handler handler) {
        super(handler);
    }

    @Override
    public void getAdList(String adindex) {
        Map<String, String> map = new HashMap<>();
        // adindex is not checked, so a null value is put into the map unchanged.
        map.put("ad_index", adindex);
        sendPostHashMap(map, "/ad/get_ad");
    }

    @Override
    public void getHuibenList(String userkey, String page, String limit, String category_id,
                              String is_free, String language, String search, String bookStartAge,
                              String bookEndAge) {
        Map<String, String> map = new HashMap<>();
        // Optional filters below are skipped when Utility.isNotNull rejects them; userkey, page
        // and limit are always put, null or not.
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
