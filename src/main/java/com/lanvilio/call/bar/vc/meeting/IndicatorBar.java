/*
 * Shows a page indicator for the video pager and lets the user jump back to the first page. The
 * bar is inflated into the video layer in init, binds to the pager supplied by the UI provider,
 * and listens to page changes, meeting events and annotation broadcasts. All of these lead to
 * refresh. Refresh decides from the page count, lobby state and share state whether the bar shows,
 * then draws either dots or a "current/total" text. The listeners registered in init are removed
 * in destroy.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.base.view.indicator.IndicatorView;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.base.view.YLViewPager;
import com.lanvilio.service.phone.layout.inf.IIndicatorController;
import com.lanvilio.service.meeting.camera.MeetingCameraShareManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.yltalk.R;

/**
 * 视频分页指示栏.
 */
public class IndicatorBar extends AbsBar implements IIndicatorController, View.OnClickListener {

    /**
     * Inflated bar root; stays null until init, and refresh and the position rule return early
     * while it is null.
     */
    private ViewGroup mContentView;
    private ViewGroup mRootView;
    private IndicatorView mIndicatorDotView;
    private TextView mIndicatorNumberView;
    private YLViewPager mViewPager;
    /**
     * Set from the bar broadcast; while true, refresh hides the dots and the number text, but the
     * bar container itself can stay visible.
     */
    private boolean mIsAnnotateOpen;
    private TextView mTvReturnToFirst;
    /**
     * Gates the return-to-first click in onClick; init sets it to true.
     */
    private boolean mClickEnableReturnFirst;
    /**
     * Cleared by hide and set by show; it affects only the return-to-first label.
     */
    private boolean mNeedShowReturn = true;
    /**
     * Last position reported by onPageSelected, starting at 0; it drives only the return label,
     * while the indicator reads the pager's current item.
     */
    private int mCurPosition;

    private MeetingMemberAction mMeetingMemberAction;

