/*
 * A ViewPager whose swiping stays off until setScrollable(true) is called. While the flag is
 * false, both touch hooks return false without reaching the base pager, so touches pass on to
 * children or parents.
 */
package com.daltano.jzb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoSlidingViewPager extends ViewPager {

    /**
     * Starts false, so a newly built pager ignores swipes until enabled.
     */
    private boolean slide = false;

    public NoSlidingViewPager(@NonNull Context context) {
        super(context);
    }

    public NoSlidingViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean ableScrollable) {
        this.slide = ableScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}
