/*
 * Contract for a container that holds zoomable views. It reports and resets its scale, answers a
 * boundary query per axis, and exposes the parent, tag and layout calls of a view.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public interface IZoomLayout {
    void addZoomView(View view, ViewGroup.LayoutParams lp);

    void setAlwaysCanScrollHorizontally(int alignWith);

    ViewParent getParent();

    void setTag(Object tag);

    boolean isSingleFinger();

    boolean isBoundaryState(boolean xBoundary, boolean yBoundary);

    void setLayoutParams(ViewGroup.LayoutParams lp);

    void removeView(View child);

    void resetScale();

    float getScale();
}
