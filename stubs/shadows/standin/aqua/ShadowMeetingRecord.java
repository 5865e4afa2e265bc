// Stand-in for the engine's meeting recording (aqua meeting_record.MeetingRecord): a Robolectric shadow that keeps
// the cloud recording of the meetings ShadowMeeting has joined (start, pause, resume, stop: the host only) and tells
// the observers.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_record.MeetingRecord;
import com.lanvilio.aqua.meeting_record.MeetingRecordObserver;
import com.lanvilio.aqua.meeting_record.PolymericRecordState;
import com.lanvilio.aqua.meeting_record.RecordState;
import com.lanvilio.aqua.meeting_record.RecordType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(MeetingRecord.class)
public class ShadowMeetingRecord {
    static final int OK = 900200;

    private static final List<MeetingRecordObserver> sObservers = new CopyOnWriteArrayList<>();
    /** Each meeting's cloud recording (RecordState), stopped until someone starts it. */
    private static final Map<Integer, Integer> sCloud = new HashMap<>();

    /** The cloud recording state of a joined meeting (RecordState). */
    public static int cloudState(int meetingId) {
        return sCloud.getOrDefault(meetingId, RecordState.Stopped);
    }

    private static PolymericRecordState polymeric(int meetingId) {
        int state = cloudState(meetingId);
        return new PolymericRecordState().setType(state == RecordState.Stopped ? RecordType.Invalid : RecordType.Cloud)
                .setState(state).setAllowOperate(true);
    }

    /** The host moves the recording on from one of the states given; the observers hear of it. */
    private static void move(int meetingId, int to, Callback<Void> cb, int... from) {
        if (!ShadowMeeting.sTalks.containsKey(meetingId)) {
            cb.onFailure(ShadowMeeting.NO_SUCH_TALK, "not in this meeting");
            return;
        }
        if (!ShadowMeetingUsers.isSelfHost(meetingId)) {
            cb.onFailure(ShadowMeetingSetting.NOT_HOST, "only the host can do this");
            return;
        }
        PolymericRecordState old = polymeric(meetingId);
        boolean allowed = false;
        for (int state : from) {
            allowed |= cloudState(meetingId) == state;
        }
        if (!allowed) {
            cb.onFailure(ShadowMeeting.NOT_FOUND, "the recording cannot do that now");
            return;
        }
        sCloud.put(meetingId, to);
        cb.onSuccess(null);
        for (MeetingRecordObserver o : sObservers) {
            o.onPolymericRecordStateChanged(meetingId, polymeric(meetingId), OK, "");
            o.onPolymericRecordStateChanged2(meetingId, old, polymeric(meetingId), OK, "");
        }
    }

    @Implementation
    protected static void addObserver(MeetingRecordObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingRecordObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static void startCloudRecord(int meetingId, Callback<Void> cb) {
        move(meetingId, RecordState.Started, cb, RecordState.Stopped);
    }

    @Implementation
    protected static void pauseCloudRecord(int meetingId, Callback<Void> cb) {
        move(meetingId, RecordState.Paused, cb, RecordState.Started);
    }

    @Implementation
    protected static void resumeCloudRecord(int meetingId, Callback<Void> cb) {
        move(meetingId, RecordState.Started, cb, RecordState.Paused);
    }

    @Implementation
    protected static void stopCloudRecord(int meetingId, Callback<Void> cb) {
        move(meetingId, RecordState.Stopped, cb, RecordState.Started, RecordState.Paused);
    }

    @Implementation
    protected static Response<RecordState.Data> getCloudRecordState(int meetingId) {
        return new Response<>(new RecordState.Data(cloudState(meetingId)), OK, "");
    }

    @Implementation
    protected static Response<PolymericRecordState> getPolymericRecordState(int meetingId) {
        return new Response<>(polymeric(meetingId), OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sCloud.clear();
    }
}
