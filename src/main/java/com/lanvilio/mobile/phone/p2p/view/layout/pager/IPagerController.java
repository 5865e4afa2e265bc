/*
 * Contract for the object that fills and manages the video pager. initialize hands it the
 * VideoPagerView and its view pager, touch queries then decide whether a swipe may change pages,
 * and release tears it down. The remaining methods receive view lifecycle, orientation and
 * configuration events.
 */
package com.lanvilio.mobile.phone.p2p.view.layout.pager;

import com.lanvilio.service.phone.layout.YLViewPager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lanvilio.mobile.phone.p2p.view.layout.VideoPagerView;
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IDoubleVideoView;

public interface IPagerController {
    void initialize(VideoPagerView videoPagerView, VideoPagerView.MyViewPager viewPager);

    YLViewPager getViewPager();

    void onVisibilityChanged(View changedView, int visibility);

    IDoubleVideoView getDoubleVideoView();

    /**
     * In PhonePagerController a true result means the pager should not switch pages on this touch.
     */
    boolean intercept(MotionEvent ev);

    boolean isMultiPage();

    boolean isDragTargetTouchDown();

    boolean isSingleFinger();

    boolean isInSide();

    boolean isInDragTargetRect(MotionEvent ev);

    void onDetachedFromWindow();

    boolean release();

    void setIndicatorBar(IIndicatorController indicatorBar);

    boolean getIsBackgroundTransparent();

    boolean isAnnotateOpen(MotionEvent ev);

    void onScreenOrientationChanged(int orientation);

    void reloadData();

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle bundle);
}
