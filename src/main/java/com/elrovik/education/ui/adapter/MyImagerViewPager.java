/*
 * Wraps the two touch entry points of a ViewPager so that an exception raised by the superclass
 * during touch handling is swallowed and reported as an unhandled event.
 */
package com.elrovik.education.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that ignores exceptions thrown while handling touch events.
 */
public class MyImagerViewPager extends ViewPager {

    public MyImagerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImagerViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stays false when the superclass throws any Exception, so the event is reported as not
        // intercepted.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only IllegalArgumentException is caught here, unlike the interception path, so other
        // exceptions still propagate; false is returned after a caught failure.
        boolean result = false;
        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
        }
        return result;
    }
}
