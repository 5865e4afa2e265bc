/*
 * Shows the meeting's recording status and the status of three live streams (rtmp, Youtube and
 * third-party) as a small overlay bar, with a pause/resume control for camera sharing. init
 * inflates the bar into the activity's content view, registers listeners with the meeting service,
 * the annotation service, BarBroadcast and MeetingCameraShareManager, then reads the current state
 * once. destroy undoes each registration and removes the view. Meeting callbacks feed the update
 * methods, which post to the main looper and set each widget's visibility, icon and text from the
 * status, the user's role and lobby state. Taps on the record, rtmp and Youtube items open the
 * matching pop menu, and record menu choices come back as RecordEvent calls.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.base.action.action.RecordAction;
import com.lanvilio.call.base.action.action.RtmpAction;
import com.lanvilio.call.pop.RecordPopMenu;
import com.lanvilio.call.pop.RtmpPopMenu;
import com.lanvilio.call.pop.YoutubePopMenu;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.meeting.camera.MeetingCameraShareManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PolymericRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ReconnectingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordIconTypeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordResultEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.YoutubeLiveStatus;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateRenderAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.IAnnotateChannelListener;
import com.lanvilio.ylannotate.service.IAnnotateRenderListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListener;
import com.lanvilio.ylmodulemeetinglayout.bar.BarListenerDefaultImpl;
import com.lanvilio.ylmodulemeetinglayout.touchmode.TouchMode;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

public class RecordAndRtmpBar extends AbsBar implements View.OnClickListener, RecordPopMenu.RecordEvent {

    private static final String TAG = "RecordAndRtmpBar";

    /**
     * Inflated root of the bar. init adds it to mRootView and destroy removes it. While
     * annotating, the render listener toggles its visibility.
     */
    protected View mRecordRtmpView;


    /**
     * Activity taken from the UIProvider in init and used only to inflate the layout.
     */
    private Context mContext;

    private View mRecordContainer;
    private ImageView mRecordIcon;
    private TextView mRecordNum;
    private TextView mRecordInfo;
    private TextView mRtmpBtn;
    private TextView mYoutubeBtn;
    private TextView mThirdPartyBtn;
    /**
     * Container found by rtmp_and_record_bar. Every child widget is looked up from it, and it is
     * registered as a clickable view on the video layer.
     */
    private ViewGroup mThisBar;

    /**
     * Content view that receives the inflated bar. It is set only in init, which is why destroy
     * checks it for null.
     */
    private ViewGroup mRootView;

    /**
     * Main-looper handler for the status refreshes. hide() and destroy() clear only mHandler, so
     * runnables posted here are never cancelled by them.
     */
    private Handler mMainHandler;

    /**
     * Created in init and released in destroy. The three RecordEvent callbacks forward to it.
     */
    private RecordAction mRecordAction;
    private RtmpAction mRtmpAction;

    /**
     * Active meeting captured once in init. Every status, role and lobby query goes through it.
     */
    private IMeetingHandler mCallApi;


    /**
     * Styling flag passed to updateView and updateRecordView. true selects the opaque look (alpha
     * 255, solid background) and false the translucent one. hide() sets it to true and show() to
     * false, so later status refreshes keep whichever look was chosen last.
     */
    private boolean isBarShow = false;

    /**
     * Pop menus are created on first tap and reused afterwards.
     */
    private RecordPopMenu recordPopMenu;
    private RtmpPopMenu rtmpPopMenu;
    private YoutubePopMenu youtubePopMenu;

    /**
     * Set by BarBroadcast's onAnnotateEnable. While it is false, the render listener ignores touch
     * actions.
     */
    private boolean mAnnotating = false;
    /**
     * Main-looper handler for delayed styling and for the annotation show runnable. It is cleared
     * as a whole in hide() and destroy().
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Latches that limit the reconnect-start toast to one per reconnect episode, one for the main
     * recording line and one for the backup line. They reset to false when a line stops
     * reconnecting, or when recording stops or pauses.
     */
    private boolean isMainReconnecting = false;
    private boolean isMultiReconnecting = false;
    /**
     * Page index from BarBroadcast. The camera-share control is only shown while it is 0.
     */
    private int mCurPageIndex = 0;

    /**
     * Clears every pending runnable on mHandler first, so a translucent-styling runnable from
     * show(), still inside its 3000 ms wait, cannot override the opaque styling applied here with
     * zero delay. This also drops any pending annotation show runnable.
     */
    @Override
    public void hide() {
        YLog.i(TAG, "hide");
        isBarShow = true;
        mHandler.removeCallbacksAndMessages(null);
        updateRecordView(true, 0);
        updateView(mRtmpBtn, true, 0);
        updateView(mYoutubeBtn, true, 0);
        updateView(mThirdPartyBtn, true, 0);
    }

    @Override
    public void show() {
        YLog.i(TAG, "show");
        isBarShow = false;
        updateRecordView(false, 3000);
        updateView(mRtmpBtn, false, 3000);
        updateView(mYoutubeBtn, false, 3000);
        updateView(mThirdPartyBtn, false, 3000);
    }

    /**
     * Runs on mHandler after delay ms. isShow true gives icon alpha 255, gray text and the solid
     * background. false gives alpha 90, translucent white text and the transparent background. The
     * icon's current drawable is read when the runnable runs, so an icon set in the meantime is
     * the one faded.
     */
    private void updateRecordView(boolean isShow, int delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = mRecordIcon.getDrawable();
                if (drawable != null) {
                    drawable.setAlpha(isShow ? 255 : 90);
                }
                mRecordNum.setTextColor(AppWrapper.getResources().getColor(isShow ? com.lanvilio.basic.resource.R.color.cloud_gray_4 : com.lanvilio.basic.resource.R.color.cloud_text_white_transparent));
                mRecordInfo.setTextColor(AppWrapper.getResources().getColor(isShow ? com.lanvilio.basic.resource.R.color.cloud_gray_4 : com.lanvilio.basic.resource.R.color.cloud_text_white_transparent));
                mRecordContainer.setBackground(AppWrapper.getApp().getDrawable(isShow ? com.lanvilio.basic.resource.R.drawable.cloud_tk_record_background : com.lanvilio.basic.resource.R.drawable.cloud_tk_record_background_transparent));
            }
        }, delay);

    }

    /**
     * Null buttons are skipped. Only compound drawable index 0, the left one, is faded, which is
     * where the update methods place the start icon in a left-to-right layout. The text color and
     * background follow the same opaque/translucent choice as updateRecordView.
     */
    private void updateView(TextView button, boolean isShow, int delay) {
        if (button != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Drawable[] drawables = button.getCompoundDrawables();
                    if (drawables != null && drawables.length > 0) {
                        Drawable drawable = drawables[0];
                        if (drawable != null) {
                            drawable.setAlpha(isShow ? 255 : 90);
                        }
                    }
                    button.setTextColor(AppWrapper.getResources().getColor(isShow ? com.lanvilio.basic.resource.R.color.light_gray_1 : com.lanvilio.basic.resource.R.color.cloud_text_white_transparent));
                    button.setBackground(AppWrapper.getApp().getDrawable(isShow ? com.lanvilio.basic.resource.R.drawable.cloud_tk_record_background : com.lanvilio.basic.resource.R.drawable.cloud_tk_record_background_transparent));
                }
            }, delay);

        }
    }

    /**
     * Toasts the message for an event-level result code. 902529 returns early and 900200 produces
     * nothing. Any other code is mapped through ErrorUtils and toasted: for example 900200 shows
     * nothing, while any other value shows its mapped message.
     */
    private void showToast(BizCodeModel bizCodeModel) {
        YLog.i(TAG, "record showToast" + bizCodeModel);
        if (bizCodeModel.getBizCode() == 902529) {
            return;
        }
        if (bizCodeModel.getBizCode() != 900200) {
            String bizCodeMessage = ErrorUtils.getBizCodeMessage(bizCodeModel.getBizCode());
            ToastUtil.toast(AppWrapper.getApp(), bizCodeMessage);
        }

    }


    /**
     * Wires the bar in a fixed order: inflate and attach the view, look up the widgets, register
     * the meeting, annotation and bar listeners, pull the initial record, rtmp, Youtube and
     * third-party state, then set up the camera-share control. destroy mirrors these
     * registrations.
     */
    @Override
    public void init(UIProvider UIProvider, AbsTalkingState state, Bundle params) {
        super.init(UIProvider, state, params);
        mMainHandler = new Handler(Looper.getMainLooper());
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();

        mRootView = UIProvider.getContentView();

        mContext = UIProvider.getActivity();
        mRecordAction = new RecordAction();
        mRtmpAction = new RtmpAction();

        // Inflated with no parent, so the root's layout params come from params1 below instead of
        // the XML. The BELOW rule only has an effect if the content view is a RelativeLayout
        // containing prepare_webinar_bar.
        mRecordRtmpView = LayoutInflater.from(mContext).inflate(R.layout.tk_record_and_rtmp, null, false);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.BELOW, R.id.prepare_webinar_bar);
        mRootView.addView(mRecordRtmpView, params1);

        // Lookup runs through mRootView rather than the inflated view, so it returns the first
        // rtmp_and_record_bar in the whole content tree.
        mThisBar = mRootView.findViewById(R.id.rtmp_and_record_bar);
        mRecordContainer = mThisBar.findViewById(R.id.container_record);
        mRecordIcon = mThisBar.findViewById(R.id.iv_record);
        mRecordNum = mThisBar.findViewById(R.id.tv_num);
        mRecordInfo = mThisBar.findViewById(R.id.tv_info);
        mRtmpBtn = mThisBar.findViewById(R.id.rtmp_notice);
        // Registers the bar with the video layer as a clickable view.
        mUIProvider.getVideoLayer().addClickableView(mThisBar);

        mRecordContainer.setOnClickListener(this);
        // Record item starts hidden; updateRecordStatus decides whether it appears.
        mRecordContainer.setVisibility(View.GONE);
        mRtmpBtn.setOnClickListener(this);

        mYoutubeBtn = mThisBar.findViewById(R.id.youtube_notice);
        mThirdPartyBtn = mThisBar.findViewById(R.id.third_party_notice);
        mYoutubeBtn.setOnClickListener(this);

        // The initial pulls below only post their UI work to the main looper. When init runs on
        // the main thread, their effects appear after init returns.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        AnnotateService.INSTANCE.getChannel().addListener(mChannelLsn);
        update();
        updateYoutubeLiveStreamStatus(mCallApi.getMeeting().getYoutubeLiveStreamState());
        updateThirdPartyLiveStreamStatus(mCallApi.getMeeting().getThirdPartyLiveStreamState());
        AnnotateService.INSTANCE.getRender().addListener(mRenderListener);
        BarBroadcast.INSTANCE.addListener(mBarListener, 0);

        // The camera-share views start hidden. The share listener is added only after they are
        // looked up, because its callback writes to them.
        mShareContainer = mThisBar.findViewById(R.id.container_share);
        mShareController = mThisBar.findViewById(R.id.iv_share);
        mShareTips = mThisBar.findViewById(R.id.tv_tips);
        mShareContainer.setVisibility(View.GONE);
        MeetingCameraShareManager.getInstance().addListener(mShareListener);
        // If sharing is active and not suspended, a toast warns before the change. The manager's
        // changeShareStatus is then called in every case.
        mShareContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MeetingCameraShareManager.getInstance().isCameraSharing() && !MeetingCameraShareManager.getInstance().isCameraSuspend()) {
                    ToastUtil.toast(AppWrapper.getApp(), R.string.suspend_camera_share_toast);
                }
                MeetingCameraShareManager.getInstance().changeShareStatus();
            }
        });
        // Initial sync without clearing annotations (stopAnnotate false).
        updateCameraShareStatus();
    }

    /**
     * Unregisters every listener added in init and clears mHandler, so delayed styling or show
     * runnables do not run against a detached view. The actions are released before the meeting
     * listener is removed, and the view is removed last, after super.destroy.
     */
    @Override
    public void destroy() {
        BarBroadcast.INSTANCE.removeListener(mBarListener, 0);
        AnnotateService.INSTANCE.getRender().removeListener(mRenderListener);
        AnnotateService.INSTANCE.getChannel().removeListener(mChannelLsn);
        MeetingCameraShareManager.getInstance().removeListener(mShareListener);
        mHandler.removeCallbacksAndMessages(null);
        mRtmpAction.release();
        mRecordAction.release();
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        super.destroy();
        if (null != mRootView) {
            mRootView.removeView(mRecordRtmpView);
        }
    }

    /**
     * Refreshes only the record and rtmp widgets from the meeting's current state. Callers that
     * also need Youtube and third-party refresh them separately.
     */
    private void update() {
        updateRecordStatus(mCallApi.getMeeting().getPolymericRecordState());
        updateRtmpStatus(mCallApi.getMeeting().getRtmpStatus());
    }


    /**
     * Self info is read on the calling thread and everything else on the main looper. Gates are
     * checked in order: the record config flag, then a null entity, an uninitialized meeting,
     * missing self info or being in the lobby, then an Invalid type or null status. Each gate
     * hides the item and stops. For example, a user in the lobby never sees the item whatever the
     * status. What passes goes to the cloud or local branch.
     */
    private void updateRecordStatus(PolymericRecordEntity polymericRecordEntity) {
        MeetingMemberInfo meetingMemberInfo = mCallApi.getMeeting().selfGetInfo();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallApi.getMeeting().getBoMeetingInfo();
                if (!MeetingConfig.View.isShowRecord()) {
                    mRecordContainer.setVisibility(View.GONE);
                    return;
                }
                if (null == polymericRecordEntity || !mCallApi.getMeeting().isInit() || null == meetingMemberInfo || meetingMemberInfo.getInLobby()) {
                    YLog.i(TAG, "updateRecordStatus when permission denied");
                    mRecordContainer.setVisibility(View.GONE);
                    return;
                }
                MeetingRecordStatus meetingRecordStatus = polymericRecordEntity.getRecordStatus();
                MeetingRecordType meetingRecordType = polymericRecordEntity.getRecordType();


                if (MeetingRecordType.Invalid.equals(meetingRecordType) || null == meetingRecordStatus) {
                    mRecordContainer.setVisibility(View.GONE);
                    return;
                }
                if (MeetingRecordType.Cloud.equals(meetingRecordType)) {
                    updateCloudRecordStatus(meetingRecordStatus, polymericRecordEntity.getIconTypeEntity(), polymericRecordEntity.getReconnectingEntity());
                } else {
                    updateLocalRecordStatus(meetingRecordStatus);
                }

            }
        });
    }

    /**
     * Icon types 1 and 2 mark multi-line recording; any other value is single-line.
     */
    private void updateCloudRecordStatus(MeetingRecordStatus meetingRecordStatus, RecordIconTypeEntity iconTypeEntity, ReconnectingEntity reconnectingEntity) {
        mCallApi.getMeeting().getBoMeetingInfo();
        boolean isHasMultiRecord = false;
        switch (iconTypeEntity.getIconType()) {
            case 1:
                isHasMultiRecord = true;
                mRecordNum.setText("x1");
                mRecordNum.setVisibility(View.VISIBLE);
                break;
            case 2:
                isHasMultiRecord = true;
                mRecordNum.setText("x2");
                mRecordNum.setVisibility(View.VISIBLE);
                break;
            default:
                isHasMultiRecord = false;
                mRecordNum.setVisibility(View.GONE);
                break;
        }
        // Whatever the switch set, the count label ends hidden. Only isHasMultiRecord carries
        // forward.
        mRecordNum.setVisibility(View.GONE);
        //是否开启私有云多线录制的开关
        boolean isAllowBackupRecord = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMeetingInfoDatum().isPremiseBackupRecordEnabled();
        YLog.i(TAG, "updateCloudRecordStatus isAllowBackupRecord:" + isAllowBackupRecord);
        // STOP hides the item and STARTING shows the starting icon. START, PAUSE and RECONNECTING
        // show mixed-cloud visuals only in dual-line mode. INVALID updates text and icon through
        // updateReconnectStatus when backup recording is allowed, without changing visibility. Any
        // other status leaves the item as it was.
        switch (meetingRecordStatus) {
            case STOP:
                mRecordContainer.setVisibility(View.GONE);
                break;
            case STARTING:
                mRecordContainer.setVisibility(View.VISIBLE);
                mRecordIcon.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_ic_meeting_recordstarting_cloud);
                mRecordInfo.setText(R.string.record_start_ing);
                break;
            case START:
                mRecordContainer.setVisibility(View.VISIBLE);
                if (isHasMultiRecord && isAllowBackupRecord) {
                    //双线录制
                    updateReconnectStatus(reconnectingEntity);
                } else {
                    mRecordInfo.setText(R.string.tk_record_ing);
                    mRecordIcon.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_ic_meeting_recording_cloud);
                }
                break;
            case PAUSE:
                mRecordContainer.setVisibility(View.VISIBLE);
                if (isHasMultiRecord && isAllowBackupRecord) {
                    mRecordIcon.setImageResource(R.drawable.ic_color_mixed_cloud_suspend);
                    mRecordInfo.setText(R.string.tk_record_pause);
                } else {
                    mRecordIcon.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_ic_meeting_record_stop_cloud);
                    mRecordInfo.setText(R.string.tk_record_pause);
                }
                break;
            case RECONNECTING:
                mRecordContainer.setVisibility(View.VISIBLE);
                if (isHasMultiRecord && isAllowBackupRecord) {
                    mRecordInfo.setText(R.string.record_all_retrying);
                    mRecordIcon.setImageResource(R.drawable.ic_color_mixed_cloud_loading);
                } else {
                    mRecordInfo.setText(R.string.record_retrying);
                    mRecordIcon.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_ic_colour_cloud_connect);
                }
                break;
            case INVALID:
                if (isAllowBackupRecord) {
                    updateReconnectStatus(reconnectingEntity);
                }
                break;
            default:
                break;
        }

        // Styling is reapplied at once because setImageResource installs a new drawable whose
        // alpha has not been set yet.
        updateRecordView(isBarShow, 0);
    }

    /**
     * Picks text and icon from the two reconnect flags. Neither reconnecting gives the two-line
     * recording text. Exactly one reconnecting gives the main or backup retry text with the
     * recording_2 icon; for example, main true and multi false gives recording_main_retry. Both
     * reconnecting gives the all-retrying text and the loading icon. Only that last case forces
     * the item visible; the other cases rely on the caller.
     */
    private void updateReconnectStatus(ReconnectingEntity reconnectingEntity) {
        mCallApi.getMeeting().getBoMeetingInfo();

        if (!reconnectingEntity.isMainIsReconnecting() && !reconnectingEntity.isMultiIsReconnecting()) {
            mRecordInfo.setText(R.string.tk_record_two_ing);
            mRecordIcon.setImageResource(R.drawable.ic_color_mixed_cloud_recording_1);
        } else if (reconnectingEntity.isMainIsReconnecting() && !reconnectingEntity.isMultiIsReconnecting()) {
            mRecordInfo.setText(R.string.recording_main_retry);
            mRecordIcon.setImageResource(R.drawable.ic_color_mixed_cloud_recording_2);
        } else if (!reconnectingEntity.isMainIsReconnecting() && reconnectingEntity.isMultiIsReconnecting()) {
            mRecordInfo.setText(R.string.recording_alternative_retry);
            mRecordIcon.setImageResource(R.drawable.ic_color_mixed_cloud_recording_2);
        } else if (reconnectingEntity.isMainIsReconnecting() && reconnectingEntity.isMultiIsReconnecting()) {
            mRecordContainer.setVisibility(View.VISIBLE);
            mRecordInfo.setText(R.string.record_all_retrying);
            mRecordIcon.setImageResource(R.drawable.ic_color_mixed_cloud_loading);
        }
        YLog.i(TAG, "updateCloudRecordStatus isMainIsReconnecting:"
                + reconnectingEntity.isMainIsReconnecting() + " isMultiIsReconnecting:" + reconnectingEntity.isMultiIsReconnecting());
    }

    /**
     * Local recording never shows a count. STOP and PAUSE both hide the item. Statuses not listed,
     * such as RECONNECTING, leave it unchanged. Styling is then reapplied for the new icon.
     */
    private void updateLocalRecordStatus(MeetingRecordStatus meetingRecordStatus) {
        mRecordNum.setVisibility(View.GONE);
        switch (meetingRecordStatus) {
            case STOP:
                mRecordContainer.setVisibility(View.GONE);
                break;
            case STARTING:
                mRecordContainer.setVisibility(View.VISIBLE);
                mRecordIcon.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_ytalk_ic_meeting_record_starting_local);
                mRecordInfo.setText(R.string.tk_record_start_ing);
                break;
            case START:
                mRecordContainer.setVisibility(View.VISIBLE);
                mRecordIcon.setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_ytalk_ic_meeting_recording_local);
                mRecordInfo.setText(R.string.tk_record_ing);
                break;
            case PAUSE:
                mRecordContainer.setVisibility(View.GONE);
                break;
        }
        updateRecordView(isBarShow, 0);
    }

    /**
     * Self info is read on the calling thread. On the main looper the button is hidden for
     * AUDIENCE and ATTENDEE, then gated by the live config flag and by init and lobby state.
     * STARTING and START share the live icon (STARTING reuses record_start_ing), PAUSE uses the
     * hold icon, and any other status hides the button.
     */
    private void updateRtmpStatus(MeetingRtmpStatus meetingRtmpStatus) {
        MeetingMemberInfo meetingMemberInfo = mCallApi.getMeeting().selfGetInfo();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                MeetingMemberRole role = mCallApi.getMeeting().selfGetRole();
                if (MeetingMemberRole.AUDIENCE.equals(role) || MeetingMemberRole.ATTENDEE.equals(role)) {
                    mRtmpBtn.setVisibility(View.GONE);
                }
                if (!MeetingConfig.View.isShowLive()) {
                    mRtmpBtn.setVisibility(View.GONE);
                    return;
                }
                if (!mCallApi.getMeeting().isInit() || null == meetingMemberInfo || meetingMemberInfo.getInLobby()) {
                    YLog.i(TAG, "updateRtmpStatus when permission denied");
                    mRtmpBtn.setVisibility(View.GONE);
                    return;
                }
                switch (meetingRtmpStatus) {
                    case STARTING:
                        mRtmpBtn.setVisibility(View.VISIBLE);
                        mRtmpBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanvilio.basic.resource.R.drawable.cloud_ic_live_ing, 0, 0, 0);
                        mRtmpBtn.setText(R.string.record_start_ing);
                        break;
                    case START:
                        mRtmpBtn.setVisibility(View.VISIBLE);
                        mRtmpBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanvilio.basic.resource.R.drawable.cloud_ic_live_ing, 0, 0, 0);
                        mRtmpBtn.setText(R.string.tk_rtmp_ing);
                        break;
                    case PAUSE:
                        mRtmpBtn.setVisibility(View.VISIBLE);
                        mRtmpBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanvilio.basic.resource.R.drawable.cloud_ic_live_hold, 0, 0, 0);
                        mRtmpBtn.setText(R.string.tk_rtmp_pause);
                        break;
                    default:
                        mRtmpBtn.setVisibility(View.GONE);
                        break;
                }
                // Reapplies styling because a new compound drawable was just set.
                updateView(mRtmpBtn, isBarShow, 0);
            }
        });

    }

    /**
     * Same gates as updateRtmpStatus except there is no config flag. Only START and PAUSE show the
     * button, so STARTING falls to default and hides it. PAUSE reuses the tk_rtmp_pause text.
     */
    private void updateYoutubeLiveStreamStatus(YoutubeLiveStatus youtubeLiveStatus) {
        MeetingMemberInfo meetingMemberInfo = mCallApi.getMeeting().selfGetInfo();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                MeetingMemberRole role = mCallApi.getMeeting().selfGetRole();
                if (MeetingMemberRole.AUDIENCE.equals(role) || MeetingMemberRole.ATTENDEE.equals(role)) {
                    mYoutubeBtn.setVisibility(View.GONE);
                }
                if (!mCallApi.getMeeting().isInit() || null == meetingMemberInfo || meetingMemberInfo.getInLobby()) {
                    mYoutubeBtn.setVisibility(View.GONE);
                    return;
                }
                switch (youtubeLiveStatus) {
                    case START:
                        mYoutubeBtn.setVisibility(View.VISIBLE);
                        mYoutubeBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanvilio.basic.resource.R.drawable.cloud_ic_live_ing, 0, 0, 0);
                        mYoutubeBtn.setText(R.string.tk_youtube_live_ing);
                        break;
                    case PAUSE:
                        mYoutubeBtn.setVisibility(View.VISIBLE);
                        mYoutubeBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanvilio.basic.resource.R.drawable.cloud_ic_live_hold, 0, 0, 0);
                        mYoutubeBtn.setText(R.string.tk_rtmp_pause);
                        break;
                    default:
                        mYoutubeBtn.setVisibility(View.GONE);
                        break;
                }
                updateView(mYoutubeBtn, isBarShow, 0);
            }
        });

    }

    /**
     * Adds one more gate to the lobby check: the meeting's enableRtmp() must be true. STARTING,
     * START and PAUSE map to icon and text as in updateRtmpStatus, and any other status hides the
     * button.
     */
    private void updateThirdPartyLiveStreamStatus(ThirdPartyLiveStatus thirdPartyLiveStatus) {
        MeetingMemberInfo meetingMemberInfo = mCallApi.getMeeting().selfGetInfo();

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                MeetingMemberRole role = mCallApi.getMeeting().selfGetRole();
                if (MeetingMemberRole.AUDIENCE.equals(role) || MeetingMemberRole.ATTENDEE.equals(role)) {
                    mThirdPartyBtn.setVisibility(View.GONE);
                }
                if (!mCallApi.getMeeting().isInit() || null == meetingMemberInfo || meetingMemberInfo.getInLobby()) {
                    mThirdPartyBtn.setVisibility(View.GONE);
                    return;
                }
                if (!mCallApi.getMeeting().enableRtmp()) {
                    mThirdPartyBtn.setVisibility(View.GONE);
                    return;
                }
                switch (thirdPartyLiveStatus) {
                    case STARTING:
                        mThirdPartyBtn.setVisibility(View.VISIBLE);
                        mThirdPartyBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanvilio.basic.resource.R.drawable.cloud_ic_live_ing, 0, 0, 0);
                        mThirdPartyBtn.setText(R.string.record_start_ing);
                        break;
                    case START:
                        mThirdPartyBtn.setVisibility(View.VISIBLE);
                        mThirdPartyBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanvilio.basic.resource.R.drawable.cloud_ic_live_ing, 0, 0, 0);
                        mThirdPartyBtn.setText(R.string.tk_third_party_live_ing);
                        break;
                    case PAUSE:
                        mThirdPartyBtn.setVisibility(View.VISIBLE);
                        mThirdPartyBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(com.lanvilio.basic.resource.R.drawable.cloud_ic_live_hold, 0, 0, 0);
                        mThirdPartyBtn.setText(R.string.tk_rtmp_pause);
                        break;
                    default:
                        mThirdPartyBtn.setVisibility(View.GONE);
                        break;
                }
                updateView(mThirdPartyBtn, isBarShow, 0);
            }
        });

    }


    /**
     * Dispatches by view id. Any id not listed does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.container_record) {
            showRecordDialog();
        } else if (id == R.id.rtmp_notice) {
            showRtmpDialog();
        } else if (id == R.id.youtube_notice) {
            showYoutubeDialog();
        }
    }

    // 录制
    public void showRecordDialog() {
        // Only HOST and CO_HOST reach the menu, and only while a cloud recording exists. STARTING,
        // INVALID, STOPPING and STOP are rejected, so any other status, such as START, PAUSE or
        // RECONNECTING, gets through.
        if (!mCallApi.getMeeting().isInit()) {
            return;
        }
        MeetingMemberRole role = mCallApi.getMeeting().selfGetRole();
        if (MeetingMemberRole.AUDIENCE.equals(role) || MeetingMemberRole.ATTENDEE.equals(role)) {
            return;
        }
        if (MeetingMemberRole.CO_HOST.equals(role) || MeetingMemberRole.HOST.equals(role)) {
            if (null == mUIProvider) {
                return;
            }

            PolymericRecordEntity polymericRecordEntity = mCallApi.getMeeting().getPolymericRecordState();
            if (null == polymericRecordEntity) {
                return;
            }
            if (!MeetingRecordType.Cloud.equals(polymericRecordEntity.getRecordType())) {
                return;
            }
            MeetingRecordStatus recordStatus = polymericRecordEntity.getRecordStatus();
            if (recordStatus == MeetingRecordStatus.STARTING || recordStatus == MeetingRecordStatus.INVALID
                    || recordStatus == MeetingRecordStatus.STOPPING || recordStatus == MeetingRecordStatus.STOP) {
                return;
            }

            if (null == recordPopMenu) {
                recordPopMenu = new RecordPopMenu();
            }
            // The event target is set on every tap, before the showing check, so a reused menu
            // always reports back to this bar.
            recordPopMenu.setRecordEvent(this);
            // Skips showing again while the menu is already visible, so repeated taps do not stack
            // menus.
            if (recordPopMenu.isShowing()) {
                return;
            }
            recordPopMenu.show(mUIProvider.getActivity().getSupportFragmentManager());
        }
    }

    // 直播
    public void showYoutubeDialog() {
        // Has no role gate, unlike the record and rtmp menus. isAdded() is the duplicate check
        // here rather than isShowing().
        if (!mCallApi.getMeeting().isInit()) {
            return;
        }

        if (null == mUIProvider) {
            return;
        }
        if (null == youtubePopMenu) {
            youtubePopMenu = new YoutubePopMenu();
        }

        if (youtubePopMenu.isAdded()) {
            return;
        }
        youtubePopMenu.show(mUIProvider.getActivity().getSupportFragmentManager());
    }

    // 第三方直播
    public void showRtmpDialog() {
        // Gates in order: the isUc build flag, meeting init, enableRtmp(), the audience/attendee
        // role and a STARTING rtmp status. Each one returns silently. The menu is then created on
        // first use and shown unless it is already showing.
        if (BuildConfigInfo.getInstance().isUc()) {
            return;
        }
        if (!mCallApi.getMeeting().isInit()) {
            return;
        }
        if (!mCallApi.getMeeting().enableRtmp()) {
            return;
        }
        MeetingMemberRole role = mCallApi.getMeeting().selfGetRole();
        if (MeetingMemberRole.AUDIENCE.equals(role) || MeetingMemberRole.ATTENDEE.equals(role)) {
            return;
        }
        if (mCallApi.getMeeting().getRtmpStatus().equals(MeetingRtmpStatus.STARTING)) {
            return;
        }

        if (null == mUIProvider) {
            return;
        }
        if (null == rtmpPopMenu) {
            rtmpPopMenu = new RtmpPopMenu();
        }
        if (rtmpPopMenu.isShowing()) {
            return;
        }
        rtmpPopMenu.show(mUIProvider.getActivity().getSupportFragmentManager());
    }

    @Override
    public void continueRecord() {
        // RecordEvent callbacks come from RecordPopMenu through setRecordEvent and are forwarded
        // to the RecordAction created in init.
        mRecordAction.continueRecord();
    }

    @Override
    public void pauseRecord() {
        mRecordAction.pauseRecord();
    }

    @Override
    public void stopRecord() {
        mRecordAction.stopRecord();
    }


    /**
     * 云录制|录制事件回调
     *
     * @param polymericRecordEntity
     */
    private void handlingDualLineRecord(PolymericRecordEntity polymericRecordEntity, BizCodeModel bizCodeModel) {
        // Holds the most recent toast prefix; it is only read inside the branch that sets it.
        String connectToast = "";

        // Only Cloud and Invalid record types get line-level handling. Every type, local included,
        // still reaches showToast at the end.
        if (polymericRecordEntity.getRecordType() == MeetingRecordType.Cloud) {
            MeetingMemberRole selfRole = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetRole();
            // isHost is true for HOST and CO_HOST.
            boolean isHost =
                    selfRole == MeetingMemberRole.CO_HOST || selfRole == MeetingMemberRole.HOST ? true : false;
            // STOP resets both latches. Hosts get the stop notice.
            if (MeetingRecordStatus.STOP == polymericRecordEntity.getRecordStatus()) {
                isMainReconnecting = false;
                isMultiReconnecting = false;
                if (isHost && polymericRecordEntity.getRecordType() == MeetingRecordType.Cloud) {
                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_record_stop_notice);
                }
            } else if (MeetingRecordStatus.PAUSE == polymericRecordEntity.getRecordStatus()) {
                isMainReconnecting = false;
                isMultiReconnecting = false;
            } else {
                //私有云
                ReconnectingEntity reconnectingEntity = polymericRecordEntity.getReconnectingEntity();
                RecordResultEntity recordResultEntity = polymericRecordEntity.getRecordResultEntity();

                boolean isPremiseBackupRecordEnabled = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMeetingInfoDatum().isPremiseBackupRecordEnabled();
                String mainToastName = "";
                String multiToastName = "";

                if (recordResultEntity.getMainBizCodeModel().getBizCode() != 900200 &&
                        recordResultEntity.getMainBizCodeModel().getBizCode() != 902529) {
                    mainToastName = ErrorUtils.getBizCodeMessage(recordResultEntity.getMainBizCodeModel());
                }
                //main record
                if (!reconnectingEntity.isMainIsReconnecting()) {
                    isMainReconnecting = false;
                    if (!TextUtils.isEmpty(mainToastName) && isHost) {
                        connectToast = AppWrapper.getString(R.string.record_operate_fail) + mainToastName;
                        ToastUtil.toast(AppWrapper.getApp(), connectToast);
                    }
                } else {
                    if (!isMainReconnecting) {
                        if (!TextUtils.isEmpty(mainToastName)) {
                            if (isHost) {
                                isMainReconnecting = true;
                                if (isPremiseBackupRecordEnabled) {
                                    connectToast = AppWrapper.getString(R.string.main_record_operate_fail);
                                    ToastUtil.toast(AppWrapper.getApp(), connectToast + mainToastName);
                                } else {
                                    connectToast = AppWrapper.getString(R.string.record_connecting);
                                    ToastUtil.toast(AppWrapper.getApp(), connectToast + mainToastName);
                                }
                            } else {
                                isMainReconnecting = false;
                            }
                        }
                    }
                }

                //multi record
                if (isPremiseBackupRecordEnabled) {
                    if (recordResultEntity.getMultiBizCodeModel().getBizCode() != 900200 &&
                            recordResultEntity.getMultiBizCodeModel().getBizCode() != 902529) {
                        multiToastName = ErrorUtils.getBizCodeMessage(recordResultEntity.getMultiBizCodeModel());
                    }
                    if (!reconnectingEntity.isMultiIsReconnecting()) {
                        isMultiReconnecting = false;
                        if (!TextUtils.isEmpty(multiToastName)) {
                            if (isHost) {
                                connectToast = AppWrapper.getString(R.string.record_operate_fail);
                                ToastUtil.toast(AppWrapper.getApp(), connectToast + multiToastName);
                            }
                        }
                    } else {
                        if (!isMultiReconnecting) {
                            if (!TextUtils.isEmpty(multiToastName)) {
                                if (isHost) {
                                    isMultiReconnecting = true;
                                    if (isPremiseBackupRecordEnabled) {
                                        connectToast = AppWrapper.getString(R.string.multi_record_operate_fail);
                                        ToastUtil.toast(AppWrapper.getApp(), connectToast + multiToastName);
                                    } else {
                                        connectToast = AppWrapper.getString(R.string.record_connecting);
                                        ToastUtil.toast(AppWrapper.getApp(), connectToast + multiToastName);
                                    }
                                } else {
                                    isMultiReconnecting = false;
                                }
                            }
                        }
                    }
                }
            }
        } else if (polymericRecordEntity.getRecordType() == MeetingRecordType.Invalid) {
            if (MeetingRecordStatus.STOP == polymericRecordEntity.getRecordStatus()) {
                isMainReconnecting = false;
                isMultiReconnecting = false;
            }
        }
        // Uses the event-level bizCodeModel, not the per-line codes above.
        showToast(bizCodeModel);
    }

    /**
     * Passes the new sharing flag as stopAnnotate. When sharing turns on, on page 0 and not
     * suspended, annotations are cleared and the touch mode is set to NONE. When it turns off,
     * nothing is cleared.
     */
    private final MeetingCameraShareManager.CameraShareListener mShareListener = new MeetingCameraShareManager.CameraShareListener() {
        @Override
        public void onShareChanged(boolean sharing) {
            updateCameraShareStatus(sharing);
        }
    };
    /**
     * Camera-share control views are found in init and read by updateCameraShareStatus.
     */
    private View mShareContainer;
    private TextView mShareController;
    private TextView mShareTips;

    /**
     * Annotation start and stop only resync the share control; they never clear annotations.
     */
    private final IAnnotateChannelListener mChannelLsn = new AnnotateChannelLsnrAdapter() {

        @Override
        public void onAnnotateStart(AnnotateInfoEntity entity) {
            updateCameraShareStatus();
        }

        @Override
        public void onAnnotateStop(AnnotateInfoEntity entity) {
            updateCameraShareStatus();
        }
    };
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        // A lobby change alters the permission gates, so all four widgets are refreshed.
        @Override
        public void onSelfLobbyChange(int cid, boolean inLobby) {
            update();
            updateYoutubeLiveStreamStatus(mCallApi.getMeeting().getYoutubeLiveStreamState());
            updateThirdPartyLiveStreamStatus(mCallApi.getMeeting().getThirdPartyLiveStreamState());
        }

        @Override
        public void onPolymericRecordStateChanged(int cid, PolymericRecordEntity
                polymericRecordEntity, boolean retryEnable, BizCodeModel bizCodeModel) {

            // Toasts and latch updates happen only when the BoMeetingInfo bid is empty. The widget
            // is refreshed either way, from the meeting's current state rather than the passed
            // entity.
            if (TextUtils.isEmpty(mCallApi.getMeeting().getBoMeetingInfo().getBid())) {
                //正常会议
                handlingDualLineRecord(polymericRecordEntity, bizCodeModel);
            }
            updateRecordStatus(mCallApi.getMeeting().getPolymericRecordState());
        }

        @Override
        public void onCloudRecordStateChanged(int cid, RecordInfoEntity mCloudRecordInfoEntity) {
            // Events for another cid are logged and dropped, as are events while the bid is
            // non-empty.
            if (mCallApi.getCid() != cid) {
                YLog.w(TAG, "onCloudRecordStateChanged cid=" + mCallApi.getCid() + ",talkId=" + cid);
                return;
            }

            if (!TextUtils.isEmpty(mCallApi.getMeeting().getBoMeetingInfo().getBid())) {
                return;
            }
            //并且正在录制状态停止录制
            if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getPolymericRecordState().getRecordType() == MeetingRecordType.Invalid) {
                if (mCloudRecordInfoEntity.getMeetingRecordStatus() == MeetingRecordStatus.STOP) {
                    MeetingMemberRole selfRole = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetRole();
                    boolean isHost =
                            selfRole == MeetingMemberRole.CO_HOST || selfRole == MeetingMemberRole.HOST ? true : false;
                    isMainReconnecting = false;
                    isMultiReconnecting = false;
                    int mainBizCode = mCloudRecordInfoEntity.getBizCodeModel().getBizCode();
                    String message = "";
                    if (mainBizCode != 900200 && mainBizCode != 902529) {
                        message = ErrorUtils.getBizCodeMessage(mainBizCode);
                    }
                    if (!TextUtils.isEmpty(message)) {
                        if (isHost) {
                            ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.record_operate_fail) + message);
                        }
                    } else {
                        int multiBizCode = mCloudRecordInfoEntity.getMultiBizCodeModel().getBizCode();
                        if (multiBizCode != 900200 && multiBizCode != 902529) {
                            message = ErrorUtils.getBizCodeMessage(multiBizCode);
                        }
                        if (!TextUtils.isEmpty(message)) {
                            if (isHost) {
                                ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.record_operate_fail) + message);
                            }
                        }
                    }
                }

            }
            // Checked separately from the branch above, using selfIsHoster. On STOP, codes 900200
            // and 902529 show the finish toast, and any other code shows record_operate_fail plus
            // its non-empty message.
            if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfIsHoster()) {
                if (mCloudRecordInfoEntity.getMeetingRecordStatus() == MeetingRecordStatus.STOP) {
                    int mainBizCode = mCloudRecordInfoEntity.getBizCodeModel().getBizCode();
                    if (mainBizCode == 900200 || mainBizCode == 902529) {
                        ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getApp().getString(R.string.tk_cloud_record_finish));
                    } else {
                        String message = ErrorUtils.getBizCodeMessage(mainBizCode);
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.record_operate_fail) + message);
                        }
                    }
                }
            }

        }


        @Override
        public void onRtmpStatusChange(int cid, MeetingRtmpStatus oldRtmpStatus, MeetingRtmpStatus newRtmpStatus, boolean isSelfAchieve) {
            super.onRtmpStatusChange(cid, oldRtmpStatus, newRtmpStatus, isSelfAchieve);
            // Reads the meeting's current status instead of newRtmpStatus.
            updateRtmpStatus(mCallApi.getMeeting().getRtmpStatus());
        }

        @Override
        public void onYoutubeLiveStreamStateChanged(int cid, YoutubeLiveStatus oldStatus, YoutubeLiveStatus newStatus, boolean isSelfAchieve) {
            // These two use the new status passed in the callback.
            updateYoutubeLiveStreamStatus(newStatus);
        }

        @Override
        public void onThirdPartyLiveStreamStateChanged(int cid, ThirdPartyLiveStatus oldStatus, ThirdPartyLiveStatus newStatus, boolean isSelfAchieve) {
            updateThirdPartyLiveStreamStatus(newStatus);
        }
    };

    /**
     * Acts only while annotating. ACTION_DOWN cancels a pending show and hides the bar at once.
     * ACTION_UP schedules the show 500 ms later. A new DOWN within those 500 ms cancels it, so the
     * bar stays hidden across quick strokes. Other actions, such as MOVE, are ignored.
     */
    private final IAnnotateRenderListener mRenderListener = new AnnotateRenderAdapter() {

        private final Runnable mShowRunnable = () -> mRecordRtmpView.setVisibility(View.VISIBLE);
        private final Runnable mHideRunnable = () -> mRecordRtmpView.setVisibility(View.GONE);
        // Delay in ms between lifting the finger and showing the bar again.
        private static final long MIN_SHOW_INTERVAL = 500;

        @Override
        public void onTouchAction(int action) {
            if (!mAnnotating) {
                return;
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mHandler.removeCallbacks(mShowRunnable);
                    mHideRunnable.run();
                    break;
                case MotionEvent.ACTION_UP:
                    mHandler.removeCallbacks(mShowRunnable);
                    mHandler.postDelayed(mShowRunnable, MIN_SHOW_INTERVAL);
                    break;
            }
        }
    };

    /**
     * Annotation enablement only sets mAnnotating. A page change stores the index and resyncs the
     * share control.
     */
    private final BarListener mBarListener = new BarListenerDefaultImpl() {
        @Override
        public void onAnnotateEnable(boolean enabled) {
            mAnnotating = enabled;
        }

        @Override
        public void onCurrentPageChanged(int pageIndex) {
            mCurPageIndex = pageIndex;
            updateCameraShareStatus();
        }
    };

    /**
     * Resync that never clears annotations.
     */
    private void updateCameraShareStatus() {
        updateCameraShareStatus(false);
    }

    /**
     * The control is visible only while sharing on page 0; otherwise it is hidden. When suspended
     * it shows the start glyph and tip. When active it shows the suspend glyph and tip, and if
     * stopAnnotate is set it also asks BarBroadcast for index 0 to clear all annotations and set
     * TouchMode.NONE.
     */
    private void updateCameraShareStatus(boolean stopAnnotate) {
        if (MeetingCameraShareManager.getInstance().isCameraSharing() && mCurPageIndex == 0) {
            mShareContainer.setVisibility(View.VISIBLE);
            if (MeetingCameraShareManager.getInstance().isCameraSuspend()) {
                mShareController.setText(com.lanvilio.basic.resource.R.string.ic_fill_start);
                mShareTips.setText(R.string.start_camera_share_tip);
            } else {
                mShareController.setText(com.lanvilio.basic.resource.R.string.ic_fill_suspend);
                mShareTips.setText(R.string.suspend_camera_share_tip);
                if (stopAnnotate) {
                    //摄像头分享,编辑图片
                    BarBroadcast.INSTANCE.requestClearAllAnnotation(0);
                    BarBroadcast.INSTANCE.setTouchMode(0, TouchMode.NONE);
                }
            }
        } else {
            mShareContainer.setVisibility(View.GONE);
        }
    }
}
