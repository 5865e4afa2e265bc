/*
 * Turns taps in the meeting member-control dialog into member and meeting operations. Most
 * handlers pass the member's user id or raw data straight to a MeetingMemberAction or
 * MeetingAction created with each instance. Handlers that need a screen first read the activity
 * stored by bindActivity and do nothing if none is available, so bindActivity must be called
 * before the dialog is used. The enterprise-contacts invite is the one multi-step path. It
 * collects people already in the meeting and people already invited, resolving invited numbers to
 * contact ids through the contact service on a pooled job. It then stores them as the preselection
 * and opens the contact picker.
 */
package com.lanvilio.call.meetingcontrol.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.chat.MeetingChatMainEntrance;
import com.lanvilio.call.chat.activity.ChatActivity;
import com.lanvilio.call.meetingcontrol.BaseMemberListActivity;
import com.lanvilio.call.meetingcontrol.InviteOtherActivity;
import com.lanvilio.call.meetingcontrol.InviteThirdClientActivity;
import com.lanvilio.call.meetingcontrol.SearchMemberActivity;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IContactUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylcontact.MeetingContactConfig;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance owns its own action objects, and the only state set from outside is the bound
 * activity and contact config.
 */
public class DefaultClickEvent implements MeetingControlWrapperDialog.DialogEvent {
    private final String TAG = "DefaultClickEvent";
    protected final MeetingMemberAction mMemberAction = new MeetingMemberAction();
    protected final MeetingAction mMeetingAction = new MeetingAction();
    /**
     * Held weakly so the handler does not keep a closed screen alive. It stays null until
     * bindActivity is called.
     */
    protected WeakReference<Activity> mActivityWeakRef;
    /**
     * May stay null; every enterprise-invite path then skips the preselection step and still opens
     * the picker.
     */
    protected MeetingContactConfig mContactConfig;

    /**
     * Returns null in two cases, never bound or already collected, and logs which one applied.
     * Every screen-dependent handler checks for null and returns early.
     */
    public Activity getActivity() {
        if (mActivityWeakRef == null) {
            YLog.i(TAG, "mActivityWeakRef == null");
            return null;
        }
        Activity activity = mActivityWeakRef.get();
        if (activity == null) {
            YLog.i(TAG, "mActivityWeakRef.get() == null");
        }
        return activity;
    }

    /**
     * Replaces any earlier binding, so later handlers act on the most recently bound screen.
     */
    public void bindActivity(Activity activity) {
        mActivityWeakRef = new WeakReference<>(activity);
    }

    public void bindContactConfig(MeetingContactConfig config) {
        mContactConfig = config;
    }

    @Override
    public void onInviteByShareMeetingInfo() {
        if (getActivity() != null) {
            mMemberAction.onInviteByShareMeetingInfo(getActivity());
        }
    }

    @Override
    public void onDtmf(ItemMemberModel memberModel) {
        if (getActivity() == null) {
            return;
        }
        // The bound activity must be a FragmentActivity, because the DTMF dialog is shown through
        // its support fragment manager.
        new MemberDtmfDialog().show(memberModel.getRawData(), ((FragmentActivity)getActivity()).getSupportFragmentManager());
    }

    @Override
    public void onUnMuteAll() {
        mMemberAction.unMuteAll();
    }

    @Override
    public void onRefuseAllHandUp() {
        mMemberAction.refuseAllHandUp();
    }

    @Override
    public void onInviteByCopyMeetingInfo() {
        // The bound activity must be a YlCompatActivity here. The callback is built with its
        // releasable, and onSuccess uses the captured activity for both the clipboard copy and the
        // toast.
        YlCompatActivity activity = (YlCompatActivity) getActivity();
        if (activity == null) {
            return;
        }
        mMemberAction.inviteByCopyMeetingInfo(new GeneralCallback<String>(activity.getReleasable()) {
            @Override
            public void onSuccess(String inviteInfo) {
                StringUtils.copyToClipboard(activity, inviteInfo);
                ToastUtil.toast(activity, R.string.tk_share_copy_toast);
            }
        });
    }

