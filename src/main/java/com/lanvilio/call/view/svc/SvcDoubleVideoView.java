/*
 * Shows up to two video streams of the current meeting page: a full-size zoomable main window, and
 * a small draggable window pinned to the bottom right that swaps streams with the main window when
 * tapped. setData takes a PagerModel and renders it only when the pager reports its position as
 * the current page. It then builds render descriptors for the left and right models, binds member
 * info and adds or removes the two containers. When face-in-document merging is active, it feeds a
 * face overlay into the main window and hides the small one instead. Listeners registered in init
 * feed meeting, media, camera, bar and pager events back into setData, the share-block visibility
 * update and the small-window ratio recalculation, and release unregisters them. The small
 * window's size follows the clamped width/height ratio of its stream.
 */
package com.lanvilio.call.view.svc;

import com.lanvilio.ylmodulemeetinglayout.render.view.DragLayout;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.step.MeetingLayoutController;
import com.lanvilio.media.MediaSettingManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.MemberUtils;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaListener;
import com.lanvilio.service.meeting.ylservice.call.impl.media.MediaLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager;
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager;
import com.lanvilio.ylmodulemeetinglayout.render.view.FacePipInfoHelper;
import com.lanvilio.ylmodulemeetinglayout.render.view.IDoubleVideoView;
import com.lanvilio.ylmodulemeetinglayout.render.view.IRenderDataTransform;
import com.lanvilio.ylmodulemeetinglayout.render.view.PipFaceContainerView;
import com.lanvilio.ylmodulemeetinglayout.render.view.PipVideoContainerView;
import com.lanvilio.ylmodulemeetinglayout.render.view.ScalableLayout;
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoSinkJudge;
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoViewInfoWrapper;
import com.lanvilio.ylmodulemeetinglayout.render.view.ZoomLayout;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MobileMemberView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.PipContainerView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.PipViewSizeChangedListener;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.ylrender.entity.StreamInfoEntity;
import com.lanvilio.ylrender.view.video.provider.SubWindowSize;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.utils.PUtils;
import com.lanvilio.yltalk.R;

import java.util.List;

import org.lanvilio.camera.ICameraEvent;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.video.MediaEfxHelper;
import org.lanvilio.video.stream.CaptureBridge;

/**
 * 双流容器view
 */
public class SvcDoubleVideoView extends DragLayout implements View.OnClickListener, View.OnLongClickListener, IDoubleVideoView {
    private static final String TAG = "SvcDoubleVideoView";
    /**
     * Set from the constructor before init runs; when true, the small window's render descriptor
     * never asks for a background image.
     */
    private boolean isP2p = false;
    /**
     * Recorded by hideAndShowSmall and reported to the layout component as the hide-thumbnail
     * state.
     */
    protected boolean mHideSmallVideo = false;
    /**
     * Upper clamp for the small window's width/height ratio: a measured ratio of 3.0 is cut to
     * 2.17 before sizing.
     */
    protected static final float DEFAULT_SMALL_MAX_VIDEO_FRAME_RATIO = 2.17f;
    /**
     * Lower clamp for the same ratio: a measured ratio of 0.3 is raised to 0.46.
     */
    protected static final float DEFAULT_SMALL_MIN_VIDEO_FRAME_RATIO = 0.46f;
    /**
     * Only the starting value of mCurrSmallVideoFrameRatio; initSmallVideoView replaces it with
     * the orientation default from getSmallVideoFrameRatio.
     */
    private static final float DEFAULT_SMALL_VIDEO_FRAME_RATIO = 0.75f;
    //默认分辨率大标定分辨率比例 PORTRAIT
    private static final float PORTRAIT_SMALL_VIDEO_FRAME_RATIO = 0.75f;
    // 默认分辨率大标定分辨率比例 HORIZONTAL
    private static final float HOR_SMALL_VIDEO_FRAME_RATIO = 1.77777f;
    /**
     * Width/height ratio that calculateSmallVideoSize turns into pixel sizes;
     * onUpdateSmallVideoFrameRatio changes it only when the clamped result differs, and each
     * change triggers a relayout.
     */
    protected float mCurrSmallVideoFrameRatio = DEFAULT_SMALL_VIDEO_FRAME_RATIO;

    /**
     * Holds mBigVideo and is kept at child index 0 of this layout, so the small container, added
     * later, draws above it.
     */
    protected ZoomLayout mBigVideoContainer;
    /**
     * Holds mSmallVideo at child index 0; it is also the drag target and the click target that
     * triggers a swap.
     */
    protected ScalableLayout mSmallVideoContainer;
    /**
     * isInDragTargetRect returns false while this is null, so dragging only starts once it is set.
     */
    protected RelativeLayout mSmallVideoRoot;
    protected LinearLayout mIconArrowContainer;
    /**
     * The same view object stays in the main window for the whole lifetime; a swap exchanges only
     * the member info and render descriptors bound to it.
     */
    protected PipContainerView mBigVideo;
    /**
     * Counterpart of mBigVideo inside the small container; after a swap it shows what the main
     * window showed before.
     */
    protected PipContainerView mSmallVideo;
    /**
     * Last model given to setData, stored even for non-current pages, so focus regain and the
     * pager's same-page callback can replay it.
     */
    protected PagerModel mPagerModel;


    /**
     * Reused scratch params: initBigVideoView and initSmallVideoView each assign a fresh
     * MATCH_PARENT instance before adding their child.
     */
    protected RelativeLayout.LayoutParams mParams;
    protected RelativeLayout.LayoutParams mArrowParams;

    /**
     * Whether setSmallVideoVisible last decided to attach the small container; unforced calls that
     * request the same state return early.
     */
    protected boolean mIsSmallVideoVisible = false;
    /**
     * Whether the main container is attached; setBigVideoContainerVisible returns immediately when
     * asked for the current state.
     */
    protected boolean mIsBigVideoVisible = false;
    /**
     * Page position of the last model; the pager listener compares incoming positions against it.
     */
    protected int mCurPos = 0;
    /**
     * 小画面预览大小
     */
    protected int mSmallLocalVideoWidth;
    protected int mSmallLocalVideoHeight;
    /**
     * 小画面与右屏幕距离
     */
    protected int mSmallVideoMarginRight;
    protected int mSmallVideoMarginBottom;
    /**
     * True when the right model is shown in the main window; setData swaps left and right models
     * while it is set, and clears it when the page has one model.
     */
    protected boolean mSwitched;

    /**
     * Supplies face-merge settings, share state, the active meeting id and thumbnail flags;
     * setData does nothing while it is null.
     */
    protected IMeetingLayoutComponent iMeetingLayoutComponent;

