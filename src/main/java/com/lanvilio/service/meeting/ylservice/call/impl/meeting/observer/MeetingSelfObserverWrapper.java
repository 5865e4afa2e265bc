/*
 * Bridges the native MeetingSelfObserver to a set of abstract callbacks. Each forwarded override
 * converts native values where needed: operated-reason ints become strings and translation
 * languages become entities. It then gives mWrapperHelper the meeting id, a label, sometimes a
 * detail string, and a lambda that calls the subclass method. Share and whiteboard send events go
 * through executeNoticeEvent under an event name rather than through executeNotice. initialize
 * adds mNativeObserver to MeetingSelf once, until unInitialize clears the flag and removes it.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.meeting_self.MeetingSelf;
import com.lanvilio.aqua.meeting_self.MeetingSelfObserver;
import com.lanvilio.aqua.meeting_self.RemoteControlInfo;
import com.lanvilio.aqua.meeting_self.TranslationLanguage;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.TranslationLanguageEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

public abstract class MeetingSelfObserverWrapper extends AbsMeetingObserverWrapper<MeetingSelfObserver> {

    /**
     * Used as the log tag for the registration message written in initialize.
     */
    private final String TAG = "MeetingSelfObserverWrapper";
    /**
     * Makes repeated initialize calls add mNativeObserver to MeetingSelf only once; unInitialize
     * resets it so registration can happen again.
     */
    private boolean isInitialized = false;

    @Override
    protected MeetingSelfObserver getNativeObserver() {
        return new MeetingSelfObserver() {

            @Override
            public void onSetUserAudio(int meetingId, String userId, boolean isAudio, int bizCode) {
                // meetingId only keys the notice. The subclass receives userId, the audio flag and
                // bizCode. Like several labels in this class, this one is prefixed with Self.
                mWrapperHelper.executeNotice(meetingId, "SelfOnSetUserAudio", () ->
                        MeetingSelfObserverWrapper.this.onSetUserAudio(userId, isAudio, bizCode));
            }

            @Override
            public void onSetUserVideo(int meetingId, String userId, boolean isVideo, int bizCode) {
                // Mirrors onSetUserAudio for video: meetingId keys the notice, and the other three
                // values are forwarded.
                mWrapperHelper.executeNotice(meetingId, "SelfOnSetUserVideo", () ->
                        MeetingSelfObserverWrapper.this.onSetUserVideo(userId, isVideo, bizCode));
            }

            @Override
            public void onVideoOff(int meetingId, int bizCode, String reason) {

            }

            @Override
            public void onMute(int meetingId, int bizCode, String reason) {
                // bizCode and reason are joined with a comma into the detail string, e.g. bizCode
                // 0 and reason "host" give "0, host". The same two values are forwarded.
                mWrapperHelper.executeNotice(meetingId, "SelfOnMute", bizCode + ", " + reason, () ->
                        MeetingSelfObserverWrapper.this.onMute(bizCode, reason));
            }

            @Override
            public void onUnMute(int meetingId, int bizCode, String reason) {
                mWrapperHelper.executeNotice(meetingId, "SelfOnUnMute", bizCode + ", " + reason, () ->
                        MeetingSelfObserverWrapper.this.onUnMute(bizCode, reason));
            }

            @Override
            public void onAudioRecvOn(int meetingId, int bizCode, String message) {
                // The audio-receive callbacks forward meetingId, bizCode and message unchanged and
                // log no detail string. onAudioRecvOff below has the same shape.
                mWrapperHelper.executeNotice(meetingId, "onAudioRecvOn", () ->
                        MeetingSelfObserverWrapper.this.onAudioRecvOn(meetingId, bizCode, message));
            }

            @Override
            public void onAudioRecvOff(int meetingId, int bizCode, String message) {
                mWrapperHelper.executeNotice(meetingId, "onAudioRecvOff", () ->
                        MeetingSelfObserverWrapper.this.onAudioRecvOff(meetingId, bizCode, message));
            }

            @Override
            public void onVideoOn(int meetingId, int bizCode, String reason) {
                mWrapperHelper.executeNotice(meetingId, "SelfOnVideoOn", bizCode + ", " + reason, () ->
                        MeetingSelfObserverWrapper.this.onVideoOn(bizCode, reason));
            }

            @Override
            public void onVideoOff2(int meetingId, int bizCode, String message, int reason) {
                // The int reason becomes a String through ModelUtil.convertOperatedReason before
                // the lambda is built, so the lambda captures the converted text rather than the
                // raw code.
                String operatedReason = ModelUtil.convertOperatedReason(reason);
                mWrapperHelper.executeNotice(meetingId, "onVideoOff2", () ->
                        MeetingSelfObserverWrapper.this.onVideoOff2(bizCode, message, operatedReason));
            }

            @Override
            public void onVideoRecvOn(int meetingId, int bizCode, String message) {
                super.onVideoRecvOn(meetingId, bizCode, message);
            }

            @Override
            public void onVideoRecvOff(int meetingId, int bizCode, String message) {
                super.onVideoRecvOff(meetingId, bizCode, message);
            }

            @Override
            public void onVideoBlocked(int meetingId, int bizCode, String message) {
                // Forwards all three arguments unchanged with no detail string; onVideoUnBlocked
                // below follows the same shape.
                mWrapperHelper.executeNotice(meetingId, "onVideoBlocked", () ->
                        MeetingSelfObserverWrapper.this.onVideoBlocked(meetingId, bizCode, message));
            }

            @Override
            public void onVideoUnBlocked(int meetingId, int bizCode, String message) {
                mWrapperHelper.executeNotice(meetingId, "onVideoUnBlocked", () ->
                        MeetingSelfObserverWrapper.this.onVideoUnBlocked(meetingId, bizCode, message));
            }

            @Override
            public void onShareSendStart(int meetingId, int bizCode, String message) {
                // All four share send and receive callbacks use the single event name onShareEvent
                // and differ only in the detail string. Send start logs a bare label, and the
                // subclass gets no arguments.
                mWrapperHelper.executeNoticeEvent(meetingId, "onShareEvent", "onShareSendStart", () ->
                        MeetingSelfObserverWrapper.this.onShareSendStart());
            }

            @Override
            public void onShareSendStop(int meetingId, int bizCode, String message) {
                // Stop adds bizCode and message to the detail, e.g. "onShareSendStop, bizCode:3,
                // message:busy". Unlike start, it forwards all three values.
                mWrapperHelper.executeNoticeEvent(meetingId, "onShareEvent", "onShareSendStop, bizCode:" + bizCode + ", message:" + message, () ->
                        MeetingSelfObserverWrapper.this.onShareSendStop(meetingId, bizCode, message));
            }

            @Override
            public void onShareRecvStart(int meetingId) {
                // A method reference fits because onShareRecvStart takes no arguments, so the
                // meeting id is used only to key the event.
                mWrapperHelper.executeNoticeEvent(meetingId, "onShareEvent", "onShareRecvStart", MeetingSelfObserverWrapper.this::onShareRecvStart);
            }

            @Override
            public void onShareRecvStop(int meetingId) {
                mWrapperHelper.executeNoticeEvent(meetingId, "onShareEvent", "onShareRecvStop", MeetingSelfObserverWrapper.this::onShareRecvStop);
            }

            @Override
            public void onHandUp(int meetingId, int bizCode, String reason) {
                // Only bizCode and reason reach the subclass. The label has no detail string,
                // unlike the mute callbacks.
                mWrapperHelper.executeNotice(meetingId, "SelfOnHandUp", () ->
                        MeetingSelfObserverWrapper.this.onHandUp(bizCode, reason));
            }

            @Override
            public void onCancelHandUp(int meetingId, int bizCode, String reason) {
                mWrapperHelper.executeNotice(meetingId, "SelfOnCancelHandUp", () ->
                        MeetingSelfObserverWrapper.this.onCancelHandUp(bizCode, reason));
            }

            @Override
            public void onLobbyChange(int meetingId, boolean inLobby) {
                // Only the lobby flag is forwarded; meetingId just keys the notice.
                mWrapperHelper.executeNotice(meetingId, "SelfOnLobbyChange", () ->
                        MeetingSelfObserverWrapper.this.onLobbyChange(inLobby));
            }

            @Override
            public void onMediationJoinCoop(int meetingId, int bizCode) {
                super.onMediationJoinCoop(meetingId, bizCode);
            }

            @Override
            public void onWhiteboardSendStart(int meetingId, int bizCode, String message) {
                // Whiteboard send events use executeNoticeEvent with the callback's own name as
                // the event name. The whiteboard receive events below use plain executeNotice with
                // no detail.
                mWrapperHelper.executeNoticeEvent(meetingId, "onWhiteboardSendStart", "bizCode:" + bizCode + ", message:" + message, () ->
                        MeetingSelfObserverWrapper.this.onWhiteboardSendStart(meetingId, bizCode, message));
            }

            @Override
            public void onWhiteboardSendStop(int meetingId, int bizCode, String message) {
                mWrapperHelper.executeNoticeEvent(meetingId, "onWhiteboardSendStop", "bizCode:" + bizCode + ", message:" + message, () ->
                        MeetingSelfObserverWrapper.this.onWhiteboardSendStop(meetingId, bizCode, message));
            }

            @Override
            public void onWhiteboardRecvStart(int meetingId) {
                // Forwards just the meeting id, which also keys the notice; onWhiteboardRecvStop
                // below is identical in shape.
                mWrapperHelper.executeNotice(meetingId, "onWhiteboardRecvStart", () ->
                        MeetingSelfObserverWrapper.this.onWhiteboardRecvStart(meetingId));
            }

            @Override
            public void onWhiteboardRecvStop(int meetingId) {
                mWrapperHelper.executeNotice(meetingId, "onWhiteboardRecvStop", () ->
                        MeetingSelfObserverWrapper.this.onWhiteboardRecvStop(meetingId));
            }

            @Override
            public void onRemoteControlRequest(int meetingId, int userId) {
                super.onRemoteControlRequest(meetingId, userId);
            }

            @Override
            public void onRemoteControlRequestRefused(int meetingId, int userId) {
                super.onRemoteControlRequestRefused(meetingId, userId);
            }

            @Override
            public void onRemoteControlStart(int meetingId, RemoteControlInfo remoteControlInfo, int bizCode, String message) {
                super.onRemoteControlStart(meetingId, remoteControlInfo, bizCode, message);
            }

            @Override
            public void onRemoteControlStop(int meetingId, RemoteControlInfo remoteControlInfo, int bizCode, String message) {
                super.onRemoteControlStop(meetingId, remoteControlInfo, bizCode, message);
            }

            @Override
            public void onRemoteControlStatusChange(int meetingId, RemoteControlInfo remoteControlInfo, int
                    bizCode, String message) {
                super.onRemoteControlStatusChange(meetingId, remoteControlInfo, bizCode, message);
            }

            @Override
            public void onSetUserAudioResponse(int meetingId, boolean isMute, boolean isSuccess) {
                // Response callbacks forward the meeting id and both flags unchanged;
                // onSetUserVideoResponse below does the same for video.
                mWrapperHelper.executeNotice(meetingId, "onSetUserAudioResponse", () ->
                        MeetingSelfObserverWrapper.this.onSetUserAudioResponse(meetingId, isMute, isSuccess));
            }

            @Override
            public void onSetUserVideoResponse(int meetingId, boolean isStartVideo, boolean isSuccess) {
                mWrapperHelper.executeNotice(meetingId, "onSetUserVideoResponse", () ->
                        MeetingSelfObserverWrapper.this.onSetUserVideoResponse(meetingId, isStartVideo, isSuccess));
            }

            @Override
            public void onSetActiveLanguageFailed(int meetingId, TranslationLanguage translationLanguage) {
                // The conversion sits inside the lambda, so covertTranslationLanguage runs when
                // the lambda is invoked rather than in the native callback. Other converters in
                // this class run before the lambda is built.
                mWrapperHelper.executeNotice(meetingId, "onSetActiveLanguageFailed", () ->
                        MeetingSelfObserverWrapper.this.onSetActiveLanguageFailed(meetingId, ModelUtil.covertTranslationLanguage(translationLanguage)));
            }

            @Override
            public void onSetUserAudio2(int meetingId, String actorId, boolean isAudio, int bizCode, int reason) {
                // Like onSetUserAudio, but it carries an extra reason code that is converted to a
                // String first. meetingId again only keys the notice.
                String operatedReason = ModelUtil.convertOperatedReason(reason);
                mWrapperHelper.executeNotice(meetingId, "SelfOnSetUserAudio2", () ->
                        MeetingSelfObserverWrapper.this.onSetUserAudio2(actorId, isAudio, bizCode, operatedReason));
            }

            @Override
            public void onUnMute2(int meetingId, int confId, String actorId, int reason) {
                // Two ids arrive. meetingId keys the notice, while confId goes into the detail
                // together with actorId and is the id the subclass receives. For example, confId 5
                // and actorId "abc" give the detail "5, abc".
                String operatedReason = ModelUtil.convertOperatedReason(reason);
                mWrapperHelper.executeNotice(meetingId, "SelfOnUnMute2", confId + ", " + actorId, () ->
                        MeetingSelfObserverWrapper.this.onUnMute2(confId, actorId, operatedReason));
            }

            @Override
            public void onMainRoomShareRecvStart(int i) {
                // The main-room share callbacks use their single id both as the notice key and as
                // the subclass argument; the three that follow match this.
                mWrapperHelper.executeNotice(i, "onMainRoomShareRecvStart", () ->
                        MeetingSelfObserverWrapper.this.onMainRoomShareRecvStart(i));
            }

            @Override
            public void onMainRoomShareRecvStop(int i) {
                mWrapperHelper.executeNotice(i, "onMainRoomShareRecvStop", () ->
                        MeetingSelfObserverWrapper.this.onMainRoomShareRecvStop(i));
            }

            @Override
            public void onMainRoomShareRecvBlocked(int i) {
                mWrapperHelper.executeNotice(i, "onMainRoomShareRecvBlocked", () ->
                        MeetingSelfObserverWrapper.this.onMainRoomShareRecvBlocked(i));
            }

            @Override
            public void onMainRoomShareRecvUnBlocked(int i) {
                mWrapperHelper.executeNotice(i, "onMainRoomShareRecvUnBlocked", () ->
                        MeetingSelfObserverWrapper.this.onMainRoomShareRecvUnBlocked(i));
            }

            @Override
            public void onShareBlocked(int meetingId, int bizCode, String message, int reason) {
                // The reason is converted to a String. The detail carries bizCode and message, but
                // the converted reason goes only to the subclass.
                String operatedReason = ModelUtil.convertOperatedReason(reason);
                mWrapperHelper.executeNotice(meetingId, "onShareBlocked", bizCode + ", " + message, () ->
                        MeetingSelfObserverWrapper.this.onShareBlocked(bizCode, message, operatedReason));
            }

            @Override
            public void onShareUnBlocked(int meetingId, int bizCode, String message) {
                // No reason conversion here; bizCode and message form the detail and are forwarded
                // as they are.
                mWrapperHelper.executeNotice(meetingId, "onShareUnBlocked", bizCode + ", " + message, () ->
                        MeetingSelfObserverWrapper.this.onShareUnBlocked(bizCode, message));
            }

            @Override
            public void onShareRecvBlocked(int i) {
                // The id only keys the notice. onShareRecvBlocked and onShareRecvUnBlocked take no
                // arguments, so method references are passed directly.
                mWrapperHelper.executeNotice(i, "onShareRecvBlocked", MeetingSelfObserverWrapper.this::onShareRecvBlocked);
            }

            @Override
            public void onShareRecvUnBlocked(int i) {
                mWrapperHelper.executeNotice(i, "onShareRecvUnBlocked", MeetingSelfObserverWrapper.this::onShareRecvUnBlocked);
            }
        };
    }

    @Override
    public void initialize() {
        // The flag check turns repeat calls into no-ops, and the log line is written only on the
        // registration that actually happens.
        if (!isInitialized) {
            MeetingSelf.addObserver(mNativeObserver);
            isInitialized = true;
            YLog.i(TAG, "initialize addObserver");
        }
    }

    @Override
    public void unInitialize() {
        // The flag is cleared before the null check. A later initialize therefore registers again
        // even when mNativeObserver was null and nothing was removed.
        isInitialized = false;
        if (null != mNativeObserver) {
            MeetingSelf.removeObserver(mNativeObserver);
        }
    }

    public abstract void onSetUserAudio(String userId, boolean mute, int reason);

    public abstract void onSetUserVideo(String userId, boolean startVideo, int reason);

    public abstract void onVideoOff(int meetingId, String reason);

    public abstract void onMute(int meetingId, String reason);

    public abstract void onUnMute(int meetingId, String reason);

    public abstract void onVideoOn(int meetingId, String reason);

    /**
     * Receives no arguments; the share start event's details exist only in the notice label.
     */
    public abstract void onShareSendStart();

    public abstract void onShareSendStop(int meetingId, int bizCode, String message);

    public abstract void onShareRecvStart();

    public abstract void onShareRecvStop();

    public abstract void onHandUp(int logicalId, String deviceID);

    public abstract void onCancelHandUp(int logicalId, String deviceID);

    public abstract void onLobbyChange(boolean inLobby);

    public abstract void onShareBlocked(int meetingId, String message, String reason);

    public abstract void onShareUnBlocked(int meetingId, String message);

    public abstract void onWhiteboardSendStart(int meetingId, int bizCode, String message);

    public abstract void onWhiteboardSendStop(int meetingId, int bizCode, String message);

    public abstract void onWhiteboardRecvStart(int meetingId);

    public abstract void onWhiteboardRecvStop(int meetingId);

    public abstract void onSetUserAudioResponse(int meetingId, boolean isMute, boolean isSuccess);

    public abstract void onSetUserVideoResponse(int meetingId, boolean isMute, boolean isSuccess);

    public abstract void onSetActiveLanguageFailed(int meetingId, TranslationLanguageEntity languageModel);

    public abstract void onSetUserAudio2(String actorId, boolean isAudio, int bizCode, String operatedReason);

    public abstract void onUnMute2(int meetingId, String actorId, String operatedReason);

    public abstract void onVideoOff2(int meetingId, String actorId, String operatedReason);

    public abstract void onMainRoomShareRecvStart(int meetingId);

    public abstract void onMainRoomShareRecvStop(int meetingId);

    public abstract void onMainRoomShareRecvBlocked(int meetingId);

    public abstract void onMainRoomShareRecvUnBlocked(int meetingId);

    public abstract void onVideoBlocked(int meetingId, int bizCode, String message);

    public abstract void onVideoUnBlocked(int meetingId, int bizCode, String message);

    public abstract void onAudioRecvOn(int meetingId, int bizCode, String message);

    public abstract void onAudioRecvOff(int meetingId, int bizCode, String message);

    public abstract void onShareRecvBlocked();

    public abstract void onShareRecvUnBlocked();
}
