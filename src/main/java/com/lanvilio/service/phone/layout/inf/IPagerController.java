/*
 * Contract for the controller behind a VideoPagerView. initialize receives the view and its
 * MyViewPager, and later calls forward visibility, orientation, configuration, saved-state and
 * detach events. Several MotionEvent queries decide interception, drag targets and annotation. It
 * also exposes the YLViewPager, reports multi-page state and takes an IIndicatorController;
 * release returns a boolean.
 */
package com.lanvilio.service.phone.layout.inf;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lanvilio.service.phone.layout.VideoPagerView;
import com.lanvilio.service.phone.layout.YLViewPager;

public interface IPagerController {
    void onVisibilityChanged(View changedView, int visibility);

    void onScreenOrientationChanged(int orientation);

    void onConfigurationChanged(Configuration configuration);

    boolean release();

    boolean isAnnotateOpen(MotionEvent event);

    boolean isDragTargetTouchDown();

    boolean isInDragTargetRect(MotionEvent motionEvent);

    boolean intercept(MotionEvent motionEvent);

    void onSaveInstanceState(Bundle args);

    boolean isMultiPage();

    YLViewPager getViewPager();

    boolean isSingleFinger();

    boolean isInSide();

    void initialize(VideoPagerView videoPagerView, VideoPagerView.MyViewPager videoPager);

    void setIndicatorBar(IIndicatorController indicatorController);

    void onDetachedFromWindow();
}
