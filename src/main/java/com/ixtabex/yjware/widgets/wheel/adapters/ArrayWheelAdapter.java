/*
 * Wraps an array for WheelView: a null array counts as empty, and out-of-range or null entries
 * show as empty text.
 */
package com.ixtabex.yjware.widgets.wheel.adapters;

import android.content.Context;
import android.util.TypedValue;

/**
 * Wheel items taken from an array; each item shows its toString().
 */
public class ArrayWheelAdapter<T> {
    private T[] items;
    private float textSize;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
        // The size is converted once here, so later font-scale changes do not reach an existing
        // adapter.
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }

    /**
     * Text size in pixels.
     */
    public float getTextSize() {
        return textSize;
    }
}
