/*
 * Drives Pay end to end for order "live": the list loads, a payment method is picked in the row at
 * position 2, and the pay button is clicked. Each test then checks what the payment result leads
 * to, through toasts, Pay.PAY_TYPE, whether Pay finishes and the title of the result page.
 */
package com.qualeria.culturalTJDL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.qualeria.culturalTJDL.MVC.View.Pay;
import com.qualeria.culturalTJDL.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PayFlowTest extends AppTest {

    private static Pay payWith(int methodId) throws Exception {
        Pay pay = openPay("live");
        ListView list = (ListView) pay.findViewById(R.id.listview);
        // Row 2 below exists only once an adapter is set, so the test waits for one.
        waitFor(() -> list.getAdapter() != null);
        ((RadioButton) list.getAdapter().getView(2, null, list).findViewById(methodId)).performClick();
        // The radio click above ran the row's listener, so Pay.PAY_TYPE already holds the chosen
        // method when pay is pressed.
        pay.findViewById(R.id.pay).performClick();
        return pay;
    }

    private static String title(WXPayEntryActivity result) {
        return ((TextView) result.findViewById(R.id.title_content)).getText().toString();
    }

    @Test
    public void alipayUnpaidShowsTheFailurePage() throws Exception {
        Pay pay = payWith(R.id.item_zhifubao);
        waitFor(pay::isFinishing);
        // 60.0 equals the fixture's activityPayPrice of 30 times its 2 orderVotes.
        assertEquals("out_trade_no=live&total_amount=60.0", PayTask.lastOrderInfo);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Pay.PAY_TYPE);
        // The result page is built from the intent that Pay started, so its title can be checked.
        Intent next = shadowOf(pay).getNextStartedActivity();
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, next).setup().get();
        assertEquals("支付失败", title(result));
    }

    @Test
    public void alipayCancelKeepsThePage() throws Exception {
        // Set before paying so that the next Alipay result carries status "6001", which the test
        // expects to read as a cancel.
        PayTask.nextResultStatus = "6001";
        Pay pay = payWith(R.id.item_zhifubao);
        waitFor(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(2, Pay.PAY_TYPE);
    }

    @Test
    public void wechatSendsTheBackendsPrepayAndGetsTheAnswer() throws Exception {
        Pay pay = payWith(R.id.item_weixin);
        // Waiting for this toast means the WeChat branch has run before the started intent is
        // read.
        waitFor(() -> "获取订单中...".equals(ShadowToast.getTextOfLatestToast()));
        Intent answer = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // "wxlive" contains the order id "live".
        assertEquals("wxlive", answer.getStringExtra("prepayId"));
        assertTrue(answer.getStringExtra("sign").matches("[0-9A-F]{32}"));
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertEquals("支付失败", title(result));
    }

    @Test
    public void aWechatCancelClosesTheResultPage() throws Exception {
        // Makes the next WeChat answer a user cancel, which the result page is expected to handle
        // by finishing.
        WXAPIFactory.nextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Pay pay = payWith(R.id.item_weixin);
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        assertTrue(result.isFinishing());
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
    }
}
