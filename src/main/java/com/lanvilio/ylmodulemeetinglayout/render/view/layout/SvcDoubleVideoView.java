/*
 * Shows two video panes for one display. One is a full-size zoomable pane. The other is a smaller,
 * draggable picture-in-picture pane pinned to the bottom right, with a side arrow that takes its
 * place while it is hidden. setData stores the page model and, only when its page position is the
 * display's current page, either starts audio-incentive pre-subscription or calls realSetData.
 * realSetData picks the big and small unit models (swapped when the component reports the view as
 * switched), toggles pane visibility and binds member info and render wrappers to each
 * PipContainerView. init registers listeners with several singletons keyed by display id, and
 * release removes them; hide and show events are acted on only when their display id matches this
 * view's.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager;
import com.lanvilio.meetinglayout.R;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel;
import com.lanvilio.ylmodulemeetinglayout.incentive.AudioIncentiveManager;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.IChooseMemberHelper;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.LayoutBridgeManager;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.listener.ILayoutNotifyListener;
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager;
import com.lanvilio.ylmodulemeetinglayout.render.view.DragLayout;
import com.lanvilio.ylmodulemeetinglayout.render.view.IDoubleVideoView;
import com.lanvilio.ylmodulemeetinglayout.render.view.IRenderDataTransform;
import com.lanvilio.ylmodulemeetinglayout.render.view.PipVideoContainerView;
import com.lanvilio.ylmodulemeetinglayout.render.view.ScalableLayout;
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoSinkJudge;
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoViewInfoWrapper;
import com.lanvilio.ylmodulemeetinglayout.render.view.WhiteBoardContainerView;
import com.lanvilio.ylmodulemeetinglayout.render.view.ZoomLayout2;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.PipContainerView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.PipViewSizeChangedListener;
import com.lanvilio.ylmodulemeetinglayout.utils.UiChangeDispatcher;
import com.lanvilio.ylrender.view.video.provider.SubWindowSize;
import com.lanvilio.ylservice.utils.PUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SVC 双画面显示
 */
