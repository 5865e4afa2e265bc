/*
 * Common contract for a video pager page: it receives its content as a PagerModel through setData
 * and reports touch state that the pager uses to decide whether a swipe may change pages.
 */
package com.lanvilio.mobile.phone.p2p.view.layout.inf;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanvilio.service.phone.media.PagerModel;

public interface IPagerItemView {
    void setData(PagerModel pager);

    void init();

    Object getTag();

    boolean isSingleFinger();

    void setLayoutParams(ViewGroup.LayoutParams params);

    void setTag(Object tag);

    boolean isInDragTargetRect(MotionEvent ev);

    boolean isDragTargetTouchDown();

    ViewParent getParent();

    void release();

    boolean isInside();
}
