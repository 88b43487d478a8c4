/*
 * Draws a vertical picker of adapter strings, with currentItem as the only selection state. Touch
 * drags are turned into whole item steps, and each step goes through setCurrentItem, which checks
 * the index and tells the changing listeners. Scrolling listeners hear the start on touch down and
 * the end on up or cancel. An adapter must be set before touches arrive, because setCurrentItem
 * reads its item count.
 */
package com.qualeria.culturalTJDL.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel view: the current item in the middle, its neighbours above and below. A vertical drag
 * moves the current item one step for each item's height dragged.
 */
public class WheelTimeView extends View {

    /** Items shown: the current one and one on each side */
    private static final int VISIBLE_ITEMS = 3;

    /**
     * Null until setAdapter is called, and onDraw draws nothing while it is null.
     */
    private WheelAdapter adapter;
    private int currentItem = 0;
    /**
     * The Y of the last whole-step boundary reached, not of the last event, so partial drags add
     * up across moves.
     */
    private float lastY;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    protected List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 18 scaled pixels, so the text follows the user's font size setting.
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Sets the current item; an index outside the adapter is ignored.
     */
    public void setCurrentItem(int index) {
        // An equal index returns early, so listeners hear only real changes. Out-of-range indices
        // keep the wheel at its end.
        if (index == currentItem || index < 0 || index >= adapter.getItemsCount()) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        notifyChangingListeners(old, index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        // Example: a 300 px tall view gives 100 px rows, with baselines near 50, 150 and 250 px.
        // Each baseline is shifted down by a third of the text size to roughly centre the glyphs.
        float itemHeight = getHeight() / (float) VISIBLE_ITEMS;
        for (int i = -1; i <= 1; i++) {
            int index = currentItem + i;
            // Near either end the missing neighbour is simply not drawn.
            if (index >= 0 && index < adapter.getItemsCount()) {
                paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
                canvas.drawText(adapter.getItem(index), getWidth() / 2f,
                        getHeight() / 2f + i * itemHeight + paint.getTextSize() / 3, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                notifyScrollingStarted();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up by an item's height moves to the next item
                float itemHeight = getHeight() / (float) VISIBLE_ITEMS;
                // The cast truncates toward zero. With 100 px rows, dragging up 240 px gives 2
                // steps and moves lastY 200 px, so 40 px carry over to the next move; dragging
                // down 150 px gives -1.
                int steps = (int) ((lastY - event.getY()) / itemHeight);
                lastY -= steps * itemHeight;
                // One call per step gives listeners one change per item. Past an end the calls are
                // rejected, but lastY has already moved.
                for (int i = 0; i < Math.abs(steps); i++) {
                    setCurrentItem(currentItem + Integer.signum(steps));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                notifyScrollingFinished();
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
