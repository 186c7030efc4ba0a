/*
 * Builds parameter maps for the product list and for three order requests: creating, paying and
 * changing the payment code. Each request goes to the inherited sendPostHashMap with its own path.
 * Required keys are always put, even when null. The optional keys payment_code and openid are
 * added only when Utility.isNotNull accepts them.
 */
package com.pro.huiben.HttpModel;

import android.os.Handler;

import com.pro.huiben.HttpContract.VipContract;
import com.pro.huiben.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class VipModel extends BaseModel implements VipContract.Model {
    public VipModel(Handler mHandler) {
        super(mHandler);
    }

    @Override
    public void productList(String type, String page, String limit) {
        // No user key is sent for the product list, only type, page and limit.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        map.put("limit", limit);
        sendPostHashMap(map, "/products/get_lists");
    }

    @Override
    public void orderList(String userKey, String products, String paymentCode, String openId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("userkey", userKey);
        map.put("products", products);
        // When Utility.isNotNull rejects payment_code or openid, that key is missing from the
        // request rather than sent empty.
        if (Utility.isNotNull(paymentCode)) {
            map.put("payment_code", paymentCode);
        }
        if (Utility.isNotNull(openId)) {
            map.put("openid", openId);
        }
        // type is always sent, with no check of its value.
        map.put("type", type);

        sendPostHashMap(map, "/order/add");
    }

    @Override
    public void orderPay(String userKey, String orderNo, String openId) {
        Map<String, String> map = new HashMap<>();
        // order_no is sent as passed, and openid is the only optional key in this request.
        map.put("userkey", userKey);
        map.put("order_no", orderNo);
        if (Utility.isNotNull(openId)) {
            map.put("openid", openId);
        }

        sendPostHashMap(map, "/order/pay");
    }

    @Override
    public void changePayment(String userKey, String orderNo, String paymentCode, String openId) {
        Map<String, String> map = new HashMap<>();
        map.put("userkey", userKey);
        map.put("order_no", orderNo);
        // Uses the same optional-key rule as orderList, with order_no naming the existing order in
        // place of products.
        if (Utility.isNotNull(paymentCode)) {
            map.put("payment_code", paymentCode);
        }
        if (Utility.isNotNull(openId)) {
            map.put("openid", openId);
        }

        sendPostHashMap(map, "/order/change_payment");
    }
}
