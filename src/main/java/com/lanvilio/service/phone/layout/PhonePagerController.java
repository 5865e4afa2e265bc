/*
 * Abstract base that drives a pager of video pages for a call screen through the shared
 * PhoneLayoutManager. Subclasses supply two maps keyed by Layout: one of item views and one of
 * page-model lists. initialize wires the pager and a layout listener, creates the adapter, and
 * registers both maps with the manager. It then selects picture-in-picture, loads that layout's
 * models into the adapter, and shows page 0. Later style updates re-read the subclass models and
 * push them again, and release undoes the registrations. Page selection records the current
 * position and the type of the model there, which touch and query methods rely on.
 */
package com.lanvilio.service.phone.layout;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.phone.layout.inf.IIndicatorController;
import com.lanvilio.service.phone.layout.inf.ILayoutEventListener;
import com.lanvilio.service.phone.layout.inf.IPagerController;
import com.lanvilio.service.phone.layout.inf.IPagerItemView;
import com.lanvilio.service.phone.layout.model.PagerModel;
import com.lanvilio.service.phone.model.Layout;

import java.util.List;
import java.util.Map;

public abstract class PhonePagerController implements IPagerController {
    public static final String TAG = "PhonePagerController";
    private IIndicatorController mIndicatorBar;
    private VideoPagerAdapter mVideoPagerAdapter;
    /**
     * Type of the model at the current position, or -1 when the adapter returns no model there; it
     * stays at 0 until the first update.
     */
    private int mCurrentPageType;

    private YLViewPager mViewPager;
    private int mLastPagerPosition;

    private int mCurrentPosition = 0;


