/*
 * Tests the purchase page against the test server. The first test checks that the chosen payment
 * app must be installed and that an unpaid answer fails the purchase. The second checks that the
 * page shows the book as bought only after both WeChat's answer and the server's paid order.
 * Installed apps are faked through the shadow package manager, and orders is used to read the
 * orders back from the server.
 */
package com.pro.huiben.SynchronousCourse;

import static com.pro.huiben.AppTestSupport.SERVER;
import static com.pro.huiben.AppTestSupport.post;
import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pro.huiben.R;
import com.pro.huiben.utils.SPHelper;
import com.pro.huiben.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PurchaseDetailsActivityTest {

    /** Destroyed after each test: the page stays WeChat's pay listener (and keeps polling) until then. */
    private ActivityController<PurchaseDetailsActivity> page;

    @After
    public void closePage() {
        // Uses the page field, so every test must build it.
        page.close();
    }

    /**
     * Lists the signed-in user's orders straight from the server; the tests take index 0 as the
     * order just made.
     */
    private static JsonArray orders() throws Exception {
        return json(post("/order/get_lists", "userkey=" + SPHelper.getUserKey())).getAsJsonObject("data").getAsJsonArray("lists");
    }

    @Test
    public void ordersWithTheChosenWayAndFailsWhilePaymentAnswersUnpaid() throws Exception {
        signIn("13900090003");
        page = Robolectric.buildActivity(PurchaseDetailsActivity.class, new Intent().putExtra("bookId", "101")).setup();
        // The local name hides the controller field; this.page still means the controller that
        // closePage closes.
        PurchaseDetailsActivity page = this.page.get();
        TextView pay = page.findViewById(R.id.tv_pay);
        // The price and button text come from the server's book data, so the test waits for them.
        waitUntil(() -> "立即支付 ¥19.90".equals(pay.getText().toString()));
        assertEquals("小学语文一年级上册", ((TextView) page.findViewById(R.id.tv_book_name)).getText().toString());

        // no WeChat on this device: no order
        page.findViewById(R.id.tv_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.performClick();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        // Asked of the server directly: the refused payment made no order at all.
        assertEquals(0, orders().size());

        // Alipay installed: the order is made with alipay_app, the served SDK answers unpaid
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // An installed package with this name is what the page's Alipay check sees.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_zfb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.performClick();
        // With the served SDK answering unpaid, the page shows the failure toast and finishes.
        waitUntil(page::isFinishing);
        assertEquals("购买失败!", ShadowToast.getTextOfLatestToast());
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("alipay_app", order.get("payment_code").getAsString());
        // The failed payment still left one order on the server, with the chosen way and this
        // book.
        assertEquals("1", order.get("order_status").getAsString());
        assertEquals("101", order.getAsJsonArray("products").get(0).getAsJsonObject().get("product_id").getAsString());
    }

    @Test
    public void showsBoughtOnlyAfterWeChatAnswersAndTheServerHasThePaidOrder() throws Exception {
        signIn("13900090004");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        page = Robolectric.buildActivity(PurchaseDetailsActivity.class, new Intent().putExtra("bookId", "102")).setup();
        PurchaseDetailsActivity page = this.page.get();
        TextView pay = page.findViewById(R.id.tv_pay);
        waitUntil(() -> pay.getText().toString().startsWith("立即支付"));
        page.findViewById(R.id.tv_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.performClick();
        // The button is enabled again once the order exists and the page is waiting for the
        // payment answer.
        waitUntil(pay::isEnabled);
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("weixin_app", order.get("payment_code").getAsString());

        PayResp answer = new PayResp(); // WeChat's answer, as its SDK hands it to WXPayEntryActivity
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        // The answer goes through WXPayEntryActivity, as the SDK would deliver it, to reach the
        // listening page.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(answer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time pass while the server still has the order unpaid, and the
        // button must not show success yet.
        assertTrue(pay.getText().toString().startsWith("立即支付"));
        SERVER.markPaid(order.get("order_no").getAsString());
        // Once the server has the paid order, the page's polling finds it and the button switches
        // to its bought text.
        waitUntil(() -> "购买成功去使用".equals(pay.getText().toString()));
    }
}
