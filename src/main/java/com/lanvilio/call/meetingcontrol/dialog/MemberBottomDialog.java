/*
 * Fills a PopWindow menu for one of four DIALOG_* types from MeetingControlWrapperDialog and shows
 * it through a FragmentManager. Each show clears the previous items and adds the entries allowed
 * by meeting config, account state and the active meeting's hand-up list. It then appends a cancel
 * entry and displays the menu. Each item's TAG_* value is what the wrapper's click handler
 * switches on. setSupport must be called first, or show returns without doing anything.
 */
package com.lanvilio.call.meetingcontrol.dialog;

import androidx.fragment.app.FragmentManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.im.core.R;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.ylservice.config.MeetingConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MemberBottomDialog extends PopWindow {

    /**
     * Tags identify the picked item in the wrapper's menu listener, which lists every one of them
     * as a case, so a duplicate would not compile. Only the debug entries use negative values.
     */
    public static final int TAG_UN_MUTE_ALL = 1;
    public static final int TAG_REFUSE_ALL_HAND_UP = 2;
    public static final int TAG_INVITE_COPY_MEETING_INFO = 3;
    public static final int TAG_INVITE_ENTERPRISE_CONTACTS = 4;
    public static final int TAG_INVITE_OTHER_CONNECTIONS = 5;
    public static final int TAG_ALLOW_ALL_LOBBY_MOVE_TO_PARTICIPANT = 6;
    public static final int TAG_REFUSE_ALL_LOBBY_MOVE_TO_PARTICIPANT = 7;
    public static final int TAG_SEND_MESSAGE = 8;
    public static final int TAG_DEBUG_CHANGE_ITEM_TYPE = -1;
    public static final int TAG_DEBUG_CHANGE_ROLE = -2;
    public static final int TAG_SHARE_TO_SESSION = 9;

    private FragmentManager mSupportManager;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
    }


    /**
     * Package-private; the wrapper sets it right after construction.
     */
    void setSupport(FragmentManager supportManager) {
        mSupportManager = supportManager;
    }

    void show(int dialogType) {
        if (mSupportManager == null) {
            return;
        }

        // Items from the previous show are dropped so menus of different types never mix.
        mData.clear();
        switch (dialogType) {
            case MeetingControlWrapperDialog.DIALOG_BULK_OPERATION: {
                PopWindow.Item item = new PopWindow.Item(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_allow_all), TAG_ALLOW_ALL_LOBBY_MOVE_TO_PARTICIPANT);
                addMenu(item);
                item = new PopWindow.Item(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_refuse_all), TAG_REFUSE_ALL_LOBBY_MOVE_TO_PARTICIPANT);
                // The refuse-all entry gets a red text color to set it apart from allow-all.
                item.color_7 = com.lanvilio.basic.resource.R.color.cloud_red_f54949;
                addMenu(item);
                break;
            }
            case MeetingControlWrapperDialog.DIALOG_CONTROL_MORE: {
                if (MeetingConfig.View.isShowMemberMenuAllUnMute()) {
                    addMenu(new PopWindow.Item(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_un_mute_all), TAG_UN_MUTE_ALL));
                }
                // The reject-all entry appears only when at least one participant has a hand up.
                // This walks the active meeting directly, so an active meeting must exist whenever
                // this type is shown.
                if (MeetingConfig.View.isShowMemberMenuRejectAll()
                        // 判断当前会议有举手的人
                        && ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getParticipantHandingUpList().size() > 0) {
                    addMenu(new PopWindow.Item(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_cancel_all_hand_up), TAG_REFUSE_ALL_HAND_UP));
                }
                break;
            }
            case MeetingControlWrapperDialog.DIALOG_DEBUG: {
                addMenu(new PopWindow.Item("切换条目类型", TAG_DEBUG_CHANGE_ITEM_TYPE));
                addMenu(new PopWindow.Item("切换角色类型", TAG_DEBUG_CHANGE_ROLE));
                break;
            }
            case MeetingControlWrapperDialog.DIALOG_INVITE: {
                // With invites hidden, the method returns before addCancelMenu and show, so
                // nothing appears; mData has already been cleared.
                if (!MeetingConfig.View.isShowInvite()) {
                    return;
                }
                // Share-to-session needs a logged-in account with IM enabled plus its config flag.
                // Enterprise contacts below need only login and its flag. A missing router hides
                // both.
                IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
                if (accountServiceRouter != null && accountServiceRouter.isLogined() && accountServiceRouter.isEnableIm()
                        && MeetingConfig.View.isShowShareToSession()) {
                    addMenu(new PopWindow.Item(AppWrapper.getString(R.string.tk_share_to_session), TAG_SHARE_TO_SESSION));
                }

                if (MeetingConfig.View.isShowInviteCopyInfo()) {
                    addMenu(new PopWindow.Item(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_copy_meeting_info), TAG_INVITE_COPY_MEETING_INFO));
                }

                accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
                if (accountServiceRouter != null && accountServiceRouter.isLogined()
                        && MeetingConfig.View.isShowInviteContact()) {
                    addMenu(new PopWindow.Item(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_enterprise_contact), TAG_INVITE_ENTERPRISE_CONTACTS));
                }
                if (MeetingConfig.View.isShowInviteOtherTerminal()) {
                    addMenu(new PopWindow.Item(AppWrapper.getString(com.lanvilio.yltalk.R.string.tk_other_connections), TAG_INVITE_OTHER_CONNECTIONS));
                }
                if (GeneralConfig.View.isShowShareMessage()) {
                    addMenu(new PopWindow.Item(AppWrapper.getString(R.string.tk_share_send_sms), TAG_SEND_MESSAGE));
                }
                break;
            }
            // Unknown types, and types whose items were all filtered out, still show a menu
            // holding just the cancel entry.
            default:
                break;
        }
        addCancelMenu();
        show(mSupportManager);
    }
}
