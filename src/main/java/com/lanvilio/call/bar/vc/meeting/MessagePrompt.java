/*
 * Shows and clears the top banners, toasts and dialogs seen during an active meeting. init
 * registers a meeting listener with the meeting service, then builds the first banners from the
 * current meeting state: the fraud warning, the recording tip and dialog, the container position,
 * the participant limit and any running broadcast. Meeting events then reach the anonymous
 * listener, which adds banners with alertTopMsg, removes them by tag with removeTopMsg, or shows
 * toasts. Banner button clicks come back through onItemBtnClick and onClickRichTextBtn. destroy
 * pairs with init: it unregisters the listener and releases the three action helpers that init
 * creates.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.ServiceUpgradeActivity;
import com.lanvilio.call.bar.vc.AbsMessagePromt;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingChatAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.meetingcontrol.MemberListActivity;
import com.lanvilio.call.model.MessageModel;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BroadcastSenderEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLobbySetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PolymericRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.view.ComConfirmDialog;
import com.lanvilio.view.ConfirmDialog;
import com.lanvilio.ylservice.config.AccountConfig;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.arouters.IMainARouter;

import java.util.List;

/**
 * Every field is set up in init, and the handlers and helpers read mCallApi, mMemberAction and
 * mUIProvider without null checks, so init must run before any event or click is handled.
 */
public class MessagePrompt extends AbsMessagePromt {

    private static final String TAG = "MessagePrompt";

    /**
     * Active meeting handle, read once in init and used for record state, broadcast sender and
     * self info; other methods look up the active meeting again from ServiceManager on each call.
     */
    private IMeetingHandler mCallApi;

    private Context mContext;
    /**
     * Both dialogs are created lazily on first use and kept for reuse.
     */
    private ConfirmDialog mOpenMicDialog;
    private ComConfirmDialog mRecordDialog;

    /**
     * Filled only by the async success callback in initPersonLimit; until it runs, both keep
     * Java's default of 0, and refreshPersonLimit compares against those values.
     */
    private int mMaxCount;
    private int mServiceLevel;
    private MeetingAction mMeetingAction;
    private MeetingChatAction mChatAction;
    private MeetingMemberAction mMemberAction;

    @Override
    public void init(UIProvider uiProvider, AbsTalkingState lastState, Bundle data) {
        // Base setup runs before anything here reads inherited state such as mUIProvider.
        super.init(uiProvider, lastState, data);
        mMeetingAction = new MeetingAction();
        mChatAction = new MeetingChatAction();
        mMemberAction = new MeetingMemberAction();
        // Not null-checked, so init needs an active meeting to exist.
        mCallApi = ServiceManager.getMeetingService().getActiveMeeting();
        mContext = uiProvider.getActivity();

        // Events can arrive from this point on; the matching removal is in destroy.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);

        //防诈骗提示，已在大厅中时隐藏
        refreshPreventFraudView();

        // The state is read once and passed to both the banner and the dialog, so the two decide
        // from the same value.
        RecordTipNotifyState recordTipNotifyState = mCallApi.getMeeting().getRecordTipNotifyState();
        refreshRecordTip(recordTipNotifyState);
        showRecordDialog(recordTipNotifyState);
        // Positions the banner container for the current orientation; onScreenOrientationChanged
        // runs this again after a rotation.
        updateContainerLayout();

        // Starts the async fetch of the participant limit; the banner appears later, if at all.
        initPersonLimit();
        // Covers a broadcast already under way when this screen opens; broadcasts that start later
        // arrive through onBroadcastVoiceStarted.
        showBroadcastSender(mCallApi.getMeeting().getBroadcastSender());
    }

    private void showBroadcastSender(BroadcastSenderEntity broadcastSender) {
        // A null sender shows nothing. The banner carries an empty main text, the sender's display
        // name, type 3 and sort SEVEN.
        if (broadcastSender != null) {
            MessageModel model = MessageModel.create("", broadcastSender.getDisplayName(), 3, MessageModel.TAG.TAG_MEETING_BROADCAST_AUDIO, MessageModel.MsgSort.SEVEN);
            model.setDescribeText(AppWrapper.getString(R.string.tk_meeting_broadcast_audio_describe));
            alertTopMsg(model);
        }
    }

