/*
 * Receives meeting state callbacks from the native Meeting layer and turns them into overridable,
 * mostly no-op hook methods on this class. The anonymous nativeObserver implements each callback
 * by handing the call id, an event label, sometimes a detail value, and a lambda to
 * NoticeHelper.executeNotice. That lambda calls the matching hook, converting native types through
 * ModelUtil where needed. initialize registers the observer with Meeting once and unintialize
 * removes it. setTag and setCallId copy their values into the shared helper, so the helper always
 * sees the same tag and call id as this wrapper.
 */
package com.lanvilio.service.meeting.ylservice.call;

import com.lanvilio.aqua.meeting.CredentialInfo;
import com.lanvilio.aqua.meeting.Meeting;
import com.lanvilio.aqua.meeting.MeetingMediaContent;
import com.lanvilio.aqua.meeting.MeetingObserver;
import com.lanvilio.aqua.meeting.RegisterInfo;
import com.lanvilio.aqua.meeting.RejoinParam;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaServerChannelStatusEntity;
import com.lanvilio.service.meeting.ylservice.model.RegisterInfoModel;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.call.helper.NoticeHelper;
import com.lanvilio.ylservice.model.MeetingRecordEntity;

public class MeetingStateObserverWrapper {

    /**
     * Log tag, replaced by setTag; defaults to the simple class name.
     */
    private String mTag = MeetingStateObserverWrapper.class.getSimpleName();
    /**
     * Guards initialize so repeated calls add the observer to Meeting only once.
     */
    private boolean isInit = false;
    /**
     * Current call id, kept here only for the change log in setCallId; the helper gets its own
     * copy.
     */
    private int mCid;

    public void setTag(String tag) {
        mTag = tag;
        mWrapperHelper.setTag(tag);
    }

    public void setCallId(int cid) {
        YLog.i(mTag, "callId change " + mCid + " -> " + cid);
        mCid = cid;
        mWrapperHelper.setCid(cid);
    }

