/*
 * Adapts the native meeting-users observer into a set of abstract callbacks that subclasses
 * implement. getNativeObserver builds an anonymous MeetingUsersObserver. Most of its events first
 * pass their payload through the meeting SDK service or ModelUtil, then hand mWrapperHelper a log
 * label and a lambda that calls the matching abstract method on this wrapper. initialize registers
 * the inherited mNativeObserver with MeetingUsers, and unInitialize removes it. Two native events
 * only call super and so never reach subclasses.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.meeting_users.CheckInInfo;
import com.lanvilio.aqua.meeting_users.DeletedUser;
import com.lanvilio.aqua.meeting_users.InterpreterInfo;
import com.lanvilio.aqua.meeting_users.InterpreterSimpleInfo;
import com.lanvilio.aqua.meeting_users.MeetingUserInfo;
import com.lanvilio.aqua.meeting_users.MeetingUsers;
import com.lanvilio.aqua.meeting_users.MeetingUsersObserver;
import com.lanvilio.aqua.meeting_users.ModifiedUser;
import com.lanvilio.aqua.meeting_users.ParticipantCount;
import com.lanvilio.aqua.meeting_users.RecordState;
import com.lanvilio.aqua.meeting_users.TranslationLanguage;
import com.lanvilio.aqua.meeting_users.UserSimpleInfo;
import com.lanvilio.aqua.talk_common.PipWindowInfo;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.InterpreterInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ParticipantCountEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses supply the handlers declared at the bottom; the base class generic parameter fixes
 * the native observer type to MeetingUsersObserver.
 */
