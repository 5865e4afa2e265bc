// Stand-in for the engine's call log (aqua call_history2.CallHistory): a Robolectric shadow keeping the
// calls that ShadowCall ended, newest first, with the unread count of missed calls; the list rows group
// back-to-back calls with the same number and state, and the observers hear of each change.
package standin.aqua;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.call_history2.CallHistory;
import com.lanvilio.aqua.call_history2.CallHistory2Observer;
import com.lanvilio.aqua.call_history2.CallRecordInfo2;
import com.lanvilio.aqua.call_history2.CallRecordSimpleInfo;
import com.lanvilio.aqua.call_history2.CallState;
import com.lanvilio.aqua.call_history2.EndReason;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(CallHistory.class)
public class ShadowCallHistory2 {
    static final int OK = 900200;
    static final int NOT_FOUND = 902404;
    static final int NONE = EndReason.None;
    static final int NO_ANSWER = EndReason.NoAnswer;
    static final int REJECT = EndReason.Reject;
    static final int CANCEL_CALL = EndReason.CancelCall;
    static final int NUMBER_NO_EXIST = EndReason.NumberNoExist;

    private static final List<CallHistory2Observer> sObservers = new CopyOnWriteArrayList<>();
    /** Newest first. */
    private static final List<CallRecordInfo2> sRecords = new ArrayList<>();
    private static int sNextId = 1;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static int unread() {
        int n = 0;
        for (CallRecordInfo2 r : sRecords) {
            if (r.getCallState() == CallState.Missed && !r.getIsRead()) {
                n++;
            }
        }
        return n;
    }

    private static void changed(CallRecordInfo2 missed) {
        int unread = unread();
        post(() -> {
            for (CallHistory2Observer o : sObservers) {
                if (missed != null) {
                    o.onMissedCallRecordAdded(missed);
                }
                o.onCallRecordInfoChanged();
                o.onUnReadNumChanged(unread);
            }
        });
    }

    /** An ended call lands in the log: mine is the caller of an outgoing call, the callee of an incoming one. */
    static void add(ShadowCall.Talk t) {
        CallRecordInfo2 r = new CallRecordInfo2();
        String me = "";
        com.lanvilio.aqua.sip_account.AccountInfo line = ShadowSipAccount.line();
        if (line != null) {
            me = line.getAccount();
        }
        r.setStartTimeStamp(t.created).setEndReason(t.endReason).setCallerNumberType(1).setCalleeNumberType(1)
                .setDuration(t.established == 0 ? 0 : (System.currentTimeMillis() - t.established) / 1000);
        if (t.incoming) {
            r.setCallerNumber(t.number).setCallerDisplayName(t.name).setCalleeNumber(me)
                    .setCallState(t.established == 0 ? CallState.Missed : CallState.Received);
        } else {
            r.setCalleeNumber(t.number).setCalleeDisplayName(t.name).setCallerNumber(me).setCallState(CallState.CallOut);
        }
        synchronized (ShadowCallHistory2.class) {
            r.setRecordId(String.valueOf(sNextId++));
            r.setIsRead(r.getCallState() != CallState.Missed);
            sRecords.add(0, r);
            changed(r.getCallState() == CallState.Missed ? r : null);
        }
    }

    private static String peer(CallRecordInfo2 r) {
        return r.getCallState() == CallState.CallOut ? r.getCalleeNumber() : r.getCallerNumber();
    }

    /** The rows: runs of back-to-back records with the same number and state; each row is its newest record. */
    private static List<List<CallRecordInfo2>> groups(boolean missedOnly) {
        List<List<CallRecordInfo2>> groups = new ArrayList<>();
        List<CallRecordInfo2> current = null;
        for (CallRecordInfo2 r : sRecords) {
            if (missedOnly && r.getCallState() != CallState.Missed) {
                continue;
            }
            CallRecordInfo2 head = current == null ? null : current.get(0);
            if (head == null || head.getCallState() != r.getCallState() || !peer(head).equals(peer(r))) {
                current = new ArrayList<>();
                groups.add(current);
            }
            current.add(r);
        }
        return groups;
    }

    private static List<CallRecordInfo2> groupOf(String recordId) {
        for (List<CallRecordInfo2> g : groups(false)) {
            for (CallRecordInfo2 r : g) {
                if (r.getRecordId().equals(recordId)) {
                    return g;
                }
            }
        }
        return null;
    }

    private static ArrayList<CallRecordSimpleInfo> rows(boolean missedOnly) {
        ArrayList<CallRecordSimpleInfo> rows = new ArrayList<>();
        for (List<CallRecordInfo2> g : groups(missedOnly)) {
            CallRecordInfo2 r = g.get(0);
            rows.add(new CallRecordSimpleInfo().setRecordId(r.getRecordId())
                    .setCallerDisplayName(r.getCallerDisplayName()).setCallerNumber(r.getCallerNumber())
                    .setCallerNumberType(r.getCallerNumberType()).setCalleeDisplayName(r.getCalleeDisplayName())
                    .setCalleeNumber(r.getCalleeNumber()).setCalleeNumberType(r.getCalleeNumberType())
                    .setStartTimeStamp(r.getStartTimeStamp()).setDuration(r.getDuration())
                    .setCallState(r.getCallState()).setGroupNum(g.size()).setRelationType(r.getRelationType()));
        }
        return rows;
    }

    @Implementation
    protected static synchronized void getCallRecordSimpleInfo(Callback<ArrayList<CallRecordSimpleInfo>> callback) {
        callback.onSuccess(rows(false));
    }

    @Implementation
    protected static synchronized void getMissedCallRecordSimpleInfo(Callback<ArrayList<CallRecordSimpleInfo>> callback) {
        callback.onSuccess(rows(true));
    }

    @Implementation
    protected static synchronized void getCallRecordDetailInfo(String callRecordId, Callback<ArrayList<CallRecordInfo2>> callback) {
        List<CallRecordInfo2> g = groupOf(callRecordId);
        if (g == null) {
            callback.onFailure(NOT_FOUND, "no such record");
        } else {
            callback.onSuccess(new ArrayList<>(g));
        }
    }

    @Implementation
    protected static synchronized void deleteCallRecord(String callRecordId, Callback<Void> callback) {
        List<CallRecordInfo2> g = groupOf(callRecordId);
        if (g == null) {
            callback.onFailure(NOT_FOUND, "no such record");
            return;
        }
        sRecords.removeAll(g);
        callback.onSuccess(null);
        changed(null);
    }

    @Implementation
    protected static synchronized void clearCallRecord(Callback<Void> callback) {
        sRecords.clear();
        callback.onSuccess(null);
        changed(null);
    }

    @Implementation
    protected static synchronized void clearCallRecordUnRead(Callback<Void> callback) {
        for (CallRecordInfo2 r : sRecords) {
            r.setIsRead(true);
        }
        callback.onSuccess(null);
        changed(null);
    }

    @Implementation
    protected static synchronized Response<Integer> getCallRecordUnReadNum() {
        return new Response<>(unread(), OK, "");
    }

    /** The log is kept here, not fetched from a server: it is always up to date. */
    @Implementation
    protected static void updateCallRecordInfo(Callback<Void> callback) {
        callback.onSuccess(null);
    }

    @Implementation
    protected static void addObserver(CallHistory2Observer observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(CallHistory2Observer observer) {
        sObservers.remove(observer);
    }
}
