/*
 * Behaves exactly like WheelTimeView and overrides only the three notify methods.
 */
package com.qualeria.culturalTJDL.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same wheel as WheelTimeView, reaching the listeners' WheelMychoseTimeView overloads.
 */
public class WheelMychoseTimeView extends WheelTimeView {

    public WheelMychoseTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    @Override
    protected void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }
}
