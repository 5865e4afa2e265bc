/*
 * Contract for a pager item that holds a big and a small video view. It adds these to
 * IPagerItemView: visibility control, position switching, scale reset, small-container layout by
 * orientation, and small-frame ratio updates. setTag, setLayoutParams, getParent and findViewById
 * match android.view.View signatures, so a View subclass that implements this satisfies them
 * through its inherited methods.
 */
package com.lanvilio.service.phone.layout.inf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanvilio.ylmodulemeetinglayout.render.view.ScalableLayout;

public interface IDoubleVideoView extends IPagerItemView {

    ScalableLayout getSmallVideoContainer();

    void setBigVideoContainerVisible(boolean visible);

    void setSmallVideoVisible(boolean visible);

    void setSmallVideoVisible(boolean visible, boolean reposition, boolean update);

    boolean isSmallVideoVisible();

    void initSmallVideoView();

    void initBigVideoView();

    void hideAndShowSmall(boolean hideSmallDelay, boolean show, boolean resetPipView, boolean updateLayout);

    void switchPosition(boolean reposition, boolean update);

    void resetBigVideoScale();

    ViewGroup.LayoutParams resetSmallVideoContainer(boolean landscape);

    float getSmallVideoFrameRatio();

    void onUpdateSmallVideoFrameRatio(boolean update, float frameRatio);

    boolean isSingleFinger();

    boolean isDragTargetTouchDown();

    boolean isInDragTargetRect(MotionEvent event);

    void release();

    void setTag(Object tag);

    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    ViewParent getParent();

    <T extends View> T findViewById(int id);

    /**
     * Callback reporting whether the two windows are swapped.
     */
    interface OnWindowSwitch {
        void onWindowSwitch(boolean isSwitched);
    }
}
