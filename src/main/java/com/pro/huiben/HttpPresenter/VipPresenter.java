/*
 * Sends the membership screen's product, order, payment and payment-change requests to VipModel,
 * and passes the model's replies back to that screen. Each reply Message carries its request path
 * under the "url" key of its data bundle. Its what field picks the outcome: 1 hands msg.obj to the
 * matching view callback, and 2 passes the path and msg.obj's text to showMessage. mView and
 * mModel are inherited from BasePresenter.
 */
package com.pro.huiben.HttpPresenter;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.Fragment.OpenMemberFragment;
import com.pro.huiben.HttpModel.VipModel;

public class VipPresenter extends BasePresenter<VipModel, OpenMemberFragment> {


    public VipPresenter(OpenMemberFragment mView) {
        super(mView);
    }

    @Override
    public VipModel binModel(Handler mHandler) {
        return new VipModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // The path decides which view callback gets the reply; paths not listed below, and what
        // values other than 1 and 2, fall through with no effect.
        String url = msg.getData().get("url").toString();
        switch (url) {
            case "/products/get_lists":
                switch (msg.what) {
                    case 1:
                        mView.getVipPrice(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(url, msg.obj.toString());
                        break;
                }
                break;
            case "/order/add":
                switch (msg.what) {
                    case 1:
                        mView.orderOk(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(url, msg.obj.toString());
                        break;
                }
                break;
            case "/order/pay":
                switch (msg.what) {
                    case 1:
                        mView.orderPay(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(url, msg.obj.toString());
                        break;
                }
                break;
            case "/order/change_payment":
                switch (msg.what) {
                    case 1:
                        mView.orderChangePayType(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(url, msg.obj.toString());
                        break;
                }
                break;
        }
    }

    public void getProductList(String type, String page, String limit) {
        // The paging values go to the model as strings, unchanged; nothing is checked here.
        mModel.productList(type, page, limit);
    }

    public void goOrder(String userKey, String products, String paymentCode, String openId, String type) {
        // The five order fields are passed straight to orderList in the same order.
        mModel.orderList(userKey, products, paymentCode, openId, type);
    }

    public void goPay(String userKey, String orderNo, String openId) {
        mModel.orderPay(userKey, orderNo, openId);
    }

    public void goChange(String userKey, String orderNo, String paymentCode, String openId) {
        mModel.changePayment(userKey, orderNo, paymentCode, openId);
    }

}
