/*
 * Drives the meeting video pager on display 0. Layout pages arrive through the display-layout
 * receiver, updatePageViews pushes them into the adapter, and updatePageItem then decides whether
 * to stay, go back to the first page or jump to the second. Member reloads pass through a
 * throttled task that calls the trigger helper, while share, annotate, audio-mode and
 * screen-capture events move the pager or refresh the adapter. The current page index is kept in
 * step across the pager, VideoSelectionManager, BarBroadcast and ViewPagerPageManager. initialize
 * must run before anything else and registers each listener, and release removes every one of them
 * again.
 */
package com.lanvilio.call.view.svc.controller;

import com.lanvilio.service.phone.layout.inf.IIndicatorController;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.call.listener.IScenceListener;
import com.lanvilio.call.step.MeetingLayoutController;
import com.lanvilio.base.view.YLViewPager;
import com.lanvilio.call.view.svc.VideoPagerAdapter;
import com.lanvilio.call.view.svc.VideoPagerView;
import com.lanvilio.call.view.svc.scence.VideoSelectionManager;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.meeting.trigger.TriggerHelper;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.meeting.camera.MeetingCameraShareManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.IAnnotateChannelListener;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutModeEnum;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.MultiDisplayManager;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier.IDisplayLayoutReceiver;
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager;
import com.lanvilio.ylmodulemeetinglayout.render.view.IDoubleVideoView;
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscribeManager;
import com.lanvilio.ylservice.utils.PUtils;

import java.util.List;

import org.lanvilio.screen.IScreenEvent;
import org.lanvilio.screen.YppScreenManager;

public class MeetingPagerController implements IPagerController {
    public final static String TAG = "MeetingPagerController";
    private final static String IS_CUSTOM_LAYOUT = "IS_CUSTOM_LAYOUT";
    /**
     * Static, so it is shared by all instances; set from the build config in initialize and only
     * gates the verbose scroll and load logging.
     */
    private static boolean DEBUG;

    /**
     * Page index mirrored to VideoSelectionManager, BarBroadcast and the page managers; updated on
     * page selection and set back to 0 by resetIndex.
     */
    private int mCurrentPosition = 0;
    /**
     * Size of the last page list given to updatePageViews; passed to ViewPagerPageManager on every
     * page selection.
     */
    private int mPageCount = 0;
    private IIndicatorController mIndicatorBar;
    private YLViewPager mViewPager;
    private VideoPagerAdapter mVideoPagerAdapter;
    private int mCurrentPageType;
    private TriggerHelper mMemberLoader = null;
    /**
     * Layout mode seen by the previous updatePageItem pass; INVALID until the first pass, which
     * keeps that first pass from jumping to page 1.
     */
    private MeetingLayoutModeEnum preLayoutMode = MeetingLayoutModeEnum.INVALID;
    /**
     * Layout type of page 1 from the last custom-mode pass; cleared whenever the mode is not
     * custom, so entering a custom mode again counts as a type change.
     */
    private String preCustomType = "";
    /**
     * Each trigger replaces the Param the task reads, so after a burst only the latest from value
     * and remainTask are used; the delay comes from settings.
     */
    private ThrottleLastTask<Param> mLoadMembersTask = new ThrottleLastTask<>(SettingsManager.getInstance().getThrottleTaskTime(), new ThrottleTask.Task<Param>() {
        @Override
        public void run() {
            YLog.i(TAG, "mLoadMembersTask isCustom" +
                    ":" + "from: " +mParams.from +
                    "taskTime: " + SettingsManager.getInstance().getThrottleTaskTime());
            // Always forces the load whatever the Param's force flag says, and needs mMemberLoader
            // from initialize; the remaining task runs after load returns, such as the adapter
            // refresh queued when screen capture ends.
            mMemberLoader.load(true, mParams.from);
            if (mParams.remainTask != null) {
                mParams.remainTask.run();
            }
        }
    });

    /**
     * The extras are never read; both constructors leave all setup to initialize.
     */
    public MeetingPagerController(Bundle extras) {
    }

    /**
     * Sets the local index and the selection manager's index to 0 directly, not only through
     * onPageSelected.
     */
    private void resetIndex() {
        mViewPager.setCurrentItem(0);
        mCurrentPosition = 0;
        VideoSelectionManager.getInstance().setCurrentIndex(0);
    }

    public MeetingPagerController() {
        this(null);

    }

