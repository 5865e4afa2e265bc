/*
 * Contract for a pager item with a big and a small video: showing or hiding the small one,
 * resizing its container, tracking its frame aspect ratio, swapping the two positions and setting
 * up each view. The @Override lines repeat IPagerItemView methods and add no new members.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;

public interface IDoubleVideoView extends IPagerItemView {

    void hideAndShowSmall(boolean isForeground, boolean showSmallControl, boolean animation, boolean downUp);

    void setSmallVideoVisible(boolean isForeground);

    void setSmallVideoVisible(boolean isForeground, boolean animation, boolean downUp);

    boolean isSmallVideoVisible();

    void setBigVideoContainerVisible(boolean isVisible);

    void resetBigVideoScale();

    ViewGroup.LayoutParams resetSmallVideoContainer(boolean smallIsFull);

    float getSmallVideoFrameRatio();

    void onUpdateSmallVideoFrameRatio(boolean smallIsFull, float aspectRatio, BaseVideoSession.VideoType videoType);

    void switchPosition(boolean showSmall, boolean downUp);

    void initBigVideoView();

    void initSmallVideoView();

    @Override
    boolean isDragTargetTouchDown();

    @Override
    boolean isInDragTargetRect(MotionEvent ev);

    @Override
    boolean isSingleFinger();

    @Override
    void release();

    @Override
    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    @Override
    void setTag(Object tag);

    /**
     * Reports whether the two windows are now swapped.
     */
    interface OnWindowSwitch {
        void onWindowSwitch(boolean isSwitched);
    }
}
