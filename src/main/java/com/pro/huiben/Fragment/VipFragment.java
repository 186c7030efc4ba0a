/*
 * Shows the VIP product list and runs the purchase flow through a presenter and a choice popup.
 * `init` requests the product list, and the presenter answers through `getVipPrice`, `orderOk`,
 * `orderPay`, `orderChangePayType` or `showMessage`. Once the list is stored, a ChooseVipPopup
 * opens on a button click, on a GO_VIP event, or at once when the tag ends in "1". The popup's pay
 * callback either reuses the pending `order_no` or asks the presenter to create an order.
 * `orderOk` then hands the returned payment info to Alipay or WeChat through PayUtils. `order_no`
 * is shared state, emptied whenever the popup is dismissed or reset, so the next pay creates a
 * fresh order.
 */
package com.pro.huiben.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pro.huiben.entity.OrderEntity;
import com.pro.huiben.entity.VipListEntity;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.Fragment.Vip.VipContract;
import com.pro.huiben.Fragment.Vip.VipPresenter;
import com.pro.huiben.view.dialog.ChooseVipPopup;
import com.pro.huiben.R;
import com.pro.huiben.activity.LoginActivity;
import com.pro.huiben.utils.IntentUtils;
import com.pro.huiben.utils.LogPrint;
import com.pro.huiben.utils.PayUtils;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class VipFragment extends BaseFragment<VipPresenter> implements VipContract.View {
    @BindView(R.id.bootem)
    LinearLayout bootem;
    /**
     * Latest order response from the presenter; payMethod reads its payment code and payment info.
     */
    private OrderEntity orderEntity;
    VipListEntity vipListEntity;
    /**
     * Pending order number; when it is non-empty, a pay tap reuses it instead of creating another
     * order.
     */
    private String order_no;
    private String payment_code;
    private String products;
    /**
     * Read from the arguments in onAttach and must be set before isMainActivity or getVipPrice
     * run; its last character selects the behaviour.
     */
    String tag;
    private ChooseVipPopup chooseVipPopup;

    @Override
    public int setLayoutId() {
        return R.layout.vip_fragment_layout;
    }

    /**
     * The tag travels in the arguments Bundle rather than a field, so onAttach can read it back.
     */
    public static VipFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);

        VipFragment fragment = new VipFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isMainActivity() {
        // For example a tag ending in "0" gives true; any other ending gives false.
        return tag.endsWith("0") ? true : false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    VipPresenter binPresenter() {
        return new VipPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tag = getArguments().getString("tag");

    }


    @Override
    protected void init() {
        showLoading();
        // The list comes back in getVipPrice, or a failure in showMessage, and either one ends the
        // loading state.
        mPresenter.getProductList("3", "1", "20");

    }

    @Override
    public void showMessage(String code, String message) {
        ToastUtil.showAll(message);
        showLoadFailed();
    }

    @Override
    public void getVipPrice(Object modelData) {
        showLoadSuccess();
        vipListEntity = (VipListEntity) modelData;
        // Only a tag ending in "1" opens the popup as soon as the list arrives; otherwise it waits
        // for a click or a GO_VIP event.
        if (tag.endsWith("1")) {
            if (vipListEntity != null) {
                if (vipListEntity.getData().getLists().size() > 0) {
                    loadViewPopup(bootem.getRootView(), vipListEntity.getData().getLists());
                }
            }
        }
    }

    @Override
    public void orderOk(Object modelData) {
        showLoadSuccess();
        // Payment starts right after the order is created, using the payment info returned with
        // it.
        orderEntity = (OrderEntity) modelData;
        if (orderEntity.getData() != null) {
            // Kept so later pay taps in the same popup session reuse this order.
            order_no = orderEntity.getData().getOrder_no();
        }
        payMethod();

    }

    @Override
    public void orderPay(Object entity) {
        showLoadSuccess();
        // Only refreshes the stored order; no payment is started here.
        orderEntity = (OrderEntity) entity;

    }

    @Override
    public void orderChangePayType(Object entity) {
        showLoadSuccess();
        // Reply to goChange; the new pay type is stored, but payment is started only by a later
        // pay tap.
        orderEntity = (OrderEntity) entity;
    }

    @OnClick({R.id.vip_dianji, R.id.pay_ok})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.vip_dianji:
            // Both buttons do the same thing: open the popup if the product list holds at least
            // one entry.
            case R.id.pay_ok://去支付
                if (vipListEntity != null) {
                    if (vipListEntity.getData().getLists().size() > 0) {
                        loadViewPopup(view, vipListEntity.getData().getLists());
                    }
                }
                break;
        }
    }

    private void loadViewPopup(View view, List<VipListEntity.DataBean.ListsBean> datas) {
        // A new popup is built on every call and replaces the reference, so PAY_SUCESS dismisses
        // only the most recent one.
        chooseVipPopup = new ChooseVipPopup(getActivity(), datas);
        chooseVipPopup.setBlurBackgroundEnable(true);
        chooseVipPopup.setClipChildren(true);
        chooseVipPopup.showPopupWindow(view);
        chooseVipPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing discards the pending order, so reopening and paying creates a new
                // one.
                order_no = "";
            }
        });
        chooseVipPopup.setClick(new ChooseVipPopup.payInterFace() {
            @Override
            public void pay(VipListEntity.DataBean.ListsBean listsBean, int i) {
                // Builds a one-element JSON array holding the chosen product id and a quantity of
                // "1".
                Map<String, Object> product = new HashMap<>();
                product.put("id", listsBean.getId());
                product.put("number", "1");
                List<Map<String, Object>> list = new ArrayList<>();
                list.add(product);

                products = JSON.toJSONString(list);
                LogPrint.printError("订单参数" + products);
                // Without a token the user is sent to LoginActivity and no order is made.
                if (Utility.isNotNull(getToken())) {
                    // With a pending order, payment restarts from the stored orderEntity, and the
                    // method chosen through i is ignored.
                    if (Utility.isNotNull(order_no)) {
                        payMethod();
                    } else {
                        showLoading();
                        // i == 0 selects weixin_app; any other value selects alipay_app.
                        if (i == 0) {
                            payment_code = "weixin_app";
                        } else {
                            payment_code = "alipay_app";
                        }
                        mPresenter.goOrder(getToken(), products, payment_code, "", "3");
                    }
                } else {
                    IntentUtils.sendIntent(getActivity(), LoginActivity.class);
                }
            }

            @Override
            public void changePay(VipListEntity.DataBean.ListsBean listsBean, int i) {

                // Switching the pay method only applies to an existing order; the reply arrives in
                // orderChangePayType.
                if (Utility.isNotNull(order_no)) {
                    showLoading();
                    if (i == 0) {
                        payment_code = "weixin_app";
                    } else {
                        payment_code = "alipay_app";
                    }
                    mPresenter.goChange(getToken(), order_no, payment_code, "");
                }
            }

            @Override
            public void reset() {
                order_no = "";
            }
        });
    }

    /**
     * GO_VIP reopens the popup once the list has loaded, and PAY_SUCESS closes the current popup.
     */
    @Override
    protected void receiveEvent(Event event) {
        if (event.getCode() == EventBusTag.EventCode.GO_VIP) {
            if (vipListEntity != null) {
                if (vipListEntity.getData().getLists().size() > 0) {
                    loadViewPopup(bootem.getRootView(), vipListEntity.getData().getLists());
                }
            }
        }
        if (event.getCode() == EventBusTag.EventCode.PAY_SUCESS) {
            chooseVipPopup.dismiss();

        }
    }

    private void payMethod() {
        // Does nothing until an order with data is stored.
        if (orderEntity != null && orderEntity.getData() != null) {
            // A payment code ending in "alipay_app" goes to Alipay with the raw payment info; any
            // other code is treated as WeChat.
            if (orderEntity.getData().getPayment_code().endsWith("alipay_app")) {
                PayUtils.getSingleton().aliPay(orderEntity.getData().getPaymentInfo(), getActivity());
            } else {

                String info = Utility.isNotNull(orderEntity.getData().getPaymentInfo()) ? orderEntity.getData().getPaymentInfo() : "";
                // WeChat payment info is JSON whose partnerid, prepayid, noncestr, timestamp and
                // sign values are passed to wechatPay in that order.
                HashMap weinxinInfo = JSON.parseObject(info, HashMap.class);
                PayUtils.getSingleton().wechatPay(weinxinInfo.get("partnerid").toString(),
                        weinxinInfo.get("prepayid").toString()
                        , weinxinInfo.get("noncestr").toString(), weinxinInfo.get("timestamp").toString(),
                        weinxinInfo.get("sign").toString());
            }
        }
    }
}
