/*
 * Book player model. Each call posts one form to a fixed path through BaseModel.sendPostHashMap,
 * and the reply reaches the Handler as a what=1 or what=2 Message keyed by that path.
 */
package com.pro.huiben.mvp.model;

import android.os.Handler;

import com.pro.huiben.activity.BookPlayer.BookPlayInterface;

import java.util.HashMap;
import java.util.Map;

public class BookPlayModel extends BaseModel implements BookPlayInterface.Model {

    public BookPlayModel(Handler mHandler) {
        super(mHandler);
    }

    /**
     * Logs a download. The reply is parsed as SuccessCodeEntity.
     */
    @Override
    public void addLog(String userKey, String bookCode, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userKey);
        params.put("bookCode", bookCode);
        params.put("type", type);
        sendPostHashMap(params, "/hb/downlog");
    }

    /**
     * Adds a book to the shelf. The reply is parsed as requesSuccessfulEntity.
     */
    @Override
    public void addBookJ(String userKey, String book_id, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("userkey", userKey);
        params.put("book_id", book_id);
        params.put("type", type);
        sendPostHashMap(params, "/account/add_bookrack");
    }
}