    //录制提示
    private void refreshRecordTip(RecordTipNotifyState recordTipNotifyState) {

        int recordUserId = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getRecordUserId();
        // Policy text is attached to the banner only when the user agreement and policy display is
        // enabled; otherwise an empty string is passed.
        String richStr = AccountConfig.View.isShowUserAgreementAndPolicy() ? mUIProvider.getActivity().getResources().getString(R.string.tk_meeting_privacy_policy) : "";

        // Any state other than Showing clears the banner. With Showing, the recorder's user id is
        // compared with the own id to choose between clearing and showing it.
        if (recordTipNotifyState == RecordTipNotifyState.Showing) {
            if (recordUserId == mMemberAction.getSelfInfo().getUserId()) {
                //自己录制时有弹窗提示，不显示顶部提示
                removeTopMsg(MessageModel.TAG.TAG_RECORD_NEED_AGREE);
            } else {
                alertTopMsg(MessageModel.create(mUIProvider.getActivity().getResources().getString(R.string.tk_meeting_record_need_agree), richStr, 2, MessageModel.TAG.TAG_RECORD_NEED_AGREE, MessageModel.MsgSort.SECOND));
            }
        } else {
            removeTopMsg(MessageModel.TAG.TAG_RECORD_NEED_AGREE);
        }
    }

    //录制弹窗
    private void showRecordDialog(RecordTipNotifyState recordTipNotifyState) {

        PolymericRecordEntity polymericRecordState = mCallApi.getMeeting().getPolymericRecordState();
        // A null record state does not block the dialog; only a non-null state with a type other
        // than Cloud returns early.
        if (polymericRecordState != null) {
            MeetingRecordType recordType = polymericRecordState.getRecordType();
            if (recordType != MeetingRecordType.Cloud) {
                //只有云录制时，才会展示录制弹窗提示
                YLog.i(TAG, "recordType:" + recordType);
                return;
            }
        }

        int recordUserId = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getRecordUserId();
        MeetingMemberRole meetingMemberRole = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetRole();
        String meetHostName = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMeetingInfoDatum().getOrganizer().getDisplayName();

        int length = meetHostName.length();
        YLog.i(TAG, "length=" + length);
        // Long organizer names are cut to their first 36 characters plus "...", so a 40-character
        // name becomes 39 characters.
        if (length > 36) {
            meetHostName = meetHostName.substring(0, 36) + "...";
        }

        // A host gets subtitle text without the organizer's name; everyone else gets text with the
        // truncated organizer name.
        boolean finalIsHost = MeetingMemberRole.HOST.equals(meetingMemberRole);
        // The dialog is only for the member who is recording, and only while the state is Showing;
        // other states leave any open dialog alone.
        if (recordUserId == mMemberAction.getSelfInfo().getUserId()) {
            if (RecordTipNotifyState.Showing.equals(recordTipNotifyState)) {
                //弹出录制弹窗
                String finalMeetHostName = meetHostName;
                // The dialog is built and shown on the UI thread. It is built once, so later calls
                // re-show it with the title and subtitle from its first build.
                ThreadPool.runOnUiThread(() -> {
                    if (mRecordDialog == null) {
                        mRecordDialog = new ComConfirmDialog(mUIProvider.getActivity());
                        // Not cancelable and with the left button hidden, which leaves the single
                        // acknowledge button on the right.
                        mRecordDialog.setCancelable(false);
                        mRecordDialog.setTitle(R.string.tk_record_open_title);
                        mRecordDialog.setSubTitle(finalIsHost ? AppWrapper.getString(R.string.tk_record_open_content_host) : AppWrapper.getString(R.string.tk_record_open_content, finalMeetHostName));
                        mRecordDialog.setTvLeftVisibility(View.GONE);
                        mRecordDialog.setTvRight(R.string.tk_btn_know);
                    }
                    mRecordDialog.show();
                });

            }
        }
    }

