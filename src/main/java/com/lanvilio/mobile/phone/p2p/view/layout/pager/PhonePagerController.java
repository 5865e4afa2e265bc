/*
 * Drives the pager for a two-party call: it builds a list of PagerModel pages from the active call
 * handler, hands the list to a VideoPagerAdapter and keeps the current page type in step with the
 * selected position. initialize must run first, since it creates the adapter and registers the
 * call and UI listeners. Each listened call or share event then rebuilds the whole list through
 * loadP2pData and updatePageViews. Touch queries go to the adapter and answer false before
 * initialize, and release unregisters all three listeners that initialize added.
 */
package com.lanvilio.mobile.phone.p2p.view.layout.pager;

import com.lanvilio.service.phone.layout.YLViewPager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.mobile.phone.p2p.view.layout.SingleVideoView;
import com.lanvilio.mobile.phone.p2p.view.layout.VideoPagerAdapter;
import com.lanvilio.mobile.phone.p2p.view.layout.VideoPagerView;
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IDoubleVideoView;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;
import com.lanvilio.service.phone.media.PagerModel;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.service.phone.model.CallSession;

import java.util.ArrayList;
import java.util.List;

public class PhonePagerController implements IPagerController {
    public static final String TAG = "AvcPagerController";

    private VideoPagerAdapter mVideoPagerAdapter;
    private YLViewPager mViewPager;
    /**
     * Type of the PagerModel at the current position: 1 for the share page and 2 for the call page
     * built in loadP2pData, or -1 when the adapter has no model there.
     */
    private int mCurrentPageType;
    /**
     * Position selected before the current one, read in onPageSelected to pick the child whose
     * zoom is reset.
     */
    private int mLastPagerPosition;
    private IIndicatorController mIndicatorBar;

    /**
     * Kept so updatePageViews can recompute the type, because the model at this position can
     * change when the list is rebuilt.
     */
    private int mCurrentPosition = 0;

    /**
     * ViewPager change listener
     */
    private final YLViewPager.OnPageChangeListener mOnPageChangeListener = new YLViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            YLog.i(TAG, "onPageSelected -- " + position);
            mCurrentPosition = position;
            // Takes the child at the index of the previously selected position, guarded by the
            // child count, and resets its zoom if it is a double or single video view; other
            // children are left as they are.
            if (mLastPagerPosition < mViewPager.getChildCount()) {
                View lastView = mViewPager.getChildAt(mLastPagerPosition);
                if(lastView instanceof IDoubleVideoView){
                    ((IDoubleVideoView) lastView).resetBigVideoScale();
                } else if(lastView instanceof SingleVideoView){
                    ((SingleVideoView) lastView).resetScale();
                }
            }
            mLastPagerPosition = position;
            updateCurrentPgetType(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void updateCurrentPgetType(int position) {
        // Before initialize there is no adapter, so the page type keeps its old value.
        if(mVideoPagerAdapter == null){
            return;
        }
        PagerModel pagerModel = mVideoPagerAdapter.getItem(position);
        if (pagerModel != null) {
            mCurrentPageType = pagerModel.getType();
        } else {
            mCurrentPageType = -1;
        }
    }

    @Override
    public void initialize(VideoPagerView videoPagerView, VideoPagerView.MyViewPager viewPager) {
        YLog.i(TAG, "initialize");
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        PhoneServiceManager.getPhoneService().addCallListener(mCallListener);
        PhoneUIController.getInstance().addPhoneUIEventListener(mOnActiveCallChange);
        mVideoPagerAdapter = new VideoPagerAdapter(videoPagerView, true);
        mViewPager.setAdapter(mVideoPagerAdapter);
        // Fills the adapter synchronously, so the page list is in place before the first page is
        // selected.
        loadMember(null);
        mViewPager.setCurrentItem(0);
    }

    private void loadMember(final Runnable runnable) {
        loadP2pData(runnable);
    }

    private void updatePageViews(List<PagerModel> items) {
        if(mVideoPagerAdapter == null){
            return;
        }
        mVideoPagerAdapter.setData(items);
        // Rebuilding can shift pages: with only the call page, position 0 has type 2; once a share
        // starts the list becomes share then call, so position 0 now gives type 1.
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
        // Only logs; the listeners are removed in release, which has to be called separately.
        YLog.i(TAG, "onDetachedFromWindow");
    }

    @Override
    public YLViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public boolean isAnnotateOpen(MotionEvent ev) {
        // Annotations are never reported open here, and the orientation, reload, configuration and
        // save hooks below do nothing.
        return false;
    }

    @Override
    public void onScreenOrientationChanged(int orientation) {

    }

    @Override
    public void reloadData() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        YLog.i(TAG, "onVisibilityChanged");
    }

