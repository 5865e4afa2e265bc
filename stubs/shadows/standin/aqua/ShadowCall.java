// Stand-in for the engine's point-to-point calls (aqua call.Call): a Robolectric shadow keeping the calls in
// memory. A dialled number of phones.properties, or a person's number or extension in directory.properties (who
// answers unless phones.properties says otherwise), rings for RING_SECONDS, then its far end answers or rejects
// as the file says; another number ends at once as unknown. A far end calls me through callMe. Each state
// goes to the observers on the main looper (an ending call's media disconnects first, unless a meeting took it
// over), and each ended call lands in the call logs (ShadowCallHistory2, ShadowCallHistory). Video off turns only
// my camera off. Each call goes over my SIP line (ShadowSipAccount), which its call info names.
package standin.aqua;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.call.AudioRecordStatus;
import com.lanvilio.aqua.call.Call;
import com.lanvilio.aqua.call.CallEventObserver;
import com.lanvilio.aqua.call.CallInfo;
import com.lanvilio.aqua.call.CallParams;
import com.lanvilio.aqua.call.CallState;
import com.lanvilio.aqua.call.CallStateObserver;
import com.lanvilio.aqua.call.FinishInfo;
import com.lanvilio.aqua.call.TransferState;
import com.lanvilio.aqua.contact2.ContactInfo;
import com.lanvilio.aqua.contact2.ContactType;
import com.lanvilio.aqua.grand_account.AdditionalInfo;
import com.lanvilio.aqua.phone_common.CallDirection;
import com.lanvilio.aqua.sip_account.AccountCallInfo;
import com.lanvilio.aqua.sip_account.AccountCallInfoParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Call.class)
public class ShadowCall {
    static final int OK = 900200;
    /** No call with that id, or not in a state that allows the action. */
    static final int NO_CALL = 902400;
    /** The far end refused the call. */
    static final int REJECTED = 902403;
    /** Nobody has the dialled number. */
    static final int NOT_FOUND = 902404;
    /** Calling is switched off. */
    static final int DISABLED = 902405;
    /** How long a call rings before its far end answers or rejects, or before an unanswered call to me is missed. */
    public static final int RING_SECONDS = 3;

    /** One call. */
    static final class Talk {
        final int id;
        final String number;
        final String name;
        final boolean incoming;
        boolean video;
        /** My camera is off (setVideoOff); the call still carries video. */
        boolean cameraOff;
        /** Moved into a meeting (ShadowMeetingUpgrade): its media goes on there, so it does not disconnect. */
        boolean upgraded;
        int state = CallState.Connecting;
        final long created = System.currentTimeMillis();
        long established;
        boolean held;
        boolean muted;
        int record = AudioRecordStatus.UnRecorded;
        final StringBuilder dtmf = new StringBuilder();
        /** call_history2 EndReason once ended. */
        int endReason;

        Talk(int id, String number, String name, boolean incoming, boolean video) {
            this.id = id;
            this.number = number;
            this.name = name;
            this.incoming = incoming;
            this.video = video;
        }
    }

    private static final List<CallStateObserver> sStateObservers = new CopyOnWriteArrayList<>();
    private static final List<CallEventObserver> sEventObservers = new CopyOnWriteArrayList<>();
    private static final Map<Integer, Talk> sCalls = new ConcurrentHashMap<>();
    private static int sNextId = 5001;
    /** Calls held by the server for me while away: pushed id -> caller's number. */
    private static final Map<String, String> sPushed = new ConcurrentHashMap<>();
    private static boolean sCallEnable = true;
    private static boolean sVideoCallEnable = true;

    /** The far ends: number -> "display name|answer or reject". */
    static Properties phones() {
        return ShadowCommonInfo.properties("phones.properties");
    }

