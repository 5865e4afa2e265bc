/*
 * Declares native entry points for the call log: fetching, clearing and deleting ordinary and
 * Teams records, reading or resetting an unread count, and registering CallHistoryObserver
 * instances. Results come back through Callback parameters rather than return values.
 */
package com.lanvilio.aqua.call_history;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.phone_common.CallDirection;

import java.util.ArrayList;

public class CallHistory {
    /**
     * Direction and status criteria are passed as lists of Data wrappers around int codes.
     */
    public static native void getCallRecords(ArrayList<CallDirection.Data> directions, ArrayList<CallStatus.Data> status, Callback<ArrayList<CallRecordInfo>> cb);

    public static native void clearCallRecord( Callback<Void> cb);

    public static native void deleteCallRecord(int ids, Callback<Void> cb);

    public static native void addObserver(CallHistoryObserver observer);

    public static native void removeObserver(CallHistoryObserver observer);

    public static native void getTeamsCallRecords(Callback<ArrayList<TeamsCallRecordInfo>> cb);

    public static native void clearTeamsCallRecord( Callback<Void> cb);

    public static native void deleteTeamsCallRecord(int ids, Callback<Void> cb);

    public static native void getCallRecordUnread(Callback<Integer> cb);

    public static native void resetCallRecordUnread(Callback<Void> cb);
}