    /**
     * Declared before mWrapperHelper but safe, because the lambdas read mWrapperHelper only when a
     * callback fires, after construction has finished.
     */
    private MeetingObserver nativeObserver = new MeetingObserver() {

        @Override
        public void onHostKeyError(int cid, int code, String reason) {
            mWrapperHelper.executeNotice(cid, "onHostKeyError", () -> {
                MeetingStateObserverWrapper.this.onHostKeyError(cid, code, reason);
            });
        }

        @Override
        public void onPasswordError(int cid) {
            mWrapperHelper.executeNotice(cid, "onPasswordError", () -> {
                MeetingStateObserverWrapper.this.onPasswordError();
            });
        }

        @Override
        public void onReadyJoinMeeting2(int cid, int minutes) {
            // Passes minutes as the detail value, so the helper receives it separately from the
            // lambda.
            mWrapperHelper.executeNotice(cid, "onReadyJoinMeeting2", minutes, () -> {
                MeetingStateObserverWrapper.this.onReadyJoinMeeting(minutes);
            });
        }

        @Override
        public void onWaiting(int cid) {
            mWrapperHelper.executeNotice(cid, "onWaiting", () -> {
                MeetingStateObserverWrapper.this.onWaitingHost();
            });
        }

        @Override
        public void onConflicting(int cid, int code, String reason) {
            mWrapperHelper.executeNotice(cid, "onConflicting", () -> {
                MeetingStateObserverWrapper.this.onConflicting(code,reason);
            });
        }

        @Override
        public void onPreparing(int cid) {
            mWrapperHelper.executeNotice(cid, "onPreparing", () -> {
                MeetingStateObserverWrapper.this.onPreparing();
            });
        }

        @Override
        public void onRegisterInfoNotify2(int cid, RegisterInfo info, int bizCode) {
            // The label drops the "2" suffix, so both register-info variants would share one name
            // in whatever the helper records.
            mWrapperHelper.executeNotice(cid, "onRegisterInfoNotify", () -> {
                // The native RegisterInfo is converted inside the lambda, so the conversion
                // happens only if the helper runs it; bizCode reaches the hook's type parameter.
                MeetingStateObserverWrapper.this.onRegisterInfoNotify(cid, ModelUtil.convert(info),bizCode);
            });
        }

        @Override
        public void onRegisterInfoNotify(int cid, RegisterInfo info) {
            super.onRegisterInfoNotify(cid, info);
        }

        @Override
        public void onStaticInfoLoaded(int cid) {
            mWrapperHelper.executeNotice(cid, "onStaticInfoLoaded", () -> {
                MeetingStateObserverWrapper.this.onStaticInfoLoaded();
            });
        }

        @Override
        public void onConnecting(int cid) {
            mWrapperHelper.executeNotice(cid, "onConnecting", () -> {
                MeetingStateObserverWrapper.this.onConnecting();
            });
        }

        @Override
        public void onConnected(int cid) {
            mWrapperHelper.executeNotice(cid, "onConnected", () -> {
                MeetingStateObserverWrapper.this.onConnected();
            });
        }

        @Override
        public void onFinished(int cid, int code, String reason) {
            // Folds code and reason into one detail string, for example "bizCode 5,message left".
            mWrapperHelper.executeNotice(cid, "onFinished", "bizCode " + code + ",message " + reason, () -> {
                MeetingStateObserverWrapper.this.onFinished(code,reason);
            });
        }

        @Override
        public void onRejoinMeeting(int cid, RejoinParam params) {
            // Hands the raw RejoinParam as the detail value and converts it to a
            // MeetingRecordEntity only when the hook runs.
            mWrapperHelper.executeNotice(cid, "onRejoinMeeting", params, () -> {
                MeetingStateObserverWrapper.this.onRejoinMeeting(ModelUtil.convert(params));
            });
        }

        @Override
        public void onFinishedByBeforeHost(int cid, int code, String reason, int waitSeconds) {
            mWrapperHelper.executeNotice(cid, "onFinishedByBeforeHost", "bizCode " + code + ",message " + reason + ",retryAfter " + waitSeconds, () -> {
                MeetingStateObserverWrapper.this.onFinishedByBeforeHost(code,reason,waitSeconds);
            });
        }

        @Override
        public void onFinishedByConflict(int cid, int code, String reason, String meetingId) {
            mWrapperHelper.executeNotice(cid, "onFinishedByConflict", "bizCode " + code + ",message " + reason + ",meetingId " + meetingId, () -> {
                MeetingStateObserverWrapper.this.onFinishedByConflict(code,reason,meetingId);
            });
        }

        @Override
        public void onMediaContentReady(int cid, MeetingMediaContent content) {
            super.onMediaContentReady(cid, content);
        }

        @Override
        public void onAttendMediaServerTypeChanged(int cid,int waitSeconds) {
            super.onAttendMediaServerTypeChanged(cid, waitSeconds);
        }

        @Override
        public void onMediaServerChannelStatusChanged(int cid, int s) {
            // Converted before executeNotice, on the thread that delivered the native callback, so
            // the same entity appears in the detail string and in the hook.
            MediaServerChannelStatusEntity mediaServerChannelStatus = ModelUtil.convertMediaServerChannelStatus(s);
            mWrapperHelper.executeNotice(cid, "onMediaServerChannelStatusChanged", "mediaServerChannelStatus: " + mediaServerChannelStatus, () -> {
                MeetingStateObserverWrapper.this.onMediaServerChannelStatusChanged(cid,mediaServerChannelStatus);
            });

        }

        @Override
        public void onJoining(int cid, CredentialInfo credentialInfo) {
            // The call id is labelled "talkId" in the detail string.
            mWrapperHelper.executeNotice(cid, "onJoining", "talkId " + cid + ",CredentialInfo " + credentialInfo, () -> {
                MeetingStateObserverWrapper.this.onJoining(cid,credentialInfo);
            });
        }

        @Override
        public void onCreated(int cid) {
            super.onCreated(cid);
        }
    };

    private NoticeHelper mWrapperHelper = new NoticeHelper();

    public MeetingObserver getNativeObserver() {
        return nativeObserver;
    }

    /**
     * Does nothing on a second call; after unintialize the flag is cleared, so the next call adds
     * the observer again.
     */
    public void initialize() {
        if (!isInit) {
            Meeting.addObserver(getNativeObserver());
            isInit = true;
        }
    }

    /**
     * Removes and clears the flag without checking isInit, so it also runs when initialize was
     * never called.
     */
    public void unintialize() {
        Meeting.removeObserver(getNativeObserver());
        isInit = false;
    }

    /**
     * Hook bodies from here down are empty; override them to react to the events nativeObserver
     * forwards.
     */
    public void onConflicting(int code,  String reason) {

    }

    public void onHostKeyError(int callId, int code, String msg) {

    }

    public void onPasswordError() {
    }

    public void onPreparing() {
    }

    public void onReadyJoinMeeting(int minutes) {
    }

    public void onWaitingHost() {
    }

    public void onRegisterInfoNotify(int cid, RegisterInfoModel info, int type) {
    }

    public void onStaticInfoLoaded() {
    }

    public void onConnecting() {
    }

    public void onConnected() {
    }

    public void onFinished(int code, String reason) {
    }

    public void onRejoinMeeting(MeetingRecordEntity params) {
    }

    public void onFinishedByBeforeHost(int i, String s, int waitSeconds) {
    }

    public void onFinishedByConflict(int i, String s, String myMeetingId) {
    }

    public void onMediaServerChannelStatusChanged(int cid, MediaServerChannelStatusEntity mediaServerChannelStatus) {
    }

    public void onJoining(int cid, CredentialInfo credentialInfo) {
    }
}
