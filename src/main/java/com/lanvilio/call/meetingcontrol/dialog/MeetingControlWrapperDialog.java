/*
 * Routes member-list actions on a meeting screen between three dialogs and a caller-supplied
 * DialogEvent. The constructor builds a per-member action dialog, a middle confirmation dialog and
 * a bottom menu once. Their handlers do one of three things: forward to DialogEvent, open another
 * of these dialogs (member item to remove or rename confirmation, bottom menu to unmute-all
 * confirmation), or act directly through MeetingMemberAction. Callers pick a dialog by a DIALOG_*
 * constant through show, adding an ItemMemberModel when a member is involved, and call onDestroy
 * last. An optional DialogDebugEvent receives the bottom menu's debug picks.
 */
package com.lanvilio.call.meetingcontrol.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.annotation.IntDef;
import androidx.annotation.MainThread;
import androidx.fragment.app.FragmentActivity;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.menu.InnerListView;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.service.meeting.ylservice.call.MemberUtils;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class MeetingControlWrapperDialog {
    public static final String TAG = "MeetingControlDialog";
    private MemberBottomDialog mBottomDialog;
    private MemberMiddleDialog mMiddleDialog;
    /**
     * Receives every decision this class does not handle itself. It is used without a null check,
     * so the constructor argument must be non-null.
     */
    private final DialogEvent mDialogEvent;
    /**
     * Used for the rename permission check and for the focus-layout and chat-permission requests;
     * released in onDestroy.
     */
    private final MeetingMemberAction mMemberAction = new MeetingMemberAction();
    /**
     * Queried only through isWebinar to choose which no-permission toast to show; released in
     * onDestroy.
     */
    private final MeetingAction mMeetingAction = new MeetingAction();
    private MemberItemDialog mMemberItemDialog;

    /**
     * All three dialogs exist before any show call, because show dereferences them without null
     * checks.
     */
    public MeetingControlWrapperDialog(FragmentActivity context, DialogEvent event) {
        mDialogEvent = event;
        initItemDialog(context);
        initMiddleDialog(context);
        initBottomDialog(context);
    }

    /**
     * SOURCE retention means this annotation only guides lint on show's argument; at runtime any
     * int is accepted, and unknown values are only logged.
     */
    @IntDef({DIALOG_DEBUG, DIALOG_CONTROL_MORE, DIALOG_UN_MUTE_ALL, DIALOG_REMOVE_MEMBER, DIALOG_UNLOCK_MEETING, DIALOG_MUTE_ALL, DIALOG_INVITE, DIALOG_BULK_OPERATION, DIALOG_MODIFY_NAME, DIALOG_MEMBER_ITEM_CLICK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
    }

    /**
     * The same numbers travel as the type argument to the bottom and middle dialogs and come back
     * as the tag in onBtRightClick. Every value appears as a case in show, so a duplicate would
     * not compile.
     */
    public static final int DIALOG_DEBUG = -1;
    public static final int DIALOG_CONTROL_MORE = 1;
    public static final int DIALOG_UN_MUTE_ALL = 10;
    public static final int DIALOG_REMOVE_MEMBER = 9;
    public static final int DIALOG_UNLOCK_MEETING = 11;
    public static final int DIALOG_MUTE_ALL = 3;
    public static final int DIALOG_INVITE = 2;
    public static final int DIALOG_BULK_OPERATION = 4;
    public static final int DIALOG_MODIFY_NAME = 5;
    public static final int DIALOG_MEMBER_ITEM_CLICK = 8;

    /**
     * Releases both action objects, destroys and clears the middle dialog, and dismisses the other
     * two. show dereferences mMiddleDialog, so this must be the last call.
     */
    public void onDestroy() {
        mMemberAction.release();
        mMeetingAction.release();
        if (mMiddleDialog != null) {
            mMiddleDialog.onDestroy();
            mMiddleDialog = null;
        }
        if (mBottomDialog != null) {
            mBottomDialog.dismiss();
        }
        if (mMemberItemDialog != null) {
            mMemberItemDialog.dismiss();
        }
    }

    private void initBottomDialog(FragmentActivity context) {
        mBottomDialog = new MemberBottomDialog();
        mBottomDialog.setSupport(context.getSupportFragmentManager());
        // The handler switches on the picked item's TAG_* value rather than its position, because
        // MemberBottomDialog adds items conditionally and positions shift with configuration.
        mBottomDialog.setMenuListner(new InnerListView.OnItemClickListener() {
            @Override
            public void onMenuClick(BaseAdapter adapter, View v, int position, long id) {
                PopWindow.Item item = (PopWindow.Item) adapter.getItem(position);
                Map<String, String> properties;
                switch (item.tag) {
                    case MemberBottomDialog.TAG_SHARE_TO_SESSION: {
                        mDialogEvent.onInviteByShareMeetingInfo();
                        break;
                    }
                    // The three invite routes other than share-to-session and SMS also upload a
                    // MeetingInvite analytics event carrying a service type and an invite method.
                    case MemberBottomDialog.TAG_INVITE_ENTERPRISE_CONTACTS: {
                        mDialogEvent.onInviteByEnterpriseContacts();
                        properties = new HashMap<>();
                        properties.put("service_type", "\u6210\u5458\u5217\u8868-\u9080\u8bf7");
                        properties.put("invite_method", "\u4f01\u4e1a\u8054\u7cfb\u4eba");
                        AnalyticsManager.uploadBuriedPointEvent("MeetingInvite", "meetinginvite", properties);
                        break;
                    }
                    case MemberBottomDialog.TAG_INVITE_OTHER_CONNECTIONS: {
                        mDialogEvent.onInviteByOtherConnections();
                        properties = new HashMap<>();
                        properties.put("service_type", "\u6210\u5458\u5217\u8868-\u9080\u8bf7");
                        properties.put("invite_method", "\u5176\u5b83\u7ec8\u7aef");
                        AnalyticsManager.uploadBuriedPointEvent("MeetingInvite", "meetinginvite", properties);
                        break;
                    }
                    case MemberBottomDialog.TAG_INVITE_COPY_MEETING_INFO: {
                        mDialogEvent.onInviteByCopyMeetingInfo();
                        properties = new HashMap<>();
                        properties.put("service_type", "\u6210\u5458\u5217\u8868-\u9080\u8bf7");
                        properties.put("invite_method", "\u590d\u5236\u4f1a\u8bae\u4fe1\u606f");
                        AnalyticsManager.uploadBuriedPointEvent("MeetingInvite", "meetinginvite", properties);
                        break;
                    }
                    case MemberBottomDialog.TAG_SEND_MESSAGE: {
                        mDialogEvent.onInviteBySendMessage();
                        break;
                    }
                    case MemberBottomDialog.TAG_ALLOW_ALL_LOBBY_MOVE_TO_PARTICIPANT: {
                        mDialogEvent.onAllowAllLobbyMoveToParticipant();
                        break;
                    }
                    case MemberBottomDialog.TAG_REFUSE_ALL_LOBBY_MOVE_TO_PARTICIPANT: {
                        mDialogEvent.onRefuseAllLobbyMoveToParticipant();
                        break;
                    }
                    // Debug picks go to the optional debug listener and are dropped when none was
                    // set.
                    case MemberBottomDialog.TAG_DEBUG_CHANGE_ITEM_TYPE: {
                        if (mDialogDebugEvent != null) {
                            mDialogDebugEvent.onChangeItemType();
                        }
                        break;
                    }
                    case MemberBottomDialog.TAG_DEBUG_CHANGE_ROLE: {
                        if (mDialogDebugEvent != null) {
                            mDialogDebugEvent.onChangeRole();
                        }
                        break;
                    }
                    // Unmute-all is not sent here; the middle confirmation opens instead, and
                    // onUnMuteAll runs only from its right button.
                    case MemberBottomDialog.TAG_UN_MUTE_ALL: {
                        show(DIALOG_UN_MUTE_ALL);
                        break;
                    }
                    case MemberBottomDialog.TAG_REFUSE_ALL_HAND_UP: {
                        mDialogEvent.onRefuseAllHandUp();
                        break;
                    }
                    default:
                        break;
                }
                // The menu closes after every pick, including debug and unlisted tags. For
                // unmute-all, the confirmation has already been opened by this point.
                mBottomDialog.dismiss();
            }
        });

    }

    /**
     * The middle dialog reports the DIALOG_* tag it was shown with. The right-button handler
     * returns true in every case except an empty new name.
     */
    private void initMiddleDialog(FragmentActivity context) {
        mMiddleDialog = new MemberMiddleDialog(context);
        mMiddleDialog.setDialogEvent(new MemberMiddleDialog.DialogEvent() {
            @Override
            public boolean onBtRightClick(int tag, ItemMemberModel model, boolean needHostPriv) {
                switch (tag) {
                    // A null model skips removal silently; needHostPriv passes through from the
                    // middle dialog unchanged.
                    case DIALOG_REMOVE_MEMBER: {
                        if (model != null) {
                            mDialogEvent.onRemoveMember(model, needHostPriv);
                        }
                        break;
                    }
                    case DIALOG_UN_MUTE_ALL: {
                        mDialogEvent.onUnMuteAll();
                        break;
                    }
                    case DIALOG_MUTE_ALL: {
                        mDialogEvent.onMuteAll();
                        break;
                    }
                    case DIALOG_MODIFY_NAME: {
                        // Permission is checked again at confirm time as well as when the rename
                        // dialog opens, so a permission lost in between produces the toast instead
                        // of a rename.
                        boolean hasPermission = mMemberAction.getHasModifyNamePermission();
                        if (hasPermission) {
                            if (model != null) {
                                // A null or empty new name shows a prompt and returns false before
                                // onModifyName is reached.
                                if (TextUtils.isEmpty(model.getModifyName())) {
                                    ToastUtil.toast(mMiddleDialog.getContext(), R.string.tk_enter_new_name);
                                    return false;
                                }
                                mDialogEvent.onModifyName(model);
                            }
                        } else {
                            // The no-permission toast depends on the meeting: a webinar with
                            // guests shown gets the panelist message, and every other case gets
                            // the attender message.
                            if (mMeetingAction.isWebinar() && MeetingConfig.isShowGuest()) {
                                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_cur_meeting_not_allow_panelist_modify);
                            } else {
                                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_cur_meeting_not_allow_attender_modify);
                            }
                        }
                        break;
                    }
                    case DIALOG_UNLOCK_MEETING: {
                        mDialogEvent.onUnLockMeeting();
                        break;
                    }
                }
                return true;
            }

            // The left button takes no action here beyond returning true.
            @Override
            public boolean onBtLeftClick(int tag) {
                return true;
            }
        });
    }

    /**
     * Most item actions forward unchanged to DialogEvent. Rename and remove first open the middle
     * confirmation with the same model. Set-to-host is filtered here, and layout and chat go to
     * MeetingMemberAction.
     */
    private void initItemDialog(FragmentActivity context) {
        mMemberItemDialog = new MemberItemDialog(context);
        mMemberItemDialog.setDialogEvent(new MemberItemDialog.DialogEvent() {
            @Override
            public void onHandDown(ItemMemberModel model, boolean hasHostPermission) {
                mDialogEvent.onHandDown(model, hasHostPermission);
            }

            @Override
            public void onUnMute(ItemMemberModel model, boolean hasHostPermission) {
                mDialogEvent.onUnMute(model, hasHostPermission);
            }

            @Override
            public void onOpenCamera(ItemMemberModel model, boolean hasHostPermission) {
                mDialogEvent.onOpenCamera(model, hasHostPermission);
            }

            @Override
            public void onModifyName(ItemMemberModel model) {
                // When permitted, the rename confirmation opens with this model; the permission
                // check repeats when it is confirmed.
                boolean hasPermission = mMemberAction.getHasModifyNamePermission();
                if (hasPermission) {
                    show(DIALOG_MODIFY_NAME, model);
                } else {
                    if (mMeetingAction.isWebinar() && MeetingConfig.isShowGuest()) {
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_cur_meeting_not_allow_panelist_modify);
                    } else {
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_cur_meeting_not_allow_attender_modify);
                    }
                }
            }

            @Override
            public void onPrivateChat(ItemMemberModel model) {
                mDialogEvent.onPrivateChat(model);
            }

            @Override
            public void onRecordForbid(ItemMemberModel model) {
                mDialogEvent.onRecordForbid(model);
            }

            @Override
            public void onStopShare(ItemMemberModel model) {
                mDialogEvent.onStopShare(model);
            }

            @Override
            public void onMute(ItemMemberModel model, boolean hasHostPermission) {
                mDialogEvent.onMute(model, hasHostPermission);
            }

            @Override
            public void onCloseCamera(ItemMemberModel model, boolean hasHostPermission) {
                mDialogEvent.onCloseCamera(model, hasHostPermission);
            }

            @Override
            public void spotLightOn(ItemMemberModel model, boolean hasHostPermission) {
                mDialogEvent.spotLightOn(model, hasHostPermission);
            }

            @Override
            public void spotLightOff(ItemMemberModel model, boolean hasHostPermission) {
                mDialogEvent.spotLightOff(model, hasHostPermission);
            }

            @Override
            public void onSetToHost(ItemMemberModel model) {
                // A member whose roll-call id equals its own user id cannot become host. For
                // example, rollCallId 42 with userId 42 toasts and returns, while rollCallId 42
                // with userId 7 is forwarded. A roll-call id of 0 always passes.
                if (model.getRollCallId() != 0 && model.getRollCallId() == model.getUserId()) {
                    ToastUtil.toast(AppWrapper.getApp(), context.getResources().getString(R.string.tk_meeting_roll_call_no_host));
                    return;
                }
                mDialogEvent.onSetToHost(model);
            }

            @Override
            public void onSetToAudience(ItemMemberModel model) {
                mDialogEvent.onSetToAudience(model);
            }

            @Override
            public void onSetToLobby(ItemMemberModel model) {
                mDialogEvent.onSetToLobby(model);
            }

            @Override
            public void onSetToAttender(ItemMemberModel model) {
                mDialogEvent.onSetToAttender(model);
            }

            @Override
            public void onRecordAllow(ItemMemberModel model) {
                mDialogEvent.onRecordAllow(model);
            }

            @Override
            public void onRemoveMember(ItemMemberModel model) {
                // Removal is confirmed first; the middle dialog's right button later calls
                // DialogEvent.onRemoveMember with this model.
                show(DIALOG_REMOVE_MEMBER, model);
            }

            @Override
            public void onAllowHandUp(ItemMemberModel model) {
                mDialogEvent.onAllowHandUp(model);
            }

            @Override
            public void onDtmf(ItemMemberModel model) {
                mDialogEvent.onDtmf(model);
            }

            @Override
            public void onSetFocusLayout(ItemMemberModel model) {
                // Focus and native layout make the same request with enable true or false, plus
                // whether the member is the local user; DialogEvent is not called.
                mMemberAction.setUserFaceFocusEnable(model.getRawData().getUserId(), MemberUtils.isSelf(model.getRawData()), true);
            }

            @Override
            public void onSetNativeLayout(ItemMemberModel model) {
                mMemberAction.setUserFaceFocusEnable(model.getRawData().getUserId(), MemberUtils.isSelf(model.getRawData()), false);
            }

            @Override
            public void onSetAllowChat(ItemMemberModel model, boolean allow) {
                // Chat permission goes straight to MeetingMemberAction, bypassing DialogEvent.
                mMemberAction.setAllowChat(model.getRawData().getUserId(), allow);
            }

        });
    }

    /**
     * 显示Dialog（无数据）
     * 使用前提：参数showDialogType不需要从ItemMemberModel获取
     */
    @MainThread
    public void show(@DialogType int showDialogType) {
        // The type selects one of the three dialogs and, except for the item dialog, is passed on
        // as-is so that dialog decides its own content from it.
        YLog.i(TAG, "showDialogType: " + showDialogType);
        switch (showDialogType) {
            case DIALOG_UN_MUTE_ALL: {
                mMiddleDialog.show(DIALOG_UN_MUTE_ALL);
                break;
            }
            case DIALOG_MUTE_ALL: {
                mMiddleDialog.show(DIALOG_MUTE_ALL);
                break;
            }
            case DIALOG_UNLOCK_MEETING: {
                mMiddleDialog.show(DIALOG_UNLOCK_MEETING);
                break;
            }
            case DIALOG_INVITE: {
                mBottomDialog.show(DIALOG_INVITE);
                break;
            }
            case DIALOG_CONTROL_MORE: {
                mBottomDialog.show(DIALOG_CONTROL_MORE);
                break;
            }
            case DIALOG_DEBUG: {
                mBottomDialog.show(DIALOG_DEBUG);
                break;
            }
            case DIALOG_BULK_OPERATION: {
                mBottomDialog.show(DIALOG_BULK_OPERATION);
                break;
            }
            // The item dialog is shown without a type argument.
            case DIALOG_MEMBER_ITEM_CLICK: {
                mMemberItemDialog.show();
                break;
            }
            case DIALOG_MODIFY_NAME: {
                mMiddleDialog.show(DIALOG_MODIFY_NAME);
                break;
            }
            case DIALOG_REMOVE_MEMBER: {
                mMiddleDialog.show(DIALOG_REMOVE_MEMBER);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 显示Dialog（带数据）
     */
    @MainThread
    public void show(@DialogType int showDialogType, ItemMemberModel model) {
        // The model is dereferenced for logging before the switch, so it must be non-null for
        // every type, including the ignored ones.
        YLog.i(TAG, "before show, setDialogDataFrom: " + model.getDisplayName() + " showDialogType:" + showDialogType);
        switch (showDialogType) {
            case DIALOG_REMOVE_MEMBER:
            case DIALOG_MODIFY_NAME: {
                // The model is handed over before the one-argument show, so the middle dialog has
                // the member by the time it opens.
                mMiddleDialog.setData(model);
                show(showDialogType);
                break;
            }

            case DIALOG_MEMBER_ITEM_CLICK: {
                // The item dialog decides from the model whether it has anything to offer; when
                // setData returns false, nothing is shown and only a log line is written.
                boolean shouldShow = mMemberItemDialog.setData(model);
                if (shouldShow) {
                    show(showDialogType);
                } else {
                    YLog.i(TAG, "DIALOG_MEMBER_ITEM_CLICK does not need to show dialog");
                }
                break;
            }
            // Types without member data are not shown by this overload; for example,
            // show(DIALOG_INVITE, model) only logs.
            case DIALOG_INVITE:
            case DIALOG_MUTE_ALL:
            case DIALOG_BULK_OPERATION:
            case DIALOG_CONTROL_MORE:
            case DIALOG_UNLOCK_MEETING:
            default:
                break;
        }
    }

    /**
     * Null unless setDialogDebugEvent is called; only the bottom menu's two debug tags read it.
     */
    private DialogDebugEvent mDialogDebugEvent;

    public void setDialogDebugEvent(DialogDebugEvent dialogDebugEvent) {
        mDialogDebugEvent = dialogDebugEvent;
    }

    public interface DialogDebugEvent {
        void onChangeItemType();
        void onChangeRole();
    }

    /**
     * The needHostPriv flags arrive unchanged from the item and middle dialogs.
     */
    public interface DialogEvent {
        void onInviteByShareMeetingInfo();

        void onInviteByCopyMeetingInfo();

        void onInviteByEnterpriseContacts();

        void onInviteByOtherConnections();

        void onInviteBySendMessage();

        void onAllowAllLobbyMoveToParticipant();

        void onAllowHandUp(ItemMemberModel member);

        void onUnMuteAll();

        void onRefuseAllHandUp();

        void onRefuseAllLobbyMoveToParticipant();

        void onRemoveMember(ItemMemberModel model, boolean needHostPriv);

        void onUnLockMeeting();

        void onMuteAll();

        void onModifyName(ItemMemberModel model);

        void onPrivateChat(ItemMemberModel model);

        void onRecordForbid(ItemMemberModel model);

        void onStopShare(ItemMemberModel model);

        void onMute(ItemMemberModel model, boolean needHostPriv);

        void onCloseCamera(ItemMemberModel model, boolean needHostPriv);

        void spotLightOn(ItemMemberModel model, boolean needHostPriv);

        void spotLightOff(ItemMemberModel model, boolean needHostPriv);

        void onSetToHost(ItemMemberModel model);

        void onSetToAudience(ItemMemberModel model);

        void onSetToAttender(ItemMemberModel model);

        void onHandDown(ItemMemberModel model, boolean needHostPriv);

        void onUnMute(ItemMemberModel model, boolean needHostPriv);

        void onOpenCamera(ItemMemberModel model, boolean needHostPriv);

        void onSetToLobby(ItemMemberModel model);

        void onRecordAllow(ItemMemberModel model);

        void onDtmf(ItemMemberModel model);

        void setAllowChat(ItemMemberModel model, boolean allow);
    }
}
