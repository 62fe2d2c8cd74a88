/*
 * Draws a standard ProgressBar rotated 135 degrees about its centre by rotating the canvas,
 * letting the base class draw, then restoring the canvas.
 */
package com.alrira.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CustomProgressBar extends ProgressBar {

    public CustomProgressBar(final Context context) {
        super(context);
    }

    public CustomProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomProgressBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(final Canvas canvas) {
        final int px = getMeasuredWidth();
        final int py = getMeasuredHeight();

        canvas.save();
        // The pivot uses integer halves of the measured size, so 101×50 px rotates about (50, 25);
        // restore() then undoes the rotation for later drawing.
        canvas.rotate(135.0f, px/2, py/2);
        super.draw(canvas);
        canvas.restore();
    }
}
