/*
 * Base class for the app's Robolectric tests. Before each test it builds a Backend on a temporary
 * order file, signs in user u1 and resets the static payment flags, because statics outlive a
 * single test. Subclasses open Pay through openPay and use waitFor so that results posted by
 * background HTTP threads reach the main looper.
 */
package com.qualeria.culturalTJDL;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.qualeria.culturalTJDL.MVC.View.Pay;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend stand-in on a data file of orders of user u1 (and one of u2), signed in as u1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private Backend backend;

    /**
     * Builds one order's JSON. orderTime is the current time in seconds minus the given minutes,
     * so 5 gives now minus 300.
     */
    static String order(String id, String user, int minutesAgo, int paymentStatus) {
        return "{\"activityOrderId\":\"" + id + "\",\"userId\":\"" + user + "\",\"activityName\":\"Concert " + id
                + "\",\"venueName\":\"Hall\",\"activityEventDateTime\":\"2027-01-02 19:30\",\"activitySalesOnline\":\"Y\","
                + "\"activitySeats\":\"3_5,3_6\",\"orderName\":\"name\",\"orderPhoneNo\":\"phone\",\"activityPayPrice\":30,"
                + "\"orderVotes\":2,\"orderValidateCode\":\"T-" + id + "\",\"orderPaymentStatus\":" + paymentStatus
                + ",\"orderTime\":" + (System.currentTimeMillis() / 1000 - minutesAgo * 60) + "}";
    }

    @Before
    public void startBackend() throws Exception {
        File file = File.createTempFile("orders", ".json");
        file.deleteOnExit();
        // u1 owns two orders with status 1, made 5 and 20 minutes ago, and one with status 2. u2's
        // order is the only one not owned by the signed-in user.
        String orders = "[" + order("live", "u1", 5, 1) + "," + order("old", "u1", 20, 1) + ","
                + order("paid", "u1", 1, 2) + "," + order("other", "u2", 1, 2) + "]";
        Files.write(file.toPath(), orders.getBytes(StandardCharsets.UTF_8));
        backend = new Backend(file.getPath());
        MyApplication.loginUserInfor.setUserId("u1");
        Pay.PAY_TYPE = 1;
        MyApplication.isZhiFuBao = 404;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static Pay openPay(String orderId) {
        // setup() takes the activity through create, start and resume, with the order id passed as
        // the "orderId" extra.
        return Robolectric.buildActivity(Pay.class, new Intent().putExtra("orderId", orderId)).setup().get();
    }

    /** Runs the main thread's work, its clock going on with the real one, until the condition holds, for 25 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 25000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // The real sleep gives the HTTP threads time to work, and idling the looper by the
            // same 20 ms runs the callbacks they posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
