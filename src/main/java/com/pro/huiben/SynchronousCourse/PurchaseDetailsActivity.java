/*
 * Lets the user buy one book: it loads the book's cover, name and price for the id passed in the
 * intent, then on pay submits an order with the chosen payment code and hands the returned payment
 * info to Alipay or WeChat. Both payment paths end in the same place: success starts a Timer that
 * polls the order status until it reads "2", after which the pay button's label changes and its
 * next tap opens the purchased-books screen. The payment type, order number, timer and handler are
 * state shared across these callbacks, and onDestroy unregisters the WeChat listener and cancels
 * polling.
 */
package com.pro.huiben.SynchronousCourse;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pro.huiben.Constant;
import com.pro.huiben.R;
import com.pro.huiben.SynchronousCourse.BookVideo.PurchasedBookActivity;
import com.pro.huiben.SynchronousCourse.bean.BookReadDownloadModel;
import com.pro.huiben.SynchronousCourse.bean.OrderPayModel;
import com.pro.huiben.SynchronousCourse.bean.OrderStateInfoModel;
import com.pro.huiben.SynchronousCourse.bean.SubmitOrderParamsModel;
import com.pro.huiben.SynchronousCourse.callback.WxPayCallBack;
import com.pro.huiben.SynchronousCourse.http.BaseResponse;
import com.pro.huiben.SynchronousCourse.http.RequestParamsUtils;
import com.pro.huiben.SynchronousCourse.http.XSuperCallBack;
import com.pro.huiben.SynchronousCourse.manager.ImageLoader;
import com.pro.huiben.SynchronousCourse.weight.RoundImgView;
import com.pro.huiben.activity.BaseFragmentActivity;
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
 * 购买课本详情页
 */
public class PurchaseDetailsActivity extends BaseFragmentActivity implements WxPayCallBack.OnWxPayCallBackListener {
    @BindView(R.id.tv_title)
    TextView tv_title;//标题

    @BindView(R.id.img_book)
    RoundImgView img_book;//图书封面

    @BindView(R.id.tv_book_name)
    TextView tv_book_name;//图书名

    @BindView(R.id.tv_money)
    TextView tv_money;//价格

    @BindView(R.id.tv_zfb)
    TextView tv_zfb;//支付宝

    @BindView(R.id.tv_wx)
    TextView tv_wx;//微信

    @BindView(R.id.tv_pay)
    TextView tv_pay;//支付按钮

    /**
     * Read once in init and reused for both the book-info request and the order request.
     */
    private String bookId = "";//图书id

    /**
     * Set only when the order request succeeds; startQueryOrder does nothing while it is null or
     * empty.
     */
    private String orderNo;//订单号码

    /**
     * These strings are sent as payment_code and are also compared with the payment_code the
     * server returns, so they must match the server's values exactly.
     */
    private final String ZFB = "alipay_app";//支付宝
    private final String WX = "weixin_app";//微信
    /**
     * Alipay is the default, and init sets it again together with the matching selected state of
     * the two buttons.
     */
    private String payType = ZFB;

    /**
     * Created in init, before any payment can start, because payZ's worker thread posts its result
     * to it.
     */
    private MyHandle myHandle = null;

    /**
     * Static entry point; the id passed here is the only source of bookId.
     */
    public static void startPurchaseDetailsActivity(Context mContext, String id){
        Intent intent = new Intent(mContext, PurchaseDetailsActivity.class);
        intent.putExtra("bookId", id);
        mContext.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_details;
    }