    @Override
    public void onInviteBySendMessage() {
        YlCompatActivity activity = (YlCompatActivity) getActivity();
        if (activity == null) {
            return;
        }
        mMemberAction.inviteBySendMessage(new GeneralCallback<String>(activity.getReleasable()) {
            @Override
            public void onSuccess(String inviteInfo) {
                try {
                    // An smsto: URI with no recipient opens an SMS compose screen, and the
                    // sms_body extra prefills it with the invite text. If no app handles the
                    // intent, startActivity throws. The toast then uses the application context
                    // rather than the activity.
                    Uri smsUri = Uri.parse("smsto:");
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, smsUri);
                    sendIntent.putExtra("sms_body", inviteInfo);
                    activity.startActivity(sendIntent);
                } catch (Exception e) {
                    ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.im.core.R.string.main_unable_open_sms);
                }
            }
        });
    }

    @Override
    public void onInviteByEnterpriseContacts() {
        YlCompatActivity activity = (YlCompatActivity) getActivity();
        if (activity == null) return;
        // Every branch below calls hideLoading before opening the picker; on the lookup branch
        // this happens inside onCallback.
        activity.showLoadingDelay(2000L);
        //已在会议中的人员
        List<ContactNodeEntity> selectedList = new ArrayList<>();
        for (MeetingSimpleMemberInfo member : mMemberAction.getAllSimpleMembers()) {
            ContactNodeEntity node = new ContactNodeEntity();
            node.setId(member.getSubjectId());
            selectedList.add(node);
        }
        //已邀请人员信息
        List<MeetingInvitedMemberInfo> invitedMemberList = mMemberAction.getInvitedMembers(false);
        List<String> matchNumberList = new ArrayList<>();
        if (invitedMemberList.size() > 0) {
            for (MeetingInvitedMemberInfo memberInfo : invitedMemberList) {
                // Only invite states 1 and 2 count. PHONE, NUMBER and ACCOUNT entries hold raw
                // strings that need a contact lookup, while SUBJECTID entries are already ids and
                // are added directly. For example, a PHONE invite in state 1 plus a SUBJECTID
                // invite in state 2 gives one queued number and one immediate node, so the lookup
                // branch runs.
                if (memberInfo.inviteState == 1
                    || memberInfo.inviteState == 2) {
                    switch (memberInfo.type) {
                        case PHONE:
                        case NUMBER:
                        case ACCOUNT:
                            matchNumberList.add(memberInfo.contact);
                            break;
                        case SUBJECTID:
                            ContactNodeEntity node = new ContactNodeEntity();
                            node.setId(memberInfo.contact);
                            selectedList.add(node);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        if (matchNumberList.size() > 0) {
            YLog.i(TAG, "match number by contact for invited member, size = " + matchNumberList.size());
            // The contact service is fetched by route path. When it is null, the code falls back
            // to opening the picker without the number matches.
            IContactServieOf10WRouter contactService = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
            if (contactService != null) {
                // run builds the matched list, and onCallback receives it. The callback is tied to
                // the activity's releasable, and onCallback is the only place on this branch that
                // hides the loader and opens the picker.
                ThreadPool.postCommonJob(new JobReleasable<List<ContactNodeEntity>>("", new CallBack<List<ContactNodeEntity>, Void>(activity.getReleasable()) {}) {
                    @Override
                    public void onCallback(List<ContactNodeEntity> invitedSubjectList) {
                        activity.hideLoading();
                        selectedList.addAll(invitedSubjectList);
                        if (mContactConfig != null) {
                            mContactConfig.setSelectUsers(selectedList);
                        }
                        inviteByEnterpriseContacts(activity, 202);
                    }

                    @Override
                    public List<ContactNodeEntity> run() {
                        // Makes one matchContact call per number. Numbers with no match are logged
                        // and skipped, so the result can be shorter than matchNumberList or empty.
                        List<ContactNodeEntity> invitedSubjectList = new ArrayList<>();
                        for (String phone : matchNumberList) {
                            ContactEntity contact = contactService.matchContact(phone, "", "");
                            if (contact != null) {
                                ContactNodeEntity node = new ContactNodeEntity();
                                node.setId(contact.getId());
                                invitedSubjectList.add(node);
                            } else {
                                YLog.i(TAG, "match number for " + phone + " by contact is null,skip it");
                            }
                        }
                        return invitedSubjectList;
                    }
                });
            } else {
                // Runs when numbers were queued but the service is unavailable. Subject-id
                // invitees and current members are still preselected.
                activity.hideLoading();
                //找不到服务时正常显示选人页面
                if (mContactConfig != null) {
                    mContactConfig.setSelectUsers(selectedList);
                }
                inviteByEnterpriseContacts(activity, 202);
            }
        } else {
            // Runs when no invitee needed a number lookup.
            activity.hideLoading();
            //没有需要匹配的号码时正常显示选人页面
            if (mContactConfig != null) {
                mContactConfig.setSelectUsers(selectedList);
            }
            inviteByEnterpriseContacts(activity, 202);
        }
    }

    @Override
    public void onInviteByOtherConnections() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The other-connections flow is launched with request code 201, while the enterprise flow
        // always uses 202, so results from the two screens arrive under different codes.
        inviteByOtherConnections(activity, 201);
    }

    /**
     * 通过企业成员邀请
     */
    public void inviteByEnterpriseContacts(Activity activity, int requestCode) {
        // The activity must be a BaseMemberListActivity. The picker receives that activity's
        // getContactConfig(), so the preselection stored through mContactConfig reaches it only
        // when both are the same object. If the route is missing, nothing opens.
        IContactUIRouter router = (IContactUIRouter) ModuleManager.getService("/uicontact/ui");
        if (router != null) {
            router.startMeetingInviteSelectingActivity(activity, ((BaseMemberListActivity) activity).getContactConfig(), requestCode);
        }
    }

    /**
     * 通过其他连接邀请
     */
    public void inviteByOtherConnections(Activity activity, int requestCode) {
        // The settings flag picks which invite screen opens. Both screens receive the same
        // activity and request code.
        if (SettingsManager.getInstance().isYmsVersion()) {
            InviteOtherActivity.startAc(activity, requestCode);
        } else {
            InviteThirdClientActivity.inMeetingInvite(activity, requestCode);
        }
    }

    @Override
    public void onAllowAllLobbyMoveToParticipant() {
        mMemberAction.allowAllLobbyMoveToParticipant();
    }

    @Override
    public void onRefuseAllLobbyMoveToParticipant() {
        mMemberAction.refuseAllLobbyMoveToParticipant();
    }

    @Override
    public void onModifyName(ItemMemberModel itemMemberModel) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Sends the member's raw user id with the name held in the model. Success shows a fixed
        // message, and failure shows the text that ErrorUtils maps from the returned business
        // code.
        mMemberAction.modifyName(itemMemberModel.getRawData().getUserId(), itemMemberModel.getModifyName(), new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtil.toast(activity, activity.getString(R.string.tk_member_list_modify_name_success));
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                ToastUtil.toast(activity, ErrorUtils.getBizCodeMessage(bizCodeModel));
            }
        });
    }

    @Override
    public void onMuteAll() {
        mMemberAction.muteAll();
    }

    @Override
    public void onHandDown(ItemMemberModel memberModel, boolean isSelf) {
        // A self hand-down needs no id. Other members are lowered by their raw-data user id.
        if (isSelf) {
            mMemberAction.selfHandDown();
        } else {
            mMemberAction.handDown(memberModel.getRawData().getUserId());
        }
    }

    @Override
    public void onUnMute(ItemMemberModel memberModel, boolean isSelf) {
        mMemberAction.unMute(memberModel.getRawData(), isSelf);
    }

    @Override
    public void onOpenCamera(ItemMemberModel memberModel, boolean isSelf) {
        mMemberAction.openCamera(memberModel.getRawData(), isSelf);
    }

    @Override
    public void onPrivateChat(ItemMemberModel memberModel) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The flag picks the chat implementation. Both are opened with the same member user id.
        if (!MeetingConfig.isEnableNewIm()) {
            ChatActivity.start(activity, 0, memberModel.getUserId(), 0);
        } else {
            MeetingChatMainEntrance.Companion.startByContactId(activity, 0, memberModel.getUserId(), 0);
        }
        // When the handler is bound to the member search screen, that screen is finished after the
        // chat is launched.
        if (getActivity() instanceof SearchMemberActivity) {
            activity.finish();
        }
    }

    @Override
    public void onRecordForbid(ItemMemberModel memberModel) {
        mMemberAction.forbidRecord(memberModel.getUserId());
    }

    @Override
    public void onStopShare(ItemMemberModel memberModel) {
        mMemberAction.stopMemberShare(memberModel.getUserId());
    }

    @Override
    public void onSetToHost(ItemMemberModel memberModel) {
        mMemberAction.setToHost(memberModel.getRawData().getUserId());
    }

    @Override
    public void onMute(ItemMemberModel memberModel, boolean isSelf) {
        mMemberAction.mute(memberModel.getRawData().getUserId(), isSelf);
    }

    @Override
    public void onCloseCamera(ItemMemberModel memberModel, boolean isSelf) {
        mMemberAction.closeCamera(memberModel.getRawData().getUserId(), isSelf);
    }

    @Override
    public void spotLightOn(ItemMemberModel memberModel, boolean isSelf) {
        mMemberAction.spotLightOn(memberModel.getRawData(), isSelf);
    }

    @Override
    public void spotLightOff(ItemMemberModel memberModel, boolean isSelf) {
        mMemberAction.spotLightOff(memberModel.getRawData(), isSelf);
    }

    @Override
    public void onSetToAudience(ItemMemberModel memberModel) {
        mMemberAction.setToAudience(memberModel.getRawData().getUserId());
    }

    @Override
    public void onSetToLobby(ItemMemberModel memberModel) {
        mMemberAction.setToLobby(memberModel.getRawData().getUserId());
    }

    @Override
    public void onSetToAttender(ItemMemberModel memberModel) {
        mMemberAction.setToAttender(memberModel.getRawData().getUserId());
    }

    @Override
    public void onRecordAllow(ItemMemberModel memberModel) {
        mMemberAction.recordAllow(memberModel.getRawData().getUserId());
    }

    @Override
    public void onRemoveMember(ItemMemberModel memberModel, boolean isToWaitingList) {
        // Webinars remove the member with the join-forbid call, and other meetings use the
        // put-lobby call. The isToWaitingList flag is passed through in both cases.
        boolean isWebinar = mMeetingAction.isWebinar();
        YLog.i(TAG, "MeetingControlWrapperDialog -> onRemoveMember: isWebinar + " + isWebinar + ", isCheck = " + isToWaitingList);
        if (isWebinar) {
            mMemberAction.removeMemberWithJoinForbid(memberModel.getRawData().getUserId(), isToWaitingList);
        } else {
            mMemberAction.removeMemberWithPutLobby(memberModel.getRawData().getUserId(), isToWaitingList);
        }
    }

    @Override
    public void onAllowHandUp(ItemMemberModel memberModel) {
        mMemberAction.allowHandUp(memberModel.getRawData());
    }

    @Override
    public void onUnLockMeeting() {
        // Unlocking the meeting is carried out by turning off the forbid-newbie-join setting.
        mMeetingAction.setForbidNewbieJoinOff();
    }

    @Override
    public void setAllowChat(ItemMemberModel memberModel, boolean allow) {
        mMemberAction.setAllowChat(memberModel.getUserId(), allow);
    }
}
