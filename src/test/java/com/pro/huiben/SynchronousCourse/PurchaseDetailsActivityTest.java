package com.pro.huiben.SynchronousCourse;

import static com.pro.huiben.AppTestSupport.post;
import static com.pro.huiben.AppTestSupport.signIn;
import static com.pro.huiben.AppTestSupport.waitUntil;
import static com.pro.huiben.SynchronousCourse.CourseTestSupport.json;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pro.huiben.R;
import com.pro.huiben.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseDetailsActivityTest {

    private static JsonArray orders() throws Exception {
        return json(post("/order/get_lists", "userkey=" + SPHelper.getUserKey())).getAsJsonObject("data").getAsJsonArray("lists");
    }

    @Test
    public void ordersWithTheChosenWayAndFailsWhilePaymentAnswersUnpaid() throws Exception {
        signIn("13900090003");
        PurchaseDetailsActivity page = Robolectric.buildActivity(PurchaseDetailsActivity.class,
                new Intent().putExtra("bookId", "101")).setup().get();
        TextView pay = page.findViewById(R.id.tv_pay);
        waitUntil(() -> "立即支付 ¥19.90".equals(pay.getText().toString()));
        assertEquals("小学语文一年级上册", ((TextView) page.findViewById(R.id.tv_book_name)).getText().toString());

        // no WeChat on this device: no order
        page.findViewById(R.id.tv_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.performClick();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders().size());

        // Alipay installed: the order is made with alipay_app, the served SDK answers unpaid
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_zfb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.performClick();
        waitUntil(page::isFinishing);
        assertEquals("购买失败!", ShadowToast.getTextOfLatestToast());
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("alipay_app", order.get("payment_code").getAsString());
        assertEquals("1", order.get("order_status").getAsString());
        assertEquals("101", order.getAsJsonArray("products").get(0).getAsJsonObject().get("product_id").getAsString());
    }
}
