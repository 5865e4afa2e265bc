package com.lanvilio.aqua.call_history2;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * All calls are native. Results arrive through the callback, except getCallRecordUnReadNum, which
 * returns its count at once inside a Response.
 */
public class CallHistory {
    public static native void getCallRecordDetailInfo(String callRecordId,Callback<ArrayList<CallRecordInfo2>> callback);

    public static native void getCallRecordSimpleInfo(Callback<ArrayList<CallRecordSimpleInfo>> callback);

    public static native void getMissedCallRecordSimpleInfo(Callback<ArrayList<CallRecordSimpleInfo>> callback);

    public static native void clearCallRecordUnRead(Callback<Void> callback);

    public static native void clearCallRecord(Callback<Void> callback);

    public static native void deleteCallRecord(String callRecordId, Callback<Void> callback);

    public static native Response<Integer> getCallRecordUnReadNum();

    public static native void updateCallRecordInfo(Callback<Void> callback);

    /**
     * Registered observers receive CallHistory2Observer events. The same instance is what
     * removeObserver takes back.
     */
    public static native void addObserver(CallHistory2Observer observer);

    public static native void removeObserver(CallHistory2Observer observer);
}