    @Override
    public IDoubleVideoView getDoubleVideoView() {
        if(mVideoPagerAdapter == null){
            return null;
        }
        return mVideoPagerAdapter.getPipView();
    }

    @Override
    public boolean intercept(MotionEvent ev) {
        if(mVideoPagerAdapter == null){
            return false;
        }
        // True holds back page swiping. Example: with two pages, one finger and the small view
        // untouched, both checks fail and the result is false, so the swipe pages; a second finger
        // makes it true.
        if (mVideoPagerAdapter.getCount() < 2) {
            //If you only have a page, it is not allowed to slide the switch page
            return true;
        } else {
            //If the small view is touched, it is not allowed to slide and switch the page
            if (mVideoPagerAdapter.isDragTargetTouchDown()) {
                return true;
            }
            return !mVideoPagerAdapter.isSingleFinger();
        }
    }

    @Override
    public boolean isMultiPage() {
        if(mVideoPagerAdapter == null){
            return false;
        }
        return mVideoPagerAdapter.getCount() > 1;
    }

    @Override
    public boolean isDragTargetTouchDown() {
        if(mVideoPagerAdapter == null){
            return false;
        }
        return mVideoPagerAdapter.isDragTargetTouchDown();
    }

    @Override
    public boolean isSingleFinger() {
        if(mVideoPagerAdapter == null){
            return false;
        }
        return mVideoPagerAdapter.isSingleFinger();
    }

    @Override
    public boolean isInSide() {
        if(mVideoPagerAdapter == null){
            return false;
        }
        return mVideoPagerAdapter.isInSide();
    }

    @Override
    public boolean isInDragTargetRect(MotionEvent ev) {
        if(mVideoPagerAdapter == null){
            return false;
        }
        return mVideoPagerAdapter.isInDragTargetRect(ev);
    }

    @Override
    public boolean release() {
        YLog.i(TAG, "release");
        // The listeners are removed even if initialize never ran; the adapter and view pager
        // fields stay set, and the result is always false.
        if(mVideoPagerAdapter != null){
            mVideoPagerAdapter.release();
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        PhoneServiceManager.getPhoneService().removeCallListener(mCallListener);
        PhoneUIController.getInstance().removePhoneUIEventListener(mOnActiveCallChange);
        return false;
    }

    @Override
    public void setIndicatorBar(IIndicatorController indicatorBar) {
        mIndicatorBar = indicatorBar;
    }

    @Override
    public boolean getIsBackgroundTransparent() {
        return true;
    }

    /**
     * Load p2p view data
     */
    private void loadP2pData(final Runnable runnable) {
        // The list holds one or two pages: a share page first, only while a share is being
        // received, then the call page, which is always added so the adapter never gets an empty
        // list.
        List<PagerModel> pagerModels = new ArrayList<>();
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        boolean isReceivingShare = PhoneUIController.getInstance().getActiveHandler().getIsReceivingShare();
        if (isReceivingShare) {
            PagerModel shareModel = new PagerModel();
            shareModel.setType(1);
            if (session != null) {
                shareModel.addP2PModel(session.getRemoteSubId(), VideoSession.VideoType.SHARE);
            }
            pagerModels.add(shareModel);
        }

        PagerModel p2pModel = new PagerModel();
        // Without a session both pages are still added, just with no video entries.
        if (session != null) {
            p2pModel.addP2PModel(session.getRemoteSubId(), VideoSession.VideoType.REMOTE);
            p2pModel.addP2PModel(session.getLocalSubId(), VideoSession.VideoType.LOCAL);
        }
        p2pModel.setType(2);
        pagerModels.add(p2pModel);

        updatePageViews(pagerModels);
        // Every caller in this class passes null.
        if (runnable != null) {
            runnable.run();
        }
    }

    private final PhoneUIEventLsnrAdapter mOnActiveCallChange = new PhoneUIEventLsnrAdapter() {

        @Override
        public void onActiveCallChange(final int callId) {
            loadMember(null);
        }
    };


    /**
     * Each of these events rebuilds the full page list and ignores its ids; the result depends
     * only on the active handler's session and share state, so whiteboard events yield the same
     * list unless those change.
     */
    private final IPhoneEventListener mCallListener = new PhoneEventLsnrAdapter() {

        @Override
        public void onPhoneReplace(int oldPhone, int newPhone) {
            loadMember(null);
        }

        @Override
        public void onConnected(int callId) {
            loadMember(null);
        }

        @Override
        public void onShareRecvStart(int callId) {
            loadMember(null);
        }

        @Override
        public void onShareRecvStop(int callId) {
            loadMember(null);
        }

        @Override
        public void onWhiteboardRecvStart(int callId) {
            loadMember(null);
        }

        @Override
        public void onWhiteboardRecvStop(int callId) {
            loadMember(null);
        }

    };


}
