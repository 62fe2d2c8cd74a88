package com.alrira.Jamsdependices;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method that hands a tapped link's URL to onLinkClick instead of opening it.
 */
public abstract class AlriraTextLinkHandle extends LinkMovementMethod {

    public abstract void onLinkClick(String link);

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP)
            return super.onTouchEvent(widget, buffer, event);
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        URLSpan[] links = buffer.getSpans(off, off, URLSpan.class);
        if (links.length > 0) {
            onLinkClick(links[0].getURL());
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