    private void initPersonLimit() {
        // The member count is read before the request goes out, so the comparison below uses the
        // count from request time, not from response time.
        int userCount = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getInteractiveUserCount();
        // Only success is handled; on failure no banner changes and mMaxCount keeps its previous
        // value.
        ServiceManager.getMeetingService().getMeetingInfo(MeetingUiController.getInstance().getActiveMeetingId(), new CallBack<MeetingInfo, BizCodeModel>() {
            @Override
            public void onSuccess(MeetingInfo meetingInfo) {
                // The fields and the banner are updated on the UI thread; the thread that delivers
                // the callback is not assumed.
                ThreadPool.runOnUiThread(() -> {
                    mMaxCount = meetingInfo.getMaxConfPort();
                    mServiceLevel = meetingInfo.getServiceLevel();

                    boolean selfInLobby = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfInLobby();
                    // The banner needs the rights view enabled in config, the user outside the
                    // lobby, and a service level other than 10. If any of these fails, an existing
                    // banner is neither shown nor removed.
                    boolean isShowView = MeetingConfig.isShowMeetingRightsView() && !selfInLobby && mServiceLevel != 10;
                    if (isShowView) {
                        //只有房间中 显示用户上限顶部提示
                        if (userCount == mMaxCount) {//人数已经到达上限
                            alertTopMsg(MessageModel.create(mUIProvider.getActivity().getResources().getString(R.string.tk_meeting_time_person_limit_reach_host, mMaxCount),
                                    " " + mUIProvider.getActivity().getResources().getString(R.string.tk_meeting_time_upgrade), 2,
                                    MessageModel.TAG.TAG_MEETING_PERSON_LIMIT,
                                    MessageModel.MsgSort.FIVE));
                        } else {
                            removeTopMsg(MessageModel.TAG.TAG_MEETING_PERSON_LIMIT);
                        }
                    }
                });
            }
        });
    }

    //刷新顶部人数上限提示
    private void refreshPersonLimit(int count) {
        // Same rule as initPersonLimit, but it uses the count from the event and the cached
        // maximum and level, with no new fetch.
        boolean selfInLobby = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfInLobby();
        boolean isShowView = MeetingConfig.isShowMeetingRightsView() && !selfInLobby && mServiceLevel != 10;
        if (isShowView) {
            if (count == mMaxCount) {//人数已经到达上限
                alertTopMsg(MessageModel.create(mUIProvider.getActivity().getResources().getString(R.string.tk_meeting_time_person_limit_reach_host, mMaxCount),
                        " " + mUIProvider.getActivity().getResources().getString(R.string.tk_meeting_time_upgrade), 2,
                        MessageModel.TAG.TAG_MEETING_PERSON_LIMIT,
                        MessageModel.MsgSort.FIVE));
            } else {
                removeTopMsg(MessageModel.TAG.TAG_MEETING_PERSON_LIMIT);
            }
        }
    }

    //刷新防诈骗
    private void refreshPreventFraudView() {
        // With the feature off, this returns without touching any existing fraud banner.
        if (!MeetingConfig.isShowPreventFraud()) {
            return;
        }
        // The flag is cleared by the "don't remind" button in onClickRichTextBtn, so a dismissed
        // warning stays hidden on later refreshes.
        boolean isPreventFraudRemind = MeetingManager.getInstance().getWarningPreventFraud();
        boolean selfInLobby = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfInLobby();

        YLog.i(TAG, "init: isPreventFraudRemind=" + isPreventFraudRemind + " selfInLobby=" + selfInLobby);
        // Runs from init and onSelfLobbyChange, so the banner is removed on entering the lobby and
        // shown again on leaving it.
        if (isPreventFraudRemind && !selfInLobby) {
            alertTopMsg(MessageModel.create(mUIProvider.getActivity().getResources().getString(R.string.tk_prevent_fraud),
                    mUIProvider.getActivity().getResources().getString(R.string.tk_dont_remind), 2, MessageModel.TAG.TAG_PREVENT_FRAUD, MessageModel.MsgSort.FIRST));
        } else {
            removeTopMsg(MessageModel.TAG.TAG_PREVENT_FRAUD);
        }
    }

