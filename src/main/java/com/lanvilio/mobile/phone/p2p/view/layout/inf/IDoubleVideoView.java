/*
 * Describes a pager page that shows a large and a small video together, adding to IPagerItemView
 * calls that show, hide, place, size and swap the small window and reset the large video's zoom.
 * Several methods, such as findViewById, getParent, setTag and setLayoutParams, have the same
 * signatures as public View methods, so a View subclass that implements it gets them by
 * inheritance.
 */
package com.lanvilio.mobile.phone.p2p.view.layout.inf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanvilio.ylmodulemeetinglayout.render.view.ScalableLayout;

public interface IDoubleVideoView extends IPagerItemView {
    void initSmallVideoView();

    void setSmallVideoVisible(boolean visible);

    void setSmallVideoVisible(boolean visible, boolean anim, boolean delayReset);

    void hideAndShowSmall(boolean toHide, boolean toShow, boolean isVideoOnly, boolean delay);

    boolean isSmallVideoVisible();

    void switchPosition(boolean large, boolean just_switch);

    boolean isSingleFinger();

    ViewGroup.LayoutParams resetSmallVideoContainer(boolean landscape);

    float getSmallVideoFrameRatio();

    void setBigVideoContainerVisible(boolean visible);

    void initBigVideoView();

    ScalableLayout getSmallVideoContainer();

    <T extends View> T findViewById(int id);

    void setLayoutParams(ViewGroup.LayoutParams params);

    void onUpdateSmallVideoFrameRatio(boolean portrait, float smallFrameRatio);

    /**
     * PhonePagerController calls this on a page change, to clear zoom left on the view it finds
     * for the previous position.
     */
    void resetBigVideoScale();

    boolean isInDragTargetRect(MotionEvent ev);

    boolean isDragTargetTouchDown();

    ViewParent getParent();

    void release();

    void setTag(Object tag);

    interface OnWindowSwitch {
        void onWindowSwitch(boolean isSmall);
    }
}
