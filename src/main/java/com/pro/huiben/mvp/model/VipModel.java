/*
 * Turns each VIP shop and order action into a map of form fields and hands it, with a path from
 * Const, to sendPostHashMap inherited from BaseModel. Optional fields are added only when
 * Utility.isNotNull accepts them, so a rejected value means the key is absent rather than sent
 * empty. None of the methods return anything.
 */
package com.pro.huiben.mvp.model;

import android.os.Handler;

import com.pro.huiben.Fragment.Vip.VipContract;
import com.pro.huiben.okhttp.Const;
import com.pro.huiben.utils.Utility;

import java.util.HashMap;
import java.util.Map;

public class VipModel extends BaseModel implements VipContract.Model{
    /**
     * The Handler goes straight to BaseModel; this class keeps no state of its own.
     */
    public VipModel(Handler handler) {
        super(handler);
    }

    @Override
    public void productList(String type, String page,String num) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("type", type);
        maps.put("page", page);
        // The num argument is sent under the form key "limit".
        maps.put("limit", num);
        // SHOP_LIST and PRODUCTS_GET_LISTS in Const hold the same path.
        sendPostHashMap(maps, Const.SHOP_LIST);
    }
    @Override
    public void orderList(String userid, String products, String paymentCode, String openId,String type) {
        Map<String, String> maps = new HashMap<String, String>();
        // The user id is sent as "userkey", as in the other order calls here.
        maps.put("userkey", userid);
        maps.put("products", products);
        if (Utility.isNotNull(paymentCode)){
            maps.put("payment_code", paymentCode);
        }
        if (Utility.isNotNull(openId)){
            maps.put("openid",openId);
        }
        // Unlike payment_code and openid, type is always put in the map, even when null.
        maps.put("type",type);
        sendPostHashMap(maps, Const.ORDER_ADD);
    }

    @Override
    public void orderPay(String userid, String od,String openId) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("userkey", userid);
        // The od argument is sent as "order_no" to identify the order.
        maps.put("order_no", od);
        if (Utility.isNotNull(openId)){
            maps.put("openid",openId);
        }
        sendPostHashMap(maps, Const.ORDER_PAY);
    }

    @Override
    public void changePayment(String userid, String od, String paymentCode,String openId) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("userkey", userid);
        maps.put("order_no", od);
        if (Utility.isNotNull(paymentCode)){
            maps.put("payment_code", paymentCode);
        }
        if (Utility.isNotNull(openId)){
            maps.put("openid",openId);
        }
        // Same optional-field handling as orderList, against the ORER_CHANGE path.
        sendPostHashMap(maps, Const.ORER_CHANGE);
    }
}
