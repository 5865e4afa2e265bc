// Stand-in for the native engine's meeting history (aqua MeetingHistory): a Robolectric shadow that keeps the
// meetings this account took part in, the join-number records by name, the unread count and the meetings on now.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_history.CurrentMeetingInfo;
import com.lanvilio.aqua.meeting_history.MeetingHistory;
import com.lanvilio.aqua.meeting_history.MeetingHistoryObserver;
import com.lanvilio.aqua.meeting_history.MeetingRecordDetail;
import com.lanvilio.aqua.meeting_history.MeetingRecordInfo;
import com.lanvilio.aqua.meeting_history.MeetingRecordSummary;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Implements(MeetingHistory.class)
public class ShadowMeetingHistory {
    static final int OK = 900200;
    /** Business code of a record that is not (or no longer) kept. */
    static final int NOT_FOUND = 900404;

    private static final List<MeetingHistoryObserver> sObservers = new ArrayList<>();
    /** recordId -> a meeting this account took part in, newest last. */
    private static final Map<String, MeetingRecordDetail> sRecords = new LinkedHashMap<>();
    private static final Set<String> sUnread = new LinkedHashSet<>();
    /** confName -> the join-number records kept under that name. */
    private static final Map<String, List<MeetingRecordInfo>> sCustom = new LinkedHashMap<>();
    private static final ArrayList<CurrentMeetingInfo> sCurrent = new ArrayList<>();
    private static int sNextId = 1;

