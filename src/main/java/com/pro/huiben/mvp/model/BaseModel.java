/*
 * Shared base for the screen models. It sends requests through OkHTTPManger, turns each JSON reply
 * into an entity chosen by the request path, and hands the result to the presenter's Handler as a
 * Message. Data flows from a subclass call into sendPostHashMap, sendGetHashMap or sendFileUp,
 * back through the callback into getHttpEntity, and out through sendMessage. Each Message carries
 * either what=1 with the parsed entity or what=2 with an error text, plus the path under the "url"
 * key of its Bundle. After onDestroy clears the Handler, later replies are dropped, and the static
 * requestIsOver counter is shared by every model instance.
 */
package com.pro.huiben.mvp.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.pro.huiben.App;
import com.pro.huiben.Entity.FennleiEntity;
import com.pro.huiben.Entity.OrderEntity;
import com.pro.huiben.Entity.SuccessCodeEntity;
import com.pro.huiben.Entity.UpFileEntity;
import com.pro.huiben.Entity.UserMsgEntity;
import com.pro.huiben.Entity.VersionEntity;
import com.pro.huiben.Entity.VipListEntity;
import com.pro.huiben.Entity.bannerEntity;
import com.pro.huiben.Entity.ktEntity;
import com.pro.huiben.Entity.myBuyEntity;
import com.pro.huiben.Entity.requesSuccessfulEntity;
import com.pro.huiben.Entity.shEntity;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.okhttp.MyDataCallBack;
import com.pro.huiben.okhttp.OkHTTPManger;
import com.pro.huiben.utils.LogPrint;
import com.pro.huiben.utils.SharePreferencefHelper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

/**
 * Abstract but declares no abstract methods. Subclasses only build a parameter map, pick a path
 * and call one of the senders below.
 */
public abstract class BaseModel {
    //是否正在请求
    public static int requestIsOver=0;
    //中介者模式Handler
    private Handler mHandler;

    /**
     * The Handler is the only way results reach the view layer. It may be null, and then every
     * send method below does nothing.
     */
    public BaseModel(Handler mHandler) {
        this.mHandler = mHandler;
    }

    //activity销毁时调用
    public void onDestroy() {
        // Requests already sent still complete, and their callbacks still parse the reply and may
        // still run otherLogin. They just post nothing once the reference is null.
        mHandler = null;
    }

