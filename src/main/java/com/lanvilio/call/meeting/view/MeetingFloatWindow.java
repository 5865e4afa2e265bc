/*
 * Shows the active meeting in a small floating window: one video tile, a lobby or screen-capture
 * placeholder panel, and a watermark overlay. show() registers meeting, media, screen, annotation,
 * layout, watermark and security listeners, and destroy() removes them. Most meeting events become
 * throttled requests that make the current layout manager recompute its mode. The resulting layout
 * arrives through the display-0 receiver, which hands the first pager model to setData; setData
 * binds the tile and resizes the window from the stream's frame ratio. Events that end a share
 * stop any local screen or camera share, and the screen-capture policy toggles FLAG_SECURE on the
 * window.
 */
package com.lanvilio.call.meeting.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.thread.ThrottleTask;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.base.view.FloatWindow;
import com.lanvilio.call.base.action.action.MediaAction;
import com.lanvilio.call.listener.IScenceListener;
import com.lanvilio.call.pop.OpenCameraConfirmWindow;
import com.lanvilio.call.pop.OpenMicrophoneConfirmWindow;
import com.lanvilio.call.step.MeetingLayoutController;
import com.lanvilio.call.view.WaterMarkContainerView;
import com.lanvilio.call.view.svc.WhiteBoardContainerView;
import com.lanvilio.call.view.svc.controller.MeetingPagerController;
import com.lanvilio.call.view.svc.scence.VideoSelectionManager;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.manager.ScreenCaptureManager;
import com.lanvilio.media.MediaSettingManager;
import com.lanvilio.service.meeting.camera.MeetingCameraShareManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaListener;
import com.lanvilio.service.meeting.ylservice.call.impl.media.MediaLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.service.meeting.ylservice.model.MicStatus;
import com.lanvilio.utils.permission.PermissionSecurityManager;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.IAnnotateChannelListener;
import com.lanvilio.ylim.listener.IPermissionSecurityListener;
import com.lanvilio.ylim.listener.PermissionSecurityAdapter;
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.PagerModel;
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper;
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo;
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.MultiDisplayManager;
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier.IDisplayLayoutReceiver;
import com.lanvilio.ylmodulemeetinglayout.render.view.FacePipInfoHelper;
import com.lanvilio.ylmodulemeetinglayout.render.view.PipFaceContainerView;
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoSinkJudge;
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoViewInfoWrapper;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MemberView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.MobileMemberView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.PipContainerView;
import com.lanvilio.ylmodulemeetinglayout.render.view.member.PipViewSizeChangedListener;
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscribeManager;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.ylrender.entity.StreamInfoEntity;
import com.lanvilio.ylrender.view.video.provider.SubWindowSize;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.utils.PUtils;
import com.lanvilio.ylservice.watermark.IWatermarkListener;
import com.lanvilio.ylservice.watermark.WatermarkService;
import com.lanvilio.ylservice.watermark.entity.WatermarkConfigEntity;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.utils.ScreenUtils;

import java.util.List;

import org.lanvilio.screen.IScreenEvent;
import org.lanvilio.screen.YppScreenManager;
import org.lanvilio.video.MediaEfxHelper;
import org.lanvilio.video.stream.CaptureBridge;

public class MeetingFloatWindow extends FloatWindow {
    private static final String TAG = "MeetingFloatWindow";
    /**
     * Fallback ratio used when the measured ratio is NaN or zero; a window at exactly this ratio
     * uses both size dimens unchanged.
     */
    private static final float DEFAULT_VIDEO_FRAME_RATIO = 1.0f;
    /**
     * The lower and upper clamps bound width/height between about 9:16 (0.5625) and 16:9 (1.777);
     * ratios outside are pinned to the nearer limit.
     */
    private static final float DEFAULT_MIN_VIDEO_FRAME_RATIO = 0.56f;
    private static final float DEFAULT_MAX_VIDEO_FRAME_RATIO = 1.78f;
    /**
     * Holds the member view, the whiteboard container and the face picture-in-picture view added
     * in the constructor, and reports frame size changes back to this window.
     */
    private final PipContainerView pipContainerView;
    /**
     * Rebuilt by creatIncentiveTask in show() and whenever the speaker switch duration changes, so
     * it is null until show() runs.
     */
    private ThrottleTask<MeetingPagerController.Param> mIncentiveTask;
    private ViewGroup rootView;
    /**
     * Last capture-disabled value scheduled onto the window; updateScreenSecurity compares against
     * it so an unchanged policy causes no relayout.
     */
    private boolean mScreenSecurityFlag = false;

