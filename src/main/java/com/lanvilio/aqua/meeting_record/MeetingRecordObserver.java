package com.lanvilio.aqua.meeting_record;

/**
 * <p>RecordObserver</p>
 */
public class MeetingRecordObserver {
    /**
     * These callback will be called when cloud recording state change.
     * @param state the cloud record state.
     * @param info the cloud record info.
     */
    public void onCloudRecordStateChanged(@RecordState int state, RecordInfo info) {}

    /**
     * These callback wil be called when local recording state change.
     * @param type the recording type. {@link RecordType}
     * @param state the recording state. {@link RecordState}
     * @param bizCode the bizCode when result callback.
     * @param message the error message when local record start failure.
     */
    public void onLocalRecordStateChanged(@RecordType int type, @RecordState int state, int bizCode, String message) {}

    /**
     * Polymerized interface, When the record state changes, call back.
     * @param meetingId The conference id.
     * @param polymericRecordState The polymericRecordState information.
     * @param mainBizCode The biz code when a startup recording failed.
     * @param mainMessage The error message when a startup recording failed.
     */
    public void onPolymericRecordStateChanged(int meetingId, PolymericRecordState polymericRecordState, int mainBizCode, String mainMessage) {}

    /**
     * Polymerized interface, When the main recording and the multi recording starts successful, callback.
     * @param type {@link RecordType}
     * @param mainRecordId Video archive id of main flow recording.
     * @param multiRecordId Video archive id of multi flow recording.
     * @param ts Current time stamp.
     */
    public void onRecordStart(@RecordType int type, String mainRecordId, String multiRecordId, long ts) {}

    /**
     * Polymerized interface, When the main recording and the multi recording stop successful, callback.
     * @param type {@link RecordType}
     */
    public void onRecordStop(@RecordType int type) {}

    /**
     *  Polymerized interface, When the record state changes, call back.
     * @param meetingId The conference id.
     * @param oldPolymericRecordState The record state before the change.
     * @param newPolymericRecordState The record state after the change.
     * @param mainBizCode The biz code when a startup recording failed.
     * @param mainMessage The error message when a startup recording failed.
     */
    public void onPolymericRecordStateChanged2(int meetingId, PolymericRecordState oldPolymericRecordState, PolymericRecordState newPolymericRecordState, int mainBizCode, String mainMessage) {}
}
