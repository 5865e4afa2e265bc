/*
 * Contract for one page in the pager. It receives a PagerModel through setData, answers
 * drag-target and single-finger touch queries, and mirrors View methods for tags, layout params
 * and parent.
 */
package com.lanvilio.service.phone.layout.inf;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanvilio.service.phone.layout.model.PagerModel;
import com.lanvilio.service.phone.layout.view.BaseMemberView;

public interface IPagerItemView {
    boolean isInside();

    ViewParent getParent();

    Object getTag();

    void setTag(Object tag);

    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    void release();

    boolean isDragTargetTouchDown();

    boolean isInDragTargetRect(MotionEvent event);

    boolean isSingleFinger();

    void init();

    void setData(PagerModel pagerModel);

    /**
     * The default gives null; callers must cope with that unless an implementer overrides it.
     */
    default BaseMemberView createMemberView(){
        return null;
    }
}