    public MeetingFloatWindow(Context context) {
        super(context, R.layout.tk_layout_meeting_float_window);
        // The lobby panel starts hidden; setData shows it with a waiting or projection icon
        // instead of video.
        mLayoutLobby = mFloatLayout.findViewById(R.id.layout_lobby);
        mLayoutLobby.setVisibility(View.GONE);
        mIvIcon = mLayoutLobby.findViewById(R.id.iv_icon);
        mTvTip = mLayoutLobby.findViewById(R.id.tv_tip);
        pipContainerView = mFloatLayout.findViewById(R.id.video_view);
        // Child views are added after init and before setup(false), in the order member view,
        // whiteboard container, face picture-in-picture view.
        pipContainerView.init(0);
        MemberView memberView = new MobileMemberView(context);
        memberView.setViewType(2);
        pipContainerView.addMemberView(memberView);
        pipContainerView.addVideoView(new WhiteBoardContainerView(context, null));
        pipContainerView.addFacePipVideoView(new PipFaceContainerView(context, true));
        pipContainerView.setPipViewSizeChangedListener(new PipViewSizeChangedListener() {
            @Override
            public void onFrameSizeChanged(boolean isLandscape, int width, int height, float rotation) {
                // A zero height yields Infinity (or NaN if width is also zero);
                // onUpdateVideoFrameRatio maps NaN to 1.0 and Infinity to the 1.78 clamp.
                final float ratio = ((float) width) / height;
                YLog.i(TAG, "onFrameSizeChanged ratio:" + ratio + ",rotation:" + rotation);

                // The ratio update changes view layout params and window size, so it is posted to
                // the UI thread.
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onUpdateVideoFrameRatio(ratio);
                    }
                });
            }
        });
        pipContainerView.setup(false);
        mFloatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs 200 ms after the tap; if MeetingUiController.minimize(false) reports false,
                // the manager hides this float window.
                ThreadPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!MeetingUiController.getInstance().minimize(false)) {
                            MeetingFloatWindowManager.getInstance().hide();
                        }
                    }
                }, 200);
            }
        });

        // The watermark view is appended at index getChildCount(), making it the last child so it
        // draws above the video and lobby views.
        if (mWaterMarkContainerView == null) {
            mWaterMarkContainerView = new WaterMarkContainerView(mFloatLayout.getContext());
            // Fixed 160 by 90 dp box, converted to pixels with the application context.
            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ScreenUtils.dp2px(AppWrapper.getApp(), 160), ScreenUtils.dp2px(AppWrapper.getApp(), 90));
            mFloatLayout.addView(mWaterMarkContainerView, mFloatLayout.getChildCount(), layoutParams);
            updateWatermark();
        }
        // Attach, distance and offset settings use 8 dp margins, with the vertical offset taken
        // from the action bar height dimen.
        setIsNeedAttach(true);
        setDistance(DensityUtils.dp2px(context, 8f));
        setOffset(DensityUtils.dp2px(context, 8f), context.getResources().getDimensionPixelOffset(com.lanvilio.basic.resource.R.dimen.bs_action_bar_height));
    }

    /**
     * Each share type is checked independently, so a running screen capture and camera share are
     * both stopped; the camera share is stopped for the active call's cid.
     */
    private void finishShare() {
        if (YppScreenManager.getInstance().isScreenCapturing()) {
            ScreenCaptureManager.stopShareCapture();
        }
        if (MeetingCameraShareManager.getInstance().isCameraSharing()) {
            MeetingCameraShareManager.getInstance().stopCameraShare(ServiceManager.getActiveCall().getCid());
        }
    }

    /**
     * Clamps the ratio, then resizes only when the clamped value differs from the stored one.
     * Examples: 1920/1080 = 1.777 stays as is; 4000/1000 = 4.0 becomes 1.78; 300/600 = 0.5 becomes
     * 0.56.
     */
    private void onUpdateVideoFrameRatio(final float frameRatio) {
        float newRatio;
        if (Float.isNaN(frameRatio) || frameRatio == 0) {
            newRatio = DEFAULT_VIDEO_FRAME_RATIO;
        } else if (frameRatio < DEFAULT_MIN_VIDEO_FRAME_RATIO) {
            newRatio = DEFAULT_MIN_VIDEO_FRAME_RATIO;
        } else if (frameRatio > DEFAULT_MAX_VIDEO_FRAME_RATIO) {
            newRatio = DEFAULT_MAX_VIDEO_FRAME_RATIO;
        } else {
            newRatio = frameRatio;
        }

        // mCurrSmallVideoFrameRatio starts at 0 and every clamped value is at least 0.56, so the
        // first call always resizes.
        if (newRatio != mCurrSmallVideoFrameRatio) {
            mCurrSmallVideoFrameRatio = newRatio;
            ViewGroup.LayoutParams layoutParams = pipContainerView.getLayoutParams();
            final int smallVideoWidth = pipContainerView.getResources().getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.tk_meeting_float_view_width);
            final int smallVideoHeight = pipContainerView.getResources().getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.tk_meeting_float_view_height);
            // Exactly square keeps both dimens; with a 100 px height dimen, ratio 1.5 gives a 150
            // by 100 window.
            if (mCurrSmallVideoFrameRatio == DEFAULT_VIDEO_FRAME_RATIO) {
                layoutParams.height = smallVideoHeight;
                layoutParams.width = smallVideoWidth;

            } else if (mCurrSmallVideoFrameRatio > DEFAULT_VIDEO_FRAME_RATIO) {
                layoutParams.height = smallVideoHeight;
                layoutParams.width = Math.round(smallVideoHeight * mCurrSmallVideoFrameRatio);

            } else {
                layoutParams.width = smallVideoHeight;
                layoutParams.height = Math.round(smallVideoHeight * DEFAULT_VIDEO_FRAME_RATIO / mCurrSmallVideoFrameRatio);
            }
            // The same params object goes to the container and its inner video view, and resetSize
            // applies the new size to the floating window itself.
            pipContainerView.setLayoutParams(layoutParams);
            pipContainerView.getVideoContainerView().setLayoutParams(layoutParams);
            resetSize(layoutParams.width, layoutParams.height);
            // The member view is refreshed because its layout depends on the new tile size.
            if (pipContainerView.getMemberView() != null) {
                pipContainerView.getMemberView().refreshUI();
            }
            YLog.i(TAG, "onUpdateVideoFrameRatio newRatio:" + mCurrSmallVideoFrameRatio +
                    ",width:" + layoutParams.width + ",height:" + layoutParams.height);
        }


        if (mWaterMarkContainerView == null) {
            mWaterMarkContainerView = new WaterMarkContainerView(mFloatLayout.getContext());
            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFloatLayout.addView(mWaterMarkContainerView, mFloatLayout.getChildCount(), layoutParams);
            updateWatermark();
        }
    }

    /**
     * Used only to read the mic menu status when a mute detection toast is chosen.
     */
    private final MediaAction mMediaAction = new MediaAction();
    private void switchMediaType() {
        YLog.i(TAG, "switchMediaType is video " +
                MeetingUiController.getInstance().getActiveHandler().getMedia().getMediaType());
    }

    /**
     * Binds the first video model of a page to the tile. A missing model or being in the lobby
     * shows the waiting panel; an active local screen capture shows the projection panel.
     * Otherwise it subscribes page 0, builds the stream wrapper, sizes the window and binds the
     * member.
     */
    private void setData(PagerModel model) {
        if (model == null) {
            return;
        }
        // Forces page 0 so the wrappers built below carry position 0, matching the subscription
        // for page 0.
        model.setPagePosition(0);
        final UnitVideoModel unitVideoModel = model.getVideoModelIndexOf(0);
        if (unitVideoModel == null || MeetingUiController.getInstance().getActiveHandler().getMeeting().selfInLobby()) {
            mLayoutLobby.setVisibility(View.VISIBLE);
            mIvIcon.setImageResource(R.drawable.tk_waiting);
            mTvTip.setText(R.string.tk_lobby_waiting);
            // Placeholder panels are sized square.
            onUpdateVideoFrameRatio(1.0f);

        } else {
            if (YppScreenManager.getInstance().isScreenCapturing()) {
                mLayoutLobby.setVisibility(View.VISIBLE);
                mIvIcon.setImageResource(R.drawable.ic_fill_projection_gray);
                mTvTip.setText(R.string.tk_screen_sharing);
                onUpdateVideoFrameRatio(1.0f);
            } else {
                mLayoutLobby.setVisibility(View.GONE);
                // Subscribes page 0, item 0, before the wrapper is bound so the tile's stream is
                // requested.
                SubscribeManager.INSTANCE.subscribeOnPageChanged(0, 0);
                final UnitVideoModel videoModel = model.getVideoModelIndexOf(0);
                if (videoModel != null) {
                    final MeetingMemberInfo userInfo = videoModel.getMeetingMemberInfo();
                    final BaseVideoSession.VideoType videoType = videoModel.getVideoType();
                    final int sourceId = videoModel.getSourceId();
                    // Both decisions come from VideoSinkJudge for this member, video type and
                    // source id, and are stored on the wrapper.
                    final boolean isBackgroundEnable = VideoSinkJudge.INSTANCE.needSetBackground(userInfo, videoType, sourceId);
                    final boolean needAddStream = VideoSinkJudge.INSTANCE.needAddStream(userInfo, videoType, sourceId);
                    final VideoViewInfoWrapper videoViewInfoWrapper = new VideoViewInfoWrapper(videoType, sourceId,
                            userInfo.getUserId(), model.getPagePosition(), isBackgroundEnable, model.getType(), true);
                    videoViewInfoWrapper.setNeedAddSteam(needAddStream);
                    videoViewInfoWrapper.setShareResourceId(videoModel.getShareSourceId());
                    pipContainerView.setVideoInfoWrapper(videoViewInfoWrapper);
                    // Sizes the window from the stream's current frame size, looked up by video
                    // type, source id and the wrapper's stream id.
                    updateWindowSize(videoType, sourceId, videoViewInfoWrapper.getStreamId());
                    final MemberView memberView = pipContainerView.getMemberView();
                    if (memberView != null) {
                        memberView.bindMemberInfo(videoModel.getMeetingMemberInfo());
                        memberView.refreshUI();
                    }

                    final IMeetingLayoutComponent layoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
                    final FacePipWindowInfoEntity facePipWindowInfoEntity = layoutComponent.getFacePipWindowInfoEntity();
                    // The face picture-in-picture view is used only when gray masking is supported
                    // and the layout component enables the face window.
                    if (MediaEfxHelper.getInstance().isSupportMaskGray() && facePipWindowInfoEntity.isEnable()) {
                        CustomWindowModel windowModel = FacePipInfoHelper.createFacePipInfo(videoModel, facePipWindowInfoEntity);
                        MeetingMemberInfo faceUserInfo = windowModel.getMeetingMemberInfo();
                        BaseVideoSession.VideoType faceVideoType = windowModel.getVideoType();
                        int faceSourceId = windowModel.getSourceId();
                        VideoViewInfoWrapper facedeoViewInfoWrapper = new VideoViewInfoWrapper(faceVideoType, faceSourceId,
                                faceUserInfo.getUserId(), model.getPagePosition(), false, model.getType(), true);
                        // The face stream id is looked up for the face member in the active
                        // meeting with stream index 0, replacing whatever the wrapper computed.
                        String streamId = CaptureBridge.getInstance().getUserStreamId(layoutComponent.getActiveMeetingId(),
                                faceUserInfo.getUserId(), 0);
                        facedeoViewInfoWrapper.setStreamId(streamId);
                        facedeoViewInfoWrapper.setShareResourceId(windowModel.getShareSourceId());
                        // The face view is shown only when subscription is enabled for the active
                        // meeting.
                        if (MediaSettingManager.getInstance().isSubscribeEnable(MeetingUiController.getInstance().getActiveMeetingId())) {
                            pipContainerView.showFacePipVideoView();
                            pipContainerView.setFacePipVideoInfoWrapper(facedeoViewInfoWrapper, windowModel);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the rendered frame size of a stream and feeds its width/height ratio to
     * onUpdateVideoFrameRatio. setData passes the video model's source id as userId.
     */
    private void updateWindowSize(BaseVideoSession.VideoType videoType, int userId, String streamId) {
        int streamType = 0;
        int talkId = 0;
        AnnotateInfoEntity shareAnnotate = null;
        // SHARE streams use type 1 and all others type 0; SHARE and WHITEBOARD also fetch the
        // current annotation, which decides the talk id below.
        if (videoType == BaseVideoSession.VideoType.REMOTE) {
            streamType = 0;
        } else if (videoType == BaseVideoSession.VideoType.SHARE) {
            streamType = 1;
            shareAnnotate = AnnotateService.INSTANCE.getChannel().getCurShareAnnotate();
        } else if (videoType == BaseVideoSession.VideoType.WHITEBOARD) {
            streamType = 0;
            shareAnnotate = AnnotateService.INSTANCE.getChannel().getCurWhiteboardAnnotate();
        }
        final StreamInfoEntity streamInfoEntity = new StreamInfoEntity();
        streamInfoEntity.setUserId(userId);
        streamInfoEntity.setStreamType(streamType);
        streamInfoEntity.setStreamId(streamId);

        // With an annotation, the talk id is the main room's only when that share is received from
        // the main room and stays 0 otherwise; without one, the active meeting id is used.
        if (shareAnnotate != null) {
            boolean mainRoomShareRecv = MeetingUiController.getInstance().getActiveHandler().getMeeting().isMainRoomShareRecv(shareAnnotate.getCid());
            if (mainRoomShareRecv) {
                talkId = ServiceManager.getMeetingService().getMainRoomTalkId();
            }
        } else {
            talkId = MeetingUiController.getInstance().getActiveMeetingId();
        }
        streamInfoEntity.setTalkId(talkId);
        final SubWindowSize subWindowSize = RenderingEngine.getInstance().getStreamFrameSize(streamInfoEntity);
        // A zero-sized frame reaches the ratio method as NaN or Infinity, which it maps to 1.0 or
        // 1.78.
        onUpdateVideoFrameRatio(((float) subWindowSize.getWidth()) / subWindowSize.getHeight());
    }



    /**
     * Throttled with the interval from settings; each run asks the current layout manager, if any,
     * to recompute its layout mode, and the result comes back through mReceiver.
     */
    private final ThrottleTask<MeetingPagerController.Param> mLoadMembersTask = new ThrottleTask<>(SettingsManager.getInstance().getThrottleTaskTime(), new ThrottleTask.Task<MeetingPagerController.Param>() {
        @Override
        public void run() {
            final MeetingLayoutManager meetingLayoutManager = MeetingLayoutController.getInstance().getCurrentLayoutManager();
            if (meetingLayoutManager != null) {
                meetingLayoutManager.updateCurLayoutMode(TAG);
            }
        }
    });

    /**
     * The delay flag is passed to the throttle trigger with a null parameter, since the task
     * ignores its argument.
     */
    private void loadMember(boolean delay) {
        mLoadMembersTask.trigger(delay, null);
    }

    /**
     * Builds the speaker-change throttle with the meeting's speaker switch duration in seconds: a
     * value of 3 gives a 3000 ms throttle. Negative values fall back to 2 seconds (2000 ms); zero
     * is kept as is.
     */
    private void creatIncentiveTask() {
        int delay = MeetingUiController.getInstance().getActiveHandler().getMeeting().getSpeakerSwitchDuration();
        if (delay < 0) {
            delay = 2;
        }
        com.lanvilio.ylservice.call.helper.YLogHelper.logI(TAG, "creatIncentiveTask", "speakerSwitchDuration:" + delay);
        mIncentiveTask = new ThrottleTask<>(delay * 1000, new ThrottleTask.Task<MeetingPagerController.Param>() {
            @Override
            public void run() {
                final MeetingLayoutManager meetingLayoutManager = MeetingLayoutController.getInstance().getCurrentLayoutManager();
                if (meetingLayoutManager != null) {
                    meetingLayoutManager.updateCurLayoutMode(TAG);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Must run before the meeting and media listeners are added, because their callbacks call
        // mIncentiveTask.trigger().
        creatIncentiveTask();
        VideoSelectionManager.getInstance().addScenceChangeListener(mScenceListener);
        YppScreenManager.getInstance().addScreenEvent(mDeviceMediaListener);
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().addMediaListener(mMediaListener);
        AnnotateService.INSTANCE.getChannel().addListener(mAnnotateChannelListener);
        MultiDisplayManager.getInstance().registerReceiver(mReceiver);
        // Tells the layout manager to provide layout for this window and recompute at once, so the
        // receiver gets an initial page.
        final MeetingLayoutManager meetingLayoutManager = MeetingLayoutController.getInstance().getCurrentLayoutManager();
        if (meetingLayoutManager != null) {
            meetingLayoutManager.setProvideLayoutMode(true);
            meetingLayoutManager.updateCurLayoutMode(TAG);
        }
        WatermarkService.getInstance().addListener(mWatermarkListener);
        PermissionSecurityManager.getInstance().registerListener(mScreenSecurityListener);
        // The watermark and FLAG_SECURE state are applied right away, not only on the next change
        // event.
        updateWatermark();
        updateScreenSecurity();
    }

    @Override
    public boolean destroy() {
        VideoSelectionManager.getInstance().removeScenceChangeListener(mScenceListener);
        YppScreenManager.getInstance().removeScreenEvent(mDeviceMediaListener);
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        ServiceManager.getMeetingService().removeMediaListener(mMediaListener);
        MultiDisplayManager.getInstance().unRegisterReceiver(mReceiver);
        final MeetingLayoutManager meetingLayoutManager = MeetingLayoutController.getInstance().getCurrentLayoutManager();
        if (meetingLayoutManager != null) {
            meetingLayoutManager.setProvideLayoutMode(false);
            meetingLayoutManager.updateCurLayoutMode(TAG);
        }
        WatermarkService.getInstance().removeListener(mWatermarkListener);
        PermissionSecurityManager.getInstance().unRegisterListener(mScreenSecurityListener);
        AnnotateService.INSTANCE.getChannel().removeListener(mAnnotateChannelListener);
        // Removes a pending screenTask so it cannot update the layout of a removed window.
        if (mFloatLayout != null) {
            mFloatLayout.removeCallbacks(screenTask);
        }
        if (mIncentiveTask != null) {
            mIncentiveTask.cancel();
        }
        mLoadMembersTask.cancel();
        if (pipContainerView != null) {
            pipContainerView.release();
        }
        if (mOpenCameraConfirmWindow != null && mOpenCameraConfirmWindow.isShowing()) {
            mOpenCameraConfirmWindow.hide();
        }
        if (mOpenMicrophoneConfirmWindow != null && mOpenMicrophoneConfirmWindow.isShowing()) {
            mOpenMicrophoneConfirmWindow.hide();
        }
        return super.destroy();
    }

    /**
     * Lobby panel views, looked up in the constructor and reused by setData for both the waiting
     * and screen-sharing placeholders.
     */
    private final View mLayoutLobby;
    private final ImageView mIvIcon;
    private final TextView mTvTip;
    /**
     * Created on first request using the current top activity and reused afterwards.
     */
    private OpenCameraConfirmWindow mOpenCameraConfirmWindow;
    private OpenMicrophoneConfirmWindow mOpenMicrophoneConfirmWindow;

    /**
     * Starts at 0, below every clamped ratio, so the first ratio update always applies a size.
     */
    private float mCurrSmallVideoFrameRatio = 0;
    private WaterMarkContainerView mWaterMarkContainerView;

    /**
     * Annotation start reloads with delay and stop reloads at once, because an annotation changes
     * the talk id used to size shared streams.
     */
    private final IAnnotateChannelListener mAnnotateChannelListener = new AnnotateChannelLsnrAdapter() {
        @Override
        public void onAnnotateStart(AnnotateInfoEntity info) {
            loadMember(true);
        }

        @Override
        public void onAnnotateStop(AnnotateInfoEntity info) {
            loadMember(false);
        }
    };

    private final IScreenEvent mDeviceMediaListener = new IScreenEvent.Default() {
        @Override
        public void onScreenCaptureChanged(boolean capture) {
            // Only the end of a capture triggers a reload, replacing the projection placeholder
            // that setData showed during capture.
            if (!capture) {
                loadMember(false);
            }
        }
    };

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onSharerChanged(int talkId, List<Integer> shareUserId, List<Integer> originalShareUserId) {
            loadMember(false);
        }

        @Override
        public void onMeetingConnected(int callId) {
            updateWatermark();
            loadMember(false);
        }

        @Override
        public void onWatermarkSettingChanged(int talkId, WatermarkSettingEntity origin, WatermarkSettingEntity target) {
            updateWatermark();
        }

        // Changes in the interactive user list go through the speaker-switch throttle instead of
        // the member-load throttle.
        @Override
        public void onInteractiveUserAdded(int talkId, List<MeetingMemberInfo> user) {
            mIncentiveTask.trigger();
        }

        @Override
        public void onInteractiveUserUpdated(int talkId, List<MeetingMemberInfo> user, List<MeetingMemberInfo> oldUser) {
            mIncentiveTask.trigger();
        }

        @Override
        public void onInteractiveUserDeleted(int talkId, List<MeetingDeletedMember> deletedMember) {
            mIncentiveTask.trigger();
        }

        @Override
        public void onInteractiveUserFullyChanged(int talkId) {
            mIncentiveTask.trigger();
        }

        @Override
        public void onInteractiveUserCountChange(int talkId, int oldCount, int newCount) {
            mIncentiveTask.trigger();
        }

        @Override
        public void onSpeakerSwitchDurationChanged(int talkId, int newDuration, int oldDuration) {
            // Rebuilds the throttle with the new duration before triggering it.
            creatIncentiveTask();
            mIncentiveTask.trigger();
        }

        @Override
        public void onSelfInfoChange(int talkId, MeetingMemberInfo origin, MeetingMemberInfo target) {
            loadMember(true);
        }

        @Override
        public void onSelfLobbyChange(int talkId, boolean isInLobby) {
            // Entering the lobby hides any pending microphone or camera confirmation popup.
            if (isInLobby) {
                if (mOpenMicrophoneConfirmWindow != null && mOpenMicrophoneConfirmWindow.isShowing()) {
                    mOpenMicrophoneConfirmWindow.hide();
                }
                if (mOpenCameraConfirmWindow != null && mOpenCameraConfirmWindow.isShowing()) {
                    mOpenCameraConfirmWindow.hide();
                }
            }
        }

        @Override
        public void onSelfSetAudio2(int talkId, String from, boolean open, int showType, String senderName) {
            // A request to open the mic shows the confirmation popup with the sender details; a
            // request to close it only hides a popup already shown.
            if (open) {
                if (mOpenMicrophoneConfirmWindow == null) {
                    mOpenMicrophoneConfirmWindow = new OpenMicrophoneConfirmWindow(ActivityStackManager.getInstance().getTopActivity());
                }
                mOpenMicrophoneConfirmWindow.show(from, showType, senderName);
            } else if (mOpenMicrophoneConfirmWindow != null && mOpenMicrophoneConfirmWindow.isShowing()) {
                mOpenMicrophoneConfirmWindow.hide();
            }
        }

        @Override
        public void onSelfSetVideo(int talkId, String from, boolean start, int showType) {
            if (start) {
                if (mOpenCameraConfirmWindow == null) {
                    mOpenCameraConfirmWindow = new OpenCameraConfirmWindow(ActivityStackManager.getInstance().getTopActivity());
                }
                mOpenCameraConfirmWindow.show(from, showType);
            } else if (mOpenCameraConfirmWindow != null && mOpenCameraConfirmWindow.isShowing()) {
                mOpenCameraConfirmWindow.hide();
            }
        }

        @Override
        public void onShareSendStart(int talkId) {
            // Sending a share drops all video subscriptions; stopping it reloads the layout, which
            // subscribes page 0 again.
            SubscribeManager.INSTANCE.unsubscribeAll();
        }

        @Override
        public void onShareSendStop(int talkId, int reason) {
            loadMember(false);
        }

        @Override
        public void onShareRecvStart(int talkId) {
            loadMember(true);
            YLog.d(TAG, "ShareAnnotateEnable: " + MeetingUiController.getInstance().getActiveHandler().getMeeting().getShareAnnotateEnable());
        }

        @Override
        public void onMainRoomShareRecvStart(int talkId) {
            // Receiving the main room's share stops any local share and shows a toast before
            // reloading.
            finishShare();
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_breakout_room_meeting_main_sharing);
            loadMember(true);
        }

        @Override
        public void onShareRecvStop(int talkId) {
            loadMember(true);
        }

        @Override
        public void onMainRoomShareRecvStop(int talkId) {
            loadMember(true);
        }

        @Override
        public void onJoinBreakoutRoom(int talkId, int roomId) {
            // Joining or returning from a breakout room applies the same minimize-or-hide step as
            // a tap, then stops any local share.
            if (!MeetingUiController.getInstance().minimize(false)) {
                MeetingFloatWindowManager.getInstance().hide();
            }
            finishShare();
        }

        @Override
        public void onReturnMainRoom(int talkId, int roomId) {
            if (!MeetingUiController.getInstance().minimize(false)) {
                MeetingFloatWindowManager.getInstance().hide();
            }
            finishShare();
        }

        @Override
        public void onShareGrabbed(int talkId, int reason) {
            // Only grabs in the active meeting stop the local share; reason code 902505 also shows
            // a toast.
            if (MeetingUiController.getInstance().getActiveMeetingId() == talkId) {
                finishShare();
                if (reason == 902505) {
                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_your_share_has_been_stopped);
                }
            }
        }

        @Override
        public void onSwitchBreakoutRoom(int talkId, int roomId) {
            finishShare();
        }

        @Override
        public void onBreakoutRoomStatusChanged(int talkId, int roomId, int status) {
            // Status 3 stops any local share; other statuses are ignored.
            if (3 == status) {
                finishShare();
            }
        }

        @Override
        public void onMeetingFinished(int talkId, int reason, String message, MeetingFinishEntity finishEntity) {
            finishShare();
        }
    };

    private final IScenceListener mScenceListener = new IScenceListener() {
        @Override
        public void onMaximizeChange(int displayId, int src, PagerModel model) {
            // Maximizing a video restores subscriptions for all videos.
            SubscribeManager.INSTANCE.subscribeAll();
        }
    };

    private final IMediaListener mMediaListener = new MediaLsnAdapter() {
        @Override
        public void onGetNewestIncentiveId(int incentiveId) {
            // An incentive id of -1 triggers nothing.
            if (incentiveId == -1) {
                return;
            }
            mIncentiveTask.trigger();
        }

        @Override
        public void onMuteDetection() {
            // The HAND_DOWN mic menu status picks the hand-up variant of the mute notice.
            if (mMediaAction.getMicMenuStatus() == MicStatus.HAND_DOWN) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_mute_notice_when_hand_up);
            } else {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_mute_notice);
            }
        }
    };

    /**
     * Listens only to display 0, as getDisplayId returns. The current page is cast to
     * PageStyleWrapper and only its first pager model is bound; an empty list leaves the tile as
     * it was, and a missing layout manager logs and returns.
     */
    private final IDisplayLayoutReceiver mReceiver = new IDisplayLayoutReceiver.Default() {
        @Override
        public void onReceive(BaseLayoutPageInfo data, int displayId) {
            YLogHelper.logI(TAG, "onFilterFinished--", "displayId=0,\n data=" + data);
            final MeetingLayoutManager meetingLayoutManager = MeetingLayoutController.getInstance().getCurrentLayoutManager();
            if (meetingLayoutManager == null) {
                PUtils.eLog(TAG, "onFilterFinished", "layout manager is null");
                return;
            }
            final PageStyleWrapper currentPage = (PageStyleWrapper) data.getCurrentPage();
            final List<?> pagerModels = currentPage.getPagerModels();
            if (!pagerModels.isEmpty()) {
                setData((PagerModel) pagerModels.get(0));
            }
        }

        @Override
        public void onPageStyleChange(int displayId, PageStyleWrapper pageStyle) {
            YLogHelper.logI(TAG, "onPageStyleChange", "displayId=0, pageStyle=" + pageStyle);
        }

        @Override
        public int getDisplayId() {
            return 0;
        }
    };

    private final IWatermarkListener mWatermarkListener = new IWatermarkListener() {
        @Override
        public void OnWatermarkConfigUpdate(WatermarkConfigEntity config) {
            YLog.i(TAG, "OnWatermarkConfigUpdate: ");
            updateWatermark();
        }
    };

    /**
     * The global watermark config wins when enabled for phones; otherwise the meeting's own
     * watermark setting is used; otherwise the overlay is hidden. Does nothing until the container
     * exists.
     */
    private void updateWatermark() {
        if (mWaterMarkContainerView == null) {
            return;
        }
        final WatermarkConfigEntity watermarkConfig = WatermarkService.getInstance().getWatermarkConfig();
        final WatermarkSettingEntity watermarkSetting = MeetingUiController.getInstance().getActiveHandler().getMeeting().getWatermarkSetting();
        if (watermarkConfig != null && watermarkConfig.isEnable() && watermarkConfig.isPhoneEnable()) {
            mWaterMarkContainerView.show(watermarkConfig, true);
        } else if (watermarkSetting != null && watermarkSetting.isEnabled()) {
            mWaterMarkContainerView.show(watermarkSetting, true);
        } else {
            mWaterMarkContainerView.hide();
        }
    }

    /**
     * Called when the screen-capture permission config changes so FLAG_SECURE follows the new
     * policy.
     */
    private final IPermissionSecurityListener mScreenSecurityListener = new PermissionSecurityAdapter() {
        @Override
        public void onScreenCaptureConfigChanged() {
            super.onScreenCaptureConfigChanged();
            updateScreenSecurity();
        }

    };

    private Runnable screenTask = new Runnable() {
        @Override
        public void run() {
            // A second postOnAnimation defers the window flag change by one more frame;
            // FLAG_SECURE is set or cleared from the latest flag and pushed with updateViewLayout.
            mFloatLayout.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    if (mScreenSecurityFlag) {
                        mWmParams.flags |= WindowManager.LayoutParams.FLAG_SECURE;
                        mWindowManager.updateViewLayout(mFloatLayout, mWmParams);
                    } else {
                        mWmParams.flags &= ~WindowManager.LayoutParams.FLAG_SECURE;
                        mWindowManager.updateViewLayout(mFloatLayout, mWmParams);
                    }

                }
            });
        }
    };

    /**
     * Needs the window params and layout from the base class, returning early if either is
     * missing. When the capture-disabled state changed, a pending screenTask is dropped, the new
     * value stored and the task reposted; an unchanged state returns at once.
     */
    private void updateScreenSecurity() {
        if (mWmParams == null || mFloatLayout == null) {
            return;
        }

        final boolean temp1 = PermissionSecurityManager.getInstance().isScreenCaptureDisabled();
        if (temp1 != mScreenSecurityFlag) {
            mFloatLayout.removeCallbacks(screenTask);
        } else {
            return;
        }
        mScreenSecurityFlag = temp1;

        mFloatLayout.postOnAnimation(screenTask);
    }
}
