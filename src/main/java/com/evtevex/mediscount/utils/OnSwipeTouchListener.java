/*
 * Passes every touch to a GestureDetector and turns a fling that is mostly horizontal into
 * onSwipeLeft or onSwipeRight. Subclasses override those two methods, which do nothing by default.
 */
package com.evtevex.mediscount.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports horizontal swipes on the view it is set on.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector mGestureDetector;

    public OnSwipeTouchListener(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector receive the rest of the gesture;
                // without it no fling would arrive.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // With no down event recorded there is no start point to measure from.
                if (e1 == null) return false;
                float distanceX = e2.getX() - e1.getX();
                // The fling must travel further across than up or down, more than 100 px across,
                // and faster than 100 px/s across. Example: dx -150, dy 40 and vx -800 give
                // onSwipeLeft.
                if (Math.abs(distanceX) > Math.abs(e2.getY() - e1.getY()) && Math.abs(distanceX) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
                    if (distanceX > 0) onSwipeRight();
                    else onSwipeLeft();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}
