/*
 * Runs the purchase of one book. It shows the book's picture, name and price, lets the user pick
 * one of two payment codes, creates an order on the server and starts the matching payment flow.
 * Alipay results come back from a worker thread through MyHandle, and WeChat results arrive
 * through the registered WxPayCallBack listener. A success from either starts a Timer that polls
 * the order state until it reports paid. The pay button's text then changes, and its next tap
 * opens BuyVideoListActivity instead of paying again.
 */
package com.pro.huiben.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pro.huiben.R;
import com.pro.huiben.activity.BaseFragmentActivity;
import com.pro.huiben.SynchronousCourse.bean.BookReadDownloadModel;
import com.pro.huiben.SynchronousCourse.bean.OrderPayModel;
import com.pro.huiben.SynchronousCourse.bean.OrderStateInfoModel;
import com.pro.huiben.SynchronousCourse.bean.SubmitOrderParamsModel;
import com.pro.huiben.activity.video.callback.WxPayCallBack;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.activity.video.http.RequestParamsUtils;
import com.pro.huiben.activity.video.http.XSuperCallBack;
import com.pro.huiben.SynchronousCourse.weight.RoundImgView;
import com.pro.huiben.okhttp.Api;
import com.pro.huiben.utils.CheckInstallAppUtitls;
import com.pro.huiben.utils.CustomDialogLoading;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.PayResult;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.utils.WxPayUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 购买详情
 */
public class PurchaseDetailsActivity extends BaseFragmentActivity implements WxPayCallBack.OnWxPayCallBackListener {

