/*
 * Receives the outcome of a WeChat payment. The SDK's handleIntent decodes the launching intent
 * and calls back onResp, which reports success or failure through WxPayCallBack. On success it
 * also posts PAY_SUCESS on the event bus, and it always closes itself.
 */
package com.pro.huiben.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pro.huiben.App;
import com.pro.huiben.EventBus.Event;
import com.pro.huiben.EventBus.EventBusTag;
import com.pro.huiben.EventBus.EventBusUtil;
import com.pro.huiben.SynchronousCourse.callback.WxPayCallBack;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果：微信 SDK 把结果交给本包的这个页面；成功时和支付宝一样发 PAY_SUCESS，并回调课本购买页(WxPayCallBack)
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent calls back this activity's onReq or onResp, depending on what the intent
        // carries.
        App.getWXapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes a later getIntent return the new intent when the running instance is
        // reused, not the one it was created with.
        setIntent(intent);
        App.getWXapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are reported; any other response type just closes the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean isSuccess = resp.errCode == BaseResp.ErrCode.ERR_OK;
            WxPayCallBack.setWxPayCallBack(isSuccess);
            if (isSuccess) {
                EventBusUtil.sendEvent(new Event<>(EventBusTag.EventCode.PAY_SUCESS));
            }
        }
        // Reached for every response, so the activity never stays open after an answer.
        finish();
    }
}
