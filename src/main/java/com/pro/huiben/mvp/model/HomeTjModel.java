/*
 * Recommend tab model. It loads banners, a paged picture-book list and a recommended-book detail,
 * each by posting a form through BaseModel to a fixed path. Replies return to the Handler as
 * Messages keyed by that path.
 */
package com.pro.huiben.mvp.model;

import android.os.Handler;

import com.pro.huiben.Fragment.Home.HomeTjContract;
import com.pro.huiben.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class HomeTjModel extends BaseModel implements HomeTjContract.Model {
    public HomeTjModel(Handler mHandler) {
        super(mHandler);
    }

    /**
     * ad_index is the only field sent. The reply is parsed as bannerEntity.
     */
    @Override
    public void getAdList(String ad_index) {
        Map<String, String> params = new HashMap<>();
        params.put("ad_index", ad_index);

        sendPostHashMap(params, "/ad/get_ad");
    }

    /**
     * userkey, page and limit are always sent. Each of the six filters after them is added only
     * when Utility.isNotNull accepts it. If all six are rejected, only the three paging fields are
     * posted.
     */
    @Override
    public void getHuibenList(String userKey,String page, String limit, String category_id, String is_free, String language, String search, String bookStartAge, String bookEndAge) {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userKey);
        params.put("page", page);
        params.put("limit", limit);
        if(Utility.isNotNull(category_id))
            params.put("category_id", category_id);
        if(Utility.isNotNull(is_free))
            params.put("is_free", is_free);
        if(Utility.isNotNull(language))
            params.put("language", language);
        if(Utility.isNotNull(search))
            params.put("search", search);
        if(Utility.isNotNull(bookStartAge))
            params.put("bookStartAge", bookStartAge);
        if(Utility.isNotNull(bookEndAge))
            params.put("bookEndAge", bookEndAge);

        sendPostHashMap(params, "/hb/get_lists");
    }

    /**
     * The reply is parsed as ktEntity, the same type as the list, so the receiver distinguishes
     * the two by the url key.
     */
    @Override
    public void getHuibenTjList(String userKey, String index) {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userKey);
        params.put("index", index);

        sendPostHashMap(params, "/recommend/get_hb_detail");
    }
}
