/*
 * Builds the form maps for the two BookPlayInterface.Model calls and posts them through
 * BaseModel.sendPostHashMap, so the Handler gets what 1 with a SuccessCodeEntity for "/hb/downlog"
 * or a RequestSuccessfulEntity for "/account/add_bookrack", otherwise what 2.
 */
package com.pro.huiben.HttpModel;

import android.os.Handler;

import com.pro.huiben.HttpContract.BookPlayInterface;

import java.util.HashMap;
import java.util.Map;

public class BookPlayModel extends BaseModel implements BookPlayInterface.Model {

    public BookPlayModel(Handler handler) {
        super(handler);
    }

    @Override
    public void addLog(String userkey,String book_code,String type) {
        Map<String, String> map = new HashMap<>();
        map.put("userkey", userkey);
        // Key spellings differ between the two calls, bookCode here and book_id in addBookJ, and
        // are sent exactly as written.
        map.put("bookCode", book_code);
        map.put("type", type);
        sendPostHashMap(map,"/hb/downlog");
    }

    @Override
    public void addBookJ(String userkey, String book_id, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("userkey", userkey);
        map.put("book_id", book_id);
        map.put("type", type);
        sendPostHashMap(map,"/account/add_bookrack");
    }
}
