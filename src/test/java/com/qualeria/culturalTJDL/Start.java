package com.qualeria.culturalTJDL;

import android.widget.ListView;

import com.qualeria.culturalTJDL.MVC.View.Pay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * The start (README): under Robolectric, the app's host here, starts the backend stand-in on the
 * data file -Dorders, signs in -DuserId as the sign-in would, opens the Pay page for -DorderId as
 * Android would, and prints what the page shows once it has loaded and its countdown has ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend(System.getProperty("orders"));
        MyApplication.loginUserInfor.setUserId(System.getProperty("userId"));
        Pay pay = AppTest.openPay(System.getProperty("orderId"));
        ListView list = pay.findViewById(R.id.listview);
        // Either condition ends the first wait: a list adapter once the order has loaded, or a
        // toast, as for an unknown order.
        AppTest.waitFor(() -> list.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
        long shown = System.currentTimeMillis() + 1500;
        // This delay is measured with System.currentTimeMillis, which is wall-clock time, not
        // SystemClock's looper time.
        AppTest.waitFor(() -> System.currentTimeMillis() > shown);
        System.out.println("== the Pay page shows:");
        for (String text : Screen.texts(pay)) {
            System.out.println(text);
        }
        System.out.println("== pay button: " + (pay.findViewById(R.id.pay).hasOnClickListeners() ? "active" : "grey, off"));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        backend.stop();
    }
}
