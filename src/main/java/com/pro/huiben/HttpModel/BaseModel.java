/*
 * Sends HTTP requests for the concrete models and turns each reply into an Android Message for the
 * Handler given at construction. A subclass builds a parameter map and calls sendPostHashMap,
 * sendGetHashMap or sendFileUp with a path such as "/hb/get_lists". The OkHTTPManger callback
 * hands the body and that same path to getHttpEntity, which picks the entity class by path and
 * sends what 1 with the parsed entity or what 2 with the server message. The static requestIsOver
 * counter is shared by every model instance, and onDestroy drops the Handler so later replies go
 * nowhere.
 */
package com.pro.huiben.HttpModel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.Http.MyDataCallBack;
import com.pro.huiben.Http.OkHTTPManger;
import com.pro.huiben.entity.BannerEntity;
import com.pro.huiben.entity.BaseEntity;
import com.pro.huiben.entity.FenLeiEntity;
import com.pro.huiben.entity.KtEntity;
import com.pro.huiben.entity.MyBuyEntity;
import com.pro.huiben.entity.OrderEntity;
import com.pro.huiben.entity.RequestSuccessfulEntity;
import com.pro.huiben.entity.SuccessCodeEntity;
import com.pro.huiben.entity.UpFileEntity;
import com.pro.huiben.entity.UserInfo;
import com.pro.huiben.entity.VersionEntity;
import com.pro.huiben.entity.VipListEntity;
import com.pro.huiben.utils.SPHelper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * 说明：针对不同的 presenter  需要写一个基类Model
 */

public abstract class BaseModel {

    /**
     * Receiver of every result Message; once onDestroy sets it to null the send helpers quietly
     * drop messages instead of failing.
     */
    private Handler mHandler;
    /**
     * Count of map requests still in flight, shared by all BaseModel instances because it is
     * static. The two-argument sendPostHashMap and sendGetHashMap add one before sending and
     * subtract one in both success and failure callbacks, so two pending posts give 2 and it
     * returns to 0 once both answer; sendFileUp and the typed post overload never change it.
     */
    public static int requestIsOver = 0;

    /**
     * Results reach the caller only through this Handler; the model keeps no other reference back
     * to it.
     */
    public BaseModel(Handler handler) {
        mHandler = handler;
    }

    /**
     * Requests already sent still complete and still decrement requestIsOver, but their Messages
     * are discarded by the null checks in the send helpers.
     */
    public void onDestroy() {
        mHandler = null;
    }


    public void sendMessage(Message msg) {
        if (mHandler != null)
            mHandler.sendMessage(msg);
    }

    public void sendMessageDelayed(Message msg, long delay) {
        if (mHandler != null)
            mHandler.sendMessageDelayed(msg, delay);
    }

    public void sendEmptyMessage(int what) {
        if (mHandler != null)
            mHandler.sendEmptyMessage(what);
    }