    /**
     * Overrides with empty bodies ignore their events. Only onRecordNotifyChanged checks the call
     * id; the other handlers act on any call id they receive.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {

        @Override
        public void onMediaSettingChanged(int callId, MeetingMediaSetting oldSetting, MeetingMediaSetting newSetting) {
        }

        @Override
        public void onLockChanged(int callId, boolean isLocked, boolean wasLocked) {

        }

        @Override
        public void onLobbySettingChanged(int callId, MeetingLobbySetting lastSetting, MeetingLobbySetting currentSetting) {

        }

        @Override
        public void onSelfSetAudio(int callId, String requestUserDisplayName, boolean enable, int bizCode) {
        }

        @Override
        public void onSelfSetVideo(int callId, String requestUserDisplayName, boolean enable, int bizCode) {
        }

        @Override
        public void onSelfHandUp(int callId, int bizCode, String requestUserDisplayName) {
        }

        @Override
        public void onSelfCancelHandUp(int callId, int bizCode, String requestUserDisplayName) {
            //被取消举手 不需要显示
        }

        @Override
        public void onSelfSetAudio2(int callId, String requestUserDisplayName, boolean enable, int bizCode, String reason) {
            // Only a roll-call reason opens the mic prompt; other reasons do nothing here.
            if (reason.equals("ROLL_CALL")) {
                showOpenMicDialog();
            }
        }

        @Override
        public void onSelfHandupPass(int callId) {
            alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_HANDUP_ALLOW));
        }

        @Override
        public void onSelfHandupRefuse(int callId) {
            alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_HANDUP_REFUSE));
        }

        @Override
        public void onSelfMute(int callId, int bizCode, String requestUserDisplayName) {
            // Stays silent while another member holds the roll call, as decided by
            // ignoreOtherToast.
            if (ignoreOtherToast()) return;
            // Only bizCode 902505 produces a toast; every other code is silent.
            if (bizCode == 902505) {
                alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_CLOSE_MIC));
            }
        }

        @Override
        public void onSelfUnMute(int callId, int bizCode, String requestUserDisplayName) {
            if (ignoreOtherToast()) return;
            // This variant finds the roll-call marker in requestUserDisplayName, while
            // onSelfUnMute2 checks its reason argument.
            if (bizCode == 902505 && !requestUserDisplayName.equals("ROLL_CALL")) {
                alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_OPEN_MIC));
            }
        }

        @Override
        public void onSelfUnMute2(int callId, int bizCode, String requestUserDisplayName, String reason) {
            // Unlike onSelfUnMute, this variant does not consult ignoreOtherToast before showing
            // its toast.
            if (bizCode == 902505 && !reason.equals("ROLL_CALL")) {
                alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_OPEN_MIC));
            }
        }

        @Override
        public void onSelfVideoOn(int callId, int bizCode, String requestUserDisplayName) {
            if (ignoreOtherToast()) return;
            if (bizCode == 902505) {
                alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_OPEN_CAMERA));
            }
        }

        @Override
        public void onSelfVideoOff2(int callId, int bizCode, String requestUserDisplayName, String reason) {
            if (bizCode == 902505) {
                alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_CLOSE_CAMERA));
            }
        }

        @Override
        public void onSelfFocusChange(int callId, boolean hasFocused) {
            if (hasFocused) {
                alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_FOCUS));
            }
        }

        @Override
        public void onSelfRoleChange(int callId, MeetingMemberRole oldMeetingMemberRole, MeetingMemberRole currentMeetingMemberRole, boolean isOwnerRole) {
            // Only three roles are handled; any other new role produces nothing.
            switch (currentMeetingMemberRole) {
                case CO_HOST:
                    alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_SET_PRESENTER));
                    break;
                case AUDIENCE:
                    alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_SET_CASTVIEWER));
                    // Hand-up and waiting-room banners are shown only to members with manager
                    // permission, so a move to audience or attendee clears them.
                    removeTopMsg(MessageModel.TAG.TAG_MEETING_OTHER_HANDUP);
                    removeTopMsg(MessageModel.TAG.TAG_MEETING_OTHER_HOLDON);
                    break;
                case ATTENDEE:
                    removeTopMsg(MessageModel.TAG.TAG_MEETING_OTHER_HANDUP);
                    removeTopMsg(MessageModel.TAG.TAG_MEETING_OTHER_HOLDON);
                    // In a webinar an attendee gets the panelist toast; in other meetings the
                    // attendee gets the visitor toast.
                    if (mMeetingAction.isWebinar()) {
                        alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_SET_PANELISTS));
                    } else {
                        alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_SET_VISTOR));
                    }
                    break;
            }
        }

        @Override
        public void onLobbyUserAdded(int callId, List<MeetingMemberInfo> users) {
            // Only managers see the waiting banner. showLobbyMessage recounts the lobby rather
            // than using the list passed in.
            if (mMeetingAction.hasManagerPermission()) {
                showLobbyMessage();
            }
        }

        @Override
        public void onLobbyUserDeleted(int callId, List<MeetingDeletedMember> deletedMembers) {
            if (mMeetingAction.hasManagerPermission()) {
                showLobbyMessage();
            }
        }

        @Override
        public void onRtmpStatusChange(int callId, MeetingRtmpStatus oldStatus, MeetingRtmpStatus newStatus, boolean noticeUserName) {
            // Excluding an INVALID old status means the toast appears only when a known stream
            // stops, so INVALID to STOP stays silent.
            if (!MeetingRtmpStatus.INVALID.equals(oldStatus) && MeetingRtmpStatus.STOP.equals(newStatus)) {
                alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_RTMP_OVER));
            }
        }

        @Override
        public void onRtmpError(int callId, MeetingRtmpStatus status, int errorCode) {
            // The error code is turned into user text by ErrorUtils.
            alertToastMsg(ErrorUtils.getBizCodeMessage(errorCode));

        }

        @Override
        public void onRecordError(int callId, MeetingRecordStatus status, int errorCode) {
            alertToastMsg(ErrorUtils.getBizCodeMessage(errorCode));
        }

        @Override
        public void onHandUpChanged(int callId, List<MeetingSimpleMemberInfo> handUpList, List<MeetingSimpleMemberInfo> handDownList) {
            // Members without manager permission never get this banner.
            if (mMeetingAction.hasManagerPermission()) {
                // The tip shows how many hands were just raised. An event that raises none removes the tip.
                if (!handUpList.isEmpty()) {
                    alertTopMsg(MessageModel.create(String.valueOf(handUpList.size()), 0, MessageModel.TAG.TAG_MEETING_OTHER_HANDUP, MessageModel.MsgSort.THIRD));
                } else {
                    removeTopMsg(MessageModel.TAG.TAG_MEETING_OTHER_HANDUP);
                }
            }
        }

        @Override
        public void onInteractiveUserCountChange(int callId, int lastCount, int currentCount) {
            // 更新人数上限提示
            refreshPersonLimit(currentCount);
        }

        //显示录制提示
        @Override
        public void onRecordNotifyChanged(int callId, RecordTipNotifyState recordTipNotifyState) {
            // Events for a call that is not the active one are logged and ignored, so the current
            // meeting's recording tip and dialog are not changed by them.
            int activeCid = ServiceManager.getActiveCall().getCid();
            if (activeCid == callId) {
                refreshRecordTip(recordTipNotifyState);
                showRecordDialog(recordTipNotifyState);
            } else {
                YLog.i(TAG, "onRecordNotifyChanged cid not the same ,activeCid" + activeCid);
            }
        }

        // 监听大厅状态变化，刷新防诈骗弹窗
        @Override
        public void onSelfLobbyChange(int callId, boolean isSelfInLobby) {
            // Lobby changes also change the banner visibility rules, so the fraud warning and
            // participant limit are checked again. Entering the lobby also drops both broadcast
            // banners.
            refreshPreventFraudView();
            initPersonLimit();
            if (isSelfInLobby) {
                removeTopMsg(MessageModel.TAG.TAG_MEETING_BROADCAST_AUDIO);
                removeTopMsg(MessageModel.TAG.TAG_MEETING_BROADCAST_MSG);
            }
        }

        @Override
        public void onPrepareRollcallStatusChanged(int callId, boolean isSelfRollCall) {
            // True means the user is next in the roll call; false means the next turn has moved.
            if (isSelfRollCall) {
                alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_ROLL_CALL_NEXT));
            } else {
                alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_ROLL_CALL_NEXT_CHANGE));
            }
        }

        @Override
        public void onRollcallStatusChanged(int callId, boolean isStart) {
            // A roll call that starts prompts the user to open the mic; one that ends gives the
            // end toast.
            if (!isStart) {
                alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_ROLL_CALL_END));
            } else {
                alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_ROLL_CALL_OPEN_MIC));
            }
        }

        @Override
        public void onShareDesignatedOnChanged(int callId, boolean lastDesignated, boolean currentDesignated) {
            if (currentDesignated) {
                alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_DESIGNATE_ALLOW));
            } else {
                alertToastMsg(MessageModel.getMessage(MessageModel.TAG.TAG_MEETING_DESIGNATE_FORBID));
            }
        }

        @Override
        public void onSafeModeChanged(int callId, int lastSafeMode, int currentSafeMode) {
            // Only safe mode value 1 gives a toast. It goes straight through ToastUtil rather than
            // through alertToastMsg.
            if (currentSafeMode == 1) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_safe_mode_pause_tip);
            }
        }

        @Override
        public void onBreakoutRoomStatusChanged(int callId, int lastBreakoutStatus, int breakoutStatus) {
            // Breakout status 3 clears the breakout broadcast message banner; other statuses leave
            // it alone.
            if (breakoutStatus == 3) {
                removeTopMsg(MessageModel.TAG.TAG_MEETING_BROADCAST_MSG);
            }
        }

        @Override
        public void onRecvBoBroadcastMsg(int callId, BroadcastSenderEntity senderEntity, String message) {
            // The message is the main text and the sender name the second field, with type 3 and
            // sort SIX, so it is placed just before the audio broadcast banner.
            MessageModel model = MessageModel.create(message, senderEntity.getDisplayName(), 3, MessageModel.TAG.TAG_MEETING_BROADCAST_MSG, MessageModel.MsgSort.SIX);
            model.setDescribeText(AppWrapper.getString(R.string.tk_meeting_broadcast_msg_describe));
            alertTopMsg(model);

        }

        @Override
        public void onBroadcastVoiceStarted(int callId, BroadcastSenderEntity senderEntity) {
            showBroadcastSender(senderEntity);
        }

        @Override
        public void onBroadcastVoiceEnded(int callId) {
            // Clears the banner set by showBroadcastSender.
            removeTopMsg(MessageModel.TAG.TAG_MEETING_BROADCAST_AUDIO);
        }
    };

    @Override
    public void destroy() {
        super.destroy();
        // Removes the listener registered in init, then releases the helpers that the handlers
        // call into.
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        mMeetingAction.release();
        mChatAction.release();
        mMemberAction.release();
    }

    @Override
    public void onItemBtnClick(MessageModel model, boolean clearAll) {
        // With clearAll, any banner is simply removed by its tag.
        if (clearAll) {
            removeTopMsg(model.getTag());
        } else {
            switch (model.getTag()) {
                case TAG_MEETING_OTHER_HANDUP:
                case TAG_MEETING_OTHER_HOLDON:
                    removeTopMsg(model.getTag());
                    // Request code 202 is matched in onActivityResult, which clears both manager
                    // banners when the member list returns.
                    MemberListActivity.start(mUIProvider.getActivity(), 202);
                    break;
                // Tags not listed here ignore the item button.
                case TAG_MEETING_ROLL_CALL:
                    removeTopMsg(model.getTag());
                    break;
            }
        }
    }

    @Override
    public void onClickRichTextBtn(MessageModel model, boolean clearAll) {
        // A null model is logged and ignored.
        if (model == null) {
            YLog.e(TAG, "onClickTipsBtn: model is null");
            return;
        }

        if (clearAll) {
            removeTopMsg(model.getTag());
            return;
        }

        switch (model.getTag()) {
            case TAG_PREVENT_FRAUD:
                removeTopMsg(model.getTag());
                // Clearing the flag keeps refreshPreventFraudView from showing the warning again.
                MeetingManager.getInstance().setWarningPreventFraud(false);
                break;
            case TAG_RECORD_NEED_AGREE:
                // The router is looked up by path; if none is found, nothing opens and the banner
                // stays.
                IMainARouter mainARouter = (IMainARouter) ModuleManager.getService("/yrouter/router");
                if (mainARouter != null) {
                    mainARouter.startPolicyActivity(mUIProvider.getActivity());
                }

                break;
            case TAG_MEETING_PERSON_LIMIT:
                // Opens the upgrade screen but leaves the limit banner in place.
                ServiceUpgradeActivity.start(mUIProvider.getActivity());
                break;
        }
    }


    /**
     * The latest lobby count job, kept so that a newer lobby event can cancel it.
     */
    AsyncTask mUpdateLobbyMessageTask = null;

