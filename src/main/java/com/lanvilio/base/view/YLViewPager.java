/*
 * A ViewPager whose touch paging can be switched off. When mScrollable is false, both touch
 * handlers return false, so the pager neither takes touches from its children nor pages.
 */
package com.lanvilio.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class YLViewPager extends ViewPager {
    /**
     * Starts true, so the pager acts as a plain ViewPager until setScrollable(false).
     */
    private boolean mScrollable = true;

    public YLViewPager(Context context) {
        super(context);
    }

    public YLViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mScrollable) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mScrollable) {
            return false;
        }

        return super.onTouchEvent(ev);
    }
}
