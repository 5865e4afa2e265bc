/*
 * Contract for one page view in a pager: it takes a PagerModel through setData and exposes
 * single-finger and drag-target state for touch handling. getRenderDataTransform may return null.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lanvilio.ylmodulemeetinglayout.PagerModel;

import java.util.List;

public interface IPagerItemView {
    void setData(PagerModel pagerModel);

    void init();

    boolean isInside();

    void setTag(Object tag);

    Object getTag();

    boolean isSingleFinger();

    boolean isDragTargetTouchDown();

    boolean isInDragTargetRect(MotionEvent ev);

    void release();

    @Nullable
    List<IRenderDataTransform> getRenderDataTransform();

    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    void resetPageModel();
}