    private void showLobbyMessage() {
        // Cancels any earlier count before posting a new one; cancel(true) may interrupt a job
        // that is already running.
        if (mUpdateLobbyMessageTask != null) {
            mUpdateLobbyMessageTask.cancel(true);
        }
        mUpdateLobbyMessageTask = ThreadPool.post(new Job<Integer>("updateLobbyMessage") {
            @Override
            public Integer run() {
                // run counts the lobby members and finish applies the count: zero removes the
                // banner, any other count shows it with sort FOUR.
                return mMemberAction.getLobbySimpleMembers().size();
            }

            @Override
            public void finish(Integer count) {
                if (count == 0) {
                    removeTopMsg(MessageModel.TAG.TAG_MEETING_OTHER_HOLDON);
                } else {
                    alertTopMsg(MessageModel.create(String.valueOf(count), 0, MessageModel.TAG.TAG_MEETING_OTHER_HOLDON, MessageModel.MsgSort.FOUR));
                }
            }
        });
    }

    private void updateHandupRequest() {
        ThreadPool.post(new Job<Integer>("removeHandupRequest") {
            @Override
            public Integer run() {

                return mMemberAction.getHandingUpMembers().size();
            }

            @Override
            public void finish(Integer size) {
                if (size == 0) {
                    removeTopMsg(MessageModel.TAG.TAG_MEETING_OTHER_HANDUP);
                } else {
                    alertTopMsg(MessageModel.create(String.valueOf(size), 0, MessageModel.TAG.TAG_MEETING_HANDUP, MessageModel.MsgSort.THIRD));
                }
            }
        });
    }

