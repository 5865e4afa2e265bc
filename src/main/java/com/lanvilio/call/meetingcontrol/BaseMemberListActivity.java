/*
 * Base screen for a meeting's member list that turns meeting events and list-item clicks into
 * refreshes, member actions and invites. onCreateCustom builds the control dialog and registers
 * mMeetingListener and mMeetingStateChange, and onDestroy unregisters both, so the two must stay
 * paired. Nearly every meeting event ends in fullRefresh, refreshRollCallUser or
 * RefreshRollCallTipView, which are empty here for subclasses to fill. The screen closes itself
 * when the meeting ends, when the local user is moved to the lobby, or when the meeting window is
 * minimized. Contact-picker results reach mContactSelectListener through the config that
 * getContactConfig hands out, and are sent as invites grouped by type.
 */
package com.lanvilio.call.meetingcontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.meetingcontrol.dialog.DefaultClickEvent;
import com.lanvilio.call.meetingcontrol.dialog.MeetingControlWrapperDialog;
import com.lanvilio.call.meetingcontrol.memberlist.ItemEventCallback;
import com.lanvilio.call.meetingcontrol.render.IItemModel;
import com.lanvilio.call.meetingcontrol.render.InvitedModel;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.call.view.LobbyMemberOperateDialog;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingDeletedMember;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaSetting;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ParticipantCountEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RollCallVideoEntity;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylcontact.MeetingContactConfig;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.IContactConfig;
import com.lanvilio.ylcontact.listener.IContactSelectListener;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;

import java.util.ArrayList;
import java.util.List;

public class BaseMemberListActivity extends YlTitleBarActivity {

    /**
     * Log tag for every YLog call in this class and its listeners.
     */
    public static final String TAG = "MeetingControlMember";
    /**
     * Both action objects live as long as the activity and are released in onDestroy.
     */
    protected final MeetingMemberAction mMemberAction = new MeetingMemberAction();
    protected final MeetingAction mMeetingAction = new MeetingAction();
    /**
     * Built in onCreateCustom, so it is null before then; onDestroy checks for null for that
     * reason.
     */
    protected MeetingControlWrapperDialog mControlDialog;

    /**
     * Portrait view of a pending contact-detail request. It is set before the meeting window is
     * minimized and cleared to null only when minimize succeeds at once.
     */
    private View headView;
    /**
     * Set to true when a portrait click starts a minimize and reset only when minimize returns
     * true.
     */
    private boolean isRequestMinimize = false;
    protected View mSearch;
    /**
     * Only REQUEST_INVITE_THIRD is handled in onActivityResult in this class.
     */
    public final static int REQUEST_INVITE_THIRD = 201;
    public final static int REQUEST_INVITE_ENTERPRISE_CONTACTS = 202;
    /**
     * Returns "" for null, and the name unchanged when it has 20 characters or fewer. A longer
     * name keeps its first 20 characters and gets "..." appended, so a 25-character name becomes
     * 23 characters. It bounds the names shown in the rejection toasts.
     */
    private String cutNameIn20(String name) {
        if (name == null) return "";
        String l = name;
        if (name.length() > 20) {
            String shortName = name.substring(0, 20);
            l = shortName + "...";
        }
        return l;
    }


    /**
     * Here it only delegates to fullRefresh. Order-change events call this instead, so a subclass
     * can override it to do a harder refresh than for other events.
     */
    protected void forceFullRefresh() {
        fullRefresh();
    }

    /**
     * Empty hook for subclasses to rebuild the list. It runs on the UI callbacks for member, role,
     * media, mute, hand-up, roll-call, invite-record and avatar events.
     */
    protected void fullRefresh() {

    }