    @BindView(R.id.img_book)
    RoundImgView img_book;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_zfb)
    TextView tv_zfb;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Read from the "bookId" extra in init and used for both the book info request and the order.
     */
    private String bookId = "";
    /**
     * Sent as payment_code; the code echoed back in the order response decides which payment flow
     * starts.
     */
    private final String ZFB = "alipay_app";
    private final String WX = "weixin_app";
    private String payType = ZFB;
    /**
     * Set by the order-add response and read by startQueryOrder, which starts no polling while it
     * is empty.
     */
    private String orderNo;
    private MyHandle myHandle = null;
    /**
     * At most one poll timer is live, because startQueryOrder cancels any earlier one before
     * creating a new one.
     */
    private Timer timer = null;

    /**
     * Callers pass the book id as the "bookId" extra that init reads back.
     */
    public static void startPurchaseDetailsActivity(Context mContext, String bookId) {
        Intent intent = new Intent(mContext, PurchaseDetailsActivity.class);
        intent.putExtra("bookId", bookId);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_details;
    }

    @Override
    protected void init() {
        tv_title.setText("购买课本");
        // Registered here and unregistered in onDestroy, so WeChat results are delivered to this
        // page only while it exists.
        WxPayCallBack.registerOnWxPayCallBackListener(this);
        // Created here, so it is tied to the looper of the thread running init; handleMessage then
        // runs there and not on the payment thread.
        myHandle = new MyHandle(this);
        // Alipay is the default choice, and both tabs' selected states are set to match payType.
        payType = ZFB;
        tv_zfb.setSelected(true);
        tv_wx.setSelected(false);
        bookId = getIntent().getStringExtra("bookId");
        httpBookInfo(bookId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops polling once the page is gone.
        WxPayCallBack.unRegisterOnWxPayCallBackListener();
        cancelTimer();
    }

    @OnClick({R.id.img_back, R.id.tv_zfb, R.id.tv_wx, R.id.tv_pay})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_zfb:
                payType = ZFB;
                tv_zfb.setSelected(true);
                tv_wx.setSelected(false);
                break;
            case R.id.tv_wx:
                payType = WX;
                tv_zfb.setSelected(false);
                tv_wx.setSelected(true);
                break;
            case R.id.tv_pay:
                // The button text doubles as state. Once a paid status arrives it reads "购买成功去使用",
                // and a tap then opens the bought list and closes this page without paying.
                if ("购买成功去使用".equals(tv_pay.getText().toString().trim())) {
                    BuyVideoListActivity.startBuyVideoListActivity(this);
                    finish();
                    break;
                }
                // Each payment code needs its app installed; if the app is missing, a toast is
                // shown and the method returns before any order is created.
                if (payType.equals(ZFB) && !CheckInstallAppUtitls.isInstalledAliPay(this)) {
                    ToastUtil.showAll("请安装支付宝");
                    return;
                }
                if (payType.equals(WX) && !CheckInstallAppUtitls.isInstalledWeChart(this)) {
                    ToastUtil.showAll("请安装微信");
                    return;
                }
                // The button stays disabled until the order request finishes, so repeated taps
                // cannot create several orders; onFinished enables it again.
                tv_pay.setEnabled(false);
                httpOrderAdd(bookId);
                break;
            default:
                break;
        }
    }

    /**
     * 获取课本信息
     */
    private void httpBookInfo(String bookId) {
        RequestParams requestParams = new RequestParams(Api.BOOK_INFO);
        RequestParamsUtils.setParams(this, requestParams, new String[]{"ids"}, new String[]{bookId});
        x.http().post(requestParams, new XSuperCallBack<List<BookReadDownloadModel>>(PurchaseDetailsActivity.this, new TypeToken<BaseResponse<List<BookReadDownloadModel>>>() {
        }) {
            @Override
            public void onRequestSuccess(List<BookReadDownloadModel> result) {
                super.onRequestSuccess(result);
                // Only the first item of the returned list is shown. Its price text is reused in
                // the pay button label, so a price of "9.9" gives "立即支付 ¥9.9".
                ImageLoader.load(PurchaseDetailsActivity.this, result.get(0).getThumb(), img_book);
                tv_book_name.setText(result.get(0).getName());
                tv_money.setText(result.get(0).getPrice());
                tv_pay.setText("立即支付 ¥" + result.get(0).getPrice());
            }
        });
    }

    /**
     * 创建订单
     */
    private void httpOrderAdd(String bookId) {
        CustomDialogLoading.show(this, "加载中..");
        RequestParams requestParams = new RequestParams(Api.ORDER_ADD);
        List<SubmitOrderParamsModel> submitList = new ArrayList<>();
        // The products field is a JSON array holding one SubmitOrderParamsModel built from bookId
        // and "1".
        submitList.add(new SubmitOrderParamsModel(bookId, "1"));
        // payType is read when the request is built, so the tab selected when pay was tapped
        // decides payment_code.
        RequestParamsUtils.setParams(this, requestParams, new String[]{"payment_code", "products", "type"}, new String[]{payType, new Gson().toJson(submitList), "2"});
        x.http().post(requestParams, new XSuperCallBack<OrderPayModel>(PurchaseDetailsActivity.this, new TypeToken<BaseResponse<OrderPayModel>>() {
        }) {
            @Override
            public void onRequestSuccess(OrderPayModel result) {
                super.onRequestSuccess(result);
                orderNo = result.getOrder_no();
                LogUtil.d("LogUtil", "创建单买订单号码：" + orderNo);
                // The branch follows the payment_code in the response, not the local payType, and
                // any other code starts nothing.
                if (ZFB.equals(result.getPayment_code())) {
                    payZ(result.getPaymentInfo());
                } else if (WX.equals(result.getPayment_code())) {
                    WxPayUtils.startWxPay(result.getPaymentInfo());
                }
            }

            @Override
            public void onRequestError(String msg) {
                super.onRequestError(msg);
                // The server message is shown as a toast, and onFinished enables the button again.
                ToastUtil.showAll(msg);
            }

            @Override
            public void onFinished() {
                CustomDialogLoading.closeDelayed();
                tv_pay.setEnabled(true);
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void payZ(String paymentInfo) {
        // payV2 blocks until the payment app returns, so it runs on a new thread and hands its
        // result map to MyHandle as message 1000 instead of touching views here.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(paymentInfo, true);
            Log.i("msp", result.toString());
            Message msg = new Message();
            msg.what = 1000;
            msg.obj = result;
            myHandle.sendMessage(msg);
        };
        //在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付回调
     */
    @Override
    public void onWxPayCallBack(boolean isSuc) {
        // A failed WeChat result shows a toast and closes the page; a success starts the same
        // order polling that Alipay uses.
        if (isSuc) {
            startQueryOrder();
        } else {
            ToastUtil.showAll("购买失败!");
            finish();
        }
    }

    /**
     * 开始查证
     * 支付宝和微信支付成功后，调用查单接口
     */
    private void startQueryOrder() {
        // Does nothing when no order number has been received yet.
        if (!TextUtils.isEmpty(orderNo)) {
            CustomDialogLoading.show(PurchaseDetailsActivity.this, "正在同步支付信息..");
            // Cancelling first means a second start cannot leave an earlier timer running
            // alongside the new one.
            cancelTimer();
            timer = new Timer();
            // Polls at once and then every 2000 ms, running each request on the UI thread. It
            // stops when status "2" arrives, a later start replaces it, or the page is destroyed;
            // the loading dialog stays up until then.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's own thread, so the request is posted
                    // to the UI thread, where its callbacks may update views.
                    runOnUiThread(() -> httpGetOrderState(orderNo));
                }
            }, 0, 2000);
        }
    }

    /**
     * 获取订单状态
     */
    private void httpGetOrderState(String orderNo) {
        LogUtil.d("LogUtil", "查询单买订单号码：" + orderNo);
        RequestParams requestParams = new RequestParams(Api.ORDER_STATE);
        RequestParamsUtils.setParams(this, requestParams, new String[]{"order_no"}, new String[]{orderNo});
        x.http().post(requestParams, new XSuperCallBack<OrderStateInfoModel>(PurchaseDetailsActivity.this, new TypeToken<BaseResponse<OrderStateInfoModel>>() {
        }) {
            @Override
            public void onRequestSuccess(OrderStateInfoModel result) {
                super.onRequestSuccess(result);
                LogUtil.d("LogUtil", LogUtil.json(result));
                //2  购买成功
                if ("2".equals(result.getOrder_status())) {
                    LogUtil.d("LogUtil", "购买成功");
                    cancelTimer();//暂停计时
                    // close, not closeDelayed, dismisses the dialog that stayed up through polling
                    // as soon as payment is confirmed.
                    CustomDialogLoading.close();
                    tv_pay.setText("购买成功去使用");
                }
            }

            @Override
            public void onRequestCity(String msg) {
                super.onRequestCity(msg);
            }

            //轮询期间保持加载框
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Does nothing when there is no timer; otherwise it stops the timer and clears the field, so a
     * later start creates a fresh one.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Static and holding only a weak reference, so a payment result still in the queue does not
     * keep a closed activity reachable.
     */
    static class MyHandle extends Handler {
        private WeakReference<PurchaseDetailsActivity> reference;

        public MyHandle(PurchaseDetailsActivity mActivity) {
            this.reference = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:   //支付方式返回
                    // PayResult wraps the result map from payV2, and only its resultStatus decides
                    // the outcome.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A success status starts order polling on the activity; any other status
                        // shows a toast and closes the page.
                        reference.get().startQueryOrder();
                    } else {
                        ToastUtil.showAll("购买失败!");
                        reference.get().finish();
                    }
                    break;
            }
        }
    }
}