    @Override
    public void onScreenOrientationChanged(int orientation) {
        super.onScreenOrientationChanged(orientation);
        updateContainerLayout();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 202 matches the code used to open the member list from onItemBtnClick.
        if (requestCode == 202) {
            removeTopMsg(MessageModel.TAG.TAG_MEETING_OTHER_HOLDON);
            removeTopMsg(MessageModel.TAG.TAG_MEETING_OTHER_HANDUP);
        }
    }

    private boolean ignoreOtherToast() {
        MeetingMemberInfo selfMemberInfo = mCallApi.getMeeting().selfGetInfo();
        // True only when a roll call id is set and belongs to someone else: with own id 7, a roll
        // call id of 9 gives true, while 7 or 0 gives false.
        if (selfMemberInfo.getRollCallId() != 0 && selfMemberInfo.getRollCallId() != selfMemberInfo.getUserId()) {
            return true;
        }
        return false;
    }

    private void updateContainerLayout() {
        // Without a container, provider or activity there is nothing to lay out, so this returns
        // quietly.
        if (mTopContainer == null || mUIProvider == null) {
            return;

        }

        AppCompatActivity activity = mUIProvider.getActivity();
        if (activity == null) {
            return;
        }

        // Starts from MATCH_PARENT width and WRAP_CONTENT height. New params are built on each
        // call, so rules from the previous orientation do not carry over.
        RelativeLayout.LayoutParams topContainerLayoutParam = new RelativeLayout.LayoutParams(-1, -2);

        Resources resources = activity.getResources();
        // Portrait keeps full width below the record and live badges, which wrap to more rows on
        // a narrow screen. Landscape anchors below the webinar bar and caps the width at 510dp.
        // Both stay centred with the same side margins.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            topContainerLayoutParam.addRule(RelativeLayout.BELOW, R.id.rtmp_and_record_bar);
        } else {
            topContainerLayoutParam.addRule(RelativeLayout.BELOW, R.id.prepare_webinar_bar);
            topContainerLayoutParam.width = DensityUtils.dp2px(510);
        }
        topContainerLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The same dimension resource sets both margins, so the container stays symmetric.
        topContainerLayoutParam.leftMargin = topContainerLayoutParam.rightMargin = resources.getDimensionPixelSize(com.lanvilio.basic.resource.R.dimen.uc_interactive_horizontal);
        mTopContainer.setLayoutParams(topContainerLayoutParam);

    }

    private void showOpenMicDialog() {
        // The dialog is reused, but its texts and listeners are set again on every call.
        if (mOpenMicDialog == null) {
            mOpenMicDialog = new ConfirmDialog(AppWrapper.getApp());
        }
        mOpenMicDialog.setTitle(R.string.tk_meeting_please_open_mic);
        mOpenMicDialog.setSubTitle(R.string.tk_meeting_please_open_mic_sub);
        mOpenMicDialog.setConfirmListener(new ConfirmDialog.IConfirmListener() {
            @Override
            public boolean onConfirm(Object o) {
                // Confirm asks the member helper to unmute; cancel does nothing beyond returning
                // true.
                mMemberAction.unMute(null, true);
                return true;
            }
        });
        mOpenMicDialog.setCancelListener(new ConfirmDialog.ICancelListener() {
            @Override
            public boolean onCancel() {
                return true;
            }
        });
        mOpenMicDialog.show();
    }
}