    /**
     * Orientation seen at init and updated in onConfigurationChanged only when it actually
     * changes, which is what triggers a small-window reset.
     */
    private int mScreenOrientation;
    /**
     * Passed negated as the last argument of every VideoViewInfoWrapper built in setData.
     */
    protected boolean mIsAssistDisplay = false;
    /**
     * 当前界面上是否存在缩略图位
     */
    protected boolean isExitThumbnail;
    /**
     * 是否已提示过不支持人像文档融合
     */
    private boolean isPipFaceTiped;

    /**
     * Pager callback for page 0: a callback for the stored position replays the model, and one for
     * another position clears both renderers.
     */
    protected final ViewPagerPageManager.IViewPagerChangeListener mIViewPagerChangeListener = new ViewPagerPageManager.DefaultListener() {

        @Override
        public boolean isTheSame(int position) {
            return mCurPos == position;
        }

        @Override
        public void onTheSame(int position) {
            // Replays the stored model only while attached, so a detached view does not rebind or
            // subscribe.
            if (isAttachedToWindow()) {
                setData(mPagerModel);
            }
        }

        //切换页面，将正在渲染的surfaceview清空
        @Override
        public void onDifferent(int position) {
            // Leaving this page stops both surfaces rendering so stale frames are not drawn; the
            // small-window ratio is then recomputed from the current member state.
            super.onDifferent(position);
            PipVideoContainerView bigContainerView = mBigVideo.getVideoContainerView();
            PipVideoContainerView smallContainerView = mSmallVideo.getVideoContainerView();
            if (bigContainerView != null) {
                bigContainerView.clearSinkRender();
            }
            if (smallContainerView != null) {
                smallContainerView.clearSinkRender();
            }
            onUpdateSmallVideoFrameRatio();
        }

        @Override
        public void onPageChanged(int position, int previousPosition, boolean changed) {
        }
    };
    /**
     * When subscribing is disabled, the face overlay is removed from the main window; the overlay
     * comes back only through a later setData that sees subscribing enabled again.
     */
    private IMediaListener mMediaListener = new MediaLsnAdapter() {
        @Override
        public void onSubscribeEnable(int meetingId, boolean bEnable) {
            if (mBigVideo != null) {
                if (!bEnable) {
                    mBigVideo.hideFacePipVideoView();
                }
            }
        }
    };

    /**
     * Every share block or unblock event, for this room or the main room, funnels into
     * updateShareVisible, which reads the meeting's global blocked flag rather than the event
     * arguments.
     */
    private final IMeetingListener meetingListener = new MeetingLsnAdapter() {
        @Override
        public void onShareRecvBlocked(int talkId) {
            updateShareVisible();
        }

        @Override
        public void onShareRecvUnBlocked(int talkId) {
            updateShareVisible();
        }

        @Override
        public void onShareBlocked(int meetingId, int sourceId, String userConfId, String resourceUrl) {
            updateShareVisible();
        }

        @Override
        public void onShareUnBlocked(int meetingId, int sourceId, String resourceUrl) {
            updateShareVisible();
        }

        @Override
        public void onMainRoomShareRecvBlocked(int talkId) {
            updateShareVisible();
        }

        @Override
        public void onMainRoomShareRecvUnBlocked(int talkId) {
            updateShareVisible();
        }

        @Override
        public void onSelfVideoOn(int talkId, int fromUserId, String roomId) {
            // Reacts only when the small window currently shows the local user; writing the send
            // flag into the bound member info makes the ratio recalculation treat the video as
            // unmuted.
            if (mSmallVideo != null && mSmallVideo.getMemberView() != null) {
                if (MemberUtils.isSelf(mSmallVideo.getMemberView().getMemberInfo())) {
                    MeetingMemberInfo memberInfo = mSmallVideo.getMemberView().getMemberInfo();
                    memberInfo.setVideoSendOn(true);
                    onUpdateSmallVideoFrameRatio();
                }
            }
        }

        @Override
        public void onSelfVideoOff2(int talkId, int fromUserId, String reason, String roomId) {
            // Mirror of onSelfVideoOn: marking the local user's video as not sent makes the
            // recalculation treat it as muted and fall back to the default ratio.
            if (mSmallVideo != null && mSmallVideo.getMemberView() != null) {
                if (MemberUtils.isSelf(mSmallVideo.getMemberView().getMemberInfo())) {
                    MeetingMemberInfo memberInfo = mSmallVideo.getMemberView().getMemberInfo();
                    memberInfo.setVideoSendOn(false);
                    onUpdateSmallVideoFrameRatio();
                }
            }
        }

        @Override
        public void onUserAvatarInfoChanged(int talkId, List<MeetingMemberInfo> info) {
            // Copies new avatar paths into the page's models by matching user ids, checking each
            // model against each entry; it does not refresh the member views itself.
            if (mPagerModel != null && mPagerModel.getVideoModelList() != null) {
                List<UnitVideoModel> modelList = mPagerModel.getVideoModelList();
                for (UnitVideoModel unitVideoModel : modelList) {
                    for (MeetingMemberInfo meetingMemberInfo : info) {
                        if (unitVideoModel.getUserId() == meetingMemberInfo.getUserId()) {
                            unitVideoModel.getMeetingMemberInfo().setAvatarLocalPath(meetingMemberInfo.getAvatarLocalPath());
                        }
                    }
                }
            }
        }
    };

    /**
     * Camera mute changes affect the computed mute of the local user, so the small-window ratio is
     * recalculated.
     */
    private final ICameraEvent mCameraListener = new ICameraEvent.CameraEvent() {
        @Override
        public void onCameraMuteChanged(boolean isMute, String cameraName) {
            onUpdateSmallVideoFrameRatio();
        }
    };

    private BarListener mBarBroadcastListener;

    public SvcDoubleVideoView(Context context, AttributeSet attrs, boolean p2p) {
        // In the layout editor init is skipped, so no child views are built and no listeners are
        // registered.
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        isP2p = p2p;
        init();
    }

