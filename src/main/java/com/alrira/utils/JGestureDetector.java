package com.alrira.utils;

import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Listens for flings, long presses and drags on a view and forwards them to the single
 * SwipeHandler set through setHandler.
 */
public class JGestureDetector extends GestureDetector.SimpleOnGestureListener implements View.OnDragListener
{
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    private SwipeHandler handler;

    /**
     * Base class for implementors of left / right swipe and long press callbacks
     */
    public static abstract class SwipeHandler
    {
        /**
         * Called on a long press or when a drag starts
         */
        public void onLongPress()
        {
        }

        /**
         * Called when a drag ends
         */
        public void onLongPressRelease()
        {
        }

        /**
         * Called on a left swipe
         */
        public void onLeft()
        {
        }

        /**
         * Called on a right swipe
         */
        public void onRight()
        {
        }
    }

    /**
     * @return SwipeHandler
     */
    public SwipeHandler getHandler()
    {
        return handler;
    }

    /**
     * @param handler
     *            - The handler of swipe
     */
    public void setHandler(SwipeHandler handler)
    {

        this.handler = handler;

    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.GestureDetector.SimpleOnGestureListener#onLongPress(android.view.MotionEvent)
     */
    @Override
    public void onLongPress(MotionEvent e)
    {
        // There is no null check here or in onDrag, so a handler must be set before long presses
        // or drags arrive.
        handler.onLongPress();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(android.view.MotionEvent,
     * android.view.MotionEvent, float, float)
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {

        // Ignore flings that move too far vertically

        if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
            return false;

        // right to left swipe
        if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
        {
            // A swipe needs over 120 px of horizontal travel and over 200 px/s of horizontal
            // speed; e.g. 150 px at 180 px/s falls through.
            if (handler != null)
            {
                handler.onLeft();

                return true;
            }

        }
        else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
        {
            if (handler != null)
            {
                handler.onRight();
                return true;
            }
        }

        // Reached when no swipe matched or no handler is set; the base class returns false,
        // leaving the fling unconsumed.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDrag(View v, DragEvent event)
    {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction())
        {
            case DragEvent.ACTION_DRAG_STARTED:
                handler.onLongPress();
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                handler.onLongPressRelease();
                break;
            default:
                break;
        }
        // Returning true for ACTION_DRAG_STARTED keeps this view receiving the rest of the drag,
        // including ACTION_DRAG_ENDED.
        return true;
    }

}
