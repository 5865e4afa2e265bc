/*
 * Lists the int codes a message type may take and hands them to IntDef, so lint can flag other
 * constants passed where @ImMessageType is expected. The codes fall into bands: 1 to 9 for content
 * kinds such as Text and Video, 100 to 108 and 110 to 121 for session events, 109 for
 * RemoteDesktop, 122 to 126 under the other group, and 1000 for ImPermissionOff. Data wraps one
 * such code in a holder with no setter.
 */
package com.lanvilio.aqua.im_chat;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
                ImMessageType.Undefined,
                ImMessageType.Text,
                ImMessageType.Voice,
                ImMessageType.Image,
                ImMessageType.Card,
                ImMessageType.File,
                ImMessageType.RichText,
                ImMessageType.Emoticon,
                ImMessageType.ChatRecord,
                ImMessageType.Video,
                ImMessageType.RemoteDesktop,
                ImMessageType.SessionChangeOwner,
                ImMessageType.SessionAccreditAdmin,
                ImMessageType.SessionCancelAdmin,
                ImMessageType.SessionAvatarEdit,
                ImMessageType.SessionConfigIsEnableInviteMember,
                ImMessageType.SessionConfigChangeEntryCheck,
                ImMessageType.SessionConfigChangeSpeakPermission,
                ImMessageType.SessionConfigChangeShowHistory,
                ImMessageType.SessionRefuseApply,
                ImMessageType.SessionFileBeOversize,
                ImMessageType.SessionModifyInfo,
                ImMessageType.SessionPublic,
                ImMessageType.RemindReceptionistReply,
                ImMessageType.RemindReceptionistEnd,
                ImMessageType.RemindVisitorSoonEnd,
                ImMessageType.ServiceAccountNotifyUpgrade,
                ImMessageType.SessionCommonAppModify,
                ImMessageType.SessionCreate,
                ImMessageType.SessionNameEdit,
                ImMessageType.SessionNoticeEdit,
                ImMessageType.SessionApply,
                ImMessageType.SessionInvite,
                ImMessageType.SessionQuit,
                ImMessageType.SessionRemove,
                ImMessageType.SessionJoin,
                ImMessageType.SessionDissolve,
                ImMessageType.ImPermissionOff,
        })
@Retention(RetentionPolicy.SOURCE)
public @interface ImMessageType {
    // -1 marks no known type and sits outside every band below.
    int Undefined = -1;
    int Text = 1;
    int Voice = 2;
    int Image = 3;
    int Card = 4;
    int File = 5;
    int RichText = 6;
    int Emoticon = 7;
    int ChatRecord = 8;
    int Video = 9;
    // 109 sits between the 100 to 108 block declared further down and the 110 to 121 block, so a
    // new code must be checked against both before it is added.
    int RemoteDesktop = 109;
    /**
     * 会话事件
     */
    int SessionChangeOwner = 110;
    int SessionAccreditAdmin = 111;
    int SessionCancelAdmin = 112;
    int SessionAvatarEdit = 113;
    int SessionConfigIsEnableInviteMember = 114;
    int SessionConfigChangeEntryCheck = 115;
    int SessionConfigChangeSpeakPermission = 116;
    int SessionConfigChangeShowHistory = 117;
    int SessionRefuseApply = 118;
    int SessionFileBeOversize = 119;
    int SessionModifyInfo = 120;
    int SessionPublic = 121;

    /**
     * 其他
     */
    int RemindReceptionistReply = 122;
    int RemindReceptionistEnd = 123;
    int RemindVisitorSoonEnd = 124;
    int ServiceAccountNotifyUpgrade = 125;
    int SessionCommonAppModify = 126;

    // Declared after 126 but numbered 100 to 108, below RemoteDesktop; source order here says
    // nothing about numeric order.
    int SessionCreate = 100;
    int SessionNameEdit = 101;
    int SessionNoticeEdit = 102;
    int SessionApply = 103;
    int SessionInvite = 104;
    int SessionQuit = 105;
    int SessionRemove = 106;
    int SessionJoin = 107;
    int SessionDissolve = 108;

    // Kept far above the other bands at 1000.
    int ImPermissionOff = 1000;

    // Holds one code fixed at construction with no setter; the annotated parameter lets lint check
    // the argument against the list above.
    final class Data {
        final int mData;
        public Data(@ImMessageType int data) {
            this.mData = data;
        }
        public int getData() {
            return mData;
        }
    }

}
