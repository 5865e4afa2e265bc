/*
 * Contract for a pager item view showing a big video plus a small movable one, adding window
 * switching, visibility control, boundary checks and margin setting on top of IPagerItemView.
 * Several methods restate IPagerItemView ones, and findViewById, getParent, setTag and
 * setLayoutParams match android.view.View signatures, so a View subclass already satisfies those.
 */
package com.lanvilio.call.view.temp;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanvilio.ylmodulemeetinglayout.render.view.ScalableLayout;
import com.lanvilio.ylmodulemeetinglayout.render.view.IPagerItemView;

public interface IDoubleVideoView extends IPagerItemView {

    void setOnWindowSwitch(OnWindowSwitch listener);

    @Override
    boolean isSingleFinger();

    boolean isVolumnAdjustEnabled();

    void setBigVideoContainerVisible(boolean visible);

    void setSmallVideoVisible(boolean visible);

    boolean isSmallVideoVisible();

    boolean isInBoundary(boolean topOrBottom, boolean rightOrLeft);

    @Override
    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    @Override
    void setTag(Object obj);

    @Override
    boolean isInDragTargetRect(MotionEvent motionEvent);

    void switchPosition(boolean topOrBottom, boolean rightOrLeft);

    void switchVideoPosition(boolean widthPriority, boolean isVertical);

    @Override
    boolean isDragTargetTouchDown();

    void resetBigVideoScale();

    <T extends View> T findViewById(int id);

    @Override
    void release();

    ViewParent getParent();

    ScalableLayout getSmallVideoContainer();

    void setVideoMarginBottom(int left, int top, int right, int bottom);

    void setStopMyVideo(boolean isStopMyVideo);

    /**
     * Callback fired when the big and small windows trade places, with isSwitched giving the
     * resulting state.
     */
    public interface OnWindowSwitch {
        void onWindowSwitch(boolean isSwitched);
    }
}
