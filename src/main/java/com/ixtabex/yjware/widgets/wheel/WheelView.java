/*
 * Draws a column of item texts centred on currentItem, with visibleItems rows sharing the height;
 * two lines frame the middle row. A drag steps the selection one item per row height travelled. A
 * tap, meaning movement under a quarter row, selects the tapped row relative to the middle. Each
 * change goes through setCurrentItem, which clamps the index, tells listeners and redraws. Until
 * an adapter is set, only the lines are drawn and the selection cannot change.
 */
package com.ixtabex.yjware.widgets.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixtabex.yjware.widgets.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: the current item sits in the middle row between two lines. Dragging moves the
 * selection one item per row height; tapping a row selects it.
 */
public class WheelView extends View {
    private ArrayWheelAdapter<?> adapter;
    private int currentItem = 0;
    /**
     * This row count sets both the measured height and the row height in itemHeight.
     */
    private int visibleItems = 5;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * downY is where the touch began, used to tell taps from drags; dragY is a reference point
     * that moves one row per step, so leftover distance carries over.
     */
    private float downY;
    private float dragY;
    /**
     * Set once the finger has moved more than a quarter row from downY; after that, lifting the
     * finger does not count as a tap.
     */
    private boolean dragged;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // The measured size depends on the adapter's text size, so layout is requested as well as
        // a redraw.
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index (kept within the items); listeners hear of it only when the item changes.
     */
    public void setCurrentItem(int index) {
        // With no adapter or an empty array, currentItem stays as it is and no listener runs.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Clamps to the valid range; with 10 items, 12 becomes 9 and -1 becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy, so a listener may add listeners during the callback without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private float textSize() {
        // Without an adapter, falls back to 16 sp in pixels through scaledDensity.
        return adapter != null ? adapter.getTextSize() : 16 * getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Row height: the view's height shared by the visible items once laid out.
     */
    private int itemHeight() {
        // Before layout the height is 0, so the 2.5 × text size from onMeasure is used. For
        // example, a height of 500 with 5 visible rows gives 100 px rows; Math.max keeps the
        // result at least 1 when the height is smaller than the row count.
        if (getHeight() > 0) {
            return Math.max(1, getHeight() / visibleItems);
        }
        return (int) (textSize() * 2.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (textSize() * 6), widthMeasureSpec);
        // With 48 px text, a row is 120 px and 5 rows ask for 600 px; the int cast applies before
        // multiplying by the row count.
        int height = resolveSize((int) (textSize() * 2.5f) * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = itemHeight();
        // This is the top of the middle row; for example, a height of 600 and rows of 120 give
        // 240.
        float centerTop = (getHeight() - h) / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(2);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, paint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, paint);
        if (adapter == null) {
            return;
        }
        // Caps the text at 80% of the row so glyphs fit when the view is squeezed.
        paint.setTextSize(Math.min(textSize(), h * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        // Draws one extra row on each side; with 5 visible rows, half is 3 and offsets -3 to 3 are
        // drawn, the outer ones clipped at the edges.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // ascent() is negative, so (h - ascent - descent) / 2 centres the glyphs vertically in
            // the row whose top is centerTop + i * h.
            float baseline = centerTop + i * h + (h - paint.ascent() - paint.descent()) / 2f;
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scrolling containers from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                dragY = downY;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - dragY;
                if (Math.abs(event.getY() - downY) > h / 4f) {
                    dragged = true;
                }
                // dragging down brings earlier items into the middle
                while (Math.abs(dy) >= h) {
                    int step = dy > 0 ? -1 : 1;
                    setCurrentItem(currentItem + step);
                    // Moving dragY by one row per step keeps the remainder; with h = 100 and the
                    // finger 250 px below dragY, two steps run and 50 px is left. At the list
                    // ends, setCurrentItem clamps but dragY still moves, so the loop ends.
                    dragY -= step * h;
                    dy = event.getY() - dragY;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    float centerTop = (getHeight() - h) / 2f;
                    // floor makes taps above the middle row negative; with centerTop 240 and h
                    // 120, y = 100 gives floor(-1.17) = -2, two items back, and y = 300 gives 0.
                    int row = (int) Math.floor((event.getY() - centerTop) / h);
                    setCurrentItem(currentItem + row);
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