public class SvcDoubleVideoView extends DragLayout implements View.OnClickListener, View.OnLongClickListener,
        IDoubleVideoView {
    /**
     * Upper bound on the small pane's width-to-height ratio, applied in
     * onUpdateSmallVideoFrameRatio; a 3.0 frame is clamped to 2.17.
     */
    public static final float DEFAULT_SMALL_MAX_VIDEO_FRAME_RATIO = 2.17f;
    /**
     * Lower bound on the small pane's ratio; a tall 0.3 frame is raised to 0.46.
     */
    public static final float DEFAULT_SMALL_MIN_VIDEO_FRAME_RATIO = 0.46f;
    /**
     * Ratio used at init and whenever the small source is muted or reports a zero or NaN ratio.
     */
    private static final float DEFAULT_SMALL_VIDEO_FRAME_RATIO = 1.78f;
    /**
     * The hash code is appended so log lines from views on different displays can be told apart.
     */
    private final String TAG = "SvcDoubleVideoView@" + hashCode();
    private LinearLayout mIconArrowContainer;

    private RelativeLayout mIconArrowRoot;
    private RelativeLayout.LayoutParams mArrowParams;

    private PipContainerView mBigVideo;
    private ZoomLayout2 mBigVideoContainer;
    private ScalableLayout mSmallVideoContainer;
    private RelativeLayout mSmallVideoRoot;
    private PipContainerView mSmallVideo;
    /**
     * When true, showing the small pane puts the side arrow in its place instead of adding
     * mSmallVideoRoot; only hideAndShowSmall sets it, and it is then reported to the layout
     * component.
     */
    private boolean mHideSmallVideo = false;
    /**
     * Current width/height ratio of the small pane; calculateSmallVideoSize turns it into pixel
     * sizes.
     */
    private float mCurrSmallVideoFrameRatio = 1.78f;
    private RelativeLayout.LayoutParams mParams;
    private PagerModel mPagerModel;
    /**
     * Pixel size computed by calculateSmallVideoSize and written into the small root's layout
     * params by resetSmallVideoContainer.
     */
    private int mSmallLocalVideoWidth, mSmallLocalVideoHeight;
    private int mSmallVideoMarginBottom;
    private int mSmallVideoMarginRight;
    /**
     * Cached state: setSmallVideoVisible returns early when asked for this same value without
     * force.
     */
    private boolean mIsSmallVideoVisible = false;
    /**
     * Cached state: setBigVideoContainerVisible returns early when asked for this same value.
     */
    private boolean mIsBigVideoVisible = false;
    private int mSideArrowHeight;
    /**
     * Page position of the last model passed to setData; rendering happens only while it equals
     * ViewPagerPageManager's current page for this display.
     */
    private int mCurPos = 0;
    /**
     * Floor for the side arrow's bottom margin when it is placed next to the hidden small pane.
     */
    private int mMinSideArrowBottomMargin;
    /**
     * Set true only when realSetData sees exactly two models; it gates pane switching and the
     * hide/show requests.
     */
    private boolean isExitThumbnail;//本页画面是否有小画面
    /**
     * Set by the pip-change callback; when true, the small pane gets zero bottom margin and its
     * margins are reapplied even on non-forced resets.
     */
    private boolean isSmallVideoBottom = false;
    /**
     * Display this view renders for; hide/show events carrying another display id are dropped.
     */
    private int mDisplayId;

    /**
     * Re-renders the stored model when audio incentive asks for a layout update, but only while
     * the view is shown; this is the path that renders after setData returned early for
     * pre-subscription.
     */
    private final AudioIncentiveManager.UpdateLayoutListener updateLayoutListener = new AudioIncentiveManager.UpdateLayoutListener() {
        @Override
        public void onUpdateLayout() {
            YLog.w(TAG, "onUpdateLayout shown:" + isShown());
            if (isShown()) {
                // realSetData itself returns on a null model or when this page is no longer
                // current.
                realSetData(mPagerModel);
            }
        }
    };


    /**
     * Stores whether the pip sits at the bottom, then forces a resize so the new bottom margin
     * (zero when at the bottom) is written.
     */
    private final UiChangeDispatcher.LayoutChangeListener uiChangeDispatcher = new UiChangeDispatcher.LayoutChangeListener() {
        @Override
        public void onPipChange(boolean isSmallVideoBottom) {
            SvcDoubleVideoView.this.isSmallVideoBottom = isSmallVideoBottom;
            resetSmallVideoContainer(true);
        }
    };

    /**
     * Page listener for this display; this view's page is the one whose position equals mCurPos.
     */
    private final ViewPagerPageManager.IViewPagerChangeListener mIViewPagerChangeListener = new ViewPagerPageManager.DefaultListener() {
        @Override
        public boolean isTheSame(int position) {
            return mCurPos == position;
        }

        @Override
        public void onTheSame(int position) {
            // Re-renders only when attached; realSetData, unlike setData, skips the
            // audio-incentive pre-subscribe check.
            if (isAttachedToWindow()) {
                PUtils.iLog(TAG, "onTheSame", "setData, isShown:" + isShown());
                realSetData(mPagerModel);
            }
        }

        @Override
        public void onDifferent(int position) {
            // Another page became current, so the sink render of each pane's video container is
            // cleared; either container may be null.
            super.onDifferent(position);
            PipVideoContainerView pipVideoContainerView = mBigVideo.getVideoContainerView();
            PipVideoContainerView pipVideoContainerView2 = mSmallVideo.getVideoContainerView();
            if (pipVideoContainerView != null) {
                pipVideoContainerView.clearSinkRender();
            }
            if (pipVideoContainerView2 != null) {
                pipVideoContainerView2.clearSinkRender();
            }
        }
    };

    /**
     * Handles hide/show small-picture notifications from the layout bridge.
     */
    private final ILayoutNotifyListener masterNotifyListener = new ILayoutNotifyListener.Default() {

        @Override
        public void onSmallPictureHide(int displayId, boolean isHide) {
            PUtils.iLog(TAG, "onSmallPictureHide", "displayId = " + displayId + ", isHide = " + isHide);
            if (displayId != mDisplayId) {
                YLog.e(TAG, "onSmallPictureHide: displayId not equal, displayId=" + displayId + ", currentDisplayId=" + mDisplayId);
                return;
            }
            // Visible and force are true so the state is reapplied even if unchanged; isNeedClick
            // false means a re-added pane keeps its existing margins unless the pip is at the
            // bottom.
            isExitThumbnailToShow(isHide, true, true, false);
        }
    };


    /**
     * Same hide/show path as the bridge listener, driven by PipDispatcher.
     */
    private final PipDispatcher.PipListener pipListener = new PipDispatcher.PipListener() {
        @Override
        public void isHideSmallWindow(int displayId, boolean isHideSmallPicture) {
            PUtils.iLog(TAG, "isHideSmallWindow", "displayId = " + displayId + ", isHide = " + isHideSmallPicture);
            if (displayId != mDisplayId) {
                YLog.e(TAG, "isHideSmallWindow: displayId not equal, displayId=" + displayId + ", currentDisplayId=" + mDisplayId);
                return;
            }
            isExitThumbnailToShow(isHideSmallPicture, true, true, false);
        }

    };

    private IMeetingLayoutComponent meetingLayoutComponent;

    /**
     * In the layout editor preview, init is skipped and every view field stays null.
     */
    public SvcDoubleVideoView(Context context, int displayId, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        mDisplayId = displayId;
        init();
    }

    /**
     * Uses display 0 and no attributes.
     */
    public SvcDoubleVideoView(Context context) {
        this(context, 0);
    }

    public SvcDoubleVideoView(Context context, int displayId) {
        this(context, displayId, null);
    }

    /**
     * Builds both panes and wires listeners. Neither video container is added to this view here;
     * setBigVideoContainerVisible and setSmallVideoVisible add them later. meetingLayoutComponent
     * must be non-null, since getProject is called on it.
     */
    @Override
    public void init() {
        PUtils.iLog(TAG, "init", "mDisplayId:" + mDisplayId);
        // mParams is reused below for the big pane and then replaced for the small pane.
        mParams = null;
        mCurrSmallVideoFrameRatio = DEFAULT_SMALL_VIDEO_FRAME_RATIO;
        meetingLayoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();

        mBigVideoContainer = new ZoomLayout2(getContext());
        mBigVideo = new PipContainerView(getContext());
        mBigVideo.init(mDisplayId);
        MemberView memberView = new MemberView(getContext(), mDisplayId);
        memberView.setViewType(1);
        mBigVideo.addMemberView(memberView);
        WhiteBoardContainerView whiteBoardContainerView = new WhiteBoardContainerView(getContext(), mDisplayId);
        mBigVideo.addVideoView(whiteBoardContainerView);
        // The big pane is set up with true, the small pane with false.
        mBigVideo.setup(true);
        mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Index 0 keeps the pip container beneath any other child of the zoom layout.
        mBigVideoContainer.addView(mBigVideo, 0, mParams);

        View mSmallVideoRootView = View.inflate(getContext(), R.layout.layout_tk_view_small_video, null);
        mSmallVideoRoot = (RelativeLayout) mSmallVideoRootView;
        FrameLayout llArrow = mSmallVideoRoot.findViewById(R.id.ll_arrow);
        mSmallVideoContainer = mSmallVideoRoot.findViewById(R.id.small_video);
        // 给小窗口容器设置一个ID
        mSmallVideoContainer.setId(R.id.layout_container_small_video);
        // Only project 0 gets tap handling: tapping the small pane swaps the panes, tapping its
        // inner arrow hides it. Only that project gets the side arrow and the drag target.
        if (meetingLayoutComponent.getProject() == 0) {
            mSmallVideoContainer.setOnClickListener(this);
            mSmallVideoContainer.setOnLongClickListener(this);
            llArrow.setVisibility(VISIBLE);
            llArrow.setOnClickListener(this);
        }

        mSmallVideo = new PipContainerView(getContext());
        mSmallVideo.init(mDisplayId);
        MemberView smallMemberView = new MemberView(getContext(), mDisplayId);
        smallMemberView.setViewType(1);
        if (meetingLayoutComponent.getProject() == 1) {
            smallMemberView.setBorderColor(R.color.layout_tk_pip_small_border_color_ymr);
        }else {
            smallMemberView.setBorderColor(R.color.layout_tk_pip_small_border_color);
        }
        mSmallVideo.addMemberView(smallMemberView);
        mSmallVideo.addVideoView(new WhiteBoardContainerView(getContext(), mDisplayId));
        mSmallVideo.setup(false);
        // The small pane's aspect ratio follows its frame size. The passed ratio is ignored and
        // w/h is recomputed: w>0 with h=0 gives Infinity, clamped to 2.17; 0/0 gives NaN, replaced
        // by 1.78.
        mSmallVideo.setPipViewSizeChangedListener(new PipViewSizeChangedListener() {
            @Override
            public void onFrameSizeChanged(boolean isMute, int w, int h, float ratio) {
                final float realRatio = (float) w / (float) h;
                // Resizing changes layout params, so it is posted to the UI thread.
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onUpdateSmallVideoFrameRatio(isMute, realRatio);
                    }
                });
            }
        });
        // Fresh WRAP_CONTENT params for the small pane, so the big pane keeps its own MATCH_PARENT
        // object.
        mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mSmallVideoContainer.addView(mSmallVideo, 0, mParams);
        UiChangeDispatcher.getInstance().addLayoutChangeListeners(uiChangeDispatcher);


        // Gives mSmallVideoRoot sized layout params before it is first added.
        resetSmallVideoContainer(true);
        if (meetingLayoutComponent.getProject() == 0) {
            // The side arrow root is added here but stays GONE until the small pane is hidden
            // while a two-model page is shown.
            View mediaBarViewRoot = View.inflate(getContext(), R.layout.layout_tk_view_pip_arrow, null);
            mIconArrowRoot = (RelativeLayout) mediaBarViewRoot;
            mIconArrowContainer = mIconArrowRoot.findViewById(R.id.ll_vertical_arrow);

            mIconArrowContainer.setOnClickListener(this);

            mArrowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // align to the parent's right and bottom edges
            mArrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mArrowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Minimum bottom margin and arrow height used in setSmallVideoVisible to place the
            // arrow beside the hidden pane.
            mMinSideArrowBottomMargin = getResources().getDimensionPixelSize(R.dimen.layout_tk_pip_arrow_margin_bottom);
            mSideArrowHeight = getResources().getDimensionPixelSize(R.dimen.layout_tk_pip_arrow_height);
            mArrowParams.bottomMargin = mMinSideArrowBottomMargin;
            addView(mIconArrowRoot, mArrowParams);
            mIconArrowRoot.setOnClickListener(this);
            mIconArrowRoot.setVisibility(View.GONE);
            // Makes the small pane the draggable child of this DragLayout; isInDragTargetRect
            // decides whether a touch hits it.
            setDragTarget(mSmallVideoRoot);
        }
        // Each registration here has a matching removal in release.
        ViewPagerPageManager.INSTANCE.addPageListener(mIViewPagerChangeListener, mDisplayId);
        AudioIncentiveManager.INSTANCE.addUpdateLayoutListener(mDisplayId, updateLayoutListener);
        PipDispatcher.getInstance().addPipListener(pipListener);
        LayoutBridgeManager.getInstance().addLayoutNotifyListener(masterNotifyListener);
    }

    /**
     * The short side is fixed to the ycom_dimen_168 size and the long side is that size times the
     * ratio, rounded. With a dimension of 100 px and ratio 1.78, height is 100 and width 178; with
     * ratio 0.5, width is 100 and height 200. A ratio of exactly 1 takes the second branch and
     * gives a square.
     */
    private void calculateSmallVideoSize() {
        mSmallVideoMarginRight = getResources().getDimensionPixelSize(R.dimen.layout_tk_small_video_margin_right);
        if (isSmallVideoBottom || isAssistDisplay()) { // 底部或辅屏时 margin 0
            mSmallVideoMarginBottom = 0;
        } else {
            mSmallVideoMarginBottom = getResources().getDimensionPixelSize(R.dimen.ycom_dimen_168);
        }

        if (mCurrSmallVideoFrameRatio > 1f) {
            mSmallLocalVideoHeight = getResources().getDimensionPixelSize(R.dimen.ycom_dimen_168);
            mSmallLocalVideoWidth = Math.round(mSmallLocalVideoHeight * mCurrSmallVideoFrameRatio);
        } else {
            mSmallLocalVideoWidth = getResources().getDimensionPixelSize(R.dimen.ycom_dimen_168);
            mSmallLocalVideoHeight = Math.round(mSmallLocalVideoWidth * 1.0f / mCurrSmallVideoFrameRatio);
        }
        YLog.i(TAG, "calculateSmallVideoSize, mSmallFrameRatio: " + mCurrSmallVideoFrameRatio + ", width: " + mSmallLocalVideoWidth
                + ", height: " + mSmallLocalVideoHeight);
    }

    /**
     * On that device family, the lookup also takes 1 when the device is not in the master role and
     * 0 when it is.
     */
    private boolean isAssistDisplay() {
        if (DevType.isMeetingEye900Device()) {
            return MultiDisplayDataServiceManager.getInstance().isAssistDisplayWidthVirtualId(!DevType.isMasterDeviceRole() ? 1 : 0, mDisplayId);
        }
        return MultiDisplayDataServiceManager.getInstance().isAssistDisplayWidthVirtualId(mDisplayId);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        YLog.i(TAG, "onAttachedToWindow");

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        YLog.i(TAG, "onDetachedFromWindow");
    }

    @Override
    public void switchPosition(boolean isVisible, boolean isForcedShow) {
        return;
    }

    /**
     * Swapping is only possible when the current page has two models.
     */
    public void switchBigAndSmallWindow() {
        if (isExitThumbnail) {
            switchBigAndSmall();
        }
    }

    /**
     * Applies the hide/show only when the page has a small pane, and returns whether it did so the
     * caller knows if the request had any effect.
     */
    public boolean isExitThumbnailToShow(boolean isHide, boolean isSmallVideoVisible, boolean force, boolean isNeedClick) {
        PUtils.iLog(TAG, "isExitThumbnailToShow: mDisplayId=" + mDisplayId + ", isExitThumbnail=" + isExitThumbnail);
        if (isExitThumbnail) {
            hideAndShowSmall(isHide, isSmallVideoVisible, force, isNeedClick);
        }
        return isExitThumbnail;
    }

    /**
     * The hide flag is stored before setSmallVideoVisible runs, because that method reads it to
     * choose between adding the pane and showing the side arrow.
     */
    @Override
    public void hideAndShowSmall(boolean hideSmallVideo, boolean isSmallVideoVisible, boolean force, boolean isNeedClick) {
        PUtils.iLog(TAG, "hideAndShowSmall", "mDisplayId=" + mDisplayId + ", isHide=" + hideSmallVideo + ", visible=" + isSmallVideoVisible);
        mHideSmallVideo = hideSmallVideo;
        setSmallVideoVisible(isSmallVideoVisible, force, isNeedClick);

        // The component is fetched again and null-checked rather than using the field.
        IMeetingLayoutComponent layoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        if (layoutComponent != null) {
            layoutComponent.setHideThumbnail(mDisplayId, mHideSmallVideo);
        }
    }

    @Override
    public void onClick(View v) {
        // Debounces rapid repeat taps on any of the registered views.
        if (YLUtils.isInvalidClick()) {
            PUtils.eLog(TAG, "onClick", "Repeat click");
            return;
        }
        // Three independent checks; the small container carries its own id, so it matches only the
        // first.
        if (v == mSmallVideoContainer) {
            switchBigAndSmallWindow();
        }
        if (v.getId() == R.id.ll_arrow) {
            PUtils.iLog(TAG, "onClick", "hide small video");
            // The arrow inside the small pane hides it, forced so the change applies even if the
            // visibility flag is unchanged.
            hideAndShowSmall(true, true, true, false);
        }
        if (v.getId() == R.id.ll_vertical_arrow) {
            PUtils.iLog(TAG, "onClick", "show small video");
            // The side arrow brings the small pane back, also forced.
            hideAndShowSmall(false, true, true, false);
        }
    }


    @Override
    public ViewGroup.LayoutParams resetSmallVideoContainer(boolean isForce) {
        YLog.i(TAG, "resetSmallVideoContainer");
        if (null == mSmallVideo || mSmallVideoRoot == null) {
            return null;
        }
        calculateSmallVideoSize();

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSmallVideoRoot.getLayoutParams();

        // Before its first add the root has no params; the MATCH_PARENT values are overwritten by
        // the computed size just below.
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }

        // 小画面尺寸
        lp.width = mSmallLocalVideoWidth;
        lp.height = mSmallLocalVideoHeight;
        YLog.i(TAG, "resetSmallVideoContainer -> width: " + mSmallLocalVideoWidth + "   height: " + mSmallLocalVideoHeight);
        // Non-forced resizes, such as a frame-ratio change, keep whatever margins the params
        // already carry.
        if (isForce || isSmallVideoBottom) {
            lp.rightMargin = mSmallVideoMarginRight;
            lp.bottomMargin = mSmallVideoMarginBottom;
        }
        // Adding the same rule again on reused params just sets it again.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mSmallVideoRoot.setLayoutParams(lp);
        return lp;
    }

    @Override
    public void setData(PagerModel data) {
        if (data == null) {
            PUtils.eLog(TAG, "setData", "data is null");
            return;
        }
        // The model and position are stored before the page check, so a later onTheSame or audio
        // update can render them.
        mPagerModel = data;
        mCurPos = mPagerModel.getPagePosition();
        if (meetingLayoutComponent != null) {
            PUtils.iLog(TAG, "setData", "isShown:" + isShown() +
                    ",mDisplayId:" + mDisplayId + ", switched:" + meetingLayoutComponent.getIsDoubleViewSwitched(mDisplayId)
                    + ",data:" + data);
        }
        PUtils.eLog(TAG, "setData", "mCurPos:" + mCurPos + ",mDisplayId: " + mDisplayId + ",currentPage:" + ViewPagerPageManager.INSTANCE.getCurrentPage(mDisplayId));
        //并不是当前页面调用显示
        if (ViewPagerPageManager.INSTANCE.getCurrentPage(mDisplayId) != mCurPos) {
            PUtils.eLog(TAG, "setData", "not current page, only update date, no update render and subscribe");
            return;
        }
        // Pre-subscription is only considered while shown; a hidden view goes straight to
        // realSetData.
        if (isShown()) {
            //音量激励可以提前订阅
            UnitVideoModel preSubscribeUnit = AudioIncentiveManager.INSTANCE.getPreSubscribeUnit(TAG, mPagerModel, mDisplayId);
            // With a pre-subscribe unit, rendering is skipped here and left to a later realSetData
            // call, such as the one from updateLayoutListener.
            if (preSubscribeUnit != null) {
                PUtils.wLog(TAG, "setData", "start audio incentive pre subscribe page:" + mCurPos);
                AudioIncentiveManager.INSTANCE.startPreSubscribe(mDisplayId, mPagerModel,
                        meetingLayoutComponent.getIsDoubleViewSwitched(mDisplayId),
                        preSubscribeUnit, TAG);
                return;
            } else {
                // No pre-subscribe unit: any earlier pre-subscription for this display is cleaned
                // before rendering.
                AudioIncentiveManager.INSTANCE.cleanSubscribe(mDisplayId, TAG);
            }
        }
        realSetData(data);
    }

    /**
     * The layout is chosen by model count, then each chosen model is bound to its pane.
     */
    private void realSetData(PagerModel data) {
        if (data == null) {
            PUtils.eLog(TAG, "realSetData", "data is null");
            return;
        }
        if (ViewPagerPageManager.INSTANCE.getCurrentPage(mDisplayId) != mCurPos) {
            PUtils.eLog(TAG, "realSetData", "not current page, only update date, no update render and subscribe");
            return;
        }
        UnitVideoModel bigVideoModel = null;
        UnitVideoModel smallVideoModel = null;

        PUtils.eLog(TAG, "realSetData", "mDisplayId=" + mDisplayId + ", data: " + data);

        // Index 0 goes big and index 1 small, unless the component reports a switch: models [A, B]
        // with switched true give big B and small A.
        if (data.getVideoModelSize() == 2) {
            // Forced, so the pane is re-added even when the flag already says visible.
            setSmallVideoVisible(true, true, false);
            setBigVideoContainerVisible(true);
            bigVideoModel = data.getVideoModelIndexOf(0);
            smallVideoModel = data.getVideoModelIndexOf(1);
            if (null != meetingLayoutComponent && meetingLayoutComponent.getIsDoubleViewSwitched(mDisplayId)) {
                UnitVideoModel model = bigVideoModel;
                bigVideoModel = smallVideoModel;
                smallVideoModel = model;
            }
            isExitThumbnail = true;
        } else if (data.getVideoModelSize() == 1) {
            // On type 2 pages with fewer than two models, the switched flag is reset so the next
            // two-model page starts unswapped.
            if (meetingLayoutComponent != null && mPagerModel.getType() == 2) {
                meetingLayoutComponent.setIsDoubleViewSwitched(false, mDisplayId);
            }
            setBigVideoContainerVisible(true);
            setSmallVideoVisible(false, true, false);
            bigVideoModel = data.getVideoModelIndexOf(0);
            isExitThumbnail = false;
        } else {
            if (meetingLayoutComponent != null && mPagerModel.getType() == 2) {
                meetingLayoutComponent.setIsDoubleViewSwitched(false, mDisplayId);
            }
            setBigVideoContainerVisible(false);
            setSmallVideoVisible(false, false, false);
            isExitThumbnail = false;
        }
        // Builds the render wrapper: the stream is local only when the member's parent user id
        // equals a positive self id, so a self id of 0 never counts as local. The last wrapper
        // argument is true when this is not an assist display.
        if (bigVideoModel != null) {
            MeetingMemberInfo memberInfo = bigVideoModel.getMeetingMemberInfo();
            BaseVideoSession.VideoType videoType = bigVideoModel.getVideoType();
            int sourceId = bigVideoModel.getSourceId();
            boolean needSetNonTransparent = VideoSinkJudge.INSTANCE.needSetBackground(memberInfo, videoType, sourceId);
            boolean needAddStream = VideoSinkJudge.INSTANCE.needAddStream(memberInfo, videoType, sourceId);
            int selfUserId = meetingLayoutComponent.getSelfInfo().getUserId();
            boolean isLocalStream = memberInfo.getParentUserId() == selfUserId && selfUserId > 0;
            VideoViewInfoWrapper infoWrapper = new VideoViewInfoWrapper(videoType, sourceId, memberInfo.getUserId(), mPagerModel.getPagePosition(),
                    needSetNonTransparent, mPagerModel.getType(), !isAssistDisplay());
            infoWrapper.setLocalStream(isLocalStream);
            infoWrapper.setNeedAddSteam(needAddStream);
            mBigVideo.setVideoInfoWrapper(infoWrapper);

            // The member overlay is rebound and redrawn for the new member.
            MemberView memberView = mBigVideo.getMemberView();
            if (memberView != null) {
                memberView.bindMemberInfo(memberInfo);
                memberView.refreshUI();
            }
        }

        // Same binding as the big pane, applied to the small one.
        if (smallVideoModel != null) {
            MeetingMemberInfo memberInfo = smallVideoModel.getMeetingMemberInfo();
            BaseVideoSession.VideoType videoType = smallVideoModel.getVideoType();
            int sourceId = smallVideoModel.getSourceId();
            boolean needSetNonTransparent = VideoSinkJudge.INSTANCE.needSetBackground(memberInfo, videoType, sourceId);
            boolean needAddStream = VideoSinkJudge.INSTANCE.needAddStream(memberInfo, videoType, sourceId);
            int selfUserId = meetingLayoutComponent.getSelfInfo().getUserId();
            boolean isLocalStream = memberInfo.getParentUserId() == selfUserId && selfUserId > 0;
            VideoViewInfoWrapper infoWrapper = new VideoViewInfoWrapper(videoType, sourceId, memberInfo.getUserId(), mPagerModel.getPagePosition(),
                    needSetNonTransparent, mPagerModel.getType(), !isAssistDisplay());
            infoWrapper.setLocalStream(isLocalStream);
            infoWrapper.setNeedAddSteam(needAddStream);
            mSmallVideo.setVideoInfoWrapper(infoWrapper);
            MemberView memberView = mSmallVideo.getMemberView();
            if (memberView != null) {
                memberView.bindMemberInfo(memberInfo);
                memberView.refreshUI();
            }
        }
        // Type 2 pages report to the component whether a small pane exists and whether it is
        // hidden.
        if (meetingLayoutComponent != null && mPagerModel.getType() == 2) {
            meetingLayoutComponent.setExistThumbnail(mDisplayId, isExitThumbnail, mHideSmallVideo);
        }
    }


    @Override
    public float getSmallVideoFrameRatio() {
        return 0;
    }

    @Override
    public void initBigVideoView() {

    }

    @Override
    public void initSmallVideoView() {

    }

    @Override
    public boolean isSingleFinger() {
        // Delegates the gesture state to the zoomable big container.
        return mBigVideoContainer.isSingleFinger();
    }

    @Override
    public boolean isSmallVideoVisible() {
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no click follows it.
        return true;
    }


    @Override
    public void onUpdateSmallVideoFrameRatio(boolean isVideoFrame, float ratio, BaseVideoSession.VideoType videoType) {

    }

    @Override
    public boolean isInside() {
        // Before the big container exists, the answer is inside.
        if (null == mBigVideoContainer) {
            return true;
        }
        return mBigVideoContainer.isInSide();
    }

    @Override
    public void resetBigVideoScale() {
        return;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change registers the new view size with audio incentive for this display.
        AudioIncentiveManager.INSTANCE.registerScreenSize(mDisplayId, new SubWindowSize(w, h));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setSmallVideoVisible(boolean visible) {
        // The non-forced variant: unchanged requests are ignored and a page with fewer than two
        // models cannot show the pane.
        setSmallVideoVisible(visible, false, false);
    }

    @Override
    public void setSmallVideoVisible(boolean enable, boolean isForce, boolean isNeedClick) {
        if (null == mSmallVideoRoot) {
            YLog.e(TAG, "[setSmallVideoVisible] deny, mSmallVideoRoot is null");
            return;
        }
        if (mIsSmallVideoVisible == enable && !isForce) {
            YLog.w(TAG, "[setSmallVideoVisible] mIsSmallVideoVisible == visible");
            return;
        }
        // With one model, enable true and no force, the pane is treated as hidden: it is removed
        // and the arrow goes.
        if (mPagerModel != null && mPagerModel.getVideoModelSize() < 2 && !isForce) {
            YLog.w(TAG, "[setSmallVideoVisible] mPagerModel dun has second viewModel");
            enable = false;
        }

        PUtils.iLog(TAG, "setSmallVideoVisible", "visible:" + enable + ", hideSmallVideo:" + mHideSmallVideo + ", force:" + isForce);
        mIsSmallVideoVisible = enable;
        if (enable) {
            // Hidden by request: the pane is removed and, for a two-model page, the side arrow is
            // placed beside it.
            if (mHideSmallVideo) {
                removeView(mSmallVideoRoot);
                if (null != mIconArrowRoot) {
                    PagerModel thumbnailPagerModel = mPagerModel;
                    if (thumbnailPagerModel != null && thumbnailPagerModel.getVideoModelSize() == 2 && mSmallVideoRoot.getLayoutParams() != null) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSmallVideoRoot.getLayoutParams();
                        // The arrow's bottom margin is the pane's bottom margin plus half its
                        // height, minus the arrow height, floored at the minimum. With margin 100,
                        // height 200 and arrow height 40, this gives 160.
                        int bottomMargin = layoutParams.bottomMargin + layoutParams.height / 2 - mSideArrowHeight;
                        mArrowParams.bottomMargin = Math.max(mMinSideArrowBottomMargin, bottomMargin);
                        mIconArrowRoot.setLayoutParams(mArrowParams);
                        mIconArrowRoot.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Added only when detached, since adding a view that already has a parent throws.
                if (mSmallVideoRoot.getParent() == null) {
                    // isNeedClick decides whether the pane's margins are reset on re-add.
                    ViewGroup.LayoutParams params = resetSmallVideoContainer(isNeedClick);
                    addView(mSmallVideoRoot, params);
                }

                if (mIconArrowRoot != null) {
                    mIconArrowRoot.setVisibility(View.GONE);
                }
            }
        } else {
            removeView(mSmallVideoRoot);
            if (mIconArrowRoot != null) {
                mIconArrowRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swaps contents, not views: member info and video wrappers are exchanged between the two pip
     * containers. The switched flag is toggled so the next realSetData builds the same swapped
     * order.
     */
    private void switchBigAndSmall() {
        // Both containers must hold a PipContainerView at index 0, otherwise nothing is swapped
        // and the flag is left unchanged.
        if (mBigVideoContainer.getChildCount() < 1 || !(mBigVideoContainer.getChildAt(0) instanceof PipContainerView)) {
            YLog.e(TAG, "switchBigAndSmall-bView is empty");
            return;
        }
        if (mSmallVideoContainer.getChildCount() < 1 || !(mSmallVideoContainer.getChildAt(0) instanceof PipContainerView)) {
            YLog.e(TAG, "switchBigAndSmall-sView is empty");
            return;
        }
        IMeetingLayoutComponent meetingLayoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        if (meetingLayoutComponent != null) {
            meetingLayoutComponent.setIsDoubleViewSwitched(!meetingLayoutComponent.getIsDoubleViewSwitched(mDisplayId), mDisplayId);
            YLog.i(TAG, "switchBigAndSmall " + meetingLayoutComponent.getIsDoubleViewSwitched(mDisplayId));
        }
        mSmallVideo.setVisibility(View.VISIBLE);
        PipContainerView tmpBigPip = (PipContainerView) mBigVideoContainer.getChildAt(0);
        PipContainerView tmpSmallPip = (PipContainerView) mSmallVideoContainer.getChildAt(0);
        MemberView bigMemberView = tmpBigPip.getMemberView();
        MemberView smallMemberView = tmpSmallPip.getMemberView();
        if (bigMemberView != null && smallMemberView != null) {
            MeetingMemberInfo tmpBigMemberInfo = bigMemberView.getMemberInfo();
            MeetingMemberInfo tmpSmallMemberInfo = smallMemberView.getMemberInfo();
            bigMemberView.bindMemberInfo(tmpSmallMemberInfo);
            smallMemberView.bindMemberInfo(tmpBigMemberInfo);
        }
        PipVideoContainerView bigVideo = tmpBigPip.getVideoContainerView();
        PipVideoContainerView smallVideo = tmpSmallPip.getVideoContainerView();
        VideoViewInfoWrapper tmpBigVideoInfo = null;
        VideoViewInfoWrapper tmpSmallVideoInfo = null;
        if (bigVideo != null) {
            tmpBigVideoInfo = bigVideo.getVideoViewInfoWrapper();
        }
        if (smallVideo != null) {
            tmpSmallVideoInfo = smallVideo.getVideoViewInfoWrapper();
        }
        // A missing wrapper is replaced by an empty one, so setVideoInfoWrapper always receives a
        // non-null value.
        tmpBigVideoInfo = tmpBigVideoInfo == null ? new VideoViewInfoWrapper() : tmpBigVideoInfo;
        tmpSmallVideoInfo = tmpSmallVideoInfo == null ? new VideoViewInfoWrapper() : tmpSmallVideoInfo;
        tmpBigPip.setVideoInfoWrapper(tmpSmallVideoInfo);
        tmpSmallPip.setVideoInfoWrapper(tmpBigVideoInfo);
        // Each container's current share size ratio is set again after the wrapper exchange.
        if (null != bigVideo) {
            bigVideo.setRecvShareSizeRatio(bigVideo.getRecvShareSizeRatio());
        }
        if (null != smallVideo) {
            smallVideo.setRecvShareSizeRatio(smallVideo.getRecvShareSizeRatio());
        }
        if (bigMemberView != null) {
            bigMemberView.refreshUI();
        }
        if (smallMemberView != null) {
            smallMemberView.refreshUI();
        }
    }

    /**
     * Clamps the reported ratio and resizes only on change, without forcing margins. A 1920x1080
     * frame gives about 1.7778, which differs from the default 1.78, so the pane is resized once.
     */
    private void onUpdateSmallVideoFrameRatio(boolean isMute, float ratio) {
        // 无画面时用默认比例，否则限制在最小和最大比例之间
        if (isMute || ratio == 0 || Float.isNaN(ratio)) {
            ratio = DEFAULT_SMALL_VIDEO_FRAME_RATIO;
        } else if (ratio > DEFAULT_SMALL_MAX_VIDEO_FRAME_RATIO) {
            ratio = DEFAULT_SMALL_MAX_VIDEO_FRAME_RATIO;
        } else if (ratio < DEFAULT_SMALL_MIN_VIDEO_FRAME_RATIO) {
            ratio = DEFAULT_SMALL_MIN_VIDEO_FRAME_RATIO;
        }
        if (mCurrSmallVideoFrameRatio != ratio) {
            mCurrSmallVideoFrameRatio = ratio;
            resetSmallVideoContainer(false);
        }
    }

    @Override
    public void setBigVideoContainerVisible(boolean isVisible) {
        if (mIsBigVideoVisible == isVisible) {
            return;
        }
        if (mBigVideoContainer == null) {
            YLog.e(TAG, "setBigVideoContainerVisible error!");
            return;
        }
        YLog.i(TAG, "setBigVideoContainerVisible " + isVisible);
        mIsBigVideoVisible = isVisible;
        if (isVisible) {
            // The flag is updated before this check, so an already attached container is left as
            // is but counted visible.
            if (mBigVideoContainer.getParent() != null) {
                return;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            addView(mBigVideoContainer, 0, layoutParams);
        } else {
            removeView(mBigVideoContainer);
        }
    }

    @Override
    public boolean isInDragTargetRect(MotionEvent event) {
        if (null == mSmallVideoRoot) {
            return false;
        }
        Rect rect = new Rect(mSmallVideoRoot.getLeft(), mSmallVideoRoot.getTop(), mSmallVideoRoot.getRight(), mSmallVideoRoot.getTop() + mSmallVideoContainer.getBottom());
        int x = (int) event.getX();
        int y = (int) event.getY();
        return rect.contains(x, y);
    }

    @Override
    public void release() {
        ViewPagerPageManager.INSTANCE.removePageListener(mIViewPagerChangeListener, mDisplayId);
        PipDispatcher.getInstance().removePipListener(pipListener);
        LayoutBridgeManager.getInstance().removeLayoutNotifyListener(masterNotifyListener);
        UiChangeDispatcher.getInstance().removeLayoutChangeListeners(uiChangeDispatcher);
        AudioIncentiveManager.INSTANCE.removeUpdateLayoutListener(mDisplayId, updateLayoutListener);
        if (mSmallVideo != null) {
            mSmallVideo.release();
        }
        if (mBigVideo != null) {
            mBigVideo.release();
        }
    }

    @Override
    public void resetPageModel() {
        // With the model cleared, later audio or page callbacks reach realSetData with null and do
        // nothing.
        mPagerModel = null;
    }


    /**
     * A callback carrying only the hide flag, without a display id.
     */
    public interface PipListener {
        void isHideSmallWindow(boolean isHideSmallPicture);
    }

    @Override
    public List<IRenderDataTransform> getRenderDataTransform() {
        // Collects transforms from whichever video containers exist, big pane first; the list can
        // be empty.
        List<IRenderDataTransform> list = new ArrayList<>();
        if (mBigVideo.getVideoContainerView() != null) {
            list.add(mBigVideo.getVideoContainerView().getRenderDataTransform());
        }
        if (mSmallVideo.getVideoContainerView() != null) {
            list.add(mSmallVideo.getVideoContainerView().getRenderDataTransform());
        }
        return list;
    }

    public void setChooseHelper(IChooseMemberHelper helper) {
        // Passes the helper to the member view of each pane that has one.
        if (mBigVideo != null && mBigVideo.getMemberView() != null) {
            mBigVideo.getMemberView().setChooseHelper(helper);
        }
        if (mSmallVideo != null && mSmallVideo.getMemberView() != null) {
            mSmallVideo.getMemberView().setChooseHelper(helper);
        }
    }
}