public abstract class MeetingUsersObserverWrapper extends AbsMeetingObserverWrapper<MeetingUsersObserver> {
    @Override
    protected MeetingUsersObserver getNativeObserver() {
        // A new anonymous observer is created on each call, and it refers back to this wrapper
        // through MeetingUsersObserverWrapper.this. Each callback's first int is the call id that
        // mWrapperHelper receives.
        return new MeetingUsersObserver() {
            @Override
            public void onLocalRecordUsersUpdate(int i, HashMap<Integer, RecordState.Data> hashMap) {
                // Only delegates to the native default; there is no abstract counterpart, so
                // subclasses never see local record updates.
                super.onLocalRecordUsersUpdate(i, hashMap);
            }

            @Override
            public void onInteractiveUserAdded(int i, ArrayList<MeetingUserInfo> arrayList) {
                // Enrichment runs on the thread that delivers the native event, before the notice
                // is scheduled. Because the parameter is reassigned, it is no longer effectively
                // final, so it is copied into finalArrayList for the lambda to capture.
                arrayList = ServiceManager.getMeetingSdkService().updateMeetingUserInfo(arrayList);
                ArrayList<MeetingUserInfo> finalArrayList = arrayList;
                mWrapperHelper.executeNotice(i, "onInteractiveUserAdded", () -> MeetingUsersObserverWrapper.this.onInteractiveUserAdded(finalArrayList));
            }

            @Override
            public void onInteractiveUserUpdated(int i, ArrayList<ModifiedUser> arrayList) {
                // The result goes into a separate variable rather than reassigning arrayList, so
                // the log label below can still read the size of the list as received.
                ArrayList<ModifiedUser> finalArrayList = ServiceManager.getMeetingSdkService().updateModifiedUser(arrayList);
                // the log shows the size of the list as received, before the update
                mWrapperHelper.executeNotice(i, "onInteractiveUserUpdated: " + arrayList.size(), () -> MeetingUsersObserverWrapper.this.onInteractiveUserUpdated(finalArrayList));
            }

            @Override
            public void onInteractiveUserDeleted(int i, ArrayList<DeletedUser> arrayList) {
                // Deleted entries are forwarded as the same list object, with no SDK enrichment,
                // unlike added and updated users.
                mWrapperHelper.executeNotice(i, "onInteractiveUserDeleted", () -> MeetingUsersObserverWrapper.this.onInteractiveUserDeleted(arrayList));
            }

            @Override
            public void onInteractiveUserFullyChanged(int i) {
                // Carries no payload beyond the call id; a subclass that needs the new list has to
                // fetch it itself.
                mWrapperHelper.executeNotice(i, "onInteractiveUserFullyChanged", () -> MeetingUsersObserverWrapper.this.onInteractiveUserFullyChanged());
            }

            @Override
            public void onInteractiveUserOrderChanged(int i) {
                // Only signals that the interactive order changed; the new order itself is not
                // passed on.
                mWrapperHelper.executeNotice(i, "onInteractiveUserOrderChanged", () -> MeetingUsersObserverWrapper.this.onInteractiveUserOrderChanged());
            }

            @Override
            public void onBroadcastUserAdded(int i, ArrayList<MeetingUserInfo> arrayList) {
                arrayList = ServiceManager.getMeetingSdkService().updateMeetingUserInfo(arrayList);
                ArrayList<MeetingUserInfo> finalArrayList = arrayList;
                // Mirrors the interactive path: the list is enriched eagerly, then captured
                // through a final copy.
                mWrapperHelper.executeNotice(i, "onBroadcastUserAdded", () -> MeetingUsersObserverWrapper.this.onBroadcastUserAdded(finalArrayList));
            }

            @Override
            public void onBroadcastUserUpdated(int i, ArrayList<ModifiedUser> arrayList) {
                // Updated broadcast users go through updateModifiedUser, like interactive ones,
                // but here the parameter is reassigned, so the log label carries no size.
                arrayList = ServiceManager.getMeetingSdkService().updateModifiedUser(arrayList);
                ArrayList<ModifiedUser> finalArrayList = arrayList;
                mWrapperHelper.executeNotice(i, "onBroadcastUserUpdated", () -> MeetingUsersObserverWrapper.this.onBroadcastUserUpdated(finalArrayList));
            }

            @Override
            public void onBroadcastUserDeleted(int i, ArrayList<DeletedUser> arrayList) {
                mWrapperHelper.executeNotice(i, "onBroadcastUserDeleted", () -> MeetingUsersObserverWrapper.this.onBroadcastUserDeleted(arrayList));
            }

            @Override
            public void onBroadcastUserFullyChanged(int i) {
                mWrapperHelper.executeNotice(i, "onBroadcastUserFullyChanged", () -> MeetingUsersObserverWrapper.this.onBroadcastUserFullyChanged());
            }

            @Override
            public void onBroadcastUserOrderChanged(int i) {
                mWrapperHelper.executeNotice(i, "onBroadcastUserOrderChanged", () -> MeetingUsersObserverWrapper.this.onBroadcastUserOrderChanged());
            }

            @Override
            public void onLobbyUserAdded(int i, ArrayList<MeetingUserInfo> arrayList) {
                // Unlike interactive and broadcast additions, lobby additions skip
                // updateMeetingUserInfo and reach the subclass exactly as the native layer
                // delivered them.
                mWrapperHelper.executeNotice(i, "onLobbyUserAdded", () -> MeetingUsersObserverWrapper.this.onLobbyUserAdded(arrayList));
            }

            @Override
            public void onLobbyUserUpdated(int i, ArrayList<ModifiedUser> arrayList) {
                // Lobby updates, by contrast, are enriched like the other two groups.
                arrayList = ServiceManager.getMeetingSdkService().updateModifiedUser(arrayList);
                ArrayList<ModifiedUser> finalArrayList = arrayList;
                mWrapperHelper.executeNotice(i, "onLobbyUserUpdated", () -> MeetingUsersObserverWrapper.this.onLobbyUserUpdated(finalArrayList));
            }

            @Override
            public void onLobbyUserDeleted(int i, ArrayList<DeletedUser> arrayList) {
                mWrapperHelper.executeNotice(i, "onLobbyUserDeleted", () -> MeetingUsersObserverWrapper.this.onLobbyUserDeleted(arrayList));
            }

            @Override
            public void onLobbyUserFullyChanged(int i) {
                mWrapperHelper.executeNotice(i, "onLobbyUserFullyChanged", () -> MeetingUsersObserverWrapper.this.onLobbyUserFullyChanged());
            }

            @Override
            public void onLobbyUserOrderChanged(int i) {
                mWrapperHelper.executeNotice(i, "onLobbyUserOrderChanged", () -> MeetingUsersObserverWrapper.this.onLobbyUserOrderChanged());
            }

            @Override
            public void onCurrentUserChange(int i, MeetingUserInfo oldUser, MeetingUserInfo newUser) {
                // Only the new user is enriched and converted here, on the delivering thread, and
                // it is also passed to executeNotice as an extra argument. The old user is
                // converted later, inside the lambda, and without enrichment.
                MeetingMemberInfo newMemberInfo = ModelUtil.convert(ServiceManager.getMeetingSdkService().updateMeetingUserInfo(newUser));
                mWrapperHelper.executeNotice(i, "onCurrentUserChange", newMemberInfo, () -> MeetingUsersObserverWrapper.this.onCurrentUserChange(ModelUtil.convert(oldUser), newMemberInfo));
            }

            @Override
            public void onInviteRecordUpdated(int callId) {
                // The call id is passed on to the subclass as well as to the helper, because the
                // abstract method takes it.
                mWrapperHelper.executeNotice(callId, "onInviteRecordUpdated", () -> MeetingUsersObserverWrapper.this.onInviteRecordUpdated(callId));
            }

            @Override
            public void onSharerChanged(int i) {
                // The only event in this observer sent through actualExecute instead of
                // executeNotice; how the two differ is decided inside mWrapperHelper.
                mWrapperHelper.actualExecute(i, "onSharerChanged", () -> MeetingUsersObserverWrapper.this.onSharerChanged());
            }

            @Override
            public void onHandUpChanged(int i, ArrayList<UserSimpleInfo> handUpUser, ArrayList<UserSimpleInfo> handDownUser) {
                // Both lists are converted before scheduling, so the lambda captures the converted
                // lists, not the native ones.
                List<MeetingSimpleMemberInfo> handUsers = ModelUtil.convertUserSimpleInfoList(handUpUser);
                List<MeetingSimpleMemberInfo> handDowns = ModelUtil.convertUserSimpleInfoList(handDownUser);
                mWrapperHelper.executeNotice(i, "onHandUpChanged", () -> MeetingUsersObserverWrapper.this.onHandUpChanged(handUsers, handDowns));
            }

            @Override
            public void onCoopshareSpeakerChanged(int i, int newSpeakerId, int oldSpeakerId, String newSpeakerName) {
                // The detail string is built eagerly; for example, speakers 5 to 3 named Ann give
                // "newSpeakerId:5, oldSpeakerId:3, newSpeakerName:Ann". Note that the label and
                // the subclass method use the annotate naming, not the native coopshare name.
                String method = "newSpeakerId:" + newSpeakerId + ", oldSpeakerId:" + oldSpeakerId + ", newSpeakerName:" + newSpeakerName;
                mWrapperHelper.executeNotice(i, "onAnnotateSpeakerChanged", method, () -> MeetingUsersObserverWrapper.this.onAnnotateSpeakerChanged(newSpeakerId, oldSpeakerId, newSpeakerName));
            }

            @Override
            public void onWhiteboardChanged(int i) {
                // Only calls super, with no forward; subclasses get whiteboard changes only
                // through onWhiteboardChanged2.
                super.onWhiteboardChanged(i);
            }

            @Override
            public void onWhiteboardChanged2(int i, ArrayList<Integer> arrayList, ArrayList<Integer> arrayList1) {
                // Counts are null-safe: three added ids and a null removal list give "adds: 3,
                // remove: 0". The raw lists, which may be null, still go to the subclass
                // unchanged.
                String method = "adds: " + ((arrayList != null) ? arrayList.size() : 0) + ", remove: " + ((arrayList1 != null) ? arrayList1.size() : 0);
                mWrapperHelper.executeNotice(i, "onWhiteboardChanged2", method, () -> MeetingUsersObserverWrapper.this.onWhiteboardChanged2(i, arrayList, arrayList1));
            }

            @Override
            public void onSelfInterpretationUpdate(int i, InterpreterInfo interpreterInfo, boolean b) {
                // Here conversion happens inside the lambda, so it runs only when the helper
                // actually executes the notice.
                mWrapperHelper.executeNotice(i, "onSelfInterpretationUpdate", () -> MeetingUsersObserverWrapper.this.onSelfInterpretationUpdate(i, ModelUtil.convert(interpreterInfo), b));
            }

            @Override
            public void onNotifyTranslationLanguagesChanged(int i, ArrayList<TranslationLanguage> translationLanguageList) {
                // The list conversion is likewise deferred into the lambda; the spelling covert is
                // the helper's actual method name.
                mWrapperHelper.executeNotice(i, "onNotifyTranslationLanguagesChanged", () -> MeetingUsersObserverWrapper.this.onNotifyTranslationLanguagesChanged(i, ModelUtil.covertTranslationLanguageList(translationLanguageList)));
            }

            @Override
            public void onNotifyInterpretersInfoChange(int i, ArrayList<InterpreterSimpleInfo> arrayList) {
                // The interpreter list argument is dropped; the subclass receives only the call
                // id.
                mWrapperHelper.executeNotice(i, "onNotifyInterpretersInfoChange", () -> MeetingUsersObserverWrapper.this.onNotifyInterpretersInfoChange(i));
            }

            @Override
            public void onInterpreterCancelled(int i, boolean b) {
                mWrapperHelper.executeNotice(i, "onInterpreterCancelled", () -> MeetingUsersObserverWrapper.this.onInterpreterCancelled(i, b));
            }

            @Override
            public void onChannelCancelled(int i, ArrayList<TranslationLanguage> channelInfoList) {
                // Cancelled channels use the same translation-language conversion as the
                // language-change event, deferred into the lambda.
                mWrapperHelper.executeNotice(i, "onChannelCancelled", () -> MeetingUsersObserverWrapper.this.onChannelCancelled(i, ModelUtil.covertTranslationLanguageList(channelInfoList)));
            }

            @Override
            public void onParticipantCountChanged(int i, ParticipantCount participantCount) {
                // Still forwarded even though the subclass method is marked deprecated.
                mWrapperHelper.executeNotice(i, "onParticipantCountChanged", () -> MeetingUsersObserverWrapper.this.onParticipantCountChanged(i, ModelUtil.convertParticipant(participantCount)));
            }

            @Override
            public void onRollcallStatusChanged(int i, boolean isStart) {
                mWrapperHelper.executeNotice(i, "onRollcallStatusChanged", () -> MeetingUsersObserverWrapper.this.onRollcallStatusChanged(i, isStart));
            }

            @Override
            public void onPrepareRollcallStatusChanged(int i, boolean isStart) {
                mWrapperHelper.executeNotice(i, "onPrepareRollcallStatusChanged", () -> MeetingUsersObserverWrapper.this.onPrepareRollcallStatusChanged(i, isStart));
            }

            @Override
            public void onRollcallUserChanged(int i, int userId) {
                // Both the call id and the user id are forwarded unchanged.
                mWrapperHelper.executeNotice(i, "onRollcallUserChanged", () -> MeetingUsersObserverWrapper.this.onRollcallUserChanged(i, userId));
            }

            @Override
            public void onFacePipWindowInfoChanged(int callId, int pipIdx, PipWindowInfo info) {
                // pipIdx is not forwarded. The raw PipWindowInfo is handed to executeNotice as an
                // extra argument, while the subclass gets the converted entity.
                mWrapperHelper.executeNotice(callId, "onFacePipWindowInfoChanged", info, () -> MeetingUsersObserverWrapper.this.onFacePipWindowInfoChanged(callId, ModelUtil.convert(info)));
            }

            @Override
            public void onCloseCoopshareSpeaker(int i, int speakerId, String speakerName) {
                String method = "speakerId:" + speakerId + ", speakerName:" + speakerName;
                // Built the same way as the speaker-change detail, but only the speaker id and
                // name are passed on, not the call id.
                mWrapperHelper.executeNotice(i, "onCloseAnnotateSpeaker", method, () -> MeetingUsersObserverWrapper.this.onCloseAnnotateSpeaker(speakerId, speakerName));
            }

            @Override
            public void onUserAvatarInfoChanged(int i, ArrayList<MeetingUserInfo> arrayList) {
                // Enrichment and conversion both run eagerly, so the lambda captures the final
                // List of MeetingMemberInfo.
                List<MeetingMemberInfo> memberInfos = ModelUtil.convert(ServiceManager.getMeetingSdkService().updateMeetingUserInfo(arrayList));
                mWrapperHelper.executeNotice(i, "onUserAvatarInfoChanged", () -> MeetingUsersObserverWrapper.this.onUserAvatarInfoChanged(i, memberInfos));
            }

            @Override
            public void onRejectVideoOn(int i, int userId) {
                // The rejected user's id is passed through untouched alongside the call id.
                mWrapperHelper.executeNotice(i, "onRejectVideoOn", () -> MeetingUsersObserverWrapper.this.onRejectVideoOn(i, userId));
            }

            @Override
            public void onRejectUnMute(int i, int userId) {
                mWrapperHelper.executeNotice(i, "onRejectUnMute", () -> MeetingUsersObserverWrapper.this.onRejectUnMute(i, userId));
            }

            @Override
            public void onCheckInStatusChanged(int i, CheckInInfo checkInInfo) {
                // As with PiP info, the raw native object is the extra argument to executeNotice,
                // and the converted check-in entity goes to the subclass.
                mWrapperHelper.executeNotice(i, "onCheckInStatusChanged", checkInInfo, () -> MeetingUsersObserverWrapper.this.onCheckInStatusChanged(i, ModelUtil.convertCheckInInfo(checkInInfo)));
            }
        };
    }

