/*
 * Posts category and picture-book list queries through BaseModel.sendPostHashMap, adding optional
 * fields only when Utility.isNotNull accepts them, so omitted filters are left out of the request
 * rather than sent. Replies come back to the Handler as a FenLeiEntity for the category path or a
 * KtEntity for the list path, with the path in the Message bundle.
 */
package com.pro.huiben.HttpModel;

import android.os.Handler;

import com.pro.huiben.HttpContract.FenleiPageContract;
import com.pro.huiben.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class FenLeiPageModel extends BaseModel implements FenleiPageContract.Model {

    public FenLeiPageModel(Handler handler) {
        super(handler);
    }

    /**
     * When all three arguments are rejected the map is empty and the post is still sent, with no
     * fields.
     */
    @Override
    public void getFenLeiList(String id, String name, String thumb) {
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

    @Override
    public void getHuibenList(String userkey, String page, String limit, String category_id,
                              String is_free, String language, String search, String bookStartAge,
                              String bookEndAge) {
        Map<String, String> map = new HashMap<>();
        // userkey, page and limit go in unconditionally, even when null; only the six filters
        // below are checked. Example: page "1", limit "10", search "cat" and every other filter
        // null sends four fields.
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