    /**
     * 限定屏幕采集期间不更新
     */
    private final IScreenEvent mScreenEvent = new IScreenEvent.Default() {
        @Override
        public void onScreenCaptureChanged(boolean isCapturing) {
            // updatePageItem skips its work while capture runs, so when capture ends a throttled,
            // non-forced load is queued with an adapter refresh to follow it.
            if (!isCapturing) {
                // 屏幕采集结束后重新加载
                loadMember(false, 16, mViewPagerUpdateTask);
            }
        }
    };

    private IScenceListener mScenceListener = new IScenceListener() {

        @Override
        public void onMaximizeChange(int maxId, int videoMemberId, PagerModel pagerModel) {
            if (mVideoPagerAdapter != null) {
                mVideoPagerAdapter.notifyDataSetChanged();
            }
        }
    };

    private final IDisplayLayoutReceiver mReceiver = new IDisplayLayoutReceiver.Default() {
        @Override
        public void onReceive(BaseLayoutPageInfo data, int displayId) {
            YLogHelper.logI(TAG, "onFilterFinished--", "displayId=0,\n" +
                    " data=" + data);
            final MeetingLayoutManager mLayoutManager = MeetingLayoutController.getInstance().getCurrentLayoutManager();

            // updatePageItem reads the manager's layout mode with no null check, so returning here
            // keeps a missing manager from reaching that call.
            if (mLayoutManager == null) {
                PUtils.eLog(TAG, "onFilterFinished", "layout manager is null");
                return;
            }

            // The current page is cast to PageStyleWrapper; its pager models become the adapter's
            // new page list.
            PageStyleWrapper pageStyleWrapper = (PageStyleWrapper) data.getCurrentPage();

            updatePageViews(pageStyleWrapper.getPagerModels());
        }

        @Override
        public int getDisplayId() {
            // Only layout for display 0 is received, the same id this class passes to every
            // BarBroadcast and page-manager call.
            return 0;
        }

        @Override
        public void onPageStyleChange(int displayId, PageStyleWrapper wrapper) {
            YLogHelper.logI(TAG, "onPageStyleChange", "displayId=0," +
                    " pageStyle=" + wrapper);
            if (MeetingLayoutController.getInstance().getCurrentLayoutManager() == null) {
                PUtils.eLog(TAG, "onPageStyleChange", "layout manager is null");
                return;
            }

            updatePageViews(wrapper.getPagerModels());
        }
    };
    private final IAnnotateChannelListener mAnnotateChannelListener = new AnnotateChannelLsnrAdapter() {
        @Override
        public void onAnnotateStart(AnnotateInfoEntity entity) {
            // Starting an annotation brings the pager back to page 0.
            setShareItem();
        }
    };

