/*
 * Holds one Teams call log entry with an id, a remote number and display name, and an
 * establishment timestamp. It is a mutable holder whose setters return the same instance for
 * chaining.
 */
package com.lanvilio.aqua.call_history;

/**
 * Teams通话记录信息
 */
public final class TeamsCallRecordInfo {
    /**
     * 记录id
     */
    private int    recordId;
    /**
     * 号码名称
     */
    private String remoteNumber;
    /**
     * 显示名称
     */
    private String remoteDisplayName;
    /**
     * 通话建立时间
     */
    private long   establishedTime;

    /**
     * Default values match CallRecordInfo: id -1, empty strings instead of null, and time 0L.
     */
    public TeamsCallRecordInfo() {
        this.recordId = -1;
        this.remoteNumber = "";
        this.remoteDisplayName = "";
        this.establishedTime = 0L;
    }

    /**
     * 参数构造函数
     * @param recordId
     * @param remoteNumber
     * @param remoteDisplayName
     * @param establishedTime
     */
    public TeamsCallRecordInfo(int recordId, String remoteNumber, String remoteDisplayName, long establishedTime) {
        // The parameter order puts the number before the display name, the reverse of
        // CallRecordInfo's constructor; both are Strings, so swapping them compiles silently.
        this.recordId = recordId;
        this.remoteNumber = remoteNumber;
        this.remoteDisplayName = remoteDisplayName;
        this.establishedTime = establishedTime;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order and ends with a comma before the closing brace.
        return "TeamsCallRecordInfo{" +
                "recordId=" + this.recordId +
                ",remoteNumber=" + this.remoteNumber +
                ",remoteDisplayName=" + this.remoteDisplayName +
                ",establishedTime=" + this.establishedTime +
                ",}";
    }

    /**
     * getter of recordId
     */
    public int getRecordId() {
        return this.recordId;
    }

    /**
     * setter of recordId
     */
    public TeamsCallRecordInfo setRecordId(int recordId) {
        // The setters assign values without checks and return this, so chained calls such as
        // setRecordId(3).setEstablishedTime(0L) work on the same object.
        this.recordId = recordId;
        return this;
    }

    /**
     * getter of remoteNumber
     */
    public String getRemoteNumber() {
        return this.remoteNumber;
    }

    /**
     * setter of remoteNumber
     */
    public TeamsCallRecordInfo setRemoteNumber(String remoteNumber) {
        this.remoteNumber = remoteNumber;
        return this;
    }

    /**
     * getter of remoteDisplayName
     */
    public String getRemoteDisplayName() {
        return this.remoteDisplayName;
    }

    /**
     * setter of remoteDisplayName
     */
    public TeamsCallRecordInfo setRemoteDisplayName(String remoteDisplayName) {
        this.remoteDisplayName = remoteDisplayName;
        return this;
    }

    /**
     * getter of establishedTime
     */
    public long getEstablishedTime() {
        return this.establishedTime;
    }

    /**
     * setter of establishedTime
     */
    public TeamsCallRecordInfo setEstablishedTime(long establishedTime) {
        this.establishedTime = establishedTime;
        return this;
    }
}