    @Override
    public void init() {
        YLog.i(TAG, "init");
        // Each listener registered in this method is removed again in release.
        ServiceManager.getMeetingService().addMediaListener(mMediaListener);
        YppCameraManager.getInstance().addCameraEvent(mCameraListener);
        iMeetingLayoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        mParams = null;
        mScreenOrientation = getResources().getConfiguration().orientation;
        YLog.i(TAG, "updateLayout mScreenOrientation : " + isPortrait());
        initBigVideoView();
        initSmallVideoView();
        setBigVideoContainerVisible(true);
        // The forced flag bypasses the same-state and model-count checks, so the small container
        // is attached even before any model arrives.
        setSmallVideoVisible(true, true, true);
        if (MeetingConfig.isShowLocalVideoInBigWindow()) {
            // Only sets mSwitched at this point, because isExitThumbnail is still false and no
            // views are swapped; the next two-model setData then puts the right model, the local
            // video, into the main window.
            switchPosition(!mSwitched, false);
        }
        // Deferred to the message queue so the size and margin reset runs after the current setup,
        // with default margins restored.
        post(new Runnable() {
            @Override
            public void run() {
                resetSmallVideoContainer(true);
            }
        });
        // When annotation is enabled, a whiteboard in the main window loses touch zoom, and a
        // swapped layout is put back unswapped.
        mBarBroadcastListener = new BarListenerDefaultImpl() {
            @Override
            public void onAnnotateEnable(boolean enable) {
                updateBigVideoCanTouchable(enable);
                if (mSwitched && enable)
                    switchPosition(false, false);
            }
        };
        BarBroadcast.INSTANCE.addListener(mBarBroadcastListener, 0);
        //初始化完成后注册页面变更监听
        ViewPagerPageManager.INSTANCE.addPageListener(mIViewPagerChangeListener, 0);
        ServiceManager.getMeetingService().addMeetingListener(meetingListener);
        // Asks the current layout manager, if any, to update once all listeners are in place.
        MeetingLayoutManager meetingLayoutManager = MeetingLayoutController.getInstance().getCurrentLayoutManager();
        if (meetingLayoutManager != null) {
            meetingLayoutManager.update();
        }
    }

    @Override
    public void resetPageModel() {
    }

    @Override
    public void setData(PagerModel data) {
        // A null model is logged and ignored; the previously stored model and views stay as they
        // are.
        if (data == null) {
            PUtils.eLog(TAG, "setData", "data is null");
            return;
        }
        if (iMeetingLayoutComponent == null) {
            PUtils.eLog(TAG, "setData", "iMeetingLayoutComponent is null:");
            return;
        }
        PUtils.eLog(TAG, "setData", "mIsAssistDisplay:" + mIsAssistDisplay + ", switched:" + mSwitched + " newData:" + data);
        // Stored before the current-page check so non-current pages keep their latest data for
        // later replay.
        mPagerModel = data;
        mCurPos = mPagerModel.getPagePosition();
        /*只操作当前页面*/
        if (ViewPagerPageManager.INSTANCE.getCurrentPage(0) != mCurPos) {
            PUtils.eLog(TAG, "setData", "not current page, only update date, no update render and subscribe");
            return;
        }

        FacePipWindowInfoEntity facePipWindowInfo = iMeetingLayoutComponent.getFacePipWindowInfoEntity();
        boolean hasShare = iMeetingLayoutComponent.hasShare();
        boolean supportMaskGray = MediaEfxHelper.getInstance().isSupportMaskGray();
        YLog.i(TAG, "supportMaskGray:" + supportMaskGray + ",facePipWindowInfo:" + facePipWindowInfo);

        // When the device cannot do mask processing but merging is enabled, the user is told once;
        // disabling merging rearms the toast.
        if (!supportMaskGray) {
            if (facePipWindowInfo.isEnable()) {
                if (!isPipFaceTiped) {
                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_no_support_face_pip);
                    isPipFaceTiped = true;
                }
            } else {
                isPipFaceTiped = false;
            }
        }
        // Merging binds the face overlay to the left model, so a swapped layout is first put back
        // unswapped.
        if (supportMaskGray && facePipWindowInfo != null && facePipWindowInfo.isEnable() && hasShare) {
            //人像文档合一时切换回未交换的位置
            if (mSwitched) {
                switchPosition(false, false);
            }
        }

        UnitVideoModel leftModel = null;
        UnitVideoModel rightModel = null;
        // With two models both windows show; for models [A, B] and mSwitched set, the main window
        // gets B and the small window gets A.
        if (data.getVideoModelSize() == 2) {
            setSmallVideoVisible(true, true, false);
            setBigVideoContainerVisible(true);
            leftModel = data.getVideoModelIndexOf(0);
            rightModel = data.getVideoModelIndexOf(1);
            if (mSwitched) {
                UnitVideoModel temp = leftModel;
                leftModel = rightModel;
                rightModel = temp;
            }
            isExitThumbnail = true;
        } else if (data.getVideoModelSize() == 1) {
            setBigVideoContainerVisible(true);
            setSmallVideoVisible(false, true, false);
            leftModel = data.getVideoModelIndexOf(0);
            isExitThumbnail = false;
            rightModel = null;
            mSwitched = false;
        } else {
            // Zero models, or more than two, leave both windows detached and nothing bound.
            setBigVideoContainerVisible(false);
            setSmallVideoVisible(false, false, false);
            isExitThumbnail = false;
            leftModel = null;
            rightModel = null;
        }
        // Main-window touch zoom is re-enabled on every refresh, then relocked below if whiteboard
        // annotation is in progress.
        if (mBigVideo.getZoomLayout() != null)
            mBigVideo.getZoomLayout().setCanTouch(true);
        // Unforced, so the small window also stays hidden when the page has fewer than two models;
        // while annotating it is hidden regardless of model count.
        setSmallVideoVisible(!BarBroadcast.INSTANCE.getIsAnnotating(0), false, false);

