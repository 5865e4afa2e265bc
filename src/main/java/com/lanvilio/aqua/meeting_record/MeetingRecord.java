package com.lanvilio.aqua.meeting_record;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

/**
 * <p>Local and Cloud Interface</p>
 */
public class MeetingRecord {

    /**
     * Add a record observer
     * @param observer The record observer.
     */
    public static native void addObserver(MeetingRecordObserver observer);

    /**
     * Remove a record observer.
     * @param observer The record observer.
     */
    public static native void removeObserver(MeetingRecordObserver observer);

    /**
     * Start to local recording.
     * @param meetingId The conference id.
     * @param cb Callback
     */
    public static native void startLocalRecord(int meetingId, Callback<Void> cb);

    /**
     * Stop to local recording.
     * @param meetingId The conference id.
     * @param cb Callback
     */
    public static native void stopLocalRecord(int meetingId, Callback<Void> cb);

    /**
     * Pausing recording.
     * @param meetingId The conference id.
     * @param cb Callback
     */
    public static native void pauseLocalRecord(int meetingId, Callback<Void> cb);

    /**
     * Resume recording
     * @param meetingId The conference id.
     * @param cb Callback
     */
    public static native void resumeLocalRecord(int meetingId, Callback<Void> cb);

    /**
     * Start cloud recording.
     * @param meetingId The conference id.
     * @param cb Callback
     */
    public static native void startCloudRecord(int meetingId, Callback<Void> cb);

    /**
     * Stop cloud recording.
     * @param meetingId The conference id.
     * @param cb Callback
     */
    public static native void stopCloudRecord(int meetingId, Callback<Void> cb);

    /**
     * Pausing the cloud recording.
     * @param meetingId The conference id.
     * @param cb Callback
     */
    public static native void pauseCloudRecord(int meetingId, Callback<Void> cb);

    /**
     * Resume the cloud recording.
     * @param meetingId The conference id.
     * @param cb Callback
     */
    public static native void resumeCloudRecord(int meetingId, Callback<Void> cb);


    /**
     *  Get the status of the local recording.
     * @param meetingId The conference id.
     * @return The result of getting the status of the local recording.
     */
    public static native Response<RecordState.Data> getLocalRecordState(int meetingId);

    /**
     * Get the status of the cloud recording.
     * @param meetingId The conference id.
     * @return the cloud recording status
     */
    public static native Response<RecordState.Data> getCloudRecordState(int meetingId);

    /**
     * Get the recording status.
     * @param meetingId The conference id.
     * @return record state
     */
    public static native Response<PolymericRecordState> getPolymericRecordState(int meetingId);
}
