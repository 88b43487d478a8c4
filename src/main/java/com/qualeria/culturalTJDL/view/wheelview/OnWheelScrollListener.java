package com.qualeria.culturalTJDL.view.wheelview;

/**
 * Wheel scrolled listener interface.
 * <p>
 * <p>The onScrollingStarted() method is called when the wheel scrolling has been started.
 * <p>The onScrollingFinished() method is call when the wheel scrolling has been finished.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelTimeView wheel);

    /**
     * Overload for WheelMychoseTimeView; every implementer has to provide both variants.
     */
    void onScrollingStarted(WheelMychoseTimeView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelTimeView wheel);

    /**
     * Finished counterpart for WheelMychoseTimeView, which every implementer also has to provide.
     */
    void onScrollingFinished(WheelMychoseTimeView wheel);
}
