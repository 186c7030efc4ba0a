/*
 * Runs a single-item purchase from a BaseActivity. It posts the order with the chosen payment
 * code, then launches Alipay or WeChat with the returned payment info. A Timer then asks the
 * server for the order status every two seconds. The timer is the state shared by these steps;
 * onDestroy cancels it, and the owning page should call it when it closes so polling stops.
 */
package com.pro.huiben.Manager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pro.huiben.Api;
import com.pro.huiben.Base.BaseActivity;
import com.pro.huiben.Server.SuperCallBack;
import com.pro.huiben.SynchronousCourse.bean.OrderPayModel;
import com.pro.huiben.SynchronousCourse.bean.OrderStateInfoModel;
import com.pro.huiben.SynchronousCourse.bean.SubmitOrderParamsModel;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.utils.WxPayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 单买下单支付：下单后按返回的 payment_code 调起支付宝或微信，
 * 再每 2 秒查一次订单状态，状态为 2（已支付）时停止并回调 orderSuccess
 */
public class OrderPaymentManager {

    private BaseActivity baseActivity;
    private OnCallBackListener onCallBackListener;
    /**
     * Non-null only while polling. httpGetOrderState checks it, so answers arriving after a stop
     * are ignored.
     */
    private Timer timer = null;

    public OrderPaymentManager(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * @param id      商品（绘本）id
     * @param payType weixin_app 或 alipay_app
     * @param type    订单类型
     */
    public void httpCreateOrder(String id, String payType, String type) {
        baseActivity.showLoading("加载中..");
        List<SubmitOrderParamsModel> products = new ArrayList<>();
        // Quantity is always "1", and products is sent as a Gson JSON array string.
        products.add(new SubmitOrderParamsModel(id, "1"));
        RequestParams params = new RequestParams(Api.ORDER_ADD);
        baseActivity.setParams(params, new String[]{"payment_code", "products", "type"},
                new String[]{payType, new Gson().toJson(products), type});
        x.http().post(params, new SuperCallBack<OrderPayModel>(baseActivity, new TypeToken<BaseResponse<OrderPayModel>>() {
        }) {
            @Override
            public void onRequestSuccess(OrderPayModel data) {
                super.onRequestSuccess(data);
                // Any other payment_code starts neither a payment nor polling.
                if ("alipay_app".equals(data.getPayment_code())) {
                    // payV2 等用户离开支付宝才返回，须在子线程调用
                    new Thread(() -> {
                        new PayTask(baseActivity).payV2(data.getPaymentInfo(), true);
                        // Polling starts after payV2 returns, whatever the payment result, and is
                        // moved back to the UI thread.
                        baseActivity.runOnUiThread(() -> startQueryOrder(data.getOrder_no()));
                    }).start();
                } else if ("weixin_app".equals(data.getPayment_code())) {
                    WxPayUtils.startWxPay(data.getPaymentInfo());
                    // Polling starts right after the WeChat call, without waiting for a payment
                    // result.
                    startQueryOrder(data.getOrder_no());
                }
            }
        });
    }

    private void startQueryOrder(String orderNo) {
        // Cancels any earlier timer first, so only one order is polled at a time.
        onDestroy();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the request is posted to the UI
                // thread. The first run is immediate, then one every 2000 ms.
                baseActivity.runOnUiThread(() -> httpGetOrderState(orderNo));
            }
        }, 0, 2 * 1000);
    }

    private void httpGetOrderState(String orderNo) {
        RequestParams params = new RequestParams(Api.ORDER_STATE);
        baseActivity.setParams(params, new String[]{"order_no"}, new String[]{orderNo});
        x.http().post(params, new SuperCallBack<OrderStateInfoModel>(baseActivity, new TypeToken<BaseResponse<OrderStateInfoModel>>() {
        }) {
            @Override
            public void onRequestSuccess(OrderStateInfoModel data) {
                super.onRequestSuccess(data);
                // Status "2" stops polling before orderSuccess is called, so the listener fires
                // once even if another answer is still on its way.
                if (timer != null && "2".equals(data.getOrder_status())) {
                    onDestroy();
                    if (onCallBackListener != null) {
                        onCallBackListener.orderSuccess();
                    }
                }
            }
        });
    }

    /**
     * 停止查询订单状态
     */
    public void onDestroy() {
        // Calling it again after the timer is gone does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface OnCallBackListener {
        void orderSuccess();
    }
}