    private static String[] farEnd(String number) {
        String n = number == null ? "" : number;
        String entry = phones().getProperty(n);
        // A person of the directory (ShadowContact2) is reached at his number or extension, and does as his number says.
        for (ContactInfo p : ShadowContact2.directory().values()) {
            if (entry == null && !n.isEmpty() && p.getContactType() == ContactType.Staff
                    && (n.equals(p.getAccount()) || n.equals(p.getPhoneExtension()))) {
                entry = phones().getProperty(p.getAccount(), p.getName() + "|answer");
            }
        }
        return entry == null ? null : entry.split("\\|", -1);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void postLater(Runnable r) {
        new Handler(Looper.getMainLooper()).postDelayed(r, RING_SECONDS * 1000L);
    }

    private static void tell(java.util.function.Consumer<CallStateObserver> event) {
        post(() -> {
            for (CallStateObserver o : sStateObservers) {
                event.accept(o);
            }
        });
    }

    private static void event(java.util.function.Consumer<CallEventObserver> event) {
        post(() -> {
            for (CallEventObserver o : sEventObservers) {
                event.accept(o);
            }
        });
    }

    static synchronized Talk talk(int id) {
        return sCalls.get(id);
    }

    /** Ends a call: the observers hear of it and it lands in the call logs. */
    private static synchronized void end(Talk t, int endReason, int bizCode, String message) {
        if (sCalls.remove(t.id) == null) {
            return;
        }
        t.endReason = endReason;
        t.state = CallState.Finished;
        ShadowCallHistory2.add(t);
        ShadowCallHistory.add(t);
        if (!t.upgraded) {
            event(o -> o.onCallDisconnect(t.id));
        }
        tell(o -> o.onFinished(t.id, new FinishInfo(bizCode, message)));
    }

    /** Places a call to a number: it rings at the far end, which then answers or rejects it. */
    private static synchronized Response<Integer> dial(String number, boolean video) {
        if (!sCallEnable) {
            return new Response<>(null, DISABLED, "calling is disabled");
        }
        if (number == null || number.isEmpty()) {
            return new Response<>(null, NOT_FOUND, "no number");
        }
        String[] far = farEnd(number);
        Talk t = new Talk(sNextId++, number, far == null ? "" : far[0], false, video && sVideoCallEnable);
        sCalls.put(t.id, t);
        // The call goes out on the main looper, where its far end's answer is timed too.
        post(() -> {
            for (CallStateObserver o : sStateObservers) {
                o.onConnecting(t.id);
            }
            if (far == null) {
                end(t, ShadowCallHistory2.NUMBER_NO_EXIST, NOT_FOUND, "number not found");
                return;
            }
            synchronized (ShadowCall.class) {
                if (t.state != CallState.Connecting) {
                    return;
                }
                t.state = CallState.RingBack;
            }
            for (CallStateObserver o : sStateObservers) {
                o.onRingBack(t.id);
            }
            postLater(() -> {
                synchronized (ShadowCall.class) {
                    if (t.state != CallState.RingBack) {
                        return;
                    }
                    if (far.length > 1 && "reject".equals(far[1])) {
                        end(t, ShadowCallHistory2.REJECT, REJECTED, "rejected");
                    } else {
                        establish(t);
                    }
                }
            });
        });
        return new Response<>(t.id, OK, "");
    }

    private static void establish(Talk t) {
        t.state = CallState.Talking;
        t.established = System.currentTimeMillis();
        tell(o -> o.onEstablished(t.id));
    }

    /** A far end of phones.properties calls me: the call rings here until answered, refused or missed. */
    public static synchronized int callMe(String number, boolean video) {
        String[] far = farEnd(number);
        Talk t = new Talk(sNextId++, number, far == null ? "" : far[0], true, video && sVideoCallEnable);
        t.state = CallState.Ring;
        sCalls.put(t.id, t);
        tell(o -> o.onRing(t.id));
        postLater(() -> {
            synchronized (ShadowCall.class) {
                if (t.state == CallState.Ring) {
                    end(t, ShadowCallHistory2.NO_ANSWER, OK, "no answer");
                }
            }
        });
        return t.id;
    }

    /** The far end of a call hangs up. */
    public static synchronized void farEndHangUp(int id) {
        Talk t = talk(id);
        if (t != null) {
            end(t, t.state == CallState.Talking ? ShadowCallHistory2.NONE : ShadowCallHistory2.CANCEL_CALL, OK, "");
        }
    }

    /** The DTMF digits sent in a call so far. */
    public static synchronized String dtmfSent(int id) {
        Talk t = talk(id);
        return t == null ? null : t.dtmf.toString();
    }

    @Implementation
    protected static Response<Integer> makeCallByParams2(CallParams callParams) {
        return dial(callParams.getNumber(), callParams.getMediaType() == 1);
    }

    @Implementation
    protected static Response<Integer> makeCallByParams(String number, CallParams callParams) {
        return dial(number, callParams.getMediaType() == 1);
    }

    @Implementation
    protected static Response<Integer> makeCallByUri(String uri, int callType) {
        return dial(uri, callType == 1);
    }

    /**
     * A far end calls me while this app is not running: the server holds the call and pushes its id to my
     * bound push token; the id is returned.
     */
    public static synchronized String callMeWhileAway(String number) {
        String pushId = "push-" + sNextId++;
        sPushed.put(pushId, number);
        return pushId;
    }

    /** The app hands back a pushed call id: the engine takes the held call up, and it rings here. */
    @Implementation
    protected static synchronized Response<Integer> makeApnsCall(String pushId) {
        String number = pushId == null ? null : sPushed.remove(pushId);
        if (number == null) {
            return new Response<>(null, NO_CALL, "no such pushed call");
        }
        return new Response<>(callMe(number, false), OK, "");
    }

    /** Takes over a call that another of my devices holds (ShadowSipAccount): the call goes on here, talking. */
    @Implementation
    protected static synchronized Response<Integer> makeCallFlip(AccountCallInfoParams params, int aplInviteType) {
        for (AccountCallInfo other : ShadowSipAccount.sOtherDeviceCalls) {
            if (other.getAccountCallInfoParams() != null
                    && other.getAccountCallInfoParams().getCallId().equals(params.getCallId())) {
                ShadowSipAccount.sOtherDeviceCalls.remove(other);
                post(ShadowSipAccount::callsChanged);
                Talk t = new Talk(sNextId++, other.getNumber(), other.getDisplayName(), false,
                        aplInviteType == 1 && sVideoCallEnable);
                sCalls.put(t.id, t);
                tell(o -> o.onConnecting(t.id));
                post(() -> {
                    synchronized (ShadowCall.class) {
                        if (t.state == CallState.Connecting) {
                            establish(t);
                        }
                    }
                });
                return new Response<>(t.id, OK, "");
            }
        }
        return new Response<>(null, NO_CALL, "no such call on my devices");
    }

    @Implementation
    protected static synchronized Response<Void> answer(int callId, int callType) {
        Talk t = talk(callId);
        if (t == null || t.state != CallState.Ring) {
            return new Response<>(null, NO_CALL, "no ringing call");
        }
        t.video = t.video && callType == 1;
        t.state = CallState.Answering;
        tell(o -> o.onAnswering(callId));
        establish(t);
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static synchronized Response<Void> refuse(int callId) {
        Talk t = talk(callId);
        if (t == null || t.state != CallState.Ring) {
            return new Response<>(null, NO_CALL, "no ringing call");
        }
        end(t, ShadowCallHistory2.REJECT, OK, "");
        return new Response<>(null, OK, "");
    }

    /** Ends my side: a call ringing here is refused, one ringing there is cancelled, a talk ends. */
    @Implementation
    protected static synchronized Response<Void> hangUp(int callId) {
        Talk t = talk(callId);
        if (t == null) {
            return new Response<>(null, NO_CALL, "no such call");
        }
        int reason = t.state == CallState.Talking ? ShadowCallHistory2.NONE
                : t.state == CallState.Ring ? ShadowCallHistory2.REJECT : ShadowCallHistory2.CANCEL_CALL;
        end(t, reason, OK, "");
        return new Response<>(null, OK, "");
    }

    private static Talk talking(int callId) {
        Talk t = talk(callId);
        return t != null && t.state == CallState.Talking ? t : null;
    }

    @Implementation
    protected static synchronized Response<Void> hold(int callId) {
        Talk t = talking(callId);
        if (t == null || t.held) {
            return new Response<>(null, NO_CALL, "no talking call to hold");
        }
        t.held = true;
        event(o -> o.onHold(callId));
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static synchronized Response<Void> unHold(int callId) {
        Talk t = talking(callId);
        if (t == null || !t.held) {
            return new Response<>(null, NO_CALL, "no held call");
        }
        t.held = false;
        event(o -> o.onUnHold(callId));
        return new Response<>(null, OK, "");
    }

    /** Hands the far end over to another number of phones.properties; my side of the call then ends. */
    @Implementation
    protected static synchronized Response<Void> blindTransfer(int sourceId, String targetId) {
        Talk t = talking(sourceId);
        if (t == null) {
            return new Response<>(null, NO_CALL, "no talking call");
        }
        boolean known = farEnd(targetId) != null;
        event(o -> o.onTransferState(sourceId, known ? TransferState.Succeed : TransferState.Failed));
        if (!known) {
            return new Response<>(null, NOT_FOUND, "transfer target not found");
        }
        post(() -> end(t, ShadowCallHistory2.NONE, OK, ""));
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static synchronized void sendDtmf(int callId, byte dtmf, Callback<Void> callback) {
        Talk t = talking(callId);
        if (t == null) {
            callback.onFailure(NO_CALL, "no talking call");
            return;
        }
        t.dtmf.append((char) dtmf);
        callback.onSuccess(null);
    }

    private static synchronized void setMute(int callId, boolean mute, Callback<Void> callback) {
        Talk t = talk(callId);
        if (t == null) {
            callback.onFailure(NO_CALL, "no such call");
            return;
        }
        t.muted = mute;
        callback.onSuccess(null);
        event(o -> {
            if (mute) {
                o.onMute(callId);
            } else {
                o.onUnMute(callId);
            }
        });
    }

    @Implementation
    protected static void mute(int callId, Callback<Void> callback) {
        setMute(callId, true, callback);
    }

    @Implementation
    protected static void unMute(int callId, Callback<Void> callback) {
        setMute(callId, false, callback);
    }

    @Implementation
    protected static synchronized void isMute(int callId, Callback<Boolean> callback) {
        Talk t = talk(callId);
        if (t == null) {
            callback.onFailure(NO_CALL, "no such call");
        } else {
            callback.onSuccess(t.muted);
        }
    }

    private static synchronized Response<Void> setVideo(int callId, boolean on) {
        Talk t = talk(callId);
        if (t == null || (on && !sVideoCallEnable)) {
            return new Response<>(null, NO_CALL, "no such call or video disabled");
        }
        t.cameraOff = !on;
        event(o -> o.onCallInfoUpdate(callId));
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Void> setVideoOn(int callId) {
        return setVideo(callId, true);
    }

    @Implementation
    protected static Response<Void> setVideoOff(int callId) {
        return setVideo(callId, false);
    }

    private static synchronized Response<Void> setRecord(int callId, int status) {
        Talk t = talking(callId);
        if (t == null || t.record == status) {
            return new Response<>(null, NO_CALL, "no talking call or already so");
        }
        t.record = status;
        event(o -> o.onCallInfoUpdate(callId));
        event(o -> o.onAudioRecordStatusChanged(status, callId));
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Void> startAudioRecord(int callId) {
        return setRecord(callId, AudioRecordStatus.Recording);
    }

    @Implementation
    protected static Response<Void> stopAudioRecord(int callId) {
        return setRecord(callId, AudioRecordStatus.UnRecorded);
    }

    @Implementation
    protected static synchronized Response<CallInfo> getCallInfo(int callId) {
        Talk t = talk(callId);
        if (t == null) {
            return new Response<>(null, NO_CALL, "no such call");
        }
        // The server lets me upgrade a call to a meeting of its kind if my account may start such meetings.
        AdditionalInfo mine = ShadowGrandAccount.getAdditionalInfo().getData();
        CallInfo info = new CallInfo().setTalkId(t.id)
                .setCallDirection(t.incoming ? CallDirection.Incoming : CallDirection.Outgoing)
                .setNumber(t.number).setDisplayName(t.name).setSupportAudio(true).setSupportVideo(t.video)
                .setLocalHold(t.held).setAudioRecordStatus(t.record).setSupportAudioRecord(true)
                .setStartTimestamp(t.established).setVideoCapture(t.video && !t.cameraOff)
                .setSupportUpdateMeeting(t.video ? mine.getEnableVideoConferencePermission() : mine.getEnableAudioConferencePermission());
        // The call goes over my SIP line (ShadowSipAccount).
        if (ShadowSipAccount.line() != null) {
            info.setAccountInfo(ShadowSipAccount.line());
        }
        return new Response<>(info, OK, "");
    }

    @Implementation
    protected static synchronized Response<CallState.Data> getCallState(int callId) {
        Talk t = talk(callId);
        return t == null ? new Response<>(null, NO_CALL, "no such call")
                : new Response<>(new CallState.Data(t.state), OK, "");
    }

    @Implementation
    protected static synchronized Response<ArrayList<Integer>> getAllExistCall() {
        return new Response<>(new ArrayList<>(sCalls.keySet()), OK, "");
    }

    @Implementation
    protected static Response<Boolean> getCallEnable() {
        return new Response<>(sCallEnable, OK, "");
    }

    @Implementation
    protected static Response<Void> setCallEnable(boolean callEnable) {
        sCallEnable = callEnable;
        event(o -> o.onCallEnableChange(callEnable));
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Boolean> getVideoCallEnable() {
        return new Response<>(sVideoCallEnable, OK, "");
    }

    @Implementation
    protected static Response<Void> setVideoCallEnable(boolean videoCallEnable) {
        sVideoCallEnable = videoCallEnable;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static void addCallStateObserver(CallStateObserver observer) {
        if (observer != null && !sStateObservers.contains(observer)) {
            sStateObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeCallStateObserver(CallStateObserver observer) {
        sStateObservers.remove(observer);
    }

    @Implementation
    protected static void addCallEventObserver(CallEventObserver observer) {
        if (observer != null && !sEventObservers.contains(observer)) {
            sEventObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeCallEventObserver(CallEventObserver observer) {
        sEventObservers.remove(observer);
    }
}
