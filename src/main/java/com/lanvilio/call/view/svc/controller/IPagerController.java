package com.lanvilio.call.view.svc.controller;

import com.lanvilio.service.phone.layout.inf.IIndicatorController;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lanvilio.base.view.YLViewPager;
import com.lanvilio.call.view.svc.VideoPagerView;
import com.lanvilio.ylmodulemeetinglayout.render.view.IDoubleVideoView;

/**
 * Drives the video pager of the call screen. In MeetingPagerController the touch and state queries
 * answer false or null until initialize has created the adapter, and release removes every
 * listener that initialize added. The touch queries tell the host view whether the pager or the
 * small picture-in-picture window should take a gesture.
 */
public interface IPagerController {
    /**
     * 初始化
     * @param pagerView pagerView view
     * @param pagerViewPager viewpager
     */
    void initialize(VideoPagerView pagerView, VideoPagerView.MyViewPager pagerViewPager);

    /**
     * 从窗口分离
     */
    void onDetachedFromWindow();

    /**
     * 可见度变化
     * @param changedView changedView
     * @param visibility    可见度
     */
    void onVisibilityChanged(View changedView, int visibility);

    /**
     * 获取 ViewPager
     * @return ViewPager
     */
    YLViewPager getViewPager();

    /**
     * 获取画中画视图
     * @return IDoubleVideoView
     */
    IDoubleVideoView getDoubleVideoView();

    /**
     * 是否拦截触摸事件
     */
    boolean intercept(MotionEvent ev);


    /**
     * 是否多人Page页
     * @return boolean
     */
    boolean isMultiPage();

    /**
     * 是否按在 画中画小窗口上
     * @return boolean
     */
    boolean isDragTargetTouchDown();

    /**
     * 是否单指点击操作
     * @return boolean
     */
    boolean isSingleFinger();

    /**
     * 是否在画中画上按下
     * @return boolean
     */
    boolean isInSide();

    /**
     * 移动的点是否在小窗口上
     * @param ev    MotionEvent
     * @return boolean
     */
    boolean isInDragTargetRect(MotionEvent ev);

    /**
     * 是否是标记状态
     * @return boolean
     */
    boolean isAnnotateOpen(MotionEvent ev);

    /**
     * 释放资源
     */
    boolean release();

    /**
     * 设置指示条
     */
    void setIndicatorBar(IIndicatorController controller);

    /**
     * 屏幕方向变化
     */
    void onScreenOrientationChanged(int rotation);

    /**
     * 配置变化
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * 保存状态
     */
    void onSaveInstanceState(Bundle bundle);

    /**
     * 重新加载
     */
    void reloadData();
}
