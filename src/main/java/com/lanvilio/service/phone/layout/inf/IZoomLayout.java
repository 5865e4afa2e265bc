/*
 * Contract for a zoomable container. It adds the view to zoom, reads and resets scale, reports
 * boundary state for a left or right slide, and takes a page count for horizontal scrolling.
 */
package com.lanvilio.service.phone.layout.inf;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public interface IZoomLayout {
    void setAlwaysCanScrollHorizontally(int pageCount);

    void addZoomView(View root, ViewGroup.LayoutParams lp);

    boolean isBoundaryState(boolean isSlideLeft, boolean isSlideRight);

    boolean isSingleFinger();

    void resetScale();

    float getScale();

    void setTag(Object tag);

    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    void removeView(View view);

    ViewParent getParent();
}