    /**
     * 监听音频模式变化
     */
    private AudioLayoutModeManager.AudioLayoutModeListener mListener = isVideoMode -> resetIndex();
    /**
     * 监听分享事件
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onShareRecvStart(int callId) {
            // Only shares in the active meeting move the pager, while main-room shares below move
            // it whatever the call id.
            if (MeetingUiController.getInstance().getActiveMeetingId() == callId) {
                setShareItem();
            }
        }

        @Override
        public void onMainRoomShareRecvStart(int callId) {
            setShareItem();
        }

        @Override
        public void onUserAvatarInfoChanged(int callId, List<MeetingMemberInfo> list) {
            // A forced reload posts the member load at once instead of waiting out the throttle
            // delay.
            reloadData();
        }
    };

    private final BarListener mBarBroadcastListener = new BarListenerDefaultImpl() {
        @Override
        public void onAnnotateEnable(boolean enable) {
            hideSmallVideoOnAnnotateOpen(enable);
        }
    };
    private YLViewPager.OnPageChangeListener mOnPageChangeListener = new YLViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (DEBUG) {
                YLog.i(TAG, "onPageScrolled position " + position +
                        ",positionOffset " + positionOffset +
                        ",positionOffsetPixels " + positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The position is stored first so the broadcast, the page type lookup and the page
            // manager all read the new index.
            mCurrentPosition = position;
            VideoSelectionManager.getInstance().setCurrentIndex(mCurrentPosition);
            BarBroadcast.INSTANCE.notifyCurrentPageChanged(mCurrentPosition, 0);
            updateCurrentPgetType(mCurrentPosition);
            ViewPagerPageManager.INSTANCE.onPageChanged(mCurrentPosition, mPageCount, 0);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // 滑动停止
                case 0: {
                    VideoSelectionManager.getInstance().setCurrentIndex(mCurrentPosition);
                }
                break;
                default:
            }
        }
    };




    /**
     * Queued as the remaining task of the load that follows screen capture; does nothing while no
     * adapter exists.
     */
    private Runnable mViewPagerUpdateTask = new Runnable() {
        @Override
        public void run() {
            if (mVideoPagerAdapter != null) {
                mVideoPagerAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * 标注开启时隐藏画中画小窗口
     */
    private void hideSmallVideoOnAnnotateOpen(boolean annotating) {
        // The small video shows only when not annotating and no camera share is running, so a
        // false annotating flag with an active camera share still hides it.
        mVideoPagerAdapter.getPipView().setSmallVideoVisible(!annotating && !MeetingCameraShareManager.getInstance().isCameraSharing());
    }
    /**
     * Stores the type of the model at the position, or -1 when the adapter has none there;
     * getCurrentPageType returns this value.
     */
    private void updateCurrentPgetType(int position) {
        if (mVideoPagerAdapter == null) {
            return;
        }
        PagerModel model = mVideoPagerAdapter.getItem(position);
        if (model != null) {
            mCurrentPageType = model.getType();
        } else {
            mCurrentPageType = -1;
        }
    }

    @Override
    public void initialize(VideoPagerView pagerView, VideoPagerView.MyViewPager pagerViewPager) {
        YLog.i(TAG, "initialize");
        DEBUG = BuildConfigInfo.getInstance().isDebug();
        MeetingLayoutManager layoutManager = MeetingLayoutController.getInstance().getCurrentLayoutManager();
        // The loader is bound to the layout manager current at this moment; the field is not
        // rebuilt afterwards.
        mMemberLoader = new TriggerHelper(layoutManager);
        VideoSelectionManager.getInstance().addScenceChangeListener(mScenceListener);
        mViewPager = pagerViewPager;
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        YppScreenManager.getInstance().addScreenEvent(mScreenEvent);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        AudioLayoutModeManager.Companion.getInstance().addListener(mListener);
        AnnotateService.INSTANCE.getChannel().addListener(mAnnotateChannelListener);
        BarBroadcast.INSTANCE.addListener(mBarBroadcastListener, 0);
        MultiDisplayManager.getInstance().registerReceiver(mReceiver);
        // Listeners above are registered before the adapter exists; page updates that arrive in
        // between return early in updatePageViews.
        mVideoPagerAdapter = new VideoPagerAdapter(pagerView, false);
        mViewPager.setAdapter(mVideoPagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    private void loadMember(boolean isForce, int from) {
        loadMember(isForce, from, null);
    }

    private void loadMember(boolean isForce, int from, Runnable task) {
        if (DEBUG) {
            YLog.i(TAG, "[loadMember] load svc data");
        }
        // isForce doubles as the immediate flag: true posts the load at once, false lets the
        // throttle hold it until its delay runs out.
        mLoadMembersTask.trigger(isForce, new Param(isForce,from,task));
    }



    /**
     * The current position goes to the page managers before the data swap, the page type is read
     * after setData so it reflects the new list, and updatePageItem may then move the pager before
     * the final broadcast.
     */
    private void updatePageViews(List<PagerModel> pageList) {
        if (mVideoPagerAdapter == null) {
            return;
        }
        YLog.i(TAG, "mCurrentPosition: " + mCurrentPosition);

        mPageCount = pageList.size();


        ViewPagerPageManager.INSTANCE.updateCurrentPage(0, mCurrentPosition);
        SubscribeManager.INSTANCE.updateCurrentPage(mCurrentPosition, 0);
        mVideoPagerAdapter.setData(pageList);

        updateCurrentPgetType(mCurrentPosition);
        if (mIndicatorBar != null) {
            mIndicatorBar.refresh();
        }

        updatePageItem(pageList);

        BarBroadcast.INSTANCE.notifyCurrentPageChanged(mCurrentPosition, 0);
    }

    private boolean isSameCustomType;

    private void updatePageItem(List<PagerModel> pageList) {
        // Returns before preLayoutMode is stored, so a mode change during capture is still handled
        // by the first pass after capture.
        if (YppScreenManager.getInstance().isScreenCapturing()) {
            return;
        }
        YLog.i(TAG, "updatePageViews mPageCount:" + mPageCount);
        // 自己是否在白板标注
        boolean isWhiteBoard = AnnotateService.INSTANCE.getChannel().getSelfWhiteboardAnnotate() != null;


        MeetingLayoutModeEnum mode = (MeetingLayoutModeEnum) MeetingLayoutController.getInstance().getCurrentLayoutManager().getCurrentLayoutMode();
        boolean isCustom = mode == MeetingLayoutModeEnum.CUSTOM || mode == MeetingLayoutModeEnum.CUSTOM2;
        if (!isCustom) {
            preCustomType = "";
        }

        // Any mode change, including the first pass out of INVALID, sends the pager back to page
        // 0.
        if (preLayoutMode != mode) {
            resetIndex();
        }

        // Example: going from a non-custom mode to CUSTOM with three pages, preCustomType was
        // cleared and preLayoutMode is not INVALID, so after resetIndex a non-empty page-1 type
        // counts as new and the pager jumps to page 1; a later pass with the same page-1 type
        // keeps the current page.
        if (!isWhiteBoard && isCustom && mPageCount > 1 ) {

            PagerModel pagerModel = pageList.get(1);
            isSameCustomType = preCustomType.equals(pagerModel.getLayoutType());
            if (preLayoutMode != MeetingLayoutModeEnum.INVALID && !isSameCustomType) {
                mViewPager.setCurrentItem(1);
            }
            preCustomType = pagerModel.getLayoutType();
            BarBroadcast.INSTANCE.requestShowCustomGuideView(0, mCurrentPosition);
        } else {
            // The custom guide is hidden for non-custom modes, single-page lists and while self
            // whiteboard annotation is active.
            BarBroadcast.INSTANCE.requestHideCustomGuideView(0);
        }
        isSameCustomType = true;
        // Stored last so the next pass compares against this mode.
        preLayoutMode = mode;
    }

    public int getCurrentPageType() {
        return mCurrentPageType;
    }

    @Override
    public void onDetachedFromWindow() {
        YLog.i(TAG, "onDetachedFromWindow");

    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        YLog.i(TAG, "onVisibilityChanged");
    }

    @Override
    public YLViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public IDoubleVideoView getDoubleVideoView() {
        if (mVideoPagerAdapter == null) {
            return null;
        }
        return mVideoPagerAdapter.getPipView();
    }

    @Override
    public boolean intercept(MotionEvent event) {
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
    public boolean isInSide() {

        if (mVideoPagerAdapter == null) {
            return false;
        }

        return mVideoPagerAdapter.isInSide();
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
        if (mVideoPagerAdapter == null) {
            return false;
        }

        // The event is not read; the answer is the annotate flag for display 0, with the adapter
        // check only giving false before initialize.
        return BarBroadcast.INSTANCE.getIsAnnotating(0);
    }

    @Override
    public boolean release() {
        // Removes each registration made in initialize, in the same order; the result is always
        // false.
        YLog.i(TAG, "release");
        if (mVideoPagerAdapter != null) {
            mVideoPagerAdapter.release();
        }
        VideoSelectionManager.getInstance().removeScenceChangeListener(mScenceListener);
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        YppScreenManager.getInstance().removeScreenEvent(mScreenEvent);
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        AudioLayoutModeManager.Companion.getInstance().removeListener(mListener);
        AnnotateService.INSTANCE.getChannel().removeListener(mAnnotateChannelListener);
        BarBroadcast.INSTANCE.removeListener(mBarBroadcastListener, 0);
        MultiDisplayManager.getInstance().unRegisterReceiver(mReceiver);
        return false;
    }

    @Override
    public void setIndicatorBar(IIndicatorController controller) {
        mIndicatorBar = controller;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void onScreenOrientationChanged(int rotation) {
        // Calls the loader directly, bypassing the throttle and any pending Param.
        mMemberLoader.load(true, TriggerHelper.FROM_SCREEN_ORIENTATION_CHANGE);
    }

    @Override
    public void reloadData() {
        // Forced, so the load is posted at once rather than throttled.
        loadMember(true, 2097152);
    }

    private void setShareItem() {
        // Jumps to the first page only when at least one page exists; the adapter is expected
        // alongside the pager, both set in initialize.
        if (mViewPager != null && mVideoPagerAdapter.getCount() > 0) {
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * One load request: the throttled task reads only from and remainTask, while force is stored
     * but not read there.
     */
    public class Param {
        public boolean force;
        public Runnable remainTask;
        public int from;

        public Param(boolean force, int from, Runnable remainTask) {
            this.force = force;
            this.remainTask = remainTask;
            this.from = from;
        }

    }
}