    @Override
    public void initialize() {
        // Registers whatever mNativeObserver currently holds, so that field must be set before
        // this runs, or nothing useful is registered.
        MeetingUsers.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        // The null check makes teardown a no-op when no native observer was ever assigned.
        if (mNativeObserver != null) {
            MeetingUsers.removeObserver(mNativeObserver);
        }
    }

    /**
     * Receives the list already passed through updateMeetingUserInfo.
     */
    public abstract void onInteractiveUserAdded(ArrayList<MeetingUserInfo> arrayList);

    public abstract void onInteractiveUserUpdated(ArrayList<ModifiedUser> arrayList);

    public abstract void onInteractiveUserDeleted(ArrayList<DeletedUser> arrayList);

    public abstract void onInteractiveUserFullyChanged();

    public abstract void onInteractiveUserOrderChanged();

    public abstract void onBroadcastUserAdded(ArrayList<MeetingUserInfo> arrayList);

    public abstract void onBroadcastUserUpdated(ArrayList<ModifiedUser> arrayList);

    public abstract void onBroadcastUserDeleted(ArrayList<DeletedUser> arrayList);

    public abstract void onBroadcastUserFullyChanged();

    public abstract void onBroadcastUserOrderChanged();

    /**
     * Receives the native list without SDK enrichment.
     */
    public abstract void onLobbyUserAdded(ArrayList<MeetingUserInfo> arrayList);

