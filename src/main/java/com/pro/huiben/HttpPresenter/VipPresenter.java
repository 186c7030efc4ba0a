package com.pro.huiben.HttpPresenter;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.Fragment.OpenMemberFragment;
import com.pro.huiben.HttpModel.VipModel;

/**
 * Presenter for the membership screen: forwards product, order and payment requests to VipModel
 * and routes each reply to the matching callback on OpenMemberFragment.
 */
public class VipPresenter extends BasePresenter<VipModel, OpenMemberFragment> {


    public VipPresenter(OpenMemberFragment mView) {
        super(mView);
    }

    @Override
    public VipModel binModel(Handler mHandler) {
        return new VipModel(mHandler);
    }

    @Override
    public void modelResponse(Message t) {
        String url = t.getData().get("url").toString();
        switch (url) {
            case "/products/get_lists":
                switch (t.what) {
                    case 1:
                        mView.getVipPrice(t.obj);
                        break;
                    case 2:
                        mView.showMessage(url, t.obj.toString());
                        break;
                }
                break;
            case "/order/add":
                switch (t.what) {
                    case 1:
                        mView.orderOk(t.obj);
                        break;
                    case 2:
                        mView.showMessage(url, t.obj.toString());
                        break;
                }
                break;
            case "/order/pay":
                switch (t.what) {
                    case 1:
                        mView.orderPay(t.obj);
                        break;
                    case 2:
                        mView.showMessage(url, t.obj.toString());
                        break;
                }
                break;
            case "/order/change_payment":
                switch (t.what) {
                    case 1:
                        mView.orderChangePayType(t.obj);
                        break;
                    case 2:
                        mView.showMessage(url, t.obj.toString());
                        break;
                }
                break;
        }
    }

    public void getProductList(String token, String isvip, String category_id) {
        mModel.productList(token, isvip, category_id);
    }

    public void goOrder(String orderId, String token, String product_id, String payment_type, String coupon_id) {
        mModel.orderList(orderId, token, product_id, payment_type, coupon_id);
    }

    public void goPay(String orderId, String token, String out_trade_no) {
        mModel.orderPay(orderId, token, out_trade_no);
    }

    public void goChange(String orderId, String token, String out_trade_no, String patment_type) {
        mModel.changePayment(orderId, token, out_trade_no, patment_type);
    }

}
