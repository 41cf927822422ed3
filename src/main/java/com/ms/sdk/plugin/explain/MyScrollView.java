/*
 * A ScrollView that tells its parent whether it may intercept touches during a gesture, based on
 * vertical movement. Every event is still passed on to normal ScrollView handling.
 */
package com.ms.sdk.plugin.explain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * scroolY alternates between an absolute touch Y and a difference. It is reset to 0 on each
     * DOWN.
     */
    float scroolY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                scroolY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Trace: DOWN resets the value to 0. A MOVE at y=200 stores 200, which is above 5,
                // so the parent is blocked. A MOVE at 203 gives 3, so the parent may intercept. A
                // MOVE at 205 gives 202, so the parent is blocked again.
                if (scroolY == 0) {
                    scroolY = ev.getY();
                } else {
                    scroolY = ev.getY() - scroolY;
                }
                if (scroolY > 5 || scroolY < -5) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            // CANCEL leaves the last disallow request in place.
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
