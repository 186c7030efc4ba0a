/*
 * Exercises VIP purchase. vipTab opens 会员 and waits for products, page finds OpenMemberFragment,
 * and popup returns the showing ChooseVipPopup. lastOrder reads the newest order back from the
 * server. Without a user, buying leads to LoginActivity. With a user, orders are created first
 * with Alipay and then WeChat codes, and they stay unpaid. A faked WeChat success through
 * WXPayEntryActivity then stores the VIP end date, which shows in the book detail and in 我的.
 */
package com.pro.huiben.Fragment;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.post;
import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellabook.saassdk.EllaReaderActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pro.huiben.R;
import com.pro.huiben.activity.HbDetailsActivity;
import com.pro.huiben.activity.HbDetailsActivityTest;
import com.pro.huiben.activity.LoginActivity;
import com.pro.huiben.activity.MainActivity;
import com.pro.huiben.activity.OpenMemberActivity;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.utils.Utility;
import com.pro.huiben.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class OpenMemberFragmentTest {

    /** MainActivity's 会员 tab, once its products have arrived. */
    static MainActivity vipTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvHuiYuan).performClick();
        // Idling commits the tab switch's fragment transaction, so page can find the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // vipListEntity turning non-null marks the product list as arrived.
        waitUntil(() -> page(main).vipListEntity != null);
        return main;
    }

    static OpenMemberFragment page(Activity activity) {
        for (Fragment fragment : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OpenMemberFragment) {
                return (OpenMemberFragment) fragment;
            }
        }
        // Throwing here, instead of returning null, makes a missing page fail with a clear
        // message.
        throw new AssertionError("no VIP page");
    }

    /** The ChooseVipPopup on show: its content. */
    static View popup(Activity activity) {
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // The assertion checks the popup is still on screen, not just that one was created
        // earlier.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    static JsonObject lastOrder() throws IOException {
        JsonObject reply = JsonParser.parseString(post("/order/get_lists", "userkey=" + SPHelper.getUserKey())).getAsJsonObject();
        // Element 0 of data.lists is read, and the assertions that follow treat it as the order
        // just placed.
        return reply.getAsJsonObject("data").getAsJsonArray("lists").get(0).getAsJsonObject();
    }

    static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted to the main looper before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsProductsAndSendsBuyerWithoutLoginToLogin() {
        MainActivity main = vipTab();
        click(main.findViewById(R.id.pay_ok));
        View popup = popup(main);
        assertEquals(3, ((RecyclerView) popup.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(popup.findViewById(R.id.liji_pay));
        // With no stored user, 立即支付 opens LoginActivity instead of placing an order.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        OpenMemberActivity fromDetail = Robolectric.buildActivity(OpenMemberActivity.class).setup().get();
        // OpenMemberActivity opens the popup by itself, with no pay_ok tap, so the test waits for
        // it to appear.
        waitUntil(() -> shadowOf(fromDetail.getApplication()).getLatestPopupWindow() != null);
        assertTrue(shadowOf(fromDetail.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void ordersAndPaysByAlipayThenWechatAndStaysUnpaid() throws IOException {
        signIn("13800000802");
        MainActivity main = vipTab();
        click(main.findViewById(R.id.pay_ok));
        View popup = popup(main);
        RecyclerView products = popup.findViewById(R.id.recyclerView);
        // Choosing child 1 selects the second product, whose order later shows the price 45.00.
        click(products.getChildAt(1).findViewById(R.id.bg_choose));
        click(popup.findViewById(R.id.liji_pay));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The test only needs some answer toast, as long as it is not the success text.
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JsonObject order = lastOrder();
        assertEquals("45.00", order.get("price").getAsString());
        assertEquals("alipay_app", order.get("payment_code").getAsString());

        click(popup.findViewById(R.id.wx_pay_layout));
        // The loading view avi is gone once the first order request has finished, so the second
        // order does not overlap it.
        waitUntil(() -> main.findViewById(R.id.avi) == null);
        click(popup.findViewById(R.id.liji_pay));
        order = lastOrder();
        assertEquals("weixin_app", order.get("payment_code").getAsString());
        assertEquals("1", order.get("order_status").getAsString());
        // Status "1" and an end date of "0" show that placing orders alone grants no VIP time.
        assertEquals("0", SPHelper.getHbDataEnd());
    }

    /** From a paid book's detail, 我的 never opened: the payment shows in the open detail and in 我的. */
    @Test
    public void afterWeChatPaysThePaidOrderShowsVipEndDateAndOpensVipBooks() throws IOException {
        signIn("13800000803");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<HbDetailsActivity> detail = Robolectric.buildActivity(HbDetailsActivity.class, HbDetailsActivityTest.intent("HB0005")).setup();
        // Without VIP, reading this book leads to OpenMemberActivity.
        assertEquals(OpenMemberActivity.class.getName(), HbDetailsActivityTest.clickRead(detail.get()));
        // Pausing the detail lets the later resume put it through the same steps as returning to
        // it from the VIP page.
        detail.pause();
        OpenMemberActivity vip = Robolectric.buildActivity(OpenMemberActivity.class, shadowOf(detail.get()).getNextStartedActivity()).setup().get();
        waitUntil(() -> shadowOf(vip.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(vip.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.wx_pay_layout));
        click(popup.getContentView().findViewById(R.id.liji_pay));
        waitUntil(() -> vip.findViewById(R.id.avi) == null);

        JsonObject order = lastOrder();
        assertEquals("weixin_app", order.get("payment_code").getAsString());
        // The server marks the order paid before the success event, so the app's refresh finds a
        // VIP end date.
        SERVER.markPaid(order.get("order_no").getAsString());
        PayResp answer = new PayResp(); // WeChat's answer, as its SDK hands it to WXPayEntryActivity
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        // A PayResp reports COMMAND_PAY_BY_WX as its type, so onResp takes its pay branch, reports
        // success and posts PAY_SUCESS.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(answer);
        // This waits until the stored end date counts as VIP, which is the sign the refresh caused
        // by the event has finished.
        waitUntil(() -> Utility.isHaveVip(SPHelper.getHbDataEnd()));
        assertFalse(popup.isShowing());
        vip.finish();
        detail.resume();
        // After the payment, the same read button opens the reader instead of the VIP page.
        assertEquals(EllaReaderActivity.class.getName(), HbDetailsActivityTest.clickRead(detail.get()));
        click(main.findViewById(R.id.tvWoDe));
        TextView vipText = main.findViewById(R.id.vip_text);
        assertTrue(vipText.isShown());
        // The end date is stored in seconds, and the multiplication by 1000 turns it into the
        // milliseconds that timeStamp2DateDay takes.
        assertEquals("至" + Utility.timeStamp2DateDay(Long.parseLong(SPHelper.getHbDataEnd()) * 1000), vipText.getText().toString());
    }
}