        if (AnnotateService.INSTANCE.getChannel().getHasWhiteboardAnnotate()) {
            if (mBigVideo.getZoomLayout() != null)
                mBigVideo.getZoomLayout().setCanTouch(!BarBroadcast.INSTANCE.getIsAnnotating(0));
        }
        MemberView bigMemberView = mBigVideo.getMemberView();
        MemberView smallMemberView = mSmallVideo.getMemberView();
        PUtils.iLog(TAG, "setData", "supportMaskGray = " + supportMaskGray + ", isEnable = " + facePipWindowInfo.isEnable() + ", hasShare = " + hasShare);
        // Face-merge branch: the main window shows the left model with a face overlay on top, and
        // the small window is not bound.
        if (supportMaskGray && facePipWindowInfo.isEnable() && hasShare) {
            //面像融合画面界面刷新
            if (leftModel != null) {
                MeetingMemberInfo meetingMemberInfo = leftModel.getMeetingMemberInfo();
                BaseVideoSession.VideoType videoType = leftModel.getVideoType();
                int sourceId = leftModel.getSourceId();
                // Whether a background image is drawn and whether a stream must be added are both
                // decided by VideoSinkJudge from member, type and source id.
                boolean isNeedBgImg = VideoSinkJudge.INSTANCE.needSetBackground(meetingMemberInfo, videoType, sourceId);
                boolean isNeedAddStream = VideoSinkJudge.INSTANCE.needAddStream(meetingMemberInfo, videoType, sourceId);
                VideoViewInfoWrapper bigVideoWrapper = new VideoViewInfoWrapper(videoType, sourceId,
                        meetingMemberInfo.getUserId(), mPagerModel.getPagePosition(), isNeedBgImg, mPagerModel.getType(), !mIsAssistDisplay);
                bigVideoWrapper.setNeedAddSteam(isNeedAddStream);
                bigVideoWrapper.setShareResourceId(leftModel.getShareSourceId());
                mBigVideo.setVideoInfoWrapper(bigVideoWrapper);
                if (bigMemberView != null) {
                    bigMemberView.bindMemberInfo(meetingMemberInfo);
                    bigMemberView.refreshUI();
                }

                //人像融合、另外单独进行刷新
                CustomWindowModel facePipInfo = FacePipInfoHelper.createFacePipInfo(leftModel, facePipWindowInfo);
                MeetingMemberInfo facePipMeetingMemberInfo = facePipInfo.getMeetingMemberInfo();
                BaseVideoSession.VideoType facePipType = facePipInfo.getVideoType();
                int facePipSourceId = facePipInfo.getSourceId();
                VideoViewInfoWrapper facePipInfoWrapper = new VideoViewInfoWrapper(facePipType, facePipSourceId, facePipMeetingMemberInfo.getUserId(), mPagerModel.getPagePosition(), false, mPagerModel.getType(), !mIsAssistDisplay);

                int meetingId = iMeetingLayoutComponent.getActiveMeetingId();
                // The overlay renders the overlay user's first capture stream in the active
                // meeting, so its stream id is set explicitly.
                String facePipStreamId = CaptureBridge.getInstance().getUserStreamId(meetingId, facePipMeetingMemberInfo.getUserId(), 0);
                YLog.i(TAG, "facePipStreamId=" + facePipStreamId);
                facePipInfoWrapper.setStreamId(facePipStreamId);
                facePipInfoWrapper.setShareResourceId(facePipInfo.getShareSourceId());
                // The overlay is shown only while subscribing is enabled for the active meeting;
                // otherwise it stays in whatever state it was in.
                if (MediaSettingManager.getInstance().isSubscribeEnable(MeetingUiController.getInstance().getActiveMeetingId())) {
                    mBigVideo.showFacePipVideoView();
                    mBigVideo.setFacePipVideoInfoWrapper(facePipInfoWrapper,facePipInfo);
                }

                // setSmallVideoVisible also refuses to show the small window while merging is
                // active, so it stays hidden until merging ends.
                setSmallVideoVisible(false, false, false);
            }
        } else {
            // Normal branch: any face overlay left from merge mode is removed first.
            mBigVideo.hideFacePipVideoView();
            boolean isFilterSmallVideo = false;
            if (leftModel != null) {
                MeetingMemberInfo meetingMemberInfo = leftModel.getMeetingMemberInfo();
                BaseVideoSession.VideoType videoType = leftModel.getVideoType();
                int sourceId = leftModel.getSourceId();
                boolean isNeedBgImg = VideoSinkJudge.INSTANCE.needSetBackground(meetingMemberInfo, videoType, sourceId);
                boolean isNeedAddStream = VideoSinkJudge.INSTANCE.needAddStream(meetingMemberInfo, videoType, sourceId);
                VideoViewInfoWrapper bigVideoWrapper = new VideoViewInfoWrapper(videoType, sourceId,
                        meetingMemberInfo.getUserId(), mPagerModel.getPagePosition(), isNeedBgImg, mPagerModel.getType(), !mIsAssistDisplay);
                bigVideoWrapper.setNeedAddSteam(isNeedAddStream);
                bigVideoWrapper.setShareResourceId(leftModel.getShareSourceId());
                mBigVideo.setVideoInfoWrapper(bigVideoWrapper);
                PUtils.iLog(TAG, "setData", "UserId = " + meetingMemberInfo.getUserId() + ", DisplayName = " + meetingMemberInfo.getDisplayName() + ", bigMemberView = " + bigMemberView);
                if (bigMemberView != null) {
                    bigMemberView.bindMemberInfo(meetingMemberInfo);
                    bigMemberView.refreshUI();
                }

                //自己共享摄像头画面时隐藏小窗口
                if (videoType == BaseVideoSession.VideoType.SHARE && MemberUtils.isSelf(meetingMemberInfo.getUserId())) {
                    String streamId = YppCameraManager.getInstance().getMainCameraId();
                    boolean isCurrentTalkId = CaptureBridge.getInstance().isInCameraShare(mBigVideo.getStreamInfo().getTalkId(), streamId);
                    if (isCurrentTalkId) {
                        setSmallVideoVisible(false, false, false);
                        isFilterSmallVideo = true;
                    }
                }
            }

            // The right model is bound only when it exists and was not filtered out by the
            // own-camera-share check above.
            if (rightModel != null && !isFilterSmallVideo) {
                MeetingMemberInfo meetingMemberInfo = rightModel.getMeetingMemberInfo();
                BaseVideoSession.VideoType videoType = rightModel.getVideoType();
                int sourceId = rightModel.getSourceId();
                boolean isNeedBgImg = false;
                if (!isP2p) {
                    isNeedBgImg = VideoSinkJudge.INSTANCE.needSetBackground(meetingMemberInfo, videoType, sourceId);
                }
                boolean isNeedAddStream = VideoSinkJudge.INSTANCE.needAddStream(meetingMemberInfo, videoType, sourceId);
                VideoViewInfoWrapper smallVideoWrapper = new VideoViewInfoWrapper(videoType, sourceId, meetingMemberInfo.getUserId(), mPagerModel.getPagePosition(), isNeedBgImg, mPagerModel.getType(), !mIsAssistDisplay);
                smallVideoWrapper.setNeedAddSteam(isNeedAddStream);
                smallVideoWrapper.setShareResourceId(rightModel.getShareSourceId());
                mSmallVideo.setVideoInfoWrapper(smallVideoWrapper);
                PUtils.iLog(TAG, "setData", "UserId = " + meetingMemberInfo.getUserId() + ", DisplayName = " + meetingMemberInfo.getDisplayName() + ", smallMemberView = " + smallMemberView);
                if (smallMemberView != null) {
                    smallMemberView.bindMemberInfo(meetingMemberInfo);
                    // Ratio recalculation runs after binding so it reads the newly bound member's
                    // send state and video type.
                    onUpdateSmallVideoFrameRatio();
                    smallMemberView.refreshUI();
                }
            }
        }

        //更新当前界面是否存在缩略图位状态
        if (iMeetingLayoutComponent != null) {
            iMeetingLayoutComponent.setExistThumbnail(iMeetingLayoutComponent.getActiveMeetingId(), isExitThumbnail, false);
        }