    public abstract void onLobbyUserUpdated(ArrayList<ModifiedUser> arrayList);

    public abstract void onLobbyUserDeleted(ArrayList<DeletedUser> arrayList);

    public abstract void onLobbyUserFullyChanged();

    public abstract void onLobbyUserOrderChanged();

    /**
     * newUser has been enriched before conversion; oldUser is a plain conversion of the native
     * object.
     */
    public abstract void onCurrentUserChange(MeetingMemberInfo oldUser, MeetingMemberInfo newUser);

    public abstract void onInviteRecordUpdated(int callId);

    public abstract void onSharerChanged();

    public abstract void onHandUpChanged(List<MeetingSimpleMemberInfo> handUpUsers, List<MeetingSimpleMemberInfo> handDownUsers);

    /**
     * speakerId is the native newSpeakerId.
     */
    public abstract void onAnnotateSpeakerChanged(int speakerId, int oldSpeakerId, String speakerName);

    /**
     * adds and removes are the native lists as delivered and may be null; callers counted them
     * null-safely only for the log.
     */
    public abstract void onWhiteboardChanged2(int callId, ArrayList<Integer> adds, ArrayList<Integer> removes);

    public abstract void onSelfInterpretationUpdate(int i, InterpreterInfoEntity interpreterInfo, boolean b);