    /**
     * M层通知控制器
     * @param msg
     */
    public void sendMessage(Message msg) {
        // The check is needed because network callbacks can arrive after onDestroy has cleared the
        // Handler.
        if(mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Same null guard as sendMessage. The delay is passed to Handler.sendMessageDelayed unchanged.
     */
    public void sendMessageDelayed(Message msg, long delayMillis) {
        if(mHandler != null) {
            mHandler.sendMessageDelayed(msg, delayMillis);
        }
    }

    /**
     * Sends only a what code with no url Bundle, so the receiver cannot tell which request it
     * belongs to.
     */
    public void sendEmptyMessage(int code) {
        if(mHandler != null) {
            mHandler.sendEmptyMessage(code);
        }
    }


    /**
     * Sends one file through doPicTaskInfo with the fixed field type=images plus userkey. A
     * successful reply is routed by url through getHttpEntity, so url must equal a case there,
     * such as "/uploads/oss_upload". On failure only a log line is written: no Message is sent.
     */
    public void sendFileUp(final String url, File file, String userkey){
        Map<String, String> params = new ArrayMap<>();
        params.put("type","images");
        params.put("userkey",userkey);
        OkHTTPManger.getInstance().doPicTaskInfo(url, file, params, new MyDataCallBack() {
            @Override
            public void onBefore(Request request) {
                LogPrint.printError("请求参数"+request);
            }
            @Override
            public void requestSuccess(Object jsonObjStr) {
                LogPrint.printError(url+"接口结果："+jsonObjStr);
                // requestSuccess delivers an Object, and toString() gives the raw text that
                // getHttpEntity parses.
                getHttpEntity(jsonObjStr.toString(),url);
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                LogPrint.printError("接口异常："+request+e.getMessage());
            }
        });
    }

    /**
     * Main sender used by every subclass. It counts the request, posts params through
     * postAsynBackString and routes the reply by url. Both outcomes post a Message, unless the
     * Handler was cleared or a successful reply's url has no case in getHttpEntity.
     */
    public void sendPostHashMap(Map<String, String> params, final String url){
        // Raised before the call, so the count is already up while the request is pending.
        requestIsOver++;
        OkHTTPManger.getInstance().postAsynBackString(url,params, new MyDataCallBack() {
            @Override
            public void onBefore(Request request) {
                LogPrint.printError("请求参数"+request);
            }

            @Override
            public void requestSuccess(Object jsonObjStr) {
                // Lowered before parsing, so an exception thrown inside getHttpEntity still leaves
                // the count balanced.
                requestIsOver--;
                LogPrint.printError(url+" ----> "+"接口结果："+jsonObjStr);
                getHttpEntity(jsonObjStr.toString(),url);
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                requestIsOver--;
                LogPrint.printError("接口异常："+request+e.getMessage());
                // A transport failure is posted in the same shape as a server error: what=2 with
                // the url in the Bundle and a fixed text as obj. One receiver branch can therefore
                // handle both.
                Message msg=new Message();
                Bundle data=new Bundle();
                data.putString("url",url);
                msg.setData(data);
                msg.what=2;
                msg.obj="接口异常";
                sendMessage(msg);
            }
        });
    }

    /**
     * GET counterpart of sendPostHashMap. The reply takes the same getHttpEntity route. On failure
     * it only lowers the count and logs, so the receiver gets no Message.
     */
    public void sendGetHashMap(Map<String, String> params, final String url){
        requestIsOver++;
        OkHTTPManger.getInstance().getAsynBackStringWithParms(url, params, new MyDataCallBack() {
            @Override
            public void onBefore(Request request) {
                LogPrint.printError("请求参数"+request);
            }

            @Override
            public void requestSuccess(Object jsonObjStr) {
                requestIsOver--;
                LogPrint.printError(url+" ----> "+"接口结果："+jsonObjStr);
                getHttpEntity(jsonObjStr.toString(),url);
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                requestIsOver--;
                LogPrint.printError("接口异常："+request+e.getMessage());
            }
        });
    }


    /**
     * Posts through postAsynRequireJson. Both outcomes are only logged: nothing is parsed or sent
     * to the Handler, and requestIsOver is not changed.
     */
    public void sendPostHashMap(int code, Map<String, String> params, final String url){
        OkHTTPManger.getInstance().postAsynRequireJson(url, params, new MyDataCallBack() {
            @Override
            public void onBefore(Request request) {
                LogPrint.printError("请求参数"+request);
            }
            @Override
            public void requestSuccess(Object jsonObjStr) {
                LogPrint.printError(url+" ----> "+"接口结果："+jsonObjStr);

            }

            @Override
            public void onAfter() {
            }

            @Override
            public void requestFailure(Request request, IOException e) {

                LogPrint.printError("接口异常："+request+e.getMessage());
            }
        });
    }


    /**
     * Chooses the entity class by exact match on url and parses jsonObjStr with fastjson. When the
     * code is 200 it posts what=1 with the entity; otherwise it posts what=2 with the server
     * message. Most failure branches also pass that message to otherLogin. Example: "/order/pay"
     * with code 500 posts what=2, and obj is the message text. A url with no case builds a Message
     * that is never sent.
     */
    private void getHttpEntity(String jsonObjStr,String url){
        // The Bundle carries the path because what is only ever 1 or 2. A Handler shared by
        // several requests tells replies apart by the "url" key.
        Message msg=new Message();
        Bundle data=new Bundle();
        data.putString("url",url);
        msg.setData(data);

        // A string switch compares with equals, so a path with a trailing slash or a query string
        // matches no case and nothing is posted.
        switch (url){
            case "/account/login"://登录


                // UserMsgEntity is also the reply type for "/account/info" below, so a receiver
                // that gets both must read the url key.
                UserMsgEntity userMsgEntity= JSON.parseObject(jsonObjStr,UserMsgEntity.class);
                if (userMsgEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=userMsgEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=userMsgEntity.getMessage();
                    sendMessage(msg);
                    // otherLogin runs even when the Handler is null, because it does not go
                    // through sendMessage. It needs a non-null message text.
                    otherLogin(userMsgEntity.getMessage());
                }


                break;
           case "/account/logout"://登录退出

                // SuccessCodeEntity is shared by logout, change_info, get_code, delete and
                // downlog. Only the url key distinguishes their replies.
                SuccessCodeEntity successCodeEntity= JSON.parseObject(jsonObjStr,SuccessCodeEntity.class);
                if (successCodeEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=successCodeEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=successCodeEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(successCodeEntity.getMessage());
                }


                break;
            case "/account/change_info"://修改用户信息

                SuccessCodeEntity cangInfo= JSON.parseObject(jsonObjStr,SuccessCodeEntity.class);
                if (cangInfo.getCode()==200){
                    msg.what=1;
                    msg.obj=cangInfo;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=cangInfo.getMessage();
                    sendMessage(msg);
                    otherLogin(cangInfo.getMessage());
                }


                break;
            case "/phone/get_code"://获取验证码

                SuccessCodeEntity getCodeEntity= JSON.parseObject(jsonObjStr,SuccessCodeEntity.class);
                if (getCodeEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=getCodeEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=getCodeEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(getCodeEntity.getMessage());
                }


                break;
            case "/account/delete"://注销账号

                SuccessCodeEntity cancelAccountCodeEntity= JSON.parseObject(jsonObjStr,SuccessCodeEntity.class);
                if (cancelAccountCodeEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=cancelAccountCodeEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=cancelAccountCodeEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(cancelAccountCodeEntity.getMessage());
                }


                break;
            case "/uploads/oss_upload":

                // Reached from sendFileUp, not from the POST sender. The entity is posted as is on
                // code 200.
                UpFileEntity upFileEntity= JSON.parseObject(jsonObjStr,UpFileEntity.class);
                if (upFileEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=upFileEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=upFileEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(upFileEntity.getMessage());
                }

                break;
            case "/user/searchQd"://是否签到

                // This case checks getStatus() instead of getCode(), and its failure branch does
                // not call otherLogin.
                shEntity shEntity= JSON.parseObject(jsonObjStr,shEntity.class);
                if (shEntity.getStatus()==200){
                    msg.what=1;
                    msg.obj=shEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=shEntity.getMessage();
                    sendMessage(msg);
                }

                break;
            case "/account/info"://用户信息
                UserMsgEntity userInfoEntity= JSON.parseObject(jsonObjStr,UserMsgEntity.class);
                if (userInfoEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=userInfoEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=userInfoEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(userInfoEntity.getMessage());
                }

                break;
            case "/ad/get_ad"://获取首页Banner

                bannerEntity bannerEntity= JSON.parseObject(jsonObjStr,bannerEntity.class);
                if (bannerEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=bannerEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=bannerEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(bannerEntity.getMessage());
                }


                break;
            case "/version/get_version"://检测版本

                VersionEntity versionEntity= JSON.parseObject(jsonObjStr,VersionEntity.class);
                if (versionEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=versionEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=versionEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(versionEntity.getMessage());
                }


                break;
            case "/category_hb/get_lists"://获取首页分类列表
                LogPrint.printError("分类"+jsonObjStr);

                // Like the sign-in check above, a failed category reply is posted without calling
                // otherLogin.
                FennleiEntity fennleiEntity= JSON.parseObject(jsonObjStr,FennleiEntity.class);
                if (fennleiEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=fennleiEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=fennleiEntity.getMessage();
                    sendMessage(msg);
                }

                break;
            case "/order/get_lists"://我的订单
                LogPrint.printError("我的订单"+jsonObjStr);

                myBuyEntity myBuyEntity= JSON.parseObject(jsonObjStr,myBuyEntity.class);
                if (myBuyEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=myBuyEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=myBuyEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(myBuyEntity.getMessage());
                }

                break;
            case "/hb/get_lists"://绘本列表
                LogPrint.printError("huibenlist"+jsonObjStr);
                // ktEntity serves three paths: this list, the recommend detail and the bookrack
                // list. Receivers tell them apart by url.
                ktEntity ktEntity= JSON.parseObject(jsonObjStr,ktEntity.class);
                if (ktEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=ktEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=ktEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(ktEntity.getMessage());
                }

                break;
            case "/products/get_lists"://会员列表

                VipListEntity vipListEntity= JSON.parseObject(jsonObjStr,VipListEntity.class);
                if (vipListEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=vipListEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=vipListEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(vipListEntity.getMessage());
                }


                break;
            case "/order/add": //下单接口
                LogPrint.printError("下单接口"+jsonObjStr);

                // OrderEntity is shared by add, pay and change_payment, each posted with its own
                // url.
                OrderEntity orderEntity= JSON.parseObject(jsonObjStr,OrderEntity.class);
                if (orderEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=orderEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=orderEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(orderEntity.getMessage());
                }

                break;
            case "/order/pay": //支付检测接口

                OrderEntity orderEntity2= JSON.parseObject(jsonObjStr,OrderEntity.class);
                if (orderEntity2.getCode()==200){
                    msg.what=1;
                    msg.obj=orderEntity2;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=orderEntity2.getMessage();
                    sendMessage(msg);
                    otherLogin(orderEntity2.getMessage());
                }

                break;
            case "/recommend/get_hb_detail": //推荐绘本详情

                ktEntity recommendEntity= JSON.parseObject(jsonObjStr,ktEntity.class);
                if (recommendEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=recommendEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=recommendEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(recommendEntity.getMessage());
                }

                break;
            case "/order/change_payment": //切换支付方式

                OrderEntity orderEntity3= JSON.parseObject(jsonObjStr,OrderEntity.class);
                if (orderEntity3.getCode()==200){
                    msg.what=1;
                    msg.obj=orderEntity3;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=orderEntity3.getMessage();
                    sendMessage(msg);
                    otherLogin(orderEntity3.getMessage());
                }


                break;
            case "/account/add_bookrack": //加入书架

                // The only case that parses requesSuccessfulEntity. It follows the same 200 and
                // otherLogin rule as the others.
                requesSuccessfulEntity successfulEntity= JSON.parseObject(jsonObjStr,requesSuccessfulEntity.class);
                if (successfulEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=successfulEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=successfulEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(successfulEntity.getMessage());
                }


                break;
            case "/hb/downlog": //下载记录

                SuccessCodeEntity cavCodeEntity= JSON.parseObject(jsonObjStr,SuccessCodeEntity.class);
                if (cavCodeEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=cavCodeEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=cavCodeEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(cavCodeEntity.getMessage());
                }


                break;
            case "/account/hb_bookrack": //绘本架列表

                LogPrint.printError("huibenlist"+jsonObjStr);
                // Parsed as ktEntity, the same type as the list at "/hb/get_lists", so the url key
                // decides how the receiver uses it.
                ktEntity bookrackEntity= JSON.parseObject(jsonObjStr,ktEntity.class);
                if (bookrackEntity.getCode()==200){
                    msg.what=1;
                    msg.obj=bookrackEntity;
                    sendMessage(msg);
                }else {
                    msg.what=2;
                    msg.obj=bookrackEntity.getMessage();
                    sendMessage(msg);
                    otherLogin(bookrackEntity.getMessage());
                }


                break;
        }
    }

    /**
     * Matches the server message by substring. On a match it clears the stored "usersMsg" and
     * "token" and posts Event(REFRESH_USERMESG). Any other message is ignored. msg must be non-null, since
     * contains() on null throws.
     */
    private void otherLogin(String msg){
        if (msg.contains("账号已在其它设备上登录")){
            SharePreferencefHelper.setStringData(App.context,"usersMsg","");
            SharePreferencefHelper.setStringData(App.context,"token","");
            EventBusUtil.sendEvent(new Event(EventBusTag.EventCode.REFRESH_USERMESG));

        }
    }
}
