/*
 * Contract for a zoomable container that holds views added through addZoomView, reads and resets
 * its scale and answers boundary and single-finger queries; getParent, setLayoutParams and setTag
 * match View's signatures.
 */
package com.lanvilio.mobile.phone.p2p.view.layout.inf;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public interface IZoomLayout {

    ViewParent getParent();

    void setLayoutParams(ViewGroup.LayoutParams lp);

    float getScale();

    boolean isBoundaryState(boolean isLeftMostPosition, boolean isRightMostPosition);

    void setAlwaysCanScrollHorizontally(int can);

    void addZoomView(View view, ViewGroup.LayoutParams surfaceParams);

    void removeView(View shareSurfaceVeiw);

    void resetScale();

    boolean isSingleFinger();

    void setTag(Object tag);
}