    /**
     * Uploads one file plus form fields through doPicTaskInfo; the reply is routed by url like any
     * other, so a Message is sent only when url equals a switch key such as "/uploads/oss_upload".
     */
    public void sendFileUp(final String url, File file, String userkey) {
        Map<String, String> maps = new ArrayMap<>();
        // The type field is fixed to images and userkey comes from the caller, so every upload
        // through here is tagged as an image.
        maps.put("type", "images");
        maps.put("userkey", userkey);
        OkHTTPManger.getInstance().doPicTaskInfo(url, file, maps, new MyDataCallBack() {
            @Override
            public void requestSuccess(Object result) {// 请求成功
                 getHttpEntity(result.toString(), url);
            }

            // A failed upload sends no Message, so the Handler gets neither what 1 nor what 2 for
            // it.
            @Override
            public void requestFailure(Request request, IOException e) {// 请求失败
            }

            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Posts the map through postAsynBackString and routes the string reply by url; every concrete
     * model in this package sends its requests this way.
     */
    public void sendPostHashMap(Map<String, String> map, final String url) {
        requestIsOver++;
        OkHTTPManger.getInstance().postAsynBackString(url, map, new MyDataCallBack() {
            @Override
            public void requestSuccess(Object result) {// 请求成功
                requestIsOver--;
                getHttpEntity(result.toString(), url);
            }

            @Override
            public void requestFailure(Request request, IOException e) {// 请求失败
                requestIsOver--;
                // A network failure is reported as what 2 with the url in the bundle, like a
                // server error, but obj is a fixed local string rather than a server message and
                // otherLogin is not called.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                message.setData(bundle);
                message.what = 2;
                message.obj = "接口异常";
                sendMessage(message);
            }

            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onAfter() {

            }

        });
    }

    /**
     * Same counting as the post variant, but goes through getAsynBackStringWithParms, and a
     * failure only decrements requestIsOver without sending any Message.
     */
    public void sendGetHashMap(Map<String, String> map, final String url) {
        requestIsOver++;
        OkHTTPManger.getInstance().getAsynBackStringWithParms(url, map, new MyDataCallBack() {
            @Override
            public void requestSuccess(Object result) {// 请求成功
                requestIsOver--;
                getHttpEntity(result.toString(), url);
            }

            @Override
            public void requestFailure(Request request, IOException e) {// 请求失败
                requestIsOver--;
            }

            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Unlike the two-argument overload, this posts through postAsynRequireJson; its callbacks send
     * no Message and leave requestIsOver unchanged.
     */
    public void sendPostHashMap(final int type, Map<String, String> map, final String url) {
        OkHTTPManger.getInstance().postAsynRequireJson(url, map, new MyDataCallBack() {
            @Override
            public void requestSuccess(Object result) {// 请求成功

            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Builds one Message per reply: the url goes into the data bundle under "url" so a Handler
     * serving several requests can tell them apart, and what is 1 for code 200 or 2 otherwise.
     */
    private void getHttpEntity(String result, String url) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        message.setData(bundle);
        // Every reply is read first as BaseEntity just for its code and message, then parsed a
        // second time into the path's own entity class when code is 200.
        BaseEntity base = new Gson().fromJson(result, BaseEntity.class);// 转成基类(判断code和message)
        // Matching is on the exact path string; any url not listed here, including one with a host
        // prefix, falls through with no Message sent and no otherLogin check.
        switch (url) {
            case "/account/login":
                // Example: a login reply with code 200 yields what 1 and a UserInfo; with code
                // 10003 it yields what 2 carrying the server message, after which otherLogin
                // clears the stored user and posts two events.
                if (base.getCode() == 200) {
                    UserInfo userInfo = new Gson().fromJson(result, UserInfo.class);
                    message.what = 1;
                    message.obj = userInfo;
                    sendMessage(message);
                } else {
                    message.what = 2;
                    message.obj = base.getMessage();
                    sendMessage(message);
                    // otherLogin runs after sendMessage, so the failure Message is already queued
                    // before user data is cleared.
                    otherLogin(base.getCode());
                }
                break;
            case "/phone/get_code":
                if (base.getCode() == 200) {
                    SuccessCodeEntity entity = new Gson().fromJson(result, SuccessCodeEntity.class);
                    message.what = 1;
                    message.obj = entity;
                    sendMessage(message);
                } else {
                    message.what = 2;
                    message.obj = base.getMessage();
                    sendMessage(message);
                    otherLogin(base.getCode());
                }
                break;
            case "/uploads/oss_upload":
                if (base.getCode() == 200) {
                    UpFileEntity entity = new Gson().fromJson(result, UpFileEntity.class);
                    message.what = 1;
                    message.obj = entity;
                    sendMessage(message);
                } else {
                    message.what = 2;
                    message.obj = base.getMessage();
                    sendMessage(message);
                    otherLogin(base.getCode());
                }
                break;
            case "/ad/get_ad":
                if (base.getCode() == 200) {
                    BannerEntity entity = new Gson().fromJson(result, BannerEntity.class);
                    message.what = 1;
                    message.obj = entity;
                    sendMessage(message);
                } else {
                    message.what = 2;
                    message.obj = base.getMessage();
                    sendMessage(message);
                    otherLogin(base.getCode());
                }
                break;
            // Unlike the other cases, the category list sends once after the branch and never
            // calls otherLogin, so a 10003 reply here does not clear the user.
            case "/category_hb/get_lists":
                if (base.getCode() == 200) {
                    FenLeiEntity entity = new Gson().fromJson(result, FenLeiEntity.class);
                    message.what = 1;
                    message.obj = entity;
                } else {
                    message.what = 2;
                    message.obj = base.getMessage();
                }
                sendMessage(message);

                break;
            // Bookrack, recommendation and list replies all parse into KtEntity, so the bundle url
            // is the only way to tell them apart.
            case "/account/hb_bookrack":
            case "/recommend/get_hb_detail":
            case "/hb/get_lists":
                if (base.getCode() == 200) {
                    KtEntity entity = new Gson().fromJson(result, KtEntity.class);
                    message.what = 1;
                    message.obj = entity;
                    sendMessage(message);
                } else {
                    message.what = 2;
                    message.obj = base.getMessage();
                    sendMessage(message);
                    otherLogin(base.getCode());
                }
                break;
            case "/account/info":
                if (base.getCode() == 200) {
                    UserInfo userInfo = new Gson().fromJson(result, UserInfo.class);
                    message.what = 1;
                    message.obj = userInfo;
                    sendMessage(message);
                } else {
                    message.what = 2;
                    message.obj = base.getMessage();
                    sendMessage(message);
                    otherLogin(base.getCode());
                }
                break;
            case "/order/get_lists":
                if (base.getCode() == 200) {
                    MyBuyEntity buyEntity = new Gson().fromJson(result, MyBuyEntity.class);
                    message.what = 1;
                    message.obj = buyEntity;
                    sendMessage(message);
                } else {
                    message.what = 2;
                    message.obj = base.getMessage();
                    sendMessage(message);
                    otherLogin(base.getCode());
                }
                break;
            // These four actions parse into SuccessCodeEntity, the same class used for
            // "/phone/get_code".
            case "/account/change_info":
            case "/account/logout":
            case "/account/delete":
            case "/hb/downlog":
                if (base.getCode() == 200) {
                    SuccessCodeEntity entity = new Gson().fromJson(result, SuccessCodeEntity.class);
                    message.what = 1;
                    message.obj = entity;
                    sendMessage(message);
                } else {
                    message.what = 2;
                    message.obj = base.getMessage();
                    sendMessage(message);
                    otherLogin(base.getCode());
                }
                break;
            case "/account/add_bookrack":
                if (base.getCode() == 200) {
                    RequestSuccessfulEntity entity = new Gson().fromJson(result, RequestSuccessfulEntity.class);
                    message.what = 1;
                    message.obj = entity;
                    sendMessage(message);
                } else {
                    message.what = 2;
                    message.obj = base.getMessage();
                    sendMessage(message);
                    otherLogin(base.getCode());
                }
                break;

            case "/version/get_version":
                if (base.getCode() == 200) {
                    VersionEntity versionEntity = new Gson().fromJson(result, VersionEntity.class);
                    message.what = 1;
                    message.obj = versionEntity;
                    sendMessage(message);
                } else {
                    message.what = 2;
                    message.obj = base.getMessage();
                    sendMessage(message);
                    otherLogin(base.getCode());
                }
                break;
            case "/products/get_lists":
                if (base.getCode() == 200) {
                    VipListEntity vipListEntity = new Gson().fromJson(result, VipListEntity.class);
                    message.what = 1;
                    message.obj = vipListEntity;
                    sendMessage(message);
                } else {
                    message.what = 2;
                    message.obj = base.getMessage();
                    sendMessage(message);
                    otherLogin(base.getCode());
                }
                break;
            // Creating an order, paying it and switching its payment method all answer with
            // OrderEntity.
            case "/order/add":
            case "/order/pay":
            case "/order/change_payment":
                if (base.getCode() == 200) {
                    OrderEntity orderEntity = new Gson().fromJson(result, OrderEntity.class);
                    message.what = 1;
                    message.obj = orderEntity;
                    sendMessage(message);
                } else {
                    message.what = 2;
                    message.obj = base.getMessage();
                    sendMessage(message);
                    otherLogin(base.getCode());
                }
                break;
        }
    }

    // 10003: 账号在其他设备登录，清除用户信息并通知重新登录
    private void otherLogin(int code) {
        // Any non-200 code other than 10003 leaves stored state untouched; clearing happens before
        // either event is posted.
        if (code == 10003) {
            SPHelper.clearUserInfo();
            EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.REFRESH_USERMESG));
            EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.OTHER_LOGIN));
        }

    }
}
