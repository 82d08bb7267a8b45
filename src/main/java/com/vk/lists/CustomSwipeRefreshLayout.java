/*
 * A pull-to-refresh layout that gives up a touch gesture once the finger moves sideways past the
 * system touch slop, so horizontal swipes reach the child views. A down event records the starting
 * x and clears the drag flag, and later move events are measured against it.
 */
package com.vk.lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.vk.common.presentation.base.view.swiperefreshlayout.SwipeDrawableRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeDrawableRefreshLayout {
    private float startX;
    private boolean isDragged;

    private int touchSlop;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startX = ev.getX();
                isDragged = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float xDiff = Math.abs(ev.getX() - startX);
                // Once set, the flag keeps returning false for the rest of the gesture, even if
                // the finger drifts back. For example, with a slop of 24 px and a start at x 100,
                // a move to 130 gives 30 > 24.
                if (isDragged || xDiff > touchSlop) {
                    isDragged = true;
                    return false;
                }
            }
        }
        // Down events, other actions and moves still within the slop fall through to the parent's
        // interception logic.
        return super.onInterceptTouchEvent(ev);
    }
}