    public abstract void onNotifyTranslationLanguagesChanged(int i, List<TranslationLanguageEntity> translationLanguages);

    public abstract void onNotifyInterpretersInfoChange(int i);

    public abstract void onInterpreterCancelled(int i, boolean cancelled);

    public abstract void onChannelCancelled(int i, List<TranslationLanguageEntity> channels);

    /**
     * Still called for every native participant-count event, despite the deprecation.
     */
    @Deprecated
    public abstract void onParticipantCountChanged(int i, ParticipantCountEntity participantCount);

    public abstract void onRollcallStatusChanged(int i, boolean isStart);

    public abstract void onPrepareRollcallStatusChanged(int i, boolean isStart);

    public abstract void onRollcallUserChanged(int i, int userId);

    /**
     * The native pipIdx is not available here; only the call id and converted window info arrive.
     */
    public abstract void onFacePipWindowInfoChanged(int i, FacePipWindowInfoEntity info);

    /**
     * No call id is supplied, unlike most other handlers in this class.
     */
    public abstract void onCloseAnnotateSpeaker(int speakerId, String speakerName);

    public abstract void onUserAvatarInfoChanged(int i, List<MeetingMemberInfo> memberInfos);

    public abstract void onRejectVideoOn(int i, int userId);

    public abstract void onRejectUnMute(int i, int userId);

    /**
     * Receives the converted check-in info; the raw native object only reaches the helper.
     */
    public abstract void onCheckInStatusChanged(int i, MeetingCheckInInfo checkInInfo);
}
