/*
 * Adds an overlay to the meeting screen with an orientation toggle, an annotate-open button, a
 * flashlight button and, in QA or debug builds, a frame-dump button, and keeps their visibility in
 * step with meeting, annotation, camera and bar events. init must run first: it reads the current
 * share or whiteboard annotation, inflates the view, and registers a rotation-setting observer, a
 * sensor listener and four event listeners, all of which destroy releases. The listeners update
 * the cached flags and call updateButtonsVisible, which recomputes visibility from those flags
 * plus live meeting state; updateAnnotateEnable only ever leaves annotate mode. Screen orientation
 * is requested either from sensor angles snapped to quadrants or from the toggle button.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.base.action.action.AnnotateAction;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.meeting.camera.MeetingCameraShareManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.MemberUtils;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.IAnnotateChannelListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.ylmodulemeetinglayout.touchmode.TouchMode;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.lanvilio.camera.ICameraEvent;
import org.lanvilio.camera.YppCameraManager;

public class OrientationView extends AbsBar implements View.OnClickListener {

    private static final String TAG = "OrientationView";
    /**
     * Compared with the build's custom id to decide whether the dump button is shown.
     */
    private static final String QA = "qa";

    private View mOrientationView;
    private ImageView mOrientationBtn;
    private ImageView mAnnotateOpenBtn;
    private RotationObserver mRotationObserver;
    /**
     * Holds a Configuration orientation value, kept current by onScreenOrientationChanged. When
     * auto-rotate is off, the sensor listener and RotationObserver re-request this orientation,
     * which pins the screen where it is.
     */
    private int mCurrentOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Last quadrant angle applied by the sensor listener. It starts as unknown (-1), so the first
     * snapped reading always differs from it and is acted on.
     */
    private int mSensorOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
    private MyOrientationEventListener mMyOrientationEventListener;
    private YLIconFontView mFlashLightBtn;

    private IMeetingHandlerWrapper mCallApi;
    private boolean mHasShare;  // 是否存在共享
    private boolean mHasAnnotateCapable;    //是否有标注能力
    private boolean mIsAnnotateStart; //是否开启了标注
    private boolean mIsAnnotateOpen; //是否打开了标注
    /**
     * The annotation that update and stop callbacks are matched against by id. Null means there is
     * no share to annotate.
     */
    private AnnotateInfoEntity mCurAnnotateInfo;
    /**
     * Latch that lets the screen-lock tip show once per turn of the device. It is cleared when the
     * device turns back, or when the screen orientation actually changes.
     */
    private boolean isToastOnScreenRotate;
    /**
     * Written from lobby events and used only to suppress the lock tip. updateButtonsVisible asks
     * the call directly instead.
     */
    private boolean mInLobby = false;
    /**
     * Set through the bar broadcast. While false, the annotate button stays hidden even when every
     * other condition allows it.
     */
    private boolean mIsAnnotateButtonCanShow = true;

    @Override
    public void init(UIProvider provider, AbsTalkingState state, Bundle savedInstanceState) {
        super.init(provider, state, savedInstanceState);
        // mCallApi must be set before anything else, because hasAnnotateCapable and
        // updateButtonsVisible, which initView reaches, both call into it.
        mCallApi = ServiceManager.getActiveCall().getMeeting();
        mInLobby = mCallApi.selfInLobby();
        if (AnnotateService.INSTANCE.getChannel().getHasShareAnnotate()) {
            mCurAnnotateInfo = AnnotateService.INSTANCE.getChannel().getCurShareAnnotate();
        }
        // Checked after the share annotation, so when both exist the whiteboard annotation becomes
        // current.
        if (AnnotateService.INSTANCE.getChannel().getHasWhiteboardAnnotate()) {
            mCurAnnotateInfo = AnnotateService.INSTANCE.getChannel().getCurWhiteboardAnnotate();
        }
        mHasShare = mCurAnnotateInfo != null;
        // The capability check is skipped when no annotation was found, leaving the flag false.
        mHasAnnotateCapable = mHasShare && hasAnnotateCapable(mCurAnnotateInfo,
                "init");
        initView(provider);
        // The observer watches the system auto-rotate setting and re-requests the current
        // orientation whenever the setting changes.
        mRotationObserver = new RotationObserver(new Handler(), provider.getActivity());
        mRotationObserver.startObserver();
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        AnnotateService.INSTANCE.getChannel().addListener(mAnnotateChannelListener);
        BarBroadcast.INSTANCE.addListener(mBarBroadcastListener, 0);
        YppCameraManager.getInstance().addCameraEvent(mCameraEvent);
    }

    /**
     * Returns early on a null provider. The buttons then stay null, and hide and show become
     * no-ops.
     */
    private void initView(UIProvider provider) {
        if (provider == null) return;
        final ViewGroup parent = provider.getContentView();
        // Inflated without a parent and then added with MATCH_PARENT params, so the overlay covers
        // the whole content view.
        mOrientationView = LayoutInflater.from(provider.getActivity()).inflate(R.layout.tk_layout_set_oritation, null, false);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(mOrientationView, layoutParams);
        mAnnotateOpenBtn = mOrientationView.findViewById(R.id.iv_annotate_open);
        mOrientationBtn = mOrientationView.findViewById(R.id.iv_set_oritation);
        mFlashLightBtn = mOrientationView.findViewById(R.id.iv_set_flashlight);
        mFlashLightBtn.setOnClickListener(this);
        mAnnotateOpenBtn.setOnClickListener(this);
        mOrientationBtn.setOnClickListener(this);
        mMyOrientationEventListener = new MyOrientationEventListener(provider.getActivity());
        // Enabled here and disabled in destroy; every reading arrives in
        // MyOrientationEventListener.onOrientationChanged.
        mMyOrientationEventListener.enable();
        // Runs only after all three buttons have been found, because it sets their visibility.
        updateButtonsVisible("initView");
        TextView btnDump = mOrientationView.findViewById(R.id.iv_set_dump);
        // Objects.equals tolerates a null custom id. The button shows when the id equals QA or the
        // build is a debug build.
        btnDump.setVisibility(Objects.equals(BuildConfigInfo.getInstance().getCustomId(), QA) || BuildConfigInfo.getInstance().isDebug() ? View.VISIBLE : View.GONE);
        // The dump directory is created under the app's external files directory if it is missing;
        // the result of mkdirs is not checked.
        final String dumpPath = AppWrapper.getApp().getExternalFilesDir(null).getAbsolutePath() + "/dump";
        File dumpFile = new File(dumpPath);
        if (!dumpFile.exists()) {
            dumpFile.mkdirs();
        }
        // A click shows the loading indicator and gives the rendering engine the dump path. After
        // 200 ms it hides the indicator and calls setDumpFrame again with an empty path.
        btnDump.setOnClickListener(v -> {
            ((MeetingCallActivity)provider.getActivity()).showLoading(false);
            RenderingEngine.getInstance().setDumpFrame(dumpPath);
            parent.postDelayed(() -> {
                ((MeetingCallActivity)provider.getActivity()).hideLoading();
                RenderingEngine.getInstance().setDumpFrame("");
            }, 200);
        });
    }

    /**
     * Tracks the annotation lifecycle. Start adopts any annotation, while update and stop act only
     * on the annotation already held.
     */
    private final IAnnotateChannelListener mAnnotateChannelListener = new AnnotateChannelLsnrAdapter() {
        @Override
        public void onAnnotateStart(AnnotateInfoEntity annotateInfo) {
            // No id check here: a newly started annotation always replaces the current one and
            // counts as a share.
            mIsAnnotateStart = true;
            mHasShare = true;
            mCurAnnotateInfo = annotateInfo;
            mHasAnnotateCapable = hasAnnotateCapable(annotateInfo, "onAnnotateStart");
            updateButtonsVisible("onAnnotateStart");
        }

        @Override
        public void onAnnotateUpdate(AnnotateInfoEntity annotateInfo) {
            // Ignored when nothing is held or when the ids differ, so updates from another
            // annotation do not overwrite state.
            if (!isTheSameAnnotate(annotateInfo, "onAnnotateUpdate")) return;
            mIsAnnotateStart = true;
            // The share flag follows the validity of the update, so an invalid update removes the
            // share while keeping the annotation as current.
            mHasShare = annotateInfo.isValid();
            mCurAnnotateInfo = annotateInfo;
            mHasAnnotateCapable = hasAnnotateCapable(annotateInfo, "onAnnotateUpdate");
            updateButtonsVisible("onAnnotateUpdate");
        }

        @Override
        public void onAnnotateStop(AnnotateInfoEntity annotateInfo) {
            if (!isTheSameAnnotate(annotateInfo, "onAnnotateStop")) return;
            // Decides whether a share remains once this annotation stops. For example, sharers
            // [self] with no whiteboard gives hasOtherShare false and mHasShare false, which
            // clears mCurAnnotateInfo. Sharers [remote] or any two sharers keep the share.
            int sharerSize = mCallApi.getSharers().size();

            //判断除了白板共享，是否有视频共享或其他模式的共享
            boolean hasOtherShare = false;
            if (sharerSize > 1) {
                // sharerSize > 1 表示存在两路及以上共享情况，则存在其他共享
                hasOtherShare = true;
            } else if (sharerSize > 0) {
                // 共享只有一路时，则要判断该路共享是否为远端共享
                MeetingMemberInfo sharer = mCallApi.getSharers().get(0);
                // A single sharer counts as another share only when its user id differs from our
                // own.
                if (sharer.getUserId() != mCallApi.selfGetInfo().getUserId()) {
                    // 存在远端共享
                    hasOtherShare = true;
                }
            }

            boolean hasWhiteboardShare = AnnotateService.INSTANCE.getChannel().getHasWhiteboardAnnotate();

            mIsAnnotateStart = false;
            mHasShare = hasOtherShare || hasWhiteboardShare;
            // Keeps the stopped annotation as current while some share remains, so later update
            // and stop calls can still match its id.
            mCurAnnotateInfo = mHasShare ? annotateInfo : null;
            // Because mIsAnnotateStart was just cleared, this always reaches closeAnnotate. That
            // call broadcasts only if annotating is currently open.
            updateAnnotateEnable("onAnnotateStop");
            updateButtonsVisible("onAnnotateStop");
            YLog.i(TAG, "onAnnotateStop: mHasShare = " + mHasShare + ", hasSharer = " + hasOtherShare + ", hasWhiteboard = " + hasWhiteboardShare);
        }
    };

    private final ICameraEvent mCameraEvent = new ICameraEvent.CameraEvent() {
        @Override
        public void onCameraSwitch(boolean currentIsFront, boolean mirror, String id) {
            updateButtonsVisible("onCameraSwitch");
        }
    };

    private final BarListener mBarBroadcastListener = new BarListenerDefaultImpl() {
        @Override
        public void onAnnotateEnable(boolean enable) {
            // This is the only place mIsAnnotateOpen is written. openAnnotate and closeAnnotate
            // therefore see a change only after this callback has arrived.
            mIsAnnotateOpen = enable;
            updateButtonsVisible("onAnnotateOpen");
        }

        @Override
        public void onAnnotateButtonVisible(boolean visible) {
            super.onAnnotateButtonVisible(visible);
            mIsAnnotateButtonCanShow = visible;
            updateButtonsVisible("onAnnotateOpen");
        }

        @Override
        public void onCurrentPageChanged(int page) {
            // Page changes are handled by updateAnnotateBtnVisibleOnPagerSelected.
            updateAnnotateBtnVisibleOnPagerSelected(page);
        }
    };

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfLobbyChange(int userId, boolean isInLobby) {
            // Stores the lobby flag for the lock tip. Both updates then re-read lobby state from
            // the call themselves.
            mInLobby = isInLobby;
            updateButtonsVisible("onSelfLobbyChange");
            updateAnnotateEnable("onSelfLobbyChange");
        }

        @Override
        public void onSelfRoleChange(int userId, MeetingMemberRole srcRole, MeetingMemberRole dstRole, boolean isPermissionChange) {
            updateButtonsVisible("onSelfRoleChange");
            updateAnnotateEnable("onSelfRoleChange");
        }

        @Override
        public void onMediaSettingChanged(int userId, MeetingMediaSetting srcSetting, MeetingMediaSetting dstSetting) {
            updateAnnotateEnable("onMediaSettingChanged");
        }

        @Override
        public void onWhiteboardSendStart(int userId, int mediaInfoId, String mediaId) {
            // Starting to send a whiteboard enters annotate mode directly, unless annotating is
            // already open.
            openAnnotate();
        }

        @Override
        public void onShareRecvUnBlocked(int roomId) {
            updateButtonsVisible("onShareRecvUnBlocked");
        }

        @Override
        public void onShareRecvBlocked(int roomId) {
            // Touch mode is forced to NONE regardless of mIsAnnotateOpen, so annotating ends even
            // if the flag has not caught up yet.
            BarBroadcast.INSTANCE.setTouchMode(0, TouchMode.NONE);
            updateButtonsVisible("onShareRecvBlocked");
        }

        @Override
        public void onShareUnBlocked(int blockUserId, int mediaInfoId, String sourceId) {
            updateButtonsVisible("onShareUnBlocked");
        }

        @Override
        public void onShareBlocked(int blockUserId, int mediaInfoId, String sourceId, String roomId) {
            BarBroadcast.INSTANCE.setTouchMode(0, TouchMode.NONE);
            updateButtonsVisible("onShareBlocked");
        }

        @Override
        public void onMainRoomShareRecvBlocked(int roomId) {
            // 主会场共享接收受限时，关闭触控
            BarBroadcast.INSTANCE.setTouchMode(0, TouchMode.NONE);
            updateButtonsVisible("onMainRoomShareRecvBlocked");
        }

        @Override
        public void onMainRoomShareRecvUnBlocked(int roomId) {
            updateButtonsVisible("onMainRoomShareRecvUnBlocked");
        }
    };


    /**
     * Matches on annotation id alone. The types are logged but never compared.
     */
    private boolean isTheSameAnnotate(AnnotateInfoEntity annotateInfo, String fromMethod) {
        if (mCurAnnotateInfo == null) {
            YLog.i(TAG, "isTheSameAnnotate: fromMethod = [" + fromMethod + "], false -> mCurAnnotateInfo = null");
            return false;
        }
        YLog.i(TAG, "isTheSameAnnotate: fromMethod = [" + fromMethod + "]" +
                ", mCurAnnotateId = " + mCurAnnotateInfo.getAnnotationId() +
                ", mCurAnnotateType = " + mCurAnnotateInfo.getAnnotateTypeEntity() +
                ", newAnnotateId = " + annotateInfo.getAnnotationId() +
                ", newAnnotateType = " + annotateInfo.getAnnotateTypeEntity());
        return mCurAnnotateInfo.getAnnotationId() == annotateInfo.getAnnotationId();
    }

    /**
     * Whiteboard and interacted-share annotations always allow annotating. For any other
     * annotation, the answer is the sender member's share-annotation flag. For example, if sender
     * 12 is not found among the members, the result is false.
     */
    private boolean hasAnnotateCapable(AnnotateInfoEntity annotateInfo, String fromMethod) {
        if (annotateInfo == null) {
            YLog.i(TAG, "hasAnnotateCapable: fromMethod = [" + fromMethod + "]" + ", annotateInfo == null");
            return false;
        }
        YLog.i(TAG, "hasAnnotateCapable: fromMethod = [" + fromMethod + "]" + ", AnnotateType:" + annotateInfo.getAnnotateTypeEntity());
        if (annotateInfo.getAnnotateTypeEntity().isWhiteboard()) {
            YLog.i(TAG, "hasAnnotateCapable: fromMethod = [" + fromMethod + "]" + ", annotateInfo isWhiteboard");
            return true;
        }
        if (annotateInfo.getAnnotateTypeEntity().isInteractedShare()) {
            return true;
        }
        final int sharerId = annotateInfo.getSenderId();
        List<Integer> list = new ArrayList<>();
        list.add(sharerId);
        boolean hasAnnotateCapable = hasAnnotateCapable(list);
        YLog.i(TAG, "hasAnnotateCapable: fromMethod = [" + fromMethod + "]" + ", hasAnnotateCapable = " + hasAnnotateCapable);
        return hasAnnotateCapable;
    }

    private boolean hasAnnotateCapable(List<Integer> sharersId) {
        // Looks up the single sender id and uses only the first member returned. An empty result
        // counts as not capable.
        List<MeetingMemberInfo> sharers = mCallApi.findMembers(sharersId);
        if (!sharers.isEmpty()) {
            MeetingMemberInfo member = sharers.get(0);
            YLog.i(TAG, "hasAnnotateCapable member:" + member);
            return member.getShareAnnotationEnable();
        }
        return false;
    }

    /**
     * Order matters. The flashlight button is hidden first. The lobby case hides the orientation
     * and annotate buttons and returns. A broadcast meeting hides only the annotate button and
     * returns, skipping the flashlight logic and leaving the orientation button as it was.
     */
    private void updateButtonsVisible(String fromMethod) {
        final String id = YppCameraManager.getInstance().getMainCameraId();
        boolean interactCooperationEnabled = mCallApi.getInteractCooperationEnabled();
        boolean isInLobby = mCallApi.selfInLobby();
        boolean isAudience = mCallApi.selfGetRole() == MeetingMemberRole.AUDIENCE;
        boolean isShare = mCurAnnotateInfo != null && mCurAnnotateInfo.getAnnotateTypeEntity().isShare();
        final boolean isShareBlocked = MeetingUiController.getInstance().getActiveHandler().getMeeting().getIsShareBlocked();
        YLog.i(TAG, "updateButtonsVisible: fromMethod = [" + fromMethod + "]"
                + ", isInLobby = " + isInLobby
                + ", isShare = " + isShare
                + ", mHasAnnotateCapable = " + mHasAnnotateCapable
                + ", interactCooperationEnabled = " + interactCooperationEnabled
                + ", isAudience = " + isAudience
                + ", mHasShare = " + mHasShare
                + ", mIsAnnotateOpen = " + mIsAnnotateOpen + "isShareBlocked:" + isShareBlocked);
        // A meeting counts as broadcast when its bid is non-empty.
        boolean isBroadcast = !TextUtils.isEmpty(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getBoMeetingInfo().getBid());
        mFlashLightBtn.setVisibility(View.GONE);
        if (isInLobby) {
            mOrientationBtn.setVisibility(View.GONE);
            mAnnotateOpenBtn.setVisibility(View.GONE);
            return;
        }
        if (isBroadcast) {
            mAnnotateOpenBtn.setVisibility(View.GONE);
            return;
        }
        // The flashlight button shows only while the camera is shared and the main camera has a
        // flash. Otherwise the flash is turned off and the icon reset to its off state, so a later
        // share starts with both in step.
        if (MeetingCameraShareManager.getInstance().isCameraSharing()) {
            if (YppCameraManager.getInstance().isFlashLightAvailable(id)) {
                mFlashLightBtn.setVisibility(View.VISIBLE);
            }
        } else {
            YppCameraManager.getInstance().closeFlashLight(id);
            mFlashLightBtn.setText(AppWrapper.getString(com.lanvilio.basic.resource.R.string.ic_line_flashlight));
            mFlashLightBtn.setTextColor(ContextCompat.getColor(mFlashLightBtn.getContext(),
                    com.lanvilio.basic.resource.R.color.light_gray_6));
        }
        // Annotating is offered when cooperation is enabled, the annotation is not a plain share
        // or its sender allows annotation, we are not an audience member, and a share exists. For
        // example, a screen share from a sender without annotation enabled fails this check, which
        // hides the annotate button.
        if (interactCooperationEnabled
                && (!isShare || mHasAnnotateCapable)
                && !isAudience
                && mHasShare) {
            // While annotating, both the orientation and annotate buttons are hidden.
            if (mIsAnnotateOpen) {
                mOrientationBtn.setVisibility(View.GONE);
                mAnnotateOpenBtn.setVisibility(View.GONE);
            } else {
                if (MeetingConfig.isEnableShowMeetingOrientationBtn()) {
                    mOrientationBtn.setVisibility(View.VISIBLE);
                } else {
                    mOrientationBtn.setVisibility(View.GONE);
                }
                if (mIsAnnotateButtonCanShow) {
                    mAnnotateOpenBtn.setVisibility(View.VISIBLE);
                } else {
                    mAnnotateOpenBtn.setVisibility(View.GONE);
                }
            }
            // Audio meetings and blocked shares hide the annotate button even when every other
            // condition holds.
            if (MeetingTypes.AUDIO.equals(ServiceManager.getActiveCall().getMeeting().getMeetingInfoDatum().getMeetingType())) {
                mAnnotateOpenBtn.setVisibility(View.GONE);
            }
            if (isShareBlocked) {
                mAnnotateOpenBtn.setVisibility(View.GONE);
            }
        } else {
            if (MeetingConfig.isEnableShowMeetingOrientationBtn()) {
                mOrientationBtn.setVisibility(View.VISIBLE);
            } else {
                mOrientationBtn.setVisibility(View.GONE);
            }
            mAnnotateOpenBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without a share. Page 0 recomputes the buttons normally; any other page hides
     * the annotate and flashlight buttons and leaves annotate mode.
     */
    private void updateAnnotateBtnVisibleOnPagerSelected(int position) {
        if (!mHasShare) {
            return;
        }
        if (position == 0) {
            updateButtonsVisible("updateAnnotateBtnVisibleOnPagerSelected");
        } else {
            mAnnotateOpenBtn.setVisibility(View.GONE);
            mFlashLightBtn.setVisibility(View.GONE);
            closeAnnotate();
        }
    }

    /**
     * Never opens annotating. It leaves annotate mode as soon as any condition fails, such as a
     * missing annotation, which makes hasAnnotatePermission false.
     */
    private void updateAnnotateEnable(String fromMethod) {
        boolean interactCooperationEnabled = mCallApi.getInteractCooperationEnabled();
        boolean hasAnnotatePermission = mCurAnnotateInfo != null && AnnotateAction.INSTANCE.getHasAnnotatePermission(mCurAnnotateInfo.getSenderId());
        boolean isInLobby = mCallApi.selfInLobby();
        boolean isAudience = mCallApi.selfGetRole() == MeetingMemberRole.AUDIENCE;
        YLog.i(TAG, "updateAnnotateEnable: fromMethod = [" + fromMethod + "]"
                + ", interactCooperationEnabled = " + interactCooperationEnabled
                + ", hasAnnotatePermission = " + hasAnnotatePermission
                + ", isInLobby = " + isInLobby
                + ", isAudience = " + isAudience
                + ", mHasShare = " + mHasShare
                + ", mIsAnnotateStart = " + mIsAnnotateStart);
        if (!interactCooperationEnabled
                || !hasAnnotatePermission
                || isInLobby
                || isAudience
                || !mHasShare
                || !mIsAnnotateStart) {
            closeAnnotate();  //只要关闭了标注能力, 就关闭标注
        }
    }

    @Override
    public boolean isOverLayer() {
        return true;
    }

    /**
     * Broadcasts only while mIsAnnotateOpen is true, so repeated calls do nothing until the bar
     * reports annotating as open.
     */
    private void closeAnnotate() {
        YLog.i(TAG, "closeAnnotate: mIsAnnotateOpen = " + mIsAnnotateOpen);
        if (mIsAnnotateOpen) {
            BarBroadcast.INSTANCE.setTouchMode(0, TouchMode.NONE);
        }
    }

    /**
     * Mirror of closeAnnotate: it requests ANNOTATE only when annotating is not already reported
     * open.
     */
    private void openAnnotate() {
        YLog.i(TAG, "openAnnotate: mIsAnnotateOpen = " + mIsAnnotateOpen);
        if (!mIsAnnotateOpen) {
            BarBroadcast.INSTANCE.setTouchMode(0, TouchMode.ANNOTATE);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void hide() {
        // Hides or shows the whole overlay. The guard on mOrientationBtn means calls made before
        // initView do nothing.
        if (mOrientationBtn != null) {
            mOrientationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        if (mOrientationBtn != null) {
            mOrientationView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void destroy() {
        // Removes the four listeners added in init, leaves annotate mode, and stops the sensor
        // listener and the rotation-setting observer.
        super.destroy();
        YppCameraManager.getInstance().removeCameraEvent(mCameraEvent);
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        AnnotateService.INSTANCE.getChannel().removeListener(mAnnotateChannelListener);
        BarBroadcast.INSTANCE.removeListener(mBarBroadcastListener, 0);
        closeAnnotate();
        mMyOrientationEventListener.disable();
        mRotationObserver.stopObserver();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Dispatches on the clicked view's id: orientation toggle, annotate open, or flashlight.
     */
    @Override
    public void onClick(View v) {
        YLog.i(TAG, "onClick");
        int id = v.getId();
        if (id == R.id.iv_set_oritation) {
            requestedOrientation();
        } else if (id == R.id.iv_annotate_open) {
            if (mCurAnnotateInfo == null) {
                YLog.i(TAG, "onClick: annotateOpen -> mCurAnnotateInfo == null");
                return;
            }
            boolean annotateOpenEnable = AnnotateAction.INSTANCE.openAnnotatePanelEnable(mCurAnnotateInfo, true);
            // The open state is read from the bar broadcast here rather than from mIsAnnotateOpen.
            boolean isAnnotateOpen = BarBroadcast.INSTANCE.getIsAnnotating(0);
            YLog.i(TAG, "onClick-1: annotateOpen -> annotateOpenEnable = " + annotateOpenEnable + ", isAnnotateOpen = " + isAnnotateOpen);
            if (!annotateOpenEnable) {
                // 不能标注
                YLog.i(TAG, "onClick-3: annotate can not open");
                return;
            }

            if (!isAnnotateOpen) {
                // 进入标注
                BarBroadcast.INSTANCE.setTouchMode(0, TouchMode.ANNOTATE);
                // 暂停本端的摄像头共享
                if (mCurAnnotateInfo != null
                        && MemberUtils.isSelf(mCurAnnotateInfo.getSenderId())) {
                    // Acts only while the camera share is running and not already suspended, so
                    // changeShareStatus cannot switch a suspended share back on.
                    if (MeetingCameraShareManager.getInstance().isCameraSharing()
                            && !MeetingCameraShareManager.getInstance().isCameraSuspend()) {
                        MeetingCameraShareManager.getInstance().changeShareStatus();
                        ToastUtil.toast(AppWrapper.getApp(), R.string.suspend_camera_share_toast);
                    }
                }
            } else {
                YLog.i(TAG, "onClick-2: annotate already open");
            }
        } else if (id == R.id.iv_set_flashlight) {
            final String mainCameraId = YppCameraManager.getInstance().getMainCameraId();
            // Toggles the main camera's flash and swaps the icon and color to match the new state.
            if (YppCameraManager.getInstance().isFlashLightOpening(mainCameraId)) {
                YppCameraManager.getInstance().closeFlashLight(mainCameraId);
                mFlashLightBtn.setText(AppWrapper.getString(com.lanvilio.basic.resource.R.string.ic_line_flashlight));
                mFlashLightBtn.setTextColor(ContextCompat.getColor(mFlashLightBtn.getContext(),
                        com.lanvilio.basic.resource.R.color.light_gray_6));
            } else {
                YppCameraManager.getInstance().openFlashLight(mainCameraId);
                mFlashLightBtn.setText(AppWrapper.getString(com.lanvilio.basic.resource.R.string.ic_fill_flashlight));
                mFlashLightBtn.setTextColor(ContextCompat.getColor(mFlashLightBtn.getContext(),
                        com.lanvilio.basic.resource.R.color.com_main_4));
            }

        }
    }

    @Override
    public void onScreenOrientationChanged(int currentOrientation) {
        YLog.i(TAG, "onScreenOrientationChanged:" + currentOrientation);
        // Clearing the latch lets the lock tip show again on the next turn away from the new
        // orientation.
        isToastOnScreenRotate = false;
        mCurrentOrientation = currentOrientation;
        if (Configuration.ORIENTATION_PORTRAIT == mCurrentOrientation) {
            mOrientationBtn.setImageResource(R.drawable.ic_colour_fill_screen_vertical);
        } else {
            mOrientationBtn.setImageResource(R.drawable.ic_colour_fill_screen_horizontal);
        }
    }

    /**
     * Returns true only when auto-rotate is off and the orientation button is hidden. In portrait,
     * the tip fires once for an angle strictly between 70 and 290 and re-arms below 30 or above
     * 340; landscape reverses these bands. For example, in portrait 180 fires, then 100 stays
     * silent, then 10 re-arms. Angles in 30–70 and 290–340 change nothing, and other configuration
     * orientations never fire.
     */
    private boolean isShowScreenLockTip(int orientation) {
        if (isScreenAutoRotate(mUIProvider.getActivity()) || mOrientationBtn.getVisibility() != View.GONE) {
            return false;
        }
        Configuration config = mUIProvider.getActivity().getResources().getConfiguration();
        boolean isToast = false;
        int lowMax = 70;        //竖->横
        int upMinLow = 290;     //竖->横
        int upMaxLow = 30;      //横->竖
        int rightMin = 340;     //横->竖
        switch (config.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (!isToastOnScreenRotate && orientation > lowMax && orientation < upMinLow) {
                    isToastOnScreenRotate = true;
                    isToast = true;
                } else if (orientation < upMaxLow || orientation > rightMin) {
                    isToastOnScreenRotate = false;
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (!isToastOnScreenRotate && (orientation < upMaxLow || orientation > rightMin)) {
                    isToastOnScreenRotate = true;
                    isToast = true;
                } else if (orientation > lowMax && orientation < upMinLow) {
                    isToastOnScreenRotate = false;
                }
                break;
        }
        return isToast;
    }

    private class MyOrientationEventListener extends OrientationEventListener {

        public MyOrientationEventListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (mUIProvider == null) return;
            // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device has no
            // usable tilt.
            if (orientation == -1)
                return;
            if (isShowScreenLockTip(orientation) && !mInLobby) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_screen_orientation_lock);
            }
            int newOrientation;
            // Angles from 350 through 20 snap to 0, and angles within 20 of 90, 180 or 270 snap to
            // those values. Any other angle keeps its raw value and fails the quadrant test below,
            // so it is ignored. For example, 100 becomes 90, 355 becomes 0, and 130 is dropped.
            if (orientation < 350 && orientation > 20) {
                if (orientation >= 70 && orientation <= 110) { //90度
                    newOrientation = 90;
                } else if (orientation >= 160 && orientation <= 200) { //180度
                    newOrientation = 180;
                } else if (orientation >= 250 && orientation <= 290) { //270度
                    newOrientation = 270;
                } else {
                    newOrientation = orientation;
                }
            } else { //0度
                newOrientation = 0;
            }
            if (newOrientation == 90 || newOrientation == 0 || newOrientation == 270 || newOrientation == 180 || newOrientation == 360) {
                // Repeated readings in the same quadrant are skipped, so an orientation is
                // requested only on a quadrant change.
                if (mSensorOrientation == newOrientation) {
                    YLog.i(TAG, "mSensorOrientation the same , no opera");
                    return;
                }
                YLog.i(TAG, "onOrientationChanged:" + orientation);
                mSensorOrientation = newOrientation;
                if (isScreenAutoRotate(mUIProvider.getActivity())) {
                    // With auto-rotate on, 90 maps to reverse landscape, 270 to landscape, and 0
                    // or 180 to portrait.
                    if (newOrientation == 90) {
                        newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    } else if (newOrientation == 270) {
                        newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    } else {
                        newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                    mUIProvider.getActivity().setRequestedOrientation(newOrientation);
                } else {
                    // With auto-rotate off, the orientation already in effect is re-requested,
                    // keeping the screen fixed.
                    mUIProvider.getActivity().setRequestedOrientation(mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                YLog.i(TAG, "isScreenAutoRotate:" + isScreenAutoRotate(mUIProvider.getActivity()));
            }
        }
    }

    /**
     * From natural rotation (ROTATION_0) it requests landscape; from any other rotation it
     * requests portrait. The icon is updated immediately instead of waiting for
     * onScreenOrientationChanged.
     */
    private void requestedOrientation() {
        if (mUIProvider == null) {
            YLog.i(TAG, "mUIProvider is null");
            return;
        }
        final int rotation = mUIProvider.getActivity().getWindowManager().getDefaultDisplay().getRotation();
        YLog.i(TAG, "Surface.ROTATION:" + rotation);
        if (rotation == Surface.ROTATION_0) {
            mUIProvider.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mOrientationBtn.setImageResource(R.drawable.ic_colour_fill_screen_horizontal);
        } else {
            mUIProvider.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mOrientationBtn.setImageResource(R.drawable.ic_colour_fill_screen_vertical);
        }
    }

    /**
     * Reads the system auto-rotate setting, where 1 means on. A missing setting is logged and
     * treated as off.
     */
    public static boolean isScreenAutoRotate(Context context) {
        boolean autoRotate = false;
        try {
            final int flag = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            autoRotate = flag == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return autoRotate;
    }

    /**
     * Watches the auto-rotate setting URI, without descendants. Every change re-requests the
     * current orientation.
     */
    private class RotationObserver extends ContentObserver {

        ContentResolver mResolver;

        public RotationObserver(Handler handler, AppCompatActivity activity) {
            super(handler);
            mResolver = activity.getContentResolver();
        }

        @Override
        public void onChange(boolean selfChange) {
            YLog.i(TAG, "onChange:" + selfChange);
            if (mUIProvider != null) {
                mUIProvider.getActivity().setRequestedOrientation(mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        public void startObserver() {
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                    false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
            // The resolver is dropped after unregistering, so this instance cannot be started
            // again.
            mResolver = null;
        }
    }

}
