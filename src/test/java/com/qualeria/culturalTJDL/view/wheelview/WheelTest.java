/*
 * Checks that WheelTimeView and WheelMychoseTimeView, given the same adapter, size and drag, land
 * on the same item, draw the same rows and report each event through their own listener overloads.
 * setAndDrag takes a WheelTimeView, so it also accepts its subtype WheelMychoseTimeView. It adds a
 * Recorder before setting the item, so that first change is recorded too, then drags and draws
 * onto a Canvas that keeps only texts.
 */
package com.qualeria.culturalTJDL.view.wheelview;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {

    /** Records each call with the overload it came through: T for WheelTimeView, M for WheelMychoseTimeView. */
    static class Recorder implements OnWheelChangedListener, OnWheelScrollListener {
        List<String> calls = new ArrayList<>();

        public void onChanged(WheelTimeView wheel, int oldValue, int newValue) { calls.add("T " + oldValue + ">" + newValue); }
        public void onChanged(WheelMychoseTimeView wheel, int oldValue, int newValue) { calls.add("M " + oldValue + ">" + newValue); }
        public void onScrollingStarted(WheelTimeView wheel) { calls.add("T started"); }
        public void onScrollingStarted(WheelMychoseTimeView wheel) { calls.add("M started"); }
        public void onScrollingFinished(WheelTimeView wheel) { calls.add("T finished"); }
        public void onScrollingFinished(WheelMychoseTimeView wheel) { calls.add("M finished"); }
    }

    private static void touch(WheelTimeView wheel, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event is stamped with the current uptime; x stays at 50, mid-width, and the meta
        // state is 0.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
    }

    private static List<String> setAndDrag(WheelTimeView wheel) {
        Recorder recorder = new Recorder();
        wheel.setAdapter(new WheelAdapter() {
            public int getItemsCount() { return 10; }
            public String getItem(int index) { return "item " + index; }
            public int getMaximumLength() { return 7; }
        });
        wheel.addChangingListener(recorder);
        wheel.addScrollingListener(recorder);
        // The wheel is laid out by hand at 100 by 300 so that it has a size with no parent to
        // measure it.
        wheel.layout(0, 0, 100, 300);
        // This is recorded as the change 0>3, since the listeners are already attached.
        wheel.setCurrentItem(3);
        // A drag from y 250 to 50, 200 px upward, which the wheel turns into two one-step changes,
        // 3>4 and 4>5, between started and finished.
        touch(wheel, MotionEvent.ACTION_DOWN, 250);
        touch(wheel, MotionEvent.ACTION_MOVE, 200);
        touch(wheel, MotionEvent.ACTION_MOVE, 50);
        touch(wheel, MotionEvent.ACTION_UP, 50);
        assertEquals(5, wheel.getCurrentItem());
        List<String> drawn = new ArrayList<>();
        // Only drawText is overridden, so other drawing still goes to the plain Canvas while each
        // drawn text is kept in order.
        wheel.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals(List.of("item 4", "item 5", "item 6"), drawn);
        return recorder.calls;
    }

    @Test
    public void eachWheelReachesItsOwnOverloads() {
        assertEquals(List.of("T 0>3", "T started", "T 3>4", "T 4>5", "T finished"),
                setAndDrag(new WheelTimeView(RuntimeEnvironment.getApplication(), null)));
        assertEquals(List.of("M 0>3", "M started", "M 3>4", "M 4>5", "M finished"),
                setAndDrag(new WheelMychoseTimeView(RuntimeEnvironment.getApplication(), null)));
    }
}