        // Share-block visibility is re-applied last because the bindings above may have moved a
        // share into either window.
        updateShareVisible();
    }

    @Override
    public void initBigVideoView() {
        // Maximum zoom scale is set to 1.0 and the main view is added with MATCH_PARENT params.
        mBigVideoContainer = new ZoomLayout(getContext(), null);
        mBigVideoContainer.setAlwaysCanScrollHorizontally(1);
        mBigVideoContainer.setMaxScale(1.0f);
        mBigVideo = new PipContainerView(getContext());
        // Children are added in a fixed order before setup(true): member view, whiteboard video
        // view, face overlay; only the main window gets a face overlay.
        mBigVideo.init(0);
        mBigVideo.setZoom(true);
        MemberView memberView = new MobileMemberView(getContext());
        memberView.setViewType(1);
        mBigVideo.addMemberView(memberView);
        mBigVideo.addVideoView(new WhiteBoardContainerView(getContext(), null));
        mBigVideo.addFacePipVideoView(new PipFaceContainerView(getContext()));
        mBigVideo.setup(true);

        mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mBigVideoContainer.addZoomView(mBigVideo, mParams);

    }

    @Override
    public void initSmallVideoView() {
        // Starts from the orientation default ratio: 0.75 in portrait, the horizontal constant
        // otherwise.
        mCurrSmallVideoFrameRatio = getSmallVideoFrameRatio();
        mSmallVideoMarginRight = (int) getResources().getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.tk_small_video_margin_right);

        mSmallVideoContainer = new ScalableLayout(getContext(), null);
        mSmallVideoContainer.setId(R.id.container_small_video);
        // Taps swap the two windows; the long-click handler consumes long presses, so a long press
        // does not also count as a tap.
        mSmallVideoContainer.setOnClickListener(this);
        mSmallVideoContainer.setOnLongClickListener(this);

        mSmallVideo = new PipContainerView(getContext());
        mSmallVideo.init(0);
        MemberView memberView = new MobileMemberView(getContext());
        memberView.setViewType(1);
        mSmallVideo.addMemberView(memberView);
        mSmallVideo.addVideoView(new WhiteBoardContainerView(getContext(), null));
        mSmallVideo.setup(false);

        // Each frame-size report becomes a width/height ratio, for example 640x480 gives 1.333; a
        // zero height gives 0, which later maps to the default ratio.
        mSmallVideo.setPipViewSizeChangedListener(new PipViewSizeChangedListener() {
            @Override
            public void onFrameSizeChanged(boolean mute, int width, int height, float rotation) {
                float newRatio = (height == 0) ? 0 : (float) width / height;
                BaseVideoSession.VideoType videoType = BaseVideoSession.VideoType.INVALID;
                if (mSmallVideo.getMemberView() != null) {
                    videoType = mSmallVideo.getMemberView().getVideoType();
                }
                // The context is cast to Activity so the update can run on the UI thread; the
                // ratio and video type are captured before the hop.
                Activity activity = (Activity) getContext();
                if (activity == null) {
                    return;
                }

                BaseVideoSession.VideoType finalVideoType = videoType;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onUpdateSmallVideoFrameRatio(mute, newRatio, finalVideoType);
                    }
                });
            }
        });

        mParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mSmallVideoContainer.addView(mSmallVideo, 0, mParams);

        // Registers the small container as the view the drag layout moves.
        setDragTarget(mSmallVideoContainer);
    }

    /**
     * Turns mCurrSmallVideoFrameRatio into pixels. For a wide ratio the height takes the base
     * dimension W; otherwise the width does. With W = 300, ratio 1.5 gives height 300 and width
     * floor(300 x 1.49) = 447, and ratio 0.75 gives width 300 and height floor(300 / 0.76) = 394.
     */
    private void calculateSmallVideoSize(boolean screenChanged) {
        mSmallVideoMarginRight = (int) getResources().getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.tk_small_video_margin_right);
        mSmallVideoMarginBottom = (int) getResources().getDimensionPixelSize(R.dimen.dimen_65);
        boolean isHorizontal;
        if (isPortrait()) {
            isHorizontal = mCurrSmallVideoFrameRatio > 1.0;
        } else {
            isHorizontal = mCurrSmallVideoFrameRatio > 1.0;
        }
        if (isHorizontal) {
            mSmallLocalVideoHeight = (int) getResources().getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.tk_small_video_width);
            // The 0.01 offset makes the long side one percent of the base shorter than the exact
            // ratio.
            mSmallLocalVideoWidth = (int) Math.floor((double) (mSmallLocalVideoHeight * (mCurrSmallVideoFrameRatio - 0.01)));
        } else {
            mSmallLocalVideoWidth = (int) getResources().getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.tk_small_video_width);
            mSmallLocalVideoHeight = (int) Math.floor((double) (mSmallLocalVideoWidth * 1.0 / (mCurrSmallVideoFrameRatio + 0.01)));
        }
        YLog.i(TAG, "calculateSmallVideoSize, mSmallFrameRatio: " + mCurrSmallVideoFrameRatio + ", width: " + mSmallLocalVideoWidth + ", height: " + mSmallLocalVideoHeight);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            YLog.i(TAG, "onWindowFocusChanged resetSmallVideoContainer");
            if (mPagerModel != null)
                setData(mPagerModel);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a real orientation change resets the small window, with default margins restored;
        // the stored ratio itself is kept.
        if (mScreenOrientation != newConfig.orientation) {
            mScreenOrientation = newConfig.orientation;
            YLog.i(TAG, "onConfigurationChanged resetSmallVideoContainer isPort:" + isPortrait());
            resetSmallVideoContainer(true, true);
        }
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
    public boolean isInDragTargetRect(MotionEvent event) {
        if (mSmallVideoRoot == null) {
            return false;
        }

        Rect frame = new Rect(mSmallVideoRoot.getLeft(), mSmallVideoRoot.getTop(),
                mSmallVideoRoot.getRight(), mSmallVideoContainer.getBottom());
        if (frame.contains((int) event.getX(), (int) event.getY())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isInside() {
        // Without a main container the touch is treated as inside.
        if (mBigVideoContainer == null) {
            return true;
        }
        return mBigVideoContainer.isInSide();
    }

    @Override
    public boolean isSingleFinger() {
        return mBigVideoContainer.isSingleFinger();
    }

    @Override
    public void release() {
        if (mSmallVideo != null) {
            mSmallVideo.release();
        }
        if (mBigVideo != null) {
            mBigVideo.release();
        }
        ServiceManager.getMeetingService().removeMediaListener(mMediaListener);
        YppCameraManager.getInstance().removeCameraEvent(mCameraListener);
        ServiceManager.getMeetingService().removeMeetingListener(meetingListener);
        ViewPagerPageManager.INSTANCE.removePageListener(mIViewPagerChangeListener, 0);
        BarBroadcast.INSTANCE.removeListener(mBarBroadcastListener, 0);
    }

    @Override
    public void resetBigVideoScale() {
        YLog.i(TAG, "resetBigVideoScale");
        if (mBigVideoContainer != null) {
            // Passes 0.0f to the container's scale, the same reset used before each swap.
            mBigVideoContainer.scale(0.0f);
        }
    }

    /**
     * Only a whiteboard in the main window is affected: opening annotation resets its zoom and
     * disables touch, and closing it re-enables touch.
     */
    private void updateBigVideoCanTouchable(boolean isAnnotateOpen) {
        boolean isWhiteboard = false;

        BaseVideoSession.VideoType videoType = BaseVideoSession.VideoType.INVALID;
        if (mBigVideo.getMemberView() != null)
            videoType = mBigVideo.getMemberView().getVideoType();
        if (mBigVideo != null && videoType == BaseVideoSession.VideoType.WHITEBOARD) {
            isWhiteboard = true;
        }
        YLog.i(TAG, "updateBigVideoCanTouchable: isWhiteboard = " + isWhiteboard + ", isAnnotateOpen = " + isAnnotateOpen);
        if (isWhiteboard && mBigVideo.getZoomLayout() != null) {
            if (isAnnotateOpen) {
                mBigVideo.getZoomLayout().scale(0.0f);
            }
            mBigVideo.getZoomLayout().setCanTouch(!isAnnotateOpen);
        }

    }

    private boolean isPortrait() {
        return mScreenOrientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public float getSmallVideoFrameRatio() {
        float smallRatio;
        if (isPortrait()) {
            smallRatio = PORTRAIT_SMALL_VIDEO_FRAME_RATIO;
        } else {
            smallRatio = HOR_SMALL_VIDEO_FRAME_RATIO;
        }
        return smallRatio;
    }

    /**
     * Treats the small window as muted when its member is not sending video, or when it is the
     * local user and the camera is muted, then recalculates with a zero ratio so the stream or
     * default decides.
     */
    private void onUpdateSmallVideoFrameRatio() {
        MemberView smallMemberView = mSmallVideo.getMemberView();
        if (smallMemberView != null) {
            YLog.i(TAG, "onUpdateSmallVideoFrameRatioByMemberView");
            MeetingMemberInfo memberInfo = smallMemberView.getMemberInfo();
            boolean mute = !memberInfo.getVideoSendOn();
            if (MemberUtils.isSelf(memberInfo.getUserId()) && YppCameraManager.getInstance().isCameraMute()) {
                mute = true;
            }
            onUpdateSmallVideoFrameRatio(mute, 0, smallMemberView.getVideoType());
        }
    }

    @Override
    public void onUpdateSmallVideoFrameRatio(boolean mute, float newRatio, BaseVideoSession.VideoType type) {
        YLog.i(TAG, "onUpdateSmallVideoFrameRatio newRatio:" + newRatio + " ,videoType:" + type + " ,mute:" + mute);
        boolean needTrust = false;
        if ((type == BaseVideoSession.VideoType.LOCAL || type == BaseVideoSession.VideoType.REMOTE || type == BaseVideoSession.VideoType.PREVIEW_LOCAL)) {
            if (!mute) {
                needTrust = true;
            } else {
                newRatio = 0;
            }
        } else if (type == BaseVideoSession.VideoType.SHARE) {
            newRatio = HOR_SMALL_VIDEO_FRAME_RATIO;
            needTrust = true;
        } else if (type == BaseVideoSession.VideoType.WHITEBOARD) {
            newRatio = HOR_SMALL_VIDEO_FRAME_RATIO;
        } else {
            newRatio = PORTRAIT_SMALL_VIDEO_FRAME_RATIO;
        }
        if (needTrust) {
            int talkId = MeetingUiController.getInstance().getActiveMeetingId();
            String streamId = "";
            int userId = 0;
            // The renderer lookup uses the bound descriptor's stream id, keyed by user id for
            // LOCAL and by source id for every other type.
            if (mSmallVideo.getVideoContainerView() != null) {
                VideoViewInfoWrapper streamInfo = mSmallVideo.getVideoContainerView().getVideoViewInfoWrapper();
                streamId = streamInfo.getStreamId();
                userId = streamInfo.getUserId();
                if (type != BaseVideoSession.VideoType.LOCAL) {
                    userId = streamInfo.getSourceId();
                }
            }
            // 共享画面为1，其余为0
            int streamType = 0;
            if (type == BaseVideoSession.VideoType.SHARE) {
                streamType = 1;
                if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().isMainRoomShareRecvStart()) {
                    talkId = ServiceManager.getMeetingService().getMainRoomTalkId();
                }
            }
            StreamInfoEntity info = new StreamInfoEntity();
            info.setUserId(userId);
            info.setStreamType(streamType);
            info.setTalkId(talkId);
            info.setStreamId(streamId);
            SubWindowSize streamFrameSize = RenderingEngine.getInstance().getStreamFrameSize(info);
            float width = streamFrameSize.getWidth();
            float height = streamFrameSize.getHeight();
            YLog.i(TAG, "onUpdateSmallVideoFrameRatio width:" + width + ", height:" + height);
            // A zero height from the renderer leaves the ratio chosen above, for example 0 for an
            // unmuted camera, which then becomes the default.
            if (height > 0) {
                newRatio = width / height;
            }
        }

        //最大最小分辨率做限制
        if (newRatio == 0) {
            newRatio = getSmallVideoFrameRatio();
        } else if (newRatio > DEFAULT_SMALL_MAX_VIDEO_FRAME_RATIO) {
            newRatio = DEFAULT_SMALL_MAX_VIDEO_FRAME_RATIO;
        } else if (newRatio < DEFAULT_SMALL_MIN_VIDEO_FRAME_RATIO) {
            newRatio = DEFAULT_SMALL_MIN_VIDEO_FRAME_RATIO;
        }

        PUtils.iLog(TAG, "onUpdateSmallVideoFrameRatio", "mCurrSmallVideoFrameRatio = " + mCurrSmallVideoFrameRatio +
                ", tempRatio = " + newRatio);
        // Relayout happens only when the ratio changes; a NaN result never compares equal, so it
        // is replaced by the default and triggers one relayout.
        if (mCurrSmallVideoFrameRatio != newRatio) {
            mCurrSmallVideoFrameRatio = Float.isNaN(newRatio) ? getSmallVideoFrameRatio() : newRatio;
            resetSmallVideoContainer(false);
        }

    }

    @Override
    public ViewGroup.LayoutParams resetSmallVideoContainer(boolean isShow) {
        // One-argument form: sizes the small window without the orientation-change flag.
        return resetSmallVideoContainer(isShow, false);
    }

    /**
     * Returns the params it applied, which setSmallVideoVisible uses to attach the container, or
     * null when either small view is missing.
     */
    public ViewGroup.LayoutParams resetSmallVideoContainer(boolean isShow, boolean isScreenChanged) {
        YLog.i(TAG, "resetSmallVideoContainer");
        if (mSmallVideo == null || mSmallVideoContainer == null) {
            return null;
        }

        calculateSmallVideoSize(isScreenChanged);
        // Reuses the container's current params so margins already in place survive when isShow is
        // false.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSmallVideoContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = mSmallLocalVideoWidth;
        layoutParams.height = mSmallLocalVideoHeight;
        YLog.i(TAG, "resetSmallVideoContainer -> width: " + mSmallLocalVideoWidth + "   height: " + mSmallLocalVideoHeight);
        // isShow restores both default margins.
        if (isShow) {
            layoutParams.rightMargin = mSmallVideoMarginRight;
            layoutParams.bottomMargin = mSmallVideoMarginBottom;
            YLog.i(TAG, "restoreMargin params.bottomMargin: " + layoutParams.bottomMargin);
        } else {
            //小窗口超出父布局时收回margin,保证显示完整
            if ((layoutParams.width + layoutParams.rightMargin) > getWidth()) {
                layoutParams.rightMargin = Math.max(getWidth() - layoutParams.width, 0);
            }
            if (layoutParams.height + layoutParams.bottomMargin > getHeight()) {
                // The bottom margin is pulled in too but never drops below the default bottom
                // margin, while the right margin may drop to 0.
                layoutParams.bottomMargin = Math.max(getHeight() - layoutParams.height, mSmallVideoMarginBottom);
                YLog.i(TAG, "unrestoreMargin params.bottomMargin: " + layoutParams.bottomMargin);
            }
        }
        // Both rules anchor the window to the parent's bottom-right corner so the margins measure
        // from there.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        YLog.i(TAG, "params.bottomMargin: " + layoutParams.bottomMargin);

        mSmallVideoContainer.setLayoutParams(layoutParams);
        return layoutParams;
    }

    @Override
    public void hideAndShowSmall(boolean hide, boolean toScale, boolean withAnimator, boolean flag) {
        mHideSmallVideo = hide;
        setSmallVideoVisible(toScale, withAnimator, flag);
        if (iMeetingLayoutComponent != null) {
            iMeetingLayoutComponent.setHideThumbnail(iMeetingLayoutComponent.getActiveMeetingId(), mHideSmallVideo);
        }
    }

    @Override
    public void setSmallVideoVisible(boolean visible) {
        setSmallVideoVisible(visible, false, false);
    }

    @Override
    public void setBigVideoContainerVisible(boolean isVisible) {
        // Idempotent; when shown, the main container is inserted at index 0 so the small window
        // stays above it, and an already attached container is left where it is.
        if (mIsBigVideoVisible == isVisible) {
            return;
        }
        if (mBigVideoContainer == null) {
            YLog.e(TAG, "setBigVideoContainerVisible error!");
        }
        YLog.i(TAG, "setBigVideoContainerVisible " + isVisible);
        mIsBigVideoVisible = isVisible;
        if (isVisible) {
            if (mBigVideoContainer.getParent() != null) {
                return;
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(mBigVideoContainer, 0, params);
        } else {
            removeView(mBigVideoContainer);
        }
    }

    @Override
    public boolean isSmallVideoVisible() {
        return mIsSmallVideoVisible;
    }

    @Override
    public void switchPosition(boolean toScale, boolean withAnimator) {
        mSwitched = toScale;
        if (mSmallVideo != null) {
            mSmallVideo.setVisibility(View.VISIBLE);
        }
        mBigVideoContainer.scale(0.0f);
        if (mBigVideo.getZoomLayout() != null)
            mBigVideo.getZoomLayout().scale(0.0f);
        switchBigAndSmallWindow();
    }

    private void switchBigAndSmallWindow() {
        if (isExitThumbnail) {
            //转换父类容器
            switchBigAndSmall();
        }
    }

    /**
     * Swaps contents, not views: both windows must hold a PipContainerView at child 0, otherwise
     * the swap is logged and skipped. Member info and render descriptors are exchanged, and the
     * component's switched flag is toggled.
     */
    private void switchBigAndSmall() {
        if (mBigVideoContainer.getChildCount() < 1 || !(mBigVideoContainer.getChildAt(0) instanceof PipContainerView)) {
            YLog.e(TAG, "switchBigAndSmall-bView is empty");
            return;
        }
        final PipContainerView bView = (PipContainerView) mBigVideoContainer.getChildAt(0);
        if (mSmallVideoContainer.getChildCount() < 1 || !(mSmallVideoContainer.getChildAt(0) instanceof PipContainerView)) {
            YLog.e(TAG, "switchBigAndSmall-sView is empty");
            return;
        }
        final PipContainerView sView = (PipContainerView) mSmallVideoContainer.getChildAt(0);
        if (iMeetingLayoutComponent != null) {
            iMeetingLayoutComponent.setIsDoubleViewSwitched(!iMeetingLayoutComponent.getIsDoubleViewSwitched(0), 0);
            YLog.i(TAG, "switchBigAndSmall " + iMeetingLayoutComponent.getIsDoubleViewSwitched(0));
        }
        if (mSmallVideo != null) {
            mSmallVideo.setVisibility(View.VISIBLE);
        }

        MemberView mbV = bView.getMemberView();
        MemberView msV = sView.getMemberView();
        if (mbV != null && msV != null) {
            MeetingMemberInfo smallMemberInfo = msV.getMemberInfo();
            MeetingMemberInfo bigMemberInfo = mbV.getMemberInfo();
            // Each member view receives the other's member info before the refresh below redraws
            // them.
            mbV.bindMemberInfo(smallMemberInfo);
            msV.bindMemberInfo(bigMemberInfo);
        }

        PipVideoContainerView bigContainerView = bView.getVideoContainerView();
        PipVideoContainerView smallContainerView = sView.getVideoContainerView();

        if (bigContainerView != null && smallContainerView != null) {
            VideoViewInfoWrapper bigVideoWrapper = bigContainerView.getVideoViewInfoWrapper();
            VideoViewInfoWrapper smallVideoWrapper = smallContainerView.getVideoViewInfoWrapper();
            // After this exchange the main window's video view shows the former small descriptor,
            // so the share-block checks use the crossed wrappers.
            bView.setVideoInfoWrapper(smallVideoWrapper);
            sView.setVideoInfoWrapper(bigVideoWrapper);

            boolean isBlock = MeetingUiController.getInstance().getActiveHandler().getMeeting().getIsShareBlocked();
            // While sharing is blocked, whichever window now holds a share is hidden and the other
            // stays visible.
            if (smallVideoWrapper.getVideoType() == BaseVideoSession.VideoType.SHARE && isBlock) {
                bigContainerView.setVisibility(GONE);
            } else {
                bigContainerView.setVisibility(VISIBLE);
            }

            if (bigVideoWrapper.getVideoType() == BaseVideoSession.VideoType.SHARE && isBlock) {
                smallContainerView.setVisibility(GONE);
            } else {
                smallContainerView.setVisibility(VISIBLE);
            }
        }

        if (mbV != null) {
            mbV.refreshUI();
        }
        if (msV != null) {
            msV.refreshUI();
        }

        if (iMeetingLayoutComponent != null) {
            // Tells the layout component the pip containers were switched for the active meeting.
            iMeetingLayoutComponent.switchPipContainerView(iMeetingLayoutComponent.getActiveMeetingId());
        }
        // The small window is then resized: through a frame-size update with 0x0 when it has a
        // member view, otherwise by a plain relayout that keeps its margins.
        MemberView memberView = mSmallVideo.getMemberView();
        if (memberView != null) {
            MeetingMemberInfo memberInfo = memberView.getMemberInfo();
            mSmallVideo.updateFrameSizeChanged(memberInfo, 0, 0);
        } else {
            resetSmallVideoContainer(false, false);
        }
    }

    /**
     * While sharing is blocked, each of the two video views whose descriptor is a share is hidden;
     * with no block both are shown. Both containers must hold a PipContainerView at child 0.
     */
    private void updateShareVisible() {
        boolean isBlock = MeetingUiController.getInstance().getActiveHandler().getMeeting().getIsShareBlocked();
        final PipContainerView bView = (PipContainerView) mBigVideoContainer.getChildAt(0);
        final PipContainerView sView = (PipContainerView) mSmallVideoContainer.getChildAt(0);
        final PipVideoContainerView smallContainerView = bView.getVideoContainerView();
        final PipVideoContainerView bigContainerView = sView.getVideoContainerView();
        if (smallContainerView != null && bigContainerView != null) {
            if (isBlock) {
                VideoViewInfoWrapper smallVideoWrapper = smallContainerView.getVideoViewInfoWrapper();
                VideoViewInfoWrapper bigVideoWrapper = bigContainerView.getVideoViewInfoWrapper();
                if (bigVideoWrapper.getVideoType() == BaseVideoSession.VideoType.SHARE) {
                    bigContainerView.setVisibility(GONE);
                } else {
                    bigContainerView.setVisibility(VISIBLE);
                }
                if (smallVideoWrapper.getVideoType() == BaseVideoSession.VideoType.SHARE) {
                    smallContainerView.setVisibility(GONE);
                } else {
                    smallContainerView.setVisibility(VISIBLE);
                }
            } else {
                smallContainerView.setVisibility(VISIBLE);
                bigContainerView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 设置小屏幕是否显示
     *
     * @param isVisible boolean
     */
    @Override
    public void setSmallVideoVisible(boolean isVisible, boolean withAnimator, boolean isScreenChanged) {
        // The checks run in order: a missing container aborts, an unforced request for the current
        // state returns, and an unforced show on a page with fewer than two models becomes a hide.
        if (mSmallVideoContainer == null) {
            YLog.e(TAG, "[setSmallVideoVisible] deny, mSmallVideoContainer is null");
            return;
        }

        if (mIsSmallVideoVisible == isVisible && !withAnimator) {
            YLog.w(TAG, "[setSmallVideoVisible] mIsSmallVideoVisible == visible");
            return;
        }

        if (mPagerModel != null && mPagerModel.getVideoModelSize() < 2 && !withAnimator) {
            YLog.w(TAG, "[setSmallVideoVisible] mPagerModel dun has second viewModel");
            isVisible = false;
        }

        // While face merging is active a show request returns without updating the visibility
        // flag, so the small window stays hidden.
        if (isVisible && iMeetingLayoutComponent != null) {
            FacePipWindowInfoEntity facePipWindowInfoEntity = iMeetingLayoutComponent.getFacePipWindowInfoEntity();
            boolean hasShare = iMeetingLayoutComponent.hasShare();
            boolean supportMaskGray = MediaEfxHelper.getInstance().isSupportMaskGray();
            if (supportMaskGray && facePipWindowInfoEntity.isEnable() && hasShare) {
                YLog.w(TAG, "[setSmallVideoVisible] facePip is enable");
                return;
            }
        }
        YLog.i(TAG, "setSmallVideoVisible: " + isVisible + ",force: " + withAnimator);

        mIsSmallVideoVisible = isVisible;
        if (isVisible) {
            // The flag is updated before this check, so an already attached container stays in
            // place and only the flag changes.
            if (mSmallVideoContainer.getParent() != null) {
                return;
            }
            // Sizing and margins are computed first and the resulting params are used to attach
            // the container.
            ViewGroup.LayoutParams params = resetSmallVideoContainer(isScreenChanged);
            addView(mSmallVideoContainer, params);
        } else {
            removeView(mSmallVideoContainer);
        }
    }


    @Override
    public void onClick(View v) {
        // Repeated taps flagged by the click debounce are logged and dropped before any handling.
        if (YLUtils.isInvalidClick()) {
            PUtils.eLog(TAG, "onClick", "Repeat click");
            return;
        }
        if (v == mSmallVideoContainer) {
            // Tapping the small window toggles the swap, which takes effect only while the page
            // has two models.
            switchPosition(!mSwitched, false);
        }
        if (v.getId() == com.lanvilio.meetinglayout.R.id.ll_arrow) {
            PUtils.iLog(TAG, "onClick", "hide small video");
            // The arrow buttons call hideAndShowSmall, recording hidden or shown and reporting
            // that state to the layout component.
            hideAndShowSmall(true, true, true, false);
        }
        if (v.getId() == com.lanvilio.meetinglayout.R.id.ll_vertical_arrow) {
            PUtils.iLog(TAG, "onClick", "show small video");
            hideAndShowSmall(false, true, true, false);
        }
    }


    public ScalableLayout getSmallVideoContainer() {
        return mSmallVideoContainer;
    }

    public ZoomLayout getZoomLayout() {
        return mBigVideoContainer;
    }

    @Override
    public boolean onLongClick(View v) {
        // Consumes every long press so it is not followed by a click.
        return true;
    }

    @Override
    public java.util.List<IRenderDataTransform> getRenderDataTransform() {
        // No render data transforms are supplied; callers receive null.
        return null;
    }

}