    @Implementation
    protected static void addObserver(MeetingHistoryObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(MeetingHistoryObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<Void> setSyncHistoryFromServer(boolean enable) {
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<ArrayList<MeetingRecordSummary>> getMeetingRecordSummaryList() {
        ArrayList<MeetingRecordSummary> list = new ArrayList<>();
        for (MeetingRecordDetail d : sRecords.values()) {
            list.add(0, new MeetingRecordSummary(d.getRecordId(), d.getMeetingId(), d.getMeetingNumber(), d.getTitle(),
                    d.getJoinTime(), d.getLeaveTime(), d.getMeetingStartTime(), d.getMeetingEndTime(), d.getConferencePlanId(),
                    d.getSequence(), d.getIsRecurrence(), d.getConferenceType(), d.getHasRtmp(), d.getWebinarType(),
                    d.getConfRole(), d.getMeetingProfile(), d.getMeetingStopTime(), d.getOrganizerName(), d.getOrganizerId(),
                    d.getAcceptInvitation()));
        }
        return new Response<>(list, OK, "");
    }

    @Implementation
    protected static void getMeetingRecords(Callback<ArrayList<MeetingRecordInfo>> callback) {
        ArrayList<MeetingRecordInfo> list = new ArrayList<>();
        for (MeetingRecordDetail d : sRecords.values()) {
            list.add(0, infoOf(d));
        }
        callback.onSuccess(list);
    }

    @Implementation
    protected static void deleteMeetingRecord(int recordId, Callback<Void> callback) {
        if (sRecords.remove(String.valueOf(recordId)) == null) {
            callback.onFailure(NOT_FOUND, "no such record");
            return;
        }
        sUnread.remove(String.valueOf(recordId));
        callback.onSuccess(null);
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(recordId);
        for (MeetingHistoryObserver observer : new ArrayList<>(sObservers)) {
            observer.onMeetingRecordDeleted(ids);
        }
    }

    @Implementation
    protected static void clearMeetingRecord(Callback<Void> callback) {
        sRecords.clear();
        sUnread.clear();
        callback.onSuccess(null);
        for (MeetingHistoryObserver observer : new ArrayList<>(sObservers)) {
            observer.onMeetingRecordCleared();
        }
    }

    @Implementation
    protected static Response<MeetingRecordDetail> getMeetingRecordDetail(String recordId) {
        MeetingRecordDetail detail = sRecords.get(recordId);
        return detail == null ? new Response<>(null, NOT_FOUND, "no such record") : new Response<>(detail, OK, "");
    }

    @Implementation
    protected static Response<Integer> getUnRead() {
        return new Response<>(sUnread.size(), OK, "");
    }

    @Implementation
    protected static Response<Void> read() {
        sUnread.clear();
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<ArrayList<CurrentMeetingInfo>> getCurrentMeetingInfoList() {
        return new Response<>(new ArrayList<>(sCurrent), OK, "");
    }

    /** No meeting was left unfinished, so there is none to recover (902508: no recovery information). */
    @Implementation
    protected static Response<MeetingRecordInfo> getRecoveryMeetingRecord() {
        return new Response<>(null, 902508, "no recovery information");
    }

    @Implementation
    protected static Response<Void> clearRecoveryMeetingRecord() {
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static void insertCustomMeetingRecord(MeetingRecordInfo recordInfo, String confName, Callback<Integer> callback) {
        int id = sNextId++;
        MeetingRecordInfo info = copyWithId(recordInfo, id);
        sCustom.computeIfAbsent(confName, k -> new ArrayList<>()).add(0, info);
        callback.onSuccess(id);
        for (MeetingHistoryObserver observer : new ArrayList<>(sObservers)) {
            observer.onCustomMeetingRecordAdded(info, confName);
        }
    }

    @Implementation
    protected static void getCustomMeetingRecords(String confName, Callback<ArrayList<MeetingRecordInfo>> callback) {
        List<MeetingRecordInfo> list = sCustom.get(confName);
        callback.onSuccess(list == null ? new ArrayList<>() : new ArrayList<>(list));
    }

    /** The records kept under any of the names. */
    @Implementation
    protected static void getCustomMeetingRecords2(ArrayList<String> conferenceIds, Callback<ArrayList<MeetingRecordInfo>> callback) {
        ArrayList<MeetingRecordInfo> result = new ArrayList<>();
        for (String name : conferenceIds) {
            List<MeetingRecordInfo> list = sCustom.get(name);
            if (list != null) {
                result.addAll(list);
            }
        }
        result.sort((a, b) -> Long.compare(b.getJoinTime(), a.getJoinTime()));
        callback.onSuccess(result);
    }

    @Implementation
    protected static void deleteCustomMeetingRecord(int recordId, String meetingId, Callback<Void> callback) {
        for (Map.Entry<String, List<MeetingRecordInfo>> entry : sCustom.entrySet()) {
            Iterator<MeetingRecordInfo> it = entry.getValue().iterator();
            while (it.hasNext()) {
                if (it.next().getRecordId() == recordId) {
                    it.remove();
                    callback.onSuccess(null);
                    ArrayList<Integer> ids = new ArrayList<>();
                    ids.add(recordId);
                    for (MeetingHistoryObserver observer : new ArrayList<>(sObservers)) {
                        observer.onCustomMeetingRecordDeleted(ids, entry.getKey());
                    }
                    return;
                }
            }
        }
        callback.onFailure(NOT_FOUND, "no such record");
    }

    @Implementation
    protected static void clearCustomMeetingRecord(String confName, Callback<Void> callback) {
        sCustom.remove(confName);
        callback.onSuccess(null);
        for (MeetingHistoryObserver observer : new ArrayList<>(sObservers)) {
            observer.onCustomMeetingRecordCleared(confName);
        }
    }

    /** The server reports a meeting this account took part in: it is kept, unread, and observers hear of it. */
    public static MeetingRecordDetail record(MeetingRecordDetail detail) {
        String id = String.valueOf(sNextId++);
        detail.setRecordId(id);
        sRecords.put(id, detail);
        sUnread.add(id);
        ArrayList<String> meetingIds = new ArrayList<>();
        meetingIds.add(detail.getMeetingId());
        for (MeetingHistoryObserver observer : new ArrayList<>(sObservers)) {
            observer.onMeetingRecordAdded1(meetingIds);
        }
        return detail;
    }

    /** The server reports the meetings that are on now. */
    public static void reportCurrentMeetings(List<CurrentMeetingInfo> meetings) {
        sCurrent.clear();
        sCurrent.addAll(meetings);
        for (MeetingHistoryObserver observer : new ArrayList<>(sObservers)) {
            observer.onCurrentMeetingInfoListChanged();
        }
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sRecords.clear();
        sUnread.clear();
        sCustom.clear();
        sCurrent.clear();
        sNextId = 1;
    }

    private static MeetingRecordInfo infoOf(MeetingRecordDetail d) {
        return new MeetingRecordInfo(Integer.parseInt(d.getRecordId()), d.getMeetingId(), d.getMeetingNumber(), d.getPassword(),
                d.getTitle(), 0, d.getJoinTime(), d.getLeaveTime(), d.getConfRole(), "", "", d.getAnnotatePath(),
                d.getChatPath(), d.getTranscriptPath(), false, d.getHasVote(), 1, "", "");
    }

    private static MeetingRecordInfo copyWithId(MeetingRecordInfo r, int id) {
        return new MeetingRecordInfo(id, r.getMeetingId(), r.getMeetingNumber(), r.getPassword(), r.getTitle(),
                r.getMeetingType(), r.getJoinTime(), r.getLeaveTime(), r.getUserRole(), r.getVoteDetailUrl(),
                r.getIntelligentSummaryUrl(), r.getAnnotatePath(), r.getChatPath(), r.getTranscriptPath(),
                r.getPremiseRecordEnabled(), r.getIsExistVote(), r.getInviteType(), r.getServerAddress(), r.getCheckInRecordPath());
    }
}
