/*
 * Follows the page shown after an Alipay payment for the orders "paid" and "live" into the order
 * list. resultOf opens the order's Pay page with openPay, keeps it in pay and sets
 * MyApplication.isZhiFuBao before the result page is built. viewOrders reads pay, so resultOf must
 * come first. viewOrders clicks the control, checks the chosen tab and that both pages are
 * finishing, then builds MyOrderActivity from the started intent and returns its texts.
 */
package com.qualeria.culturalTJDL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.ImageView;

import com.qualeria.culturalTJDL.MVC.View.MyOrderActivity;
import com.qualeria.culturalTJDL.MVC.View.Pay;
import com.qualeria.culturalTJDL.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class PayResultTest extends AppTest {

    private Pay pay;

    /** The result page after an Alipay payment of the order, opened from its Pay page. */
    private WXPayEntryActivity resultOf(String orderId, int isZhiFuBao) {
        pay = openPay(orderId);
        // The flag is set before setup() so that the page's creation, which setup runs, already
        // sees the value.
        MyApplication.isZhiFuBao = isZhiFuBao;
        return Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
    }

    /** "View orders": the order list that it opens, and the Pay page it closed. */
    private List<String> viewOrders(WXPayEntryActivity result, int tab) throws Exception {
        result.findViewById(R.id.dingdan).performClick();
        assertEquals(tab, MyApplication.room_activity);
        assertTrue(result.isFinishing() && pay.isFinishing());
        // Robolectric records the started activity instead of opening it, so the test reads it
        // from the shadow and builds it by hand with the same intent.
        Intent next = shadowOf(result).getNextStartedActivity();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, next).setup().get();
        // The test waits for a row beginning with Concert, since the list fills in after the page
        // is built.
        waitFor(() -> Screen.texts(orders).stream().anyMatch(text -> text.startsWith("Concert")));
        return Screen.texts(orders);
    }

    @Test
    public void aPaidOrderShowsTheTicketAndThePaidOrders() throws Exception {
        WXPayEntryActivity result = resultOf("paid", 1);
        waitFor(() -> Screen.texts(result).contains("支付成功"));
        assertTrue(Screen.texts(result).containsAll(Arrays.asList("Concert paid", "3排5座   3排6座   ", "票号：T-paid", "name  phone")));
        // The QR image is set later, so the wait checks both that the view exists and that it
        // holds a drawable.
        waitFor(() -> result.findViewById(R.id.item_qrcode) != null
                && ((ImageView) result.findViewById(R.id.item_qrcode)).getDrawable() != null);
        assertEquals(Arrays.asList("Concert paid\n2027-01-02 19:30", "已支付"), viewOrders(result, 1));
    }

    @Test
    public void anUnpaidOrderFailsAfterItsPolls() throws Exception {
        WXPayEntryActivity result = resultOf("live", 1);
        long started = SystemClock.uptimeMillis();
        waitFor(() -> Screen.texts(result).contains("支付失败"));
        // The 5 waits of 3 s go by on the main looper's clock, which moves only while that thread is free.
        assertTrue(SystemClock.uptimeMillis() - started >= 15000);
        assertTrue(Screen.texts(result).contains("重新支付"));
        assertEquals(Arrays.asList("Concert live\n2027-01-02 19:30", "Concert old\n2027-01-02 19:30", "未支付"), viewOrders(result, 2));
    }
}
