/*
 * Describes one call log entry: a record id, the remote party's display name, number, invite URI
 * and domain, int codes for direction and status, and three long timestamps for begin,
 * establishment and end. Instances are plain mutable holders; each setter assigns one field and
 * returns the same object, so updates can be chained. No field is validated, and values given to
 * the full constructor or to setters are kept as they are, null included.
 */
package com.lanvilio.aqua.call_history;

public final class CallRecordInfo {
    /**
     * 记录id
     */
    private int    recordId;
    /**
     * 显示名称
     */
    private String remoteDisplayName;
    /**
     * 号码名称
     */
    private String remoteNumber;
    /**
     * sip会话
     */
    private String inviteUri;
    /**
     * sip域
     */
    private String domain;
    /**
     * 呼叫方向 {@link com.lanvilio.aqua.phone_common.CallDirection}
     */
    private int    direction;
    /**
     * 呼叫状态 {@link CallStatus}
     */
    private int    status;
    /**
     * 呼叫开始时间
     */
    private long   beginTime;
    /**
     * 通话建立时间
     */
    private long   establishedTime;
    /**
     * 通话结束时间
     */
    private long   endTime;

    /**
     * 默认构造函数
     */
    public CallRecordInfo() {
        // A default instance reports record id -1, not 0, from getRecordId.
        this.recordId = -1;
        // Text fields start as empty strings rather than null, so getters and toString never yield
        // null on a default instance.
        this.remoteDisplayName = "";
        this.remoteNumber = "";
        this.inviteUri = "";
        this.domain = "";
        // Direction defaults to 1, whose meaning comes from CallDirection; status defaults to 0,
        // which equals CallStatus.Invalid.
        this.direction = 1;
        this.status = 0;
        // All three timestamps default to 0L, and the class does not enforce any order among the
        // begin, established and end times.
        this.beginTime = 0L;
        this.establishedTime = 0L;
        this.endTime = 0L;
    }

    /**
     * 参数构造函数
     * @param recordId
     * @param remoteDisplayName
     * @param remoteNumber
     * @param inviteUri
     * @param domain
     * @param direction
     * @param status
     * @param beginTime
     * @param establishedTime
     * @param endTime
     */
    public CallRecordInfo(int recordId, String remoteDisplayName, String remoteNumber, String inviteUri, String domain, int direction, int status, long beginTime, long establishedTime, long endTime) {
        // Arguments are stored as given, in declared order: id, display name, number, invite URI,
        // domain, direction, status, then the begin, established and end times. Swapping any of
        // the three long arguments or the four String arguments still compiles without error.
        this.recordId = recordId;
        this.remoteDisplayName = remoteDisplayName;
        this.remoteNumber = remoteNumber;
        this.inviteUri = inviteUri;
        this.domain = domain;
        this.direction = direction;
        this.status = status;
        this.beginTime = beginTime;
        this.establishedTime = establishedTime;
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // The output lists every field in declaration order and ends with a comma before the
        // closing brace; null strings print as null.
        return "CallRecordInfo{" +
                "recordId=" + this.recordId +
                ",remoteDisplayName=" + this.remoteDisplayName +
                ",remoteNumber=" + this.remoteNumber +
                ",inviteUri=" + this.inviteUri +
                ",domain=" + this.domain +
                ",direction=" + this.direction +
                ",status=" + this.status +
                ",beginTime=" + this.beginTime +
                ",establishedTime=" + this.establishedTime +
                ",endTime=" + this.endTime +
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
    public CallRecordInfo setRecordId(int recordId) {
        // Like every setter here, this returns the same instance so calls chain; for example, new
        // CallRecordInfo().setRecordId(5).setStatus(CallStatus.Missed) leaves record id 5 and
        // status 2.
        this.recordId = recordId;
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
    public CallRecordInfo setRemoteDisplayName(String remoteDisplayName) {
        this.remoteDisplayName = remoteDisplayName;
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
    public CallRecordInfo setRemoteNumber(String remoteNumber) {
        this.remoteNumber = remoteNumber;
        return this;
    }

    /**
     * getter of inviteUri
     */
    public String getInviteUri() {
        return this.inviteUri;
    }

    /**
     * setter of inviteUri
     */
    public CallRecordInfo setInviteUri(String inviteUri) {
        this.inviteUri = inviteUri;
        return this;
    }

    /**
     * getter of domain
     */
    public String getDomain() {
        return this.domain;
    }

    /**
     * setter of domain
     */
    public CallRecordInfo setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    /**
     * getter of direction
     */
    public int getDirection() {
        return this.direction;
    }

    /**
     * setter of direction
     */
    public CallRecordInfo setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    /**
     * getter of status
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * setter of status
     */
    public CallRecordInfo setStatus(int status) {
        // Any int is accepted here, not only the CallStatus codes 0 to 4.
        this.status = status;
        return this;
    }

    /**
     * getter of beginTime
     */
    public long getBeginTime() {
        return this.beginTime;
    }

    /**
     * setter of beginTime
     */
    public CallRecordInfo setBeginTime(long beginTime) {
        this.beginTime = beginTime;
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
    public CallRecordInfo setEstablishedTime(long establishedTime) {
        this.establishedTime = establishedTime;
        return this;
    }

    /**
     * getter of endTime
     */
    public long getEndTime() {
        return this.endTime;
    }

    /**
     * setter of endTime
     */
    public CallRecordInfo setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }
}