    /**
     * Only selection matters here; scrolling and scroll-state callbacks are ignored.
     */
    private final YLViewPager.OnPageChangeListener mOnPageChangeListener = new YLViewPager.OnPageChangeListener() { // 页卡切换监听
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            YLog.i(TAG, "onPageSelected -- " + position);
            mCurrentPosition = position;
            mLastPagerPosition = position;
            updateCurrentPgetType(position);
        }
    };

    private ILayoutEventListener layoutEventListener = new ILayoutEventListener() {

        @Override
        public void onUpdatePageModelWithStyle(int isMulit, Layout idx) {
            Map<Layout, List<PagerModel>> eventMap = loadPageModelWithStyle();
            List<PagerModel> list = eventMap.get(idx);
            YLog.d(TAG, "page model data " + list);
            PhoneLayoutManager.INSTANCE.loadPageModelByStyle(idx,
                    list);
            loadP2pData(null,idx);
        }

        @Override
        public void onLayoutWrapperChanged(int bussType, Layout idx) {
        }

        @Override
        public void onHideThumbnailChanged(int bussType, boolean gridHide) {

        }


    };

    /**
     * For example, selecting index 1 whose model has type T stores T; if getItem gives null, the
     * type becomes -1. Without an adapter, the old value is kept.
     */
    private void updateCurrentPgetType(int index) {
        if (mVideoPagerAdapter == null) {
            return;
        }
        PagerModel pagerModel = mVideoPagerAdapter.getItem(index);
        if (pagerModel != null) {
            mCurrentPageType = pagerModel.getType();
        } else {
            mCurrentPageType = -1;
        }
    }


    /**
     * Order matters: the manager is initialised before the listener is added, and views and models
     * are registered before loadMember reads the picture-in-picture models back. setCurrentItem(0)
     * comes last so the first page shown matches the loaded data.
     */
    @Override
    public void initialize(VideoPagerView viewGroup,
                           VideoPagerView.MyViewPager pager) {
        YLog.i(TAG, "initialize");
        //首先管理UI
        mViewPager = pager;
        pager.addOnPageChangeListener(mOnPageChangeListener);
        //注册 通用监听
        PhoneLayoutManager.INSTANCE.initWhenTalkingCreated();
        PhoneLayoutManager.INSTANCE.addLayoutEventListener(layoutEventListener);

        mVideoPagerAdapter = new VideoPagerAdapter(viewGroup);
        mViewPager.setAdapter(mVideoPagerAdapter);
        bindLayout();
        feedPageModel();

        PhoneLayoutManager.INSTANCE.updateCurrentLayoutWrapper(Layout.PictureInPicture);
        loadMember(null);
        mViewPager.setCurrentItem(0);
    }

    private void loadMember(Runnable beforeRun) {
        loadP2pData(beforeRun,Layout.PictureInPicture);
    }


    /**
     * The position is unchanged but the model at that index may now differ, so the page type is
     * recomputed after setData. The indicator is refreshed only if one was set.
     */
    private void updatePageViews(List<PagerModel> pagerModels) {
        if (mVideoPagerAdapter == null) {
            return;
        }
        mVideoPagerAdapter.setData(pagerModels);
        updateCurrentPgetType(mCurrentPosition);
        if (mIndicatorBar != null) {
            mIndicatorBar.refresh();
        }
    }

    public int getCurrentPageType() {
        return mCurrentPageType;
    }


    @Override
    public void onDetachedFromWindow() {
        YLog.i(TAG, "onDetachedFromWindow");
    }

    @Override
    public YLViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public boolean isInSide() {
        return false;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        YLog.i(TAG, "onVisibilityChanged");
    }

    /**
     * With no adapter this returns false. With fewer than 2 pages, or while the drag target is
     * pressed, it returns true. Otherwise it returns true only for multi-finger touches; for
     * example, 3 pages with a single finger and no drag give false.
     */
    @Override
    public boolean intercept(MotionEvent ev) {
        if (mVideoPagerAdapter == null) {
            return false;
        }
        if (mVideoPagerAdapter.getCount() < 2) {
            return true;
        }
        if (mVideoPagerAdapter.isDragTargetTouchDown()) {
            return true;
        }
        return !mVideoPagerAdapter.isSingleFinger();
    }

    @Override
    public boolean isMultiPage() {
        if (mVideoPagerAdapter == null) {
            return false;
        }
        return mVideoPagerAdapter.getCount() > 1;
    }

    @Override
    public boolean isDragTargetTouchDown() {
        if (mVideoPagerAdapter == null) {
            return false;
        }
        return mVideoPagerAdapter.isDragTargetTouchDown();
    }

    @Override
    public boolean isSingleFinger() {
        if (mVideoPagerAdapter == null) {
            return false;
        }
        return mVideoPagerAdapter.isSingleFinger();
    }

    @Override
    public boolean isInDragTargetRect(MotionEvent ev) {
        if (mVideoPagerAdapter == null) {
            return false;
        }

        return mVideoPagerAdapter.isInDragTargetRect(ev);
    }

    @Override
    public boolean isAnnotateOpen(MotionEvent ev) {
        return false;
    }

    /**
     * Expects initialize to have run first, since the pager is dereferenced without a check. It
     * undoes the listener and manager registrations from initialize and always returns false.
     */
    @Override
    public boolean release() {
        YLog.i(TAG, "release");

        mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        if (mVideoPagerAdapter != null) {
            mVideoPagerAdapter.release();
        }
        //注销通用监听
        PhoneLayoutManager.INSTANCE.unInitWhenAllTalkingRelease();
        PhoneLayoutManager.INSTANCE.removeLayoutEventListener(layoutEventListener);

        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onScreenOrientationChanged(int orientation) {
    }

    /**
     * A null or empty map from the subclass means no views are registered; otherwise each layout
     * is bound to its view in the manager.
     */
    private void bindLayout() {
        Map<Layout, IPagerItemView> eventMap = bindLayoutWithStyle();
        if (eventMap == null || eventMap.isEmpty()) {
            return;
        }
        for (Map.Entry<Layout, IPagerItemView> entry : eventMap.entrySet()) {
            Layout key = entry.getKey();
            IPagerItemView value = entry.getValue();
            PhoneLayoutManager.INSTANCE.bindLayoutStyleWithView(key, value);
        }
    }

    public abstract Map<Layout, IPagerItemView> bindLayoutWithStyle();

    /**
     * Same rule as bindLayout: a null or empty map registers nothing, and each entry replaces that
     * layout's model list in the manager.
     */
    private void feedPageModel() {
        Map<Layout, List<PagerModel>> eventMap = loadPageModelWithStyle();
        if (eventMap == null || eventMap.isEmpty()) {
            return;
        }
        for (Map.Entry<Layout, List<PagerModel>> entry : eventMap.entrySet()) {
            Layout key = entry.getKey();
            List<PagerModel> value = entry.getValue();
            PhoneLayoutManager.INSTANCE.loadPageModelByStyle(key, value);
        }
    }

    public abstract Map<Layout, List<PagerModel>> loadPageModelWithStyle();

    @Override
    public void setIndicatorBar(IIndicatorController indicatorController) {
        mIndicatorBar = indicatorController;
    }

    /**
     * The list is fetched before beforeRun runs, and beforeRun runs even when the list is empty. A
     * null or empty list leaves the adapter's previous pages in place.
     */
    private void loadP2pData(Runnable beforeRun, Layout layout) {
        List<PagerModel> pagerModelList = PhoneLayoutManager.INSTANCE.getPageModelByStyle(layout);
        // 强制接口回调
        if (beforeRun != null) {
            beforeRun.run();
        }
        if (pagerModelList != null && !pagerModelList.isEmpty()) {
            updatePageViews(pagerModelList);
        }
    }

}
