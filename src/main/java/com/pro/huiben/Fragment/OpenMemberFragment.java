/*
 * Sells memberships. init asks the presenter for the product list, and getVipPrice keeps it. A
 * popup built from that list lets the user pick a product and a payment type; it opens from a
 * button, from event GO_VIP, or at once when tag is "1". A pick with no open order calls goOrder,
 * orderOk stores the returned order, and payMethod passes its payment info to the Alipay or WeChat
 * side of PayUtils. order_no is the shared state: while it is set, pay() skips goOrder and pays
 * the stored order again, and changePay switches its payment type; dismissing or resetting the
 * popup clears it.
 */
package com.pro.huiben.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.HttpContract.VipContract;
import com.pro.huiben.HttpPresenter.VipPresenter;
import com.pro.huiben.R;
import com.pro.huiben.activity.LoginActivity;
import com.pro.huiben.entity.OrderEntity;
import com.pro.huiben.entity.VipListEntity;
import com.pro.huiben.utils.IntentUtils;
import com.pro.huiben.utils.LogUtil;
import com.pro.huiben.utils.PayUtils;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.utils.ToastUtil;
import com.pro.huiben.utils.Utility;
import com.pro.huiben.view.dialog.ChooseVipPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class OpenMemberFragment extends BaseFragment<VipPresenter> implements VipContract.View {

    @BindView(R.id.bootem)
    LinearLayout bootem;
    private ChooseVipPopup chooseVipPopup;
    /**
     * JSON built in pay() from the chosen product: a one-element array holding the product id and
     * a number of "1", sent with goOrder.
     */
    private String products;
    /**
     * Last order reply from orderOk, orderPay or orderChangePayType; payMethod reads its payment
     * code and payment info.
     */
    private OrderEntity orderEntity;
    /**
     * "weixin_app" for payType 0 and "alipay_app" for any other type; sent with goOrder and
     * goChange.
     */
    private String payment_code;
    /**
     * Non-empty while an order is open; pay() uses it to decide between placing a new order and
     * paying the stored one.
     */
    private String order_no;
    /**
     * Set in onAttach from the "tag" argument; read by isMainActivity and getVipPrice.
     */
    String tag;
    /**
     * Product list from getVipPrice. It is null until the first reply, so every opener checks for
     * a non-null entity with a non-empty list before building the popup.
     */
    VipListEntity vipListEntity;

    /**
     * Puts param under "tag" in the arguments, where onAttach reads it back.
     */
    public static OpenMemberFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("tag", param);
        OpenMemberFragment fragment = new OpenMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected boolean isMainActivity() {
        // True for any tag ending in "0", such as "10"; "1" gives false. It reads tag, so it
        // relies on onAttach having run.
        if (tag.endsWith("0")) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    VipPresenter binPresenter() {
        return new VipPresenter(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int setLayoutId() {
        return R.layout.vip_fragment_layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tag = getArguments().getString("tag");
        LogUtil.d("LogUtil","tag:"+tag);

    }

    @Override
    protected void init() {
        // The loading state stays up until getVipPrice shows success or showMessage shows failure.
        showLoading();
        mPresenter.getProductList("3","1","20");

    }

    @Override
    public void showMessage(String s, String msg) {
        // Shows msg as a toast and switches the page to its failed state; s is not used.
        ToastUtil.showAll(msg);
        showLoadFailed();
    }

    @Override
    public void getVipPrice(Object listBeans) {
        showLoadSuccess();
        vipListEntity = (VipListEntity)listBeans;
        LogUtil.d("LogUtil","getVipPricetag:"+tag);
        // Only tag "1" opens the popup on its own. Other tags wait for a button click or event
        // GO_VIP.
        if ("1".equals(tag)){
            if (vipListEntity != null&&vipListEntity.getData().getLists().size()>0)
            {
                loadViewPopup(bootem.getRootView(),vipListEntity.getData().getLists());
            }
        }

    }

    @Override
    public void orderOk(Object orderInfo) {
        showLoadSuccess();
        orderEntity = (OrderEntity) orderInfo;
        // If data is null, order_no keeps its previous value and payMethod pays nothing.
        if (orderEntity.getData() != null) {
            order_no = orderEntity.getData().getOrder_no();

        }
        // payMethod reads the orderEntity just stored, so the payment code it branches on comes
        // from the server reply, not from the payment_code field.
        payMethod();
    }

    @Override
    public void orderPay(Object orderInfo) {

        showLoadSuccess();
        // Only stores the reply; nothing is paid here.
        orderEntity = (OrderEntity) orderInfo;
    }

    @Override
    public void orderChangePayType(Object orderInfo) {
        showLoadSuccess();
        // Stores the order with its new payment type but does not pay. The next pay() finds
        // order_no set and calls payMethod, which then uses this entity.
        orderEntity = (OrderEntity) orderInfo;
    }

    @OnClick({R.id.vip_dianji,R.id.pay_ok})
    public void onclick(View view){
        // Both buttons do the same thing: they open the popup once the list is loaded.
        switch (view.getId()){
            case R.id.vip_dianji:
                if (vipListEntity != null&&vipListEntity.getData().getLists().size()>0)
                {
                    loadViewPopup(view,vipListEntity.getData().getLists());
                }
                break;
            case R.id.pay_ok:
                if (vipListEntity != null&&vipListEntity.getData().getLists().size()>0)
                {
                    loadViewPopup(view,vipListEntity.getData().getLists());
                }
                break;
        }
    }

    /**
     * A new popup is built on every call. chooseVipPopup keeps only the latest one, so event PAY_SUCESS
     * can dismiss it.
     */
    private void loadViewPopup(View view, List<VipListEntity.DataBean.ListsBean> list) {
        chooseVipPopup = new ChooseVipPopup(getActivity(), list);
        chooseVipPopup.setBlurBackgroundEnable(true);
        chooseVipPopup.setClipChildren(true);
        chooseVipPopup.showPopupWindow(view);
        chooseVipPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup ends the open order, so the next pick creates a fresh order
                // through goOrder.
                order_no = "";
            }
        });
        chooseVipPopup.setClick(new ChooseVipPopup.payInterFace() {
            @Override
            public void pay(VipListEntity.DataBean.ListsBean bean, int payType) {
                Map map = new HashMap();
                map.put("id", bean.getId());
                map.put("number", "1");
                List<Map> ls = new ArrayList<>();
                ls.add(map);
                products = new Gson().toJson(ls);

                // Without a stored user key, the pick only opens LoginActivity and nothing is
                // ordered.
                if (Utility.isNotNull(SPHelper.getUserKey())) {
                    // With an order open, the chosen bean and payType are not used; payMethod pays
                    // the stored orderEntity as it is.
                    if (Utility.isNotNull(order_no)) {
                        payMethod();
                    } else {
                        showLoading();
                        if (payType == 0) {
                            payment_code = "weixin_app";
                        } else {
                            payment_code = "alipay_app";
                        }

                        // The reply arrives in orderOk, which sets order_no and starts the
                        // payment.
                        mPresenter.goOrder(SPHelper.getUserKey(), products, payment_code, "","3");
                    }
                } else {
                    IntentUtils.sendIntent(getActivity(), LoginActivity.class);
                }
            }

            @Override
            public void changePay(VipListEntity.DataBean.ListsBean bean, int payType) {
                // Does nothing when no order is open; the reply goes to orderChangePayType.
                if (Utility.isNotNull(order_no)) {
                    showLoading();
                    if (payType == 0) {
                        payment_code = "weixin_app";
                    } else {
                        payment_code = "alipay_app";
                    }
                    mPresenter.goChange(SPHelper.getUserKey(), order_no, payment_code, "");
                }
            }

            @Override
            public void reset() {
                // Same effect as a dismiss: the next pay() places a new order.
                order_no = "";
            }
        });
    }

    @Override
    protected void receiveEvent(Event event) {
        // UserCenterFragment sends GO_VIP from its membership entries to open the popup here. PAY_SUCESS
        // only dismisses an open popup.
        if (event.getCode() == EventBusTag.EventCode.GO_VIP) {
            if (vipListEntity != null&&vipListEntity.getData().getLists().size()>0)
            {
                loadViewPopup(bootem.getRootView(),vipListEntity.getData().getLists());
            }
        } else if (event.getCode() == EventBusTag.EventCode.PAY_SUCESS) {
            if (chooseVipPopup != null) {
                chooseVipPopup.dismiss();
            }
        }

    }

    private void payMethod() {
        if (orderEntity != null && orderEntity.getData() != null) {
            // Any code ending in "alipay_app" goes to aliPay with the raw payment info; every
            // other code is treated as WeChat.
            if (orderEntity.getData().getPayment_code().endsWith("alipay_app")) {
                PayUtils.getSingleton().aliPay(orderEntity.getData().getPaymentInfo(),getActivity());
            } else {
                String wechat = "";
                if (Utility.isNotNull(orderEntity.getData().getPaymentInfo())) {
                    wechat = orderEntity.getData().getPaymentInfo();
                }
                LogUtil.d("LogUtil", LogUtil.json(wechat));
                // The payment info is parsed as a JSON object, and its partnerid, prepayid,
                // noncestr, timestamp and sign entries are passed on as strings.
                HashMap<String, Object> wxpayMap = new Gson().fromJson(wechat,
                        HashMap.class);
                PayUtils.getSingleton().wechatPay(wxpayMap.get("partnerid").toString(), wxpayMap.get("prepayid").toString(), wxpayMap.get("noncestr").toString(), wxpayMap.get("timestamp").toString(), wxpayMap.get("sign").toString());
            }
        }
    }
}
