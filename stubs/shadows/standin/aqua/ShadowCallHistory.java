// Stand-in for the engine's older call record store (aqua call_history.CallHistory): a Robolectric shadow
// keeping one record per call that ShadowCall ended (direction, answered, missed or refused, times), newest
// first, with the unread count of missed calls, and telling the observers of each change.
package standin.aqua;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.call_history.CallHistory;
import com.lanvilio.aqua.call_history.CallHistoryObserver;
import com.lanvilio.aqua.call_history.CallRecordInfo;
import com.lanvilio.aqua.call_history.CallStatus;
import com.lanvilio.aqua.call_history.TeamsCallRecordInfo;
import com.lanvilio.aqua.call_history2.EndReason;
import com.lanvilio.aqua.phone_common.CallDirection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

@Implements(CallHistory.class)
public class ShadowCallHistory {
    static final int OK = 900200;
    static final int NOT_FOUND = 902404;
    /** call_history CallStatus values. */
    static final int MISSED = 2;
    static final int ANSWERED = 3;
    static final int REFUSED = 4;

    private static final List<CallHistoryObserver> sObservers = new CopyOnWriteArrayList<>();
    /** Newest first. */
    private static final List<CallRecordInfo> sRecords = new ArrayList<>();
    private static int sNextId = 1;
    private static int sUnread;

    private static void tell(Consumer<CallHistoryObserver> event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (CallHistoryObserver o : sObservers) {
                event.accept(o);
            }
        });
    }

    static synchronized void add(ShadowCall.Talk t) {
        int status = t.established != 0 ? ANSWERED : t.endReason == EndReason.Reject ? REFUSED : MISSED;
        CallRecordInfo r = new CallRecordInfo().setRecordId(sNextId++).setRemoteDisplayName(t.name)
                .setRemoteNumber(t.number).setInviteUri(t.number).setDomain("")
                .setDirection(t.incoming ? CallDirection.Incoming : CallDirection.Outgoing).setStatus(status)
                .setBeginTime(t.created).setEstablishedTime(t.established).setEndTime(System.currentTimeMillis());
        sRecords.add(0, r);
        tell(o -> o.onCallRecordAdded(r));
        if (t.incoming && status == MISSED) {
            int unread = ++sUnread;
            tell(o -> o.onCallRecordUnread(unread));
        }
    }

    @Implementation
    protected static synchronized void getCallRecords(ArrayList<CallDirection.Data> directions, ArrayList<CallStatus.Data> status,
                                                      Callback<ArrayList<CallRecordInfo>> cb) {
        ArrayList<CallRecordInfo> found = new ArrayList<>();
        for (CallRecordInfo r : sRecords) {
            boolean direction = false;
            for (CallDirection.Data d : directions) {
                direction |= d.getData() == r.getDirection();
            }
            boolean state = false;
            for (CallStatus.Data s : status) {
                state |= s.getData() == r.getStatus();
            }
            if (direction && state) {
                found.add(r);
            }
        }
        cb.onSuccess(found);
    }

    @Implementation
    protected static synchronized void deleteCallRecord(int id, Callback<Void> cb) {
        for (CallRecordInfo r : sRecords) {
            if (r.getRecordId() == id) {
                sRecords.remove(r);
                cb.onSuccess(null);
                ArrayList<Integer> ids = new ArrayList<>();
                ids.add(id);
                tell(o -> o.onCallRecordDeleted(ids));
                return;
            }
        }
        cb.onFailure(NOT_FOUND, "no such record");
    }

    @Implementation
    protected static synchronized void clearCallRecord(Callback<Void> cb) {
        sRecords.clear();
        sUnread = 0;
        cb.onSuccess(null);
        tell(CallHistoryObserver::onCallRecordCleared);
    }

    @Implementation
    protected static synchronized void getCallRecordUnread(Callback<Integer> cb) {
        cb.onSuccess(sUnread);
    }

    @Implementation
    protected static synchronized void resetCallRecordUnread(Callback<Void> cb) {
        sUnread = 0;
        cb.onSuccess(null);
        tell(o -> o.onCallRecordUnread(0));
    }

    /** No Teams calls are made here: their list is empty. */
    @Implementation
    protected static void getTeamsCallRecords(Callback<ArrayList<TeamsCallRecordInfo>> cb) {
        cb.onSuccess(new ArrayList<>());
    }

    @Implementation
    protected static void addObserver(CallHistoryObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(CallHistoryObserver observer) {
        sObservers.remove(observer);
    }
}
