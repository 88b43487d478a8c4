/*
 * Opens the Pay page for three orders and checks what it shows: for "live", the details and a
 * countdown that falls between two readings; for "old", the expiry message and a pay button left
 * without a click listener; for "missing", a toast. Each check waits, since the page fills in
 * after it opens.
 */
package com.qualeria.culturalTJDL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.qualeria.culturalTJDL.MVC.View.Pay;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PayTest extends AppTest {

    private static String countdown(Pay pay) {
        return ((TextView) pay.findViewById(R.id.Countdown)).getText().toString();
    }

    @Test
    public void showsTheOrderAndCountsDown() throws Exception {
        Pay pay = openPay("live");
        waitFor(() -> countdown(pay).startsWith("请在09:5"));
        assertTrue(Screen.texts(pay).containsAll(Arrays.asList("等待支付", "Concert live", "Hall", "2027-01-02 19:30",
                "3排5座   3排6座   ", "name  phone", "票价：30.0", "数量：2", "总价：60.0", "微信支付", "支付宝支付")));
        assertTrue(countdown(pay).endsWith("分钟内完成订单，逾期订单将自动取消。"));
        String first = countdown(pay);
        waitFor(() -> !countdown(pay).equals(first));
        // Minutes and seconds keep a fixed width, so a later, smaller time compares lower as text:
        // "请在09:58" sorts before "请在09:59".
        assertTrue(countdown(pay).compareTo(first) < 0);
    }

    @Test
    public void anExpiredOrderCannotBePaid() throws Exception {
        Pay pay = openPay("old");
        waitFor(() -> countdown(pay).length() > 0);
        assertEquals("时间已过,请重新下单.", countdown(pay));
        assertFalse(pay.findViewById(R.id.pay).hasOnClickListeners());
    }

    @Test
    public void anUnknownOrderSaysSo() throws Exception {
        openPay("missing");
        waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
