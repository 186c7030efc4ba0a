/*
 * Builds the parameter map for a /hb/get_lists request from a user key, paging values and optional
 * filters. It then hands the map to the inherited sendPostHashMap.
 */
package com.pro.huiben.HttpModel;

import android.os.Handler;

import com.pro.huiben.HttpContract.SearchPageContract;
import com.pro.huiben.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class SearchPageModel extends BaseModel implements SearchPageContract.Model {
    public SearchPageModel(Handler mHandler) {
        super(mHandler);
    }

    @Override
    public void getHuibenList(String userKey, String page, String limit, String categoryId, String isFree, String language, String search, String bookStartAge, String bookEndAge) {
        Map<String, String> map = new HashMap<>();
        // These three keys are always present, even when their values are null.
        map.put("userkey", userKey);
        map.put("page", page);
        map.put("limit", limit);

        // A filter key appears only when Utility.isNotNull passes its value, so a rejected value
        // sends no key at all.
        if (Utility.isNotNull(categoryId)) {
            map.put("category_id", categoryId);
        }
        if (Utility.isNotNull(isFree)) {
            map.put("is_free", isFree);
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

        // Unlike PhbPageModel, this version adds no sort or sortBy keys, so the request carries no
        // ordering of its own.
        sendPostHashMap(map, "/hb/get_lists");
    }
}
