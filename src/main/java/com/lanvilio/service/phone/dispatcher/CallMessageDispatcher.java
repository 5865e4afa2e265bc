/*
 * Fans out phone-call, media and meeting-upgrade events to registered listeners on the Android
 * main thread. Each event method wraps the matching listener call in a Function and hands it to
 * postEvent. postEvent posts one Runnable to a main-looper Handler, and that Runnable applies the
 * Function to every non-null entry of the chosen list. Three copy-on-write lists hold the
 * listeners, so registrations may change while a dispatch is walking a list. Callers return at
 * once; listeners run later, in the order the events were posted, interleaved with any Runnable
 * given to postMain.
 */
package com.lanvilio.service.phone.dispatcher;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.service.phone.listener.IMediaListener;
import com.lanvilio.service.phone.listener.IMeetingUpgradeListener;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.model.TransferState;
import com.lanvilio.ylservice.model.MeetingInviteType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallMessageDispatcher implements ICallMessageDispatcher {

    /**
     * Call-state listeners; most event methods here, plus postCallEvent, deliver to this list.
     * Being copy-on-write, each dispatch iterates a snapshot taken when the posted Runnable runs,
     * so a listener removing itself inside a callback does not disturb the loop.
     */
    protected List<IPhoneEventListener> mCallLsnrs = new CopyOnWriteArrayList<>();
    /**
     * Receives the audio, video, share-broken, decoder volume, mute detection and microphone
     * events.
     */
    protected List<IMediaListener> mMediaLsnrs = new CopyOnWriteArrayList<>();
    /**
     * Reached only through postMeetingUpgrade in this class; no override here delivers to it
     * directly.
     */
    protected List<IMeetingUpgradeListener> mMeetingUpgradeLsnrs = new CopyOnWriteArrayList<>();

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever thread
     * raised the event.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());


    /**
     * Registration is idempotent by equals: adding the same listener twice leaves one entry, so it
     * gets each event once. Because the list is read when the Runnable runs, a listener added
     * after an event is posted but before it runs still receives that event.
     */
    public void addCallListener(IPhoneEventListener listener) {
        if (!mCallLsnrs.contains(listener)) {
            mCallLsnrs.add(listener);
        }
    }

    /**
     * Removing a listener that was never added does nothing; once removed, it misses any queued
     * event whose Runnable has not started yet.
     */
    public void removeCallListener(IPhoneEventListener listener) {
        mCallLsnrs.remove(listener);
    }

    public void addMediaListener(IMediaListener listener) {
        if (!mMediaLsnrs.contains(listener)) {
            mMediaLsnrs.add(listener);
        }
    }

    public void removeMediaListener(IMediaListener listener) {
        mMediaLsnrs.remove(listener);
    }

    public void addMeetingUpgradeListener(IMeetingUpgradeListener listener) {
        if (!mMeetingUpgradeLsnrs.contains(listener)) {
            mMeetingUpgradeLsnrs.add(listener);
        }
    }

    public void removeMeetingUpgradeListener(IMeetingUpgradeListener listener) {
        mMeetingUpgradeLsnrs.remove(listener);
    }


    /**
     * The cid is captured by the Function and reaches every call listener unchanged, later, on the
     * main thread.
     */
    @Override
    public void onAnswering(int cid) {
        postEvent(mCallLsnrs, new Function<IPhoneEventListener>() {
            public void doSomething(IPhoneEventListener listener) {
                listener.onAnswering(cid);
            }
        });
    }

    @Override
    public void onRingback183(int cid) {
        postEvent(mCallLsnrs, new Function<IPhoneEventListener>() {
            public void doSomething(IPhoneEventListener listener) {
                listener.onRingback183(cid);
            }
        });
    }

    @Override
    public void onConnected(int cid) {
        postEvent(mCallLsnrs, new Function<IPhoneEventListener>() {
            public void doSomething(IPhoneEventListener listener) {
                listener.onConnected(cid);
            }
        });
    }

    @Override
    public void onEstablish(int cid) {
        postEvent(mCallLsnrs, new Function<IPhoneEventListener>() {
            public void doSomething(IPhoneEventListener listener) {
                listener.onEstablish(cid);
            }
        });
    }

    /**
     * Queued like every other event, so listeners see onFinish only after any event posted earlier
     * for the same cid.
     */
    @Override
    public void onFinish(int cid, BizCodeModel bizCode) {
        postEvent(mCallLsnrs, new Function<IPhoneEventListener>() {
            public void doSomething(IPhoneEventListener listener) {
                listener.onFinish(cid, bizCode);
            }
        });
    }

    @Override
    public void onRedirectToMeeting(int cid, MeetingInviteType type, String meetingNumber) {
        postEvent(mCallLsnrs, listener -> listener.onRedirectToMeeting(cid, type, meetingNumber));
    }

    @Override
    public void onRedirectToJoinMeeting(int cid, String meetingNumber, String meetingPassword) {
        postEvent(mCallLsnrs, listener -> listener.onRedirectToJoinMeeting(cid, meetingNumber, meetingPassword));
    }

    @Override
    public void onPhoneInfoChange(int cid) {
        postEvent(mCallLsnrs, new Function<IPhoneEventListener>() {
            public void doSomething(IPhoneEventListener listener) {
                listener.onPhoneInfoChange(cid);
            }
        });
    }

    @Override
    public void onCoopShareEstablished(int cid) {
        postEvent(mCallLsnrs, new Function<IPhoneEventListener>() {
            public void doSomething(IPhoneEventListener listener) {
                listener.onCoopShareEstablished(cid);
            }
        });
    }

    @Override
    public void onCoopShareFinished(int cid) {
        postEvent(mCallLsnrs, new Function<IPhoneEventListener>() {
            public void doSomething(IPhoneEventListener listener) {
                listener.onCoopShareFinished(cid);
            }
        });
    }

    /**
     * Lets other code send any call-listener callback through the same main-thread queue, keeping
     * it ordered with the events raised here; the whiteboard and audio-record methods below use
     * it.
     */
    public void postCallEvent(Function<IPhoneEventListener> function) {
        postEvent(mCallLsnrs, function);
    }

    /**
     * The only path to the meeting-upgrade listeners; the Function decides which callback each one
     * receives.
     */
    public void postMeetingUpgrade(Function<IMeetingUpgradeListener> function) {
        postEvent(mMeetingUpgradeLsnrs, function);
    }

    /**
     * Both ids arrive in a single callback, so a listener sees the old and the new cid together
     * rather than as two separate events.
     */
    @Override
    public void onPhoneReplace(int oldCid, int newCid) {
        postEvent(mCallLsnrs, new Function<IPhoneEventListener>() {
            @Override
            public void doSomething(IPhoneEventListener listener) {
                listener.onPhoneReplace(oldCid, newCid);
            }
        });
    }

    /**
     * Posts exactly one Runnable per event, and that Runnable applies function to each non-null
     * listener in list order. For listeners A and B and events E1 then E2 posted in that order,
     * the main thread runs A(E1), B(E1), A(E2), B(E2). An exception thrown by a listener is not
     * caught here, so it leaves run and the remaining listeners miss that event.
     */
    protected <T> void postEvent(List<T> listeners, Function<T> function) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (T lsnr : listeners) {
                    // Null entries are skipped; the lists can hold null because the add methods do
                    // not check for it.
                    if (lsnr == null) {
                        continue;
                    }

                    function.doSomething(lsnr);
                }
            }
        });
    }

    @Override
    public void onPhoneDisconnect(int cid) {
        postEvent(mCallLsnrs, listener -> listener.onPhoneDisconnect(cid));
    }

    @Override
    public void onPhoneMute(int cid) {
        postEvent(mCallLsnrs, listener -> listener.onPhoneMute(cid));
    }

    @Override
    public void onPhoneUnMute(int cid) {
        postEvent(mCallLsnrs, listener -> listener.onPhoneUnMute(cid));
    }

    @Override
    public void onPhoneVideoOn(int cid) {
        postEvent(mCallLsnrs, listener -> listener.onPhoneVideoOn(cid));
    }

    @Override
    public void onPhoneVideoOff(int cid) {
        postEvent(mCallLsnrs, listener -> listener.onPhoneVideoOff(cid));
    }

    @Override
    public void onPhoneHoldChange(int cid, boolean holdOn) {
        postEvent(mCallLsnrs, listener -> listener.onPhoneHoldChange(cid, holdOn));
    }

    @Override
    public void onPhoneRemoteHoldChange(int cid, boolean remoteHold) {
        postEvent(mCallLsnrs, listener -> listener.onPhoneRemoteHoldChange(cid, remoteHold));
    }

    @Override
    public void onPhoneTransferState(int cid, TransferState state) {
        postEvent(mCallLsnrs, listener -> listener.onPhoneTransferState(cid, state));
    }

    @Override
    public void onMediaTypeChange(int cid, int type) {
        postEvent(mCallLsnrs, listener -> listener.onMediaTypeChange(cid, type));
    }

    /**
     * Media events from here on go to the media listener list, not the call list.
     */
    @Override
    public void onAudioStart(int cid) {
        postEvent(mMediaLsnrs, listener -> listener.onAudioStart(cid));
    }

    @Override
    public void onAudioBroken(int cid) {
        postEvent(mMediaLsnrs, listener -> listener.onAudioBroken(cid));
    }

    @Override
    public void onVideoStart(int cid) {
        postEvent(mMediaLsnrs, listener -> listener.onVideoStart(cid));
    }

    @Override
    public void onVideoBroken(int cid) {
        postEvent(mMediaLsnrs, listener -> listener.onVideoBroken(cid));
    }

    @Override
    public void onShareBroken(int cid) {
        postEvent(mMediaLsnrs, listener -> listener.onShareBroken(cid));
    }

    @Override
    public void onVideoLackOfBandwidth(int cid) {
        // The listener's callback takes no id, so cid is not forwarded.
        postEvent(mMediaLsnrs, listener -> listener.onVideoLackOfBandwidth());
    }

    @Override
    public void onIncentiveId(int cid) {
        postEvent(mMediaLsnrs, listener -> {});
    }

    @Override
    public void onMuteDetection() {
        postEvent(mMediaLsnrs, listener -> listener.onMuteDetection());
    }

    @Override
    public void onDecoderVolumeChange(int cid, int volume) {
        postEvent(mMediaLsnrs, listener -> listener.onDecoderVolumeChange(cid, volume));
    }

    @Override
    public void onSetRecvChannelFailed(int cid) {
        postEvent(mMediaLsnrs, listener -> listener.onSetRecvChannelFailed(cid));
    }

    @Override
    public void onMicAvailableChange(boolean available) {
        postEvent(mMediaLsnrs, listener -> listener.onMicAvailableChange(available));
    }

    /**
     * The onPhoneShare* methods forward share events to call listeners, each calling the
     * listener's onShare* method with the same suffix.
     */
    @Override
    public void onPhoneShareGrabbed(int cid) {
        postEvent(mCallLsnrs, new Function<IPhoneEventListener>() {
            public void doSomething(IPhoneEventListener listener) {
                listener.onShareGrabbed(cid);
            }
        });
    }

    @Override
    public void onPhoneShareRecvStart(int cid) {
        postEvent(mCallLsnrs, new Function<IPhoneEventListener>() {
            public void doSomething(IPhoneEventListener listener) {
                listener.onShareRecvStart(cid);
            }
        });
    }

    @Override
    public void onPhoneShareRecvStop(int cid) {
        postEvent(mCallLsnrs, new Function<IPhoneEventListener>() {
            public void doSomething(IPhoneEventListener listener) {
                listener.onShareRecvStop(cid);
            }
        });
    }

    /**
     * Goes through postCallEvent, so it shares the call list and queue with the cid-based events.
     */
    @Override
    public void onWhiteboardRecvStart(int talkId) {
        postCallEvent(new Function<IPhoneEventListener>() {
            @Override
            public void doSomething(IPhoneEventListener listener) {
                listener.onWhiteboardRecvStart(talkId);
            }
        });
    }

    @Override
    public void onWhiteboardRecvStop(int talkId) {
        postCallEvent(new Function<IPhoneEventListener>() {
            @Override
            public void doSomething(IPhoneEventListener listener) {
                listener.onWhiteboardRecvStop(talkId);
            }
        });
    }

    @Override
    public void onPhoneShareSendStop(int cid) {
        postEvent(mCallLsnrs, new Function<IPhoneEventListener>() {
            public void doSomething(IPhoneEventListener listener) {
                listener.onShareSendStop(cid);
            }
        });
    }

    @Override
    public void onPhoneShareSendStart(int cid) {
        postEvent(mCallLsnrs, new Function<IPhoneEventListener>() {
            public void doSomething(IPhoneEventListener listener) {
                listener.onShareSendStart(cid);
            }
        });
    }

    /**
     * Uses the same Handler as the events, so a Runnable posted after an event executes only after
     * all of that event's listeners have run.
     */
    @Override
    public void postMain(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    /**
     * The status value is forwarded as-is; this class attaches no meaning to it.
     */
    @Override
    public void onPhoneAudioRecordStatusChanged(int cid, int status) {
        postCallEvent(listener -> listener.onPhoneAudioRecordStatusChanged(cid, status));
    }

    @Override
    public void onPhoneAudioRecordResult(int cid, boolean success, boolean record, boolean replay) {
        postCallEvent(listener -> listener.onPhoneAudioRecordResult(cid, success, record, replay));
    }

    @Override
    public void onCommandMakeCall(String account, int callId) {

    }

    @Override
    public void onPhoneHandUp(int cid) {

    }

    @Override
    public void onRing(int cid) {

    }

    @Override
    public void onRingback(int cid) {

    }


    @Override
    public void onShareSendStart(int cid) {

    }

    @Override
    public void onShareSendStop(int cid) {

    }

    @Override
    public void onShareGrabbed(int cid) {

    }

    @Override
    public void onShareRecvStart(int cid) {

    }

    @Override
    public void onShareRecvStop(int cid) {

    }

    @Override
    public void onAudioSpeakerId(int cid, List<Integer> identifiers) {

    }

    @Override
    public void onGetNewestIncentiveId(int newestId) {

    }

    @Override
    public void onGetAvailableIncentiveId(int newestId) {

    }

    @Override
    public void onCoopshareRelease(int talkId) {

    }

    @Override
    public void CoopshareBind(int talkId) {

    }


    @Override
    public void onProjectionToMeeting(int talkId, int talkId2) {

    }

}
