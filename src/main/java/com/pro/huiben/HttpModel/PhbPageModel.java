/*
 * Builds the parameter map for a /hb/get_lists request and passes it to the inherited
 * sendPostHashMap. Paging and user keys are always set, filters only when present, and the sort
 * order is fixed.
 */
package com.pro.huiben.HttpModel;

import android.os.Handler;

import com.pro.huiben.HttpContract.PhbPageContract;
import com.pro.huiben.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class PhbPageModel extends BaseModel implements PhbPageContract.Model {
    public PhbPageModel(Handler mHandler) {
        super(mHandler);
    }

    @Override
    public void getHuibenList(String userKey, String page, String limit, String categoryId, String isFree, String language, String search, String bookStartAge, String bookEndAge) {
        // userkey, page and limit are put unconditionally, even when null, because HashMap accepts
        // null values.
        Map<String, String> map = new HashMap<>();
        map.put("userkey", userKey);
        map.put("page", page);
        map.put("limit", limit);

        // Each filter key is added only when Utility.isNotNull accepts its value; otherwise the
        // key is left out of the request entirely.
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

        // These two keys are constant, so every request from this model carries sort=click and
        // sortBy=DESC whatever the caller passes.
        map.put("sort", "click");
        map.put("sortBy", "DESC");

        sendPostHashMap(map, "/hb/get_lists");
    }
}