    @Override
    protected void init() {
        tv_title.setText("购买课本");
        // Paired with the unregister in onDestroy; the WeChat payment result arrives through
        // onWxPayCallBack.
        WxPayCallBack.registerOnWxPayCallBackListener(this);

        myHandle = new MyHandle(this);

        payType = ZFB;
        tv_zfb.setSelected(true);
        tv_wx.setSelected(false);

        bookId = getIntent().getStringExtra("bookId");
        httpBookInfo(bookId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        WxPayCallBack.unRegisterOnWxPayCallBackListener();
        cancelTimer();
    }

    //个点击事件
    @OnClick({R.id.img_back, R.id.tv_zfb, R.id.tv_wx, R.id.tv_pay})
    public void onClickView(View v) {
        switch (v.getId()){
            //返回
            case R.id.img_back:
                finish();
                break;

            //支付宝
            case R.id.tv_zfb:
                payType = ZFB;
                tv_zfb.setSelected(true);
                tv_wx.setSelected(false);
                break;

            //微信
            case R.id.tv_wx:
                payType = WX;
                tv_zfb.setSelected(false);
                tv_wx.setSelected(true);
                break;

            //支付按钮
            case R.id.tv_pay:
                // The button text doubles as state. Once polling sets this label, the same button
                // navigates instead of paying again.
                if("购买成功去使用".equals(tv_pay.getText().toString().trim())){
                    PurchasedBookActivity.startBuyVideoListActivity(this);
                    finish();
                }
                else{
                    // Checks that the matching app is installed before any order is created; if it
                    // is missing, it returns early and leaves the button enabled.
                    if(payType.equals(ZFB)){
                        if(!CheckInstallAppUtitls.isInstalledAliPay(this)) {
                            ToastUtil.showAll("请安装支付宝");
                            return;
                        }
                    }
                    else if(payType.equals(WX)){
                        if(!CheckInstallAppUtitls.isInstalledWeChart(this)) {
                            ToastUtil.showAll("请安装微信");
                            return;
                        }
                    }
                    // Stays disabled until the order request finishes, because onFinished
                    // re-enables it, so repeated taps cannot start several orders at once.
                    tv_pay.setEnabled(false);
                    httpOrderAdd(bookId);
                }
                break;
        }
    }


    /**
     * Posts the id as "ids" and fills the screen from the first element of the returned list. The
     * price string is shown both on its own and in the pay label, for example price "9.9" gives
     * "立即支付 ¥9.9".
     */
    private void httpBookInfo(String id) {
        RequestParams params = new RequestParams(Constant.BOOK_INFO);
        RequestParamsUtils.setParams(this, params,
                new String[]{"ids"},
                new String[]{id});
        x.http().post(params, new XSuperCallBack<List<BookReadDownloadModel>>(this, new TypeToken<BaseResponse<List<BookReadDownloadModel>>>() {
        }) {
            @Override
            public void onRequestSuccess(List<BookReadDownloadModel> result) {
                super.onRequestSuccess(result);
                ImageLoader.load(PurchaseDetailsActivity.this, result.get(0).getThumb(), img_book);
                tv_book_name.setText(result.get(0).getName());
                tv_money.setText(result.get(0).getPrice());
                tv_pay.setText("立即支付 ¥" + result.get(0).getPrice());
            }
        });
    }

    //提交购买订单
    private void httpOrderAdd(String id) {
        CustomDialogLoading.show(this, "加载中..");
        RequestParams params = new RequestParams(Constant.ORDER_ADD);
        // The products field is a JSON array with a single entry built from the id and "1"; type
        // is sent as "2".
        List<SubmitOrderParamsModel> submitOrderParamsModelList = new ArrayList<>();
        SubmitOrderParamsModel submitOrderParamsModel = new SubmitOrderParamsModel(id, "1");
        submitOrderParamsModelList.add(submitOrderParamsModel);

        RequestParamsUtils.setParams(this, params,
                new String[]{"payment_code", "products", "type"},
                new String[]{payType, new Gson().toJson(submitOrderParamsModelList), "2"});

        x.http().post(params, new XSuperCallBack<OrderPayModel>(this, new TypeToken<BaseResponse<OrderPayModel>>() {
        }) {
            @Override
            public void onRequestSuccess(OrderPayModel result) {
                super.onRequestSuccess(result);
                orderNo = result.getOrder_no();
                LogUtil.d("LogUtil", "创建单买订单号码：" + orderNo);

                // The branch follows the payment_code in the response, not the local payType. If
                // it matches neither value, no payment starts, but orderNo is still kept.
                if(ZFB.equals(result.getPayment_code())){
                    payZ(result.getPaymentInfo());
                }
                else if(WX.equals(result.getPayment_code())){
                    WxPayUtils.startWxPay(result.getPaymentInfo());//微信支付
                }
            }

            @Override
            public void onRequestError(String message) {
                super.onRequestError(message);
                ToastUtil.showAll(message);
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the loading dialog always closes and the
                // button is re-enabled.
                CustomDialogLoading.closeDelayed();
                tv_pay.setEnabled(true);
            }
        });
    }

    //支付宝支付
    private void payZ(String paymentInfo){
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its
        // result map returns to the UI thread through myHandle as message 1000.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(PurchaseDetailsActivity.this);
            Map<String, String> result = alipay.payV2(paymentInfo, true);
            Log.i("msp", result.toString());

            Message msg = new Message();
            msg.what = 1000;
            msg.obj = result;
            myHandle.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A reported success is not taken as final: it starts server polling. A failure shows a toast
     * and closes the screen.
     */
    @Override
    public void onWxPayCallBack(boolean isSuccess) {
        if(isSuccess){
            startQueryOrder();
        }
        else{
            ToastUtil.showAll("购买失败!");
            finish();
        }
    }

    /**
     * At most one Timer exists at a time, because startQueryOrder cancels any previous one before
     * creating a new one.
     */
    private Timer timer = null;
    private void startQueryOrder() {
        if (!TextUtils.isEmpty(orderNo)) {
            // The dialog stays open across polls and is closed only when status "2" is seen.
            CustomDialogLoading.show(this, "正在同步支付信息..");
            cancelTimer();
            timer = new Timer();
            // Polls every 2000 ms, starting at once. The Timer thread hands each request to the UI
            // thread. Polling stops on status 2, when a later start replaces it, or in onDestroy.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> httpGetOrderState(orderNo));
                }
            }, 0, 2 * 1000);
        }
    }

    //订单状态
    private void httpGetOrderState(String orderNo) {
        LogUtil.d("LogUtil", "查询单买订单号码：" + orderNo);
        RequestParams params = new RequestParams(Constant.ORDER_STATE);
        RequestParamsUtils.setParams(this, params,
                new String[]{"order_no"},
                new String[]{orderNo});

        x.http().post(params, new XSuperCallBack<OrderStateInfoModel>(this, new TypeToken<BaseResponse<OrderStateInfoModel>>() {
        }) {
            @Override
            public void onRequestSuccess(OrderStateInfoModel result) {
                super.onRequestSuccess(result);
                LogUtil.d("LogUtil", LogUtil.json(result));

                if("2".equals(result.getOrder_status())){
                    LogUtil.d("LogUtil", "购买成功");
                    cancelTimer();
                    CustomDialogLoading.close();
                    tv_pay.setText("购买成功去使用");
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Repeat calls do nothing after the first, since timer is then null. Called on status "2",
     * before a new Timer starts, and in onDestroy.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Holds the activity only weakly, so a pending payment result does not keep a finished screen
     * alive. If the activity is already gone, the message is dropped.
     */
    static class MyHandle extends Handler {
        private WeakReference<PurchaseDetailsActivity> reference;
        public MyHandle(PurchaseDetailsActivity activity) {
            reference = new WeakReference<PurchaseDetailsActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // Wraps the map returned by payV2; only its resultStatus decides the outcome.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    PurchaseDetailsActivity activity = reference.get();
                    if (activity == null) {
                        break;
                    }
                    // Only "9000" starts order polling. Any other status, including null, shows a
                    // failure toast and closes the screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        activity.startQueryOrder();
                    } else {
                        ToastUtil.showAll("购买失败!");
                        activity.finish();
                    }
                    break;
            }
        }
    }
}