    private final IMeetingListener mMediaListener = new MeetingLsnAdapter() {

        @Override
        public void onShareSendStart(int sendId) {
            refresh();
        }

        //停止共享在更新之前调用，不需要刷新页面
        @Override
        public void onShareSendStop(int sendId, int reason) {
            // Uses the dot view's total rather than the adapter count, and makes the container
            // visible without re-checking lobby or annotation state.
            if (mIndicatorDotView.getTotal() > 1) {
                mContentView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSelfLobbyChange(int reason, boolean isInLobby) {
            // Entering the lobby hides the bar at once; leaving runs a full refresh so page count
            // and share state decide again.
            if (isInLobby) {
                mContentView.setVisibility(View.GONE);
            } else {
                refresh();
            }
        }

    };


    private YLViewPager.OnPageChangeListener mPagerChangeLsnr = new YLViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Each page selection stores the position before redrawing, so the return label
            // reflects the new page.
            mCurPosition = position;
            refresh();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    private final BarListener mBarBroadcastListener = new BarListenerDefaultImpl() {

        @Override
        public void onAnnotateEnable(boolean open) {
            // Annotation toggles hide or restore the dots and number through refresh.
            mIsAnnotateOpen = open;
            refresh();
        }
    };

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState state, Bundle savedInstanceState) {
        super.init(uiProvider, state, savedInstanceState);
        mRootView = mUIProvider.getVideoLayer();

        // Inflating with the parent but attachToRoot false gives the view parent-generated layout
        // params; addView keeps them, and addIndicatBarPositionRule later casts them to
        // RelativeLayout params.
        mContentView = (ViewGroup) LayoutInflater.from(mUIProvider.getActivity()).inflate(R.layout.tk_indicator_bar, mRootView, false);
        mIndicatorDotView = mContentView.findViewById(R.id.indicator_view);
        mIndicatorNumberView = mContentView.findViewById(R.id.indicator_number);
        mTvReturnToFirst = mContentView.findViewById(R.id.tv_returnToFirst);
        // The return label starts hidden until refresh sees a position past 3.
        mTvReturnToFirst.setVisibility(View.GONE);
        mRootView.addView(mContentView);

        ServiceManager.getMeetingService().addMeetingListener(mMediaListener);
        // Both listeners registered here are removed in destroy, the broadcast one with the same
        // second argument 0.
        BarBroadcast.INSTANCE.addListener(mBarBroadcastListener, 0);

        setClickReturnFirstEnable(true);
        // Must follow the inflation above, because bindPagerView sets the click listener on
        // mContentView.
        bindPagerView(uiProvider.getVideoPagerView().getViewPager());
        uiProvider.getVideoPagerView().setIndicatorBar(this);

        addIndicatBarPositionRule();
        mMeetingMemberAction = new MeetingMemberAction();
        // First refresh sets the initial visibility from the current pager state.
        refresh();
    }

    @Override
    public void refresh() {
        if (mContentView == null) {
            return;
        }

        // No pager, no adapter, or a single page hides the whole bar.
        if (mViewPager == null || mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() < 2) {
            mContentView.setVisibility(View.GONE);
            return;
        }

        if (mMeetingMemberAction.getSelfInfo().getInLobby()) {
            mContentView.setVisibility(View.GONE);
            return;
        } else if (mMeetingMemberAction.getSelfInfo().getShareSending() && !MeetingCameraShareManager.getInstance().isCameraSharing()) {
            mContentView.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
        }

        int current = mViewPager.getCurrentItem();
        int totalSize = mViewPager.getAdapter().getCount();
        // Above 8 pages a text replaces the dots: 12 pages on index 2 gives "3/12"; with 8 or
        // fewer, the dot view gets the count and the selected index.
        if (totalSize > 8) {
            mIndicatorDotView.setVisibility(View.GONE);
            mIndicatorNumberView.setVisibility(mIsAnnotateOpen ? View.GONE : View.VISIBLE);
            // Pre-increment turns the zero-based index into a one-based label; it only changes the
            // local copy.
            String value = ++current + "/" + totalSize;
            mIndicatorNumberView.setText(value);
        } else {
            mIndicatorDotView.setVisibility(mIsAnnotateOpen ? View.GONE : View.VISIBLE);
            mIndicatorNumberView.setVisibility(View.GONE);

            mIndicatorDotView.setNum(totalSize);
            mIndicatorDotView.setSelected(current);
        }

        // The label shows from index 4 (the fifth page) onward, unless hide has cleared
        // mNeedShowReturn.
        if (mCurPosition > 3 && mNeedShowReturn) {
            mTvReturnToFirst.setVisibility(View.VISIBLE);
        } else {
            mTvReturnToFirst.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        ServiceManager.getMeetingService().removeMeetingListener(mMediaListener);
        BarBroadcast.INSTANCE.removeListener(mBarBroadcastListener, 0);

        if (mRootView != null) {
            // Detaches the inflated bar from the video layer; the member action is released
            // afterwards.
            mRootView.removeView(mContentView);
        }

        mMeetingMemberAction.release();
    }

    @Override
    public void switchMediaType(int mediaType) {
        super.switchMediaType(mediaType);
        // A media type switch can change the layout, so the bottom rule is applied again.
        addIndicatBarPositionRule();
    }

    public void bindPagerView(YLViewPager viewPager) {
        // A null pager leaves mViewPager unset, so refresh keeps the bar hidden and clicks do
        // nothing.
        if (viewPager == null) {
            return;
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPagerChangeLsnr);

        // The whole bar is the click target, not only the return label.
        mContentView.setOnClickListener(this);
    }

    public void setClickReturnFirstEnable(boolean enable) {
        mClickEnableReturnFirst = enable;
    }

    private void addIndicatBarPositionRule() {
        if (mContentView == null) {
            return;
        }
        // The cast expects RelativeLayout params; if there are no params yet, the rule is skipped.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.alignWithParent = true;
        mContentView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // A tap jumps only when the pager and adapter exist, the return label is visible, clicks
        // are enabled and there is more than one page.
        if (mViewPager != null && mViewPager.getAdapter() != null && mTvReturnToFirst.getVisibility() == View.VISIBLE && mClickEnableReturnFirst
                && mViewPager.getAdapter().getCount() > 1) {
            if (mViewPager.getCurrentItem() != 0) {
                // Smooth scroll to the first page; this triggers onPageSelected, which refreshes
                // and hides the label.
                mViewPager.setCurrentItem(0, true);
            }
        }
    }

    @Override
    public void onScreenOrientationChanged(int configuration) {

    }

    @Override
    public void hide() {
        // hide and show only toggle the return label; the bar's own visibility still follows
        // refresh.
        mNeedShowReturn = false;
        refresh();
    }

    @Override
    public void show() {
        mNeedShowReturn = true;
        refresh();
    }

}