    /**
     * Attaches mContactSelectListener on every call before returning the shared config, so any
     * picker opened with this config sends its selection into the invite logic below.
     */
    public IContactConfig getContactConfig() {
        mContactConfig.setSelectListener(mContactSelectListener);
        return mContactConfig;
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        // The dialog is created before the listeners are added, so event callbacks that reach
        // subclass refreshes find mControlDialog already set.
        super.onCreateCustom(savedInstanceState);
        initControlDialog();
        // Registered here and removed in onDestroy; the anonymous listeners hold a reference to
        // this activity until they are removed.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        MeetingUiController.getInstance().addUiStateChangeListener(mMeetingStateChange);
    }

    /**
     * Binds this activity and the shared mContactConfig to the event from EventFactory before the
     * dialog wraps it. mContactConfig is a field initializer, so it is already non-null here.
     */
    private void initControlDialog() {
        DefaultClickEvent event = EventFactory.getEvent();
        event.bindActivity(this);
        event.bindContactConfig(mContactConfig);
        mControlDialog = new MeetingControlWrapperDialog(this, event);
    }

    /**
     * Returns a new lambda on each call. It first handles a portrait tap, then dispatches on the
     * model type (member row or invite record) and on the clicked view id.
     */
    public ItemEventCallback getItemClickCallback() {
        return (model, view) -> {
            int id = view.getId();
            // Portrait handling needs all of these: the shrink-menu setting, an account router
            // with a logged-in user, a ContactEntity tag of non-zero type, and a contact UI
            // router. If any of them fails, the click falls through to the model handling below
            // with the portrait id. For a member row that reaches the final else and can open the
            // per-member dialog.
            if (id == R.id.civ_portrait) {
                if (MeetingConfig.View.isShowMoreMenuShrink()) {
                    IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
                    if (accountServiceRouter != null && accountServiceRouter.isLogined() && view.getTag(R.id.civ_portrait) instanceof ContactEntity) {
                        ContactEntity contactEntity = (ContactEntity) view.getTag(R.id.civ_portrait);
                        if (contactEntity.getType() != 0) {
                            isRequestMinimize = true;
                            headView = view;
                            IContactUIRouter contactUIRouter = (IContactUIRouter) ModuleManager.getService("/uicontact/ui");
                            if (contactUIRouter != null) {
                                // Contact detail opens only when minimizing the meeting window
                                // succeeds. Once the router exists, the method returns either way,
                                // so a failed minimize does nothing further here.
                                boolean result = MeetingUiController.getInstance().minimize(true);
                                if (result) {
                                    isRequestMinimize = false;
                                    headView = null;
                                    contactUIRouter.startContactDetailActivity(getActivity(), contactEntity);
                                }
                                return;
                            }
                        }
                    }
                }
            }
            if (model instanceof ItemMemberModel) {
                ItemMemberModel m = (ItemMemberModel) model;
                YLog.i(TAG, "[onItemClick] name:" + m.getDisplayName() + ", id:" + m.getUserId());
                // The "more" button opens dialog mode 4 without passing the member.
                if (id == R.id.more) {
                    YLog.i(TAG, "[onItemClick] more");
                    mControlDialog.show(4);
                } else if (id == R.id.tv_lobbyAllow) {
                    // With the new lobby setting, a webinar admits the member straight away with
                    // autoSkipLobby false. In a normal meeting, LobbyMemberOperateDialog lets the
                    // host pick autoSkipLobby before admitting. The old setting always admits with
                    // false.
                    if (MeetingConfig.isNewLobbySetting()) {
                        boolean isWebinar = mMeetingAction.isWebinar();
                        YLog.i(TAG, "[onItemClick] tv_lobbyAllow: webinar=" + isWebinar);
                        if (isWebinar) {
                            // Webinar and old-setting paths take the id from getRawData(), while
                            // the dialog path uses m.getUserId().
                            mMemberAction.allowMoveToParticipant(m.getRawData().getUserId(), false);
                        } else {
                            LobbyMemberOperateDialog lobbyMemberOperateDialog = new LobbyMemberOperateDialog(this);
                            lobbyMemberOperateDialog.setOperateListener(autoSkipLobby -> {
                                YLog.i(TAG, "onItemClick: tv_lobbyAllow -> autoSkipLobby = " + autoSkipLobby);
                                mMemberAction.allowMoveToParticipant(m.getUserId(), autoSkipLobby);
                            });
                            lobbyMemberOperateDialog.show();
                        }
                    } else {
                        mMemberAction.allowMoveToParticipant(m.getRawData().getUserId(), false);
                    }
                } else if (id == R.id.tv_lobbyRefuse) {
                    YLog.i(TAG, "[onItemClick] tv_lobbyRefuse");
                    // Refusal uses the raw member's user id, as the direct admit paths do.
                    mMemberAction.refuseMoveToParticipant(m.getRawData().getUserId());
                } else {
                    int itemType = model.getItemType();
                    YLog.i(TAG, "[onItemClick] want to show item Dialog, itemType:" + itemType);
                    // Only item types 1, 2 and 3 open the per-member dialog in mode 8; taps on
                    // other item types are ignored.
                    if (itemType == 1 || itemType == 2 || itemType == 3) {
                        mControlDialog.show(8, m);
                    }
                }
            } else if (model instanceof InvitedModel) {
                InvitedModel i = (InvitedModel) model;
                // Re-inviting is blocked with a toast while the meeting is locked. Otherwise the
                // single recorded contact is invited again with its original invite type.
                if (id == R.id.reinvite_button) {
                    if (ServiceManager.getActiveCall().getMeeting().getLock()) {
                        ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.tk_host_lock_meeting));
                        return;
                    }
                    List<String> contacts = new ArrayList<>();
                    contacts.add(i.info.contact);
                    // The callback is tied to this activity's releasable. A failure shows the
                    // business-code message for the returned code.
                    ServiceManager.getActiveCall().getMeeting().invite(contacts, i.info.type, new CallBack<Void, BizCodeModel>(getReleasable()) {
                        @Override
                        public void onFailure(BizCodeModel model) {
                            super.onFailure(model);
                            ToastUtil.toast(BaseMemberListActivity.this, ErrorUtils.getBizCodeMessageNotEmpty(model.getBizCode()));
                        }
                    });
                } else if (id == R.id.extra_button) {
                    // The extra button depends on inviteState. State 2 cancels the pending invite
                    // by its transaction id. States 3, 4 and 5 delete the invite record after the
                    // user confirms. Any other state does nothing.
                    switch (i.info.inviteState) {
                        case 2:
                            ServiceManager.getActiveCall().getMeeting().cancelInvite(i.info.inviteTransId,null);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            new YlAlertDialog.Builder(BaseMemberListActivity.this)
                                    .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                                    .setContent(getString(R.string.meeting_confirm_remove_invited))
                                    .setLeftText(getString(R.string.order_meeting_continue_edit))
                                    .setRightText(getString(com.lanvilio.basic.resource.R.string.bs_confirm))
                                    .setListener(new OnDialogClickListener.DefaultLisener() {
                                        // The left button ("continue editing") only dismisses the
                                        // dialog.
                                        @Override
                                        public void onLeftBtnClick(String content) {
                                        }

                                        @Override
                                        public void onRightBtnClick(String content) {
                                            // Deletion is keyed by the invite type and contact,
                                            // not by transaction id, and passes no callback.
                                            ServiceManager.getActiveCall().getMeeting().deleteInvitedMembers(i.info.type, i.info.contact, null);
                                        }
                                    }).create().show();
                            break;
                        default:
                            break;
                    }

                }
            }
        };
    }

    /**
     * Handles only REQUEST_INVITE_THIRD with RESULT_OK and non-null data. The InviteInfoModel
     * under "extra_arg1" supplies the contacts and type for one invite on the active meeting.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INVITE_THIRD) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                InviteInfoModel inviteInfoModel = data.getParcelableExtra("extra_arg1");
                ServiceManager.getMeetingService().getActiveMeeting().getMeeting()
                        .invite(inviteInfoModel.getContacts(), inviteInfoModel.getInviteType(), new GeneralCallback());
            }
        }
    }

    /**
     * Closes this screen whenever the meeting window is minimized, including the minimize started
     * by a portrait tap. Un-minimizing is ignored.
     */
    private final CallStateListener mMeetingStateChange = new CallSateListenerAdapter() {

        @Override
        public void onMeetingWindowMinimizeChange(boolean minimize) {
            if (minimize) {
                // getActivity() is checked for null before finish, since this callback comes from
                // the shared UI controller.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    };

    /**
     * Meeting-event listener registered in onCreateCustom. The three meeting-finished callbacks
     * close the screen; most others trigger a list refresh.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onMeetingFinished(int callId, int meetingId, String localReason, MeetingFinishEntity meetingFinishEntity) {
            finish();
        }

        @Override
        public void onMeetingFinishedByConflict(int callId, int meetingId, String localReason, String meetingFinishContent) {
            finish();
        }

        @Override
        public void onMeetingFinishedByBeforeHost(int callId, int meetingId, String localReason, int meetingFinishContent) {
            finish();
        }

        @Override
        public void onNotifyInterpretersInfoChange(int callId) {
            YLog.i(TAG, "onNotifyInterpretersInfoChange");
            fullRefresh();
        }

        @Override
        public void onInteractiveUserAdded(int callId, List<MeetingMemberInfo> members) {
            YLog.i(TAG, "onInteractiveUserAdded");
            fullRefresh();
        }

        // In every handler that calls both, refreshRollCallUser runs before fullRefresh.
        @Override
        public void onInteractiveUserUpdated(int callId, List<MeetingMemberInfo> oldMembers, List<MeetingMemberInfo> newMembers) {
            YLog.i(TAG, "onInteractiveUserUpdated");
            refreshRollCallUser();
            fullRefresh();
        }

        @Override
        public void onAudienceSettingChanged(int callId, AudienceSettingEntity oldSetting, AudienceSettingEntity newSetting) {
            // Only a local user in the AUDIENCE role refreshes on audience-setting changes. Other
            // roles ignore this event.
            MeetingMemberRole role = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetRole();
            if (role.equals(MeetingMemberRole.AUDIENCE)) {
                fullRefresh();
            }
        }

        @Override
        public void onParticipantCountChanged(int callId, ParticipantCountEntity participantsCount) {
            // As above, participant-count changes matter only to an audience member; the role is
            // read from the active call here.
            MeetingMemberRole role = ServiceManager.getActiveCall().getMeeting().selfGetRole();
            if (role.equals(MeetingMemberRole.AUDIENCE)) {
                YLog.i(TAG, "onParticipantCountChanged");
                fullRefresh();
            }
        }

        @Override
        public void onInteractiveUserDeleted(int callId, List<MeetingDeletedMember> entities) {
            YLog.i(TAG, "onInteractiveUserDeleted");
            refreshRollCallUser();
            fullRefresh();
        }

        // Order changes go through forceFullRefresh rather than fullRefresh, so a subclass can
        // handle reordering differently.
        @Override
        public void onInteractiveUserOrderChanged(int callId) {
            YLog.i(TAG, "onInteractiveUserOrderChanged");
            refreshRollCallUser();
            forceFullRefresh();
        }

        @Override
        public void onBroadcastUserAdded(int callId, List<MeetingMemberInfo> members) {
            YLog.i(TAG, "onBroadcastUserAdded");
            fullRefresh();
        }

        @Override
        public void onBroadcastUserUpdated(int callId, List<MeetingMemberInfo> oldMembers, List<MeetingMemberInfo> newMembers) {
            YLog.i(TAG, "onBroadcastUserUpdated");
            fullRefresh();
        }

        @Override
        public void onBroadcastUserDeleted(int callId, List<MeetingDeletedMember> entities) {
            YLog.i(TAG, "onBroadcastUserDeleted");
            fullRefresh();
        }

        @Override
        public void onBroadcastUserOrderChanged(int callId) {
            YLog.i(TAG, "onBroadcastUserOrderChanged");
            fullRefresh();
        }

        @Override
        public void onLobbyUserAdded(int callId, List<MeetingMemberInfo> members) {
            YLog.i(TAG, "onLobbyUserAdded");
            fullRefresh();
        }

        @Override
        public void onLobbyUserUpdated(int callId, List<MeetingMemberInfo> oldMembers, List<MeetingMemberInfo> newMembers) {
            YLog.i(TAG, "onLobbyUserUpdated");
            fullRefresh();
        }

        @Override
        public void onLobbyUserDeleted(int callId, List<MeetingDeletedMember> entities) {
            YLog.i(TAG, "onLobbyUserDeleted");
            fullRefresh();
        }

        // Lobby reordering also uses forceFullRefresh, but it does not touch roll-call state.
        @Override
        public void onLobbyUserOrderChanged(int callId) {
            YLog.i(TAG, "onLobbyUserOrderChanged");
            forceFullRefresh();
        }

        @Override
        public void onInteractiveUserFullyChanged(int callId) {
            YLog.i(TAG, "onInteractiveUserFullyChanged");
            fullRefresh();
        }

        @Override
        public void onBroadcastUserFullyChanged(int callId) {
            YLog.i(TAG, "onBroadcastUserFullyChanged");
            fullRefresh();
        }

        @Override
        public void onLobbyUserFullyChanged(int callId) {
            YLog.i(TAG, "onLobbyUserFullyChanged");
            fullRefresh();
        }

        @Override
        public void onSelfSetAudio(int meetingId, String localReason, boolean allow, int byMuteType) {
            fullRefresh();
        }

        @Override
        public void onSelfSetVideo(int meetingId, String localReason, boolean allow, int byMuteType) {
            fullRefresh();
        }

        @Override
        public void onSelfMute(int meetingId, int muteType, String strMuter) {
            fullRefresh();
        }

        @Override
        public void onSelfUnMute(int meetingId, int muteType, String strMuter) {
            fullRefresh();
        }

        @Override
        public void onSelfHandUp(int meetingId, int handUpType, String strMuter) {
            fullRefresh();
        }

        @Override
        public void onSelfCancelHandUp(int meetingId, int handUpType, String strMuter) {
            fullRefresh();
        }
        @Override
        public void onSelfFocusChange(int callId, boolean isFocused) {
            fullRefresh();
        }

        // Being moved into the lobby closes the list. Leaving the lobby is ignored here.
        @Override
        public void onSelfLobbyChange(int callId, boolean isLobby) {
            YLog.i(TAG, "onSelfLobbyChange");
            if (isLobby) {
                finish();
            }
        }

        // Also closes when the new self info reports the lobby. Otherwise it refreshes roll-call
        // state and the list.
        @Override
        public void onSelfInfoChange(int callId, MeetingMemberInfo oldInfo, MeetingMemberInfo newInfo) {
            if (newInfo.getInLobby()) {
                finish();
            } else {
                refreshRollCallUser();
                fullRefresh();
            }
        }

        @Override
        public void onMediaSettingChanged(int meetingId, MeetingMediaSetting oldSetting, MeetingMediaSetting newSetting) {
            YLog.i(TAG, "onMediaSettingChanged");
            fullRefresh();
        }

        // Search is hidden for the AUDIENCE role and shown for any other. Visibility is set even
        // when the role is unchanged, but the list refreshes only on a real role change.
        @Override
        public void onSelfRoleChange(int callId, MeetingMemberRole oldRole, MeetingMemberRole newRole, boolean changedBySelf) {
            if (mSearch != null) {
                mSearch.setVisibility(newRole.equals(MeetingMemberRole.AUDIENCE) ? View.GONE : View.VISIBLE);
            }
            if (newRole != oldRole) {
                fullRefresh();
            }
        }

        @Override
        public void onRollcallStatusChanged(int callId, boolean start) {
            refreshRollCallUser();
            fullRefresh();
        }

        @Override
        public void onPrepareRollcallStatusChanged(int callId, boolean prepareStart) {
            refreshRollCallUser();
            fullRefresh();
        }

        @Override
        public void onRollCallVideoChanged(int callId, RollCallVideoEntity oldRollCallVideo, RollCallVideoEntity newRollCallVideo) {
            fullRefresh();
        }

        @Override
        public void onSelfSetAudio2(int meetingId, String localReason, boolean allow, int byMuteType, String operatorDisplayName) {
            fullRefresh();
        }

        @Override
        public void onSelfUnMute2(int meetingId, int muteType, String strMuter, String strMuterDisplayName) {
            fullRefresh();
        }

        @Override
        public void onRollcallUserChanged(int callId, int rollcallUserId) {
            refreshRollCallUser();
            fullRefresh();
        }

        // Only the roll-call tip hook runs, with the layout flag. The member list itself is not
        // refreshed.
        @Override
        public void onRollcallLayoutChanged(int callId, boolean layoutEnabled, MeetingLayoutRollCallEntity layoutRollCallEntity) {
            RefreshRollCallTipView(layoutEnabled);
        }

        @Override
        public void onInviteRecordUpdated(int callId) {
            fullRefresh();
        }

        @Override
        public void onUserAvatarInfoChanged(int callId, List<MeetingMemberInfo> updatedUsers) {
            fullRefresh();
        }

        // The member lookup runs on the thread pool in run(). The result is passed to the Job's
        // finish(...), which belongs to Job and does not close the activity. A toast appears only
        // if the activity's releasable is not released, the member was found, and the name is not
        // empty, cut to 20 characters plus "...".
        @Override
        public void onRejectUnMute(int callId, int userId) {
            ThreadPool.post(new Job<MeetingMemberInfo>("MeetingControlMember-onRejectUnMute") {
                @Override
                public MeetingMemberInfo run() {
                    return ServiceManager.getMeetingService().getActiveMeeting().getMeeting().findMember(userId);
                }

                @Override
                public void finish(MeetingMemberInfo meetingMemberInfo) {
                    if (BaseMemberListActivity.this.getReleasable() != null && !BaseMemberListActivity.this.getReleasable().isRelease() && meetingMemberInfo != null && !TextUtils.isEmpty(meetingMemberInfo.getDisplayName())) {
                        ToastUtil.toast(AppWrapper.getApp().getApplicationContext(), BaseMemberListActivity.this.getString(R.string.tk_reject_un_mute, cutNameIn20(meetingMemberInfo.getDisplayName())));
                    }
                }
            });
        }

        // Same pattern as onRejectUnMute, but with the video-rejection text.
        @Override
        public void onRejectVideoOn(int callId, int userId) {
            ThreadPool.post(new Job<MeetingMemberInfo>("MeetingControlMember-onRejectVideoOn") {
                @Override
                public MeetingMemberInfo run() {
                    return ServiceManager.getMeetingService().getActiveMeeting().getMeeting().findMember(userId);
                }

                @Override
                public void finish(MeetingMemberInfo meetingMemberInfo) {
                    if (BaseMemberListActivity.this.getReleasable() != null && !BaseMemberListActivity.this.getReleasable().isRelease() && meetingMemberInfo != null && !TextUtils.isEmpty(meetingMemberInfo.getDisplayName())) {
                        ToastUtil.toast(AppWrapper.getApp().getApplicationContext(), BaseMemberListActivity.this.getString(R.string.tk_reject_video_on, cutNameIn20(meetingMemberInfo.getDisplayName())));
                    }
                }
            });
        }
    };

    /**
     * Empty hook for showing or hiding the roll-call tip. Only onRollcallLayoutChanged calls it.
     */
    protected void RefreshRollCallTipView(boolean showRollCallTipView) {

    }

    /**
     * Empty hook for updating roll-call state. It runs on roll-call, interactive-member and
     * self-info events, always before the list refresh.
     */
    protected void refreshRollCallUser() {

    }

    /**
     * The same config object goes to the control dialog's event in initControlDialog and is
     * returned by getContactConfig.
     */
    protected MeetingContactConfig mContactConfig = new MeetingContactConfig();
    /**
     * Turns a picker selection into invites. Null or empty input, a missing contact UI router, or
     * an empty model list return false at once. Models of other invite types fall through the
     * switch unused. Each non-empty group becomes one invite call, so two phone contacts and one
     * account contact give two calls: PHONE with 2 ids and ACCOUNT with 1.
     */
    public IContactSelectListener  mContactSelectListener = new IContactSelectListener() {
        @Override
        public boolean onSelectedResult(List<? extends ContactEntity> selectedResults) {
            if (selectedResults == null || selectedResults.isEmpty()) {
                YLog.i(TAG, "selectedResults is empty ");
                return false;
            }
            List<String> subjectIdInviteIds = new ArrayList<>();
            List<String> phoneInviteIds = new ArrayList<>();
            List<String> accountInviteIds = new ArrayList<>();
            IContactUIRouter router = (IContactUIRouter) ModuleManager.getService("/uicontact/ui");
            if (null == router) {
                YLog.i(TAG, "Contact UI router is null ");
                return false;
            }
            List<InviteInfoModel> allInviteInfoList = router.getInvitedContactModels(selectedResults);
            if (allInviteInfoList == null || allInviteInfoList.isEmpty()) {
                return false;
            }
            for (InviteInfoModel inviteInfoModel : allInviteInfoList) {
                switch (inviteInfoModel.getInviteType()) {
                    case SUBJECTID:
                        subjectIdInviteIds.addAll(inviteInfoModel.getContacts());
                        break;
                    case PHONE:
                        phoneInviteIds.addAll(inviteInfoModel.getContacts());
                        break;
                    case ACCOUNT:
                        accountInviteIds.addAll(inviteInfoModel.getContacts());
                        break;
                }
            }
            // All three groups are empty when every model had another type or no contacts. That
            // shows the failure toast instead of sending anything.
            if (subjectIdInviteIds.isEmpty() && phoneInviteIds.isEmpty() && accountInviteIds.isEmpty()) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.conference_invite_failed);
                return false;
            }
            if (!subjectIdInviteIds.isEmpty()) {
                YLog.i(TAG, "start subject id invite size = " + subjectIdInviteIds.size());
                ServiceManager.getMeetingService().getActiveMeeting().getMeeting()
                        .invite(subjectIdInviteIds,MeetingInviteType.SUBJECTID,new GeneralCallback());
            }

            if (!phoneInviteIds.isEmpty()) {
                YLog.i(TAG, "start phone invite size = " + phoneInviteIds.size());
                ServiceManager.getMeetingService().getActiveMeeting().getMeeting()
                        .invite(phoneInviteIds,MeetingInviteType.PHONE,new GeneralCallback());
            }

            if (!accountInviteIds.isEmpty()) {
                YLog.i(TAG, "start account  invite size = " + accountInviteIds.size());
                ServiceManager.getMeetingService().getActiveMeeting().getMeeting()
                        .invite(accountInviteIds,MeetingInviteType.ACCOUNT,new GeneralCallback());
            }
            // The success toast follows issuing the invite calls. It does not wait for their
            // GeneralCallback results.
            ToastUtil.toast(AppWrapper.getApp(), R.string.conference_invite_success);

            // Returns false on every path, including after invites are sent.
            return false;
        }
    };

    /**
     * Undoes onCreateCustom: destroys the dialog, releases both actions, and removes both
     * listeners from the shared controller and meeting service. Without the removal, those would
     * keep calling into this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mControlDialog != null) {
            mControlDialog.onDestroy();
        }
        mMeetingAction.release();
        mMemberAction.release();
        MeetingUiController.getInstance().removeUiStateChangeListener(mMeetingStateChange);
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
    }
}
