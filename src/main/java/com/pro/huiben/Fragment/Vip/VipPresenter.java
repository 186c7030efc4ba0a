/*
 * Links VipFragment to VipModel for buying a membership. goOrder, goPay and goChange forward to
 * the model's order, pay and payment-change calls, and getProductList loads prices. modelResponse
 * sends each returned Message to the matching view callback by request path, and code 2 on any
 * path goes to showMessage together with that path.
 */
package com.pro.huiben.Fragment.Vip;

import android.os.Handler;
import android.os.Message;

import com.pro.huiben.Fragment.VipFragment;
import com.pro.huiben.HttpModel.VipModel;
import com.pro.huiben.HttpPresenter.BasePresenter;

public class VipPresenter extends BasePresenter<VipModel, VipFragment> {

    public VipPresenter(VipFragment view) {
        super(view);
    }

    @Override
    public VipModel binModel(Handler mHandler) {
        return new VipModel(mHandler);
    }

    @Override
    public void modelResponse(Message msg) {
        // A url entry in the data Bundle is required; it selects one of four branches and is
        // echoed to showMessage.
        String type=msg.getData().get("url").toString();
        switch (type){
            case "/order/add":
                // Code 1 passes msg.obj to orderOk and code 2 passes its text to showMessage; any
                // other code is ignored.
                switch (msg.what){
                    case 1:
                        mView.orderOk(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(type,msg.obj.toString());

                        break;
                }
                break;
            // Reply to goPay: code 1 reaches orderPay with the raw payload.
            case "/order/pay":
                switch (msg.what){
                    case 1:
                        mView.orderPay(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(type,msg.obj.toString());

                        break;
                }
                break;
            // Reply to goChange: code 1 reaches orderChangePayType with the raw payload.
            case "/order/change_payment":
                switch (msg.what){
                    case 1:
                        mView.orderChangePayType(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(type,msg.obj.toString());

                        break;
                }
                break;
            // Reply to getProductList: code 1 reaches getVipPrice. Paths not listed in this switch
            // produce no callback.
            case "/products/get_lists":
                switch (msg.what) {
                    case 1:
                        mView.getVipPrice(msg.obj);
                        break;
                    case 2:
                        mView.showMessage(type,msg.obj.toString());
                        break;
                }
                break;
        }
    }


    public void getProductList(String version,String page,String pageSize) {
        mModel.productList(version,page,pageSize);
    }

    public void goOrder(String version, String page, String token, String b_id,String remark) {
        // The presenter's goOrder maps to the model's orderList, with its five arguments kept in
        // the same order.
        mModel.orderList(version, page,token,b_id,remark);
    }
    public void goPay(String version, String page, String order_id) {
        mModel.orderPay(version, page,order_id);
    }
    public void goChange(String version, String page, String order_id,String uid) {
        mModel.changePayment(version, page,order_id,uid);
    }


}
