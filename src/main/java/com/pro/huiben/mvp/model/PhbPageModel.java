/*
 * Ranking page model. It posts a paged picture-book list request through BaseModel with optional
 * filters and a fixed ordering. The reply arrives on the Handler as ktEntity under the list path.
 */
package com.pro.huiben.mvp.model;

import android.os.Handler;

import com.pro.huiben.activity.Phb.PhbPageContract;
import com.pro.huiben.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class PhbPageModel extends BaseModel implements PhbPageContract.Model{
    public PhbPageModel(Handler mHandler) {
        super(mHandler);
    }
    /**
     * The paging fields are always sent. The five filters are added only when Utility.isNotNull
     * accepts them, and no bookEndAge field is ever sent here.
     */
    @Override
    public void getHuibenList(String userKey, String page, String limit, String category_id, String is_free, String language, String search, String bookStartAge, String sort) {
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
        // These two fields are added on every call, after the optional filters.
        params.put("sort", "click");
        params.put("sortBy", "DESC");

        sendPostHashMap(params, "/hb/get_lists");
    }
}
