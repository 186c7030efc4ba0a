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

    public void getProductList(String type, String page, String limit) {
        mModel.productList(type, page, limit);
    }

    public void goOrder(String userKey, String products, String paymentCode, String openId, String type) {
        mModel.orderList(userKey, products, paymentCode, openId, type);
    }

    public void goPay(String userKey, String orderNo, String openId) {
        mModel.orderPay(userKey, orderNo, openId);
    }

    public void goChange(String userKey, String orderNo, String paymentCode, String openId) {
        mModel.changePayment(userKey, orderNo, paymentCode, openId);
    }

}
