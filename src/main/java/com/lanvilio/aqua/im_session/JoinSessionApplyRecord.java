/*
 * Holds one join request: who applied and why, how and when, who was invited, and how and by whom
 * it was processed. Ids are ChatterId objects, timestamps are longs, and mode and result are raw
 * ints the class does not interpret. Setters return this for chaining, and
 * ImSession.fetchJoinSessionApplyList hands lists of these to its callback.
 */
package com.lanvilio.aqua.im_session;

public final class JoinSessionApplyRecord {
	/**
	 * Numbers default to 0 and strings to empty. Each ChatterId field gets its own new ChatterId,
	 * so two default records never share an id object.
	 */
	public JoinSessionApplyRecord() {
        this(
        ((long)0),
        new ChatterId(),
        "",
        "",
        ((long)0),
        ((int)0),
        new ChatterId(),
        "",
        ((int)0),
        new ChatterId(),
        "",
        ((long)0)
        );
	}

	/**
	 * Stores every argument as given. ChatterId arguments are kept by reference, so a later change
	 * to a passed ChatterId also shows up in this record.
	 */
	public JoinSessionApplyRecord(long applyId, ChatterId applicantId, String applicantName, String reason, long applyTimestamp, int applyMode, ChatterId inviteeId, String inviteeName, int applyProcessResult, ChatterId processorId, String processorName, long processTimestamp) {
        this.mApplyId = applyId;
        this.mApplicantId = applicantId;
        this.mApplicantName = applicantName;
        this.mReason = reason;
        this.mApplyTimestamp = applyTimestamp;
        this.mApplyMode = applyMode;
        this.mInviteeId = inviteeId;
        this.mInviteeName = inviteeName;
        this.mApplyProcessResult = applyProcessResult;
        this.mProcessorId = processorId;
        this.mProcessorName = processorName;
        this.mProcessTimestamp = processTimestamp;
	}

	/**
	 * Id fields print through ChatterId's own toString, and a comma follows the last field, so a
	 * default record ends with processTimestamp=0,}.
	 */
	public String toString() {
        return "JoinSessionApplyRecord{"
		+ "applyId" + "=" + mApplyId + ","
		+ "applicantId" + "=" + mApplicantId + ","
		+ "applicantName" + "=" + mApplicantName + ","
		+ "reason" + "=" + mReason + ","
		+ "applyTimestamp" + "=" + mApplyTimestamp + ","
		+ "applyMode" + "=" + mApplyMode + ","
		+ "inviteeId" + "=" + mInviteeId + ","
		+ "inviteeName" + "=" + mInviteeName + ","
		+ "applyProcessResult" + "=" + mApplyProcessResult + ","
		+ "processorId" + "=" + mProcessorId + ","
		+ "processorName" + "=" + mProcessorName + ","
		+ "processTimestamp" + "=" + mProcessTimestamp + ","
        + "}";
	}

	public long getApplyId() {
		return mApplyId;
	}

	public JoinSessionApplyRecord setApplyId(long applyId) {
		this.mApplyId = applyId;
		return this;
	}

	public ChatterId getApplicantId() {
		return mApplicantId;
	}

	public JoinSessionApplyRecord setApplicantId(ChatterId applicantId) {
		this.mApplicantId = applicantId;
		return this;
	}

	public String getApplicantName() {
		return mApplicantName;
	}

	public JoinSessionApplyRecord setApplicantName(String applicantName) {
		this.mApplicantName = applicantName;
		return this;
	}

	public String getReason() {
		return mReason;
	}

	public JoinSessionApplyRecord setReason(String reason) {
		this.mReason = reason;
		return this;
	}

	public long getApplyTimestamp() {
		return mApplyTimestamp;
	}

	public JoinSessionApplyRecord setApplyTimestamp(long applyTimestamp) {
		this.mApplyTimestamp = applyTimestamp;
		return this;
	}

	public int getApplyMode() {
		return mApplyMode;
	}

	public JoinSessionApplyRecord setApplyMode(int applyMode) {
		this.mApplyMode = applyMode;
		return this;
	}

	public ChatterId getInviteeId() {
		return mInviteeId;
	}

	public JoinSessionApplyRecord setInviteeId(ChatterId inviteeId) {
		this.mInviteeId = inviteeId;
		return this;
	}

	public String getInviteeName() {
		return mInviteeName;
	}

	public JoinSessionApplyRecord setInviteeName(String inviteeName) {
		this.mInviteeName = inviteeName;
		return this;
	}

	/**
	 * The result stays a raw int. Each setter changes only its own field, so nothing here keeps it
	 * consistent with processorId, processorName or processTimestamp.
	 */
	public int getApplyProcessResult() {
		return mApplyProcessResult;
	}

	public JoinSessionApplyRecord setApplyProcessResult(int applyProcessResult) {
		this.mApplyProcessResult = applyProcessResult;
		return this;
	}

	public ChatterId getProcessorId() {
		return mProcessorId;
	}

	public JoinSessionApplyRecord setProcessorId(ChatterId processorId) {
		this.mProcessorId = processorId;
		return this;
	}

	public String getProcessorName() {
		return mProcessorName;
	}

	public JoinSessionApplyRecord setProcessorName(String processorName) {
		this.mProcessorName = processorName;
		return this;
	}

	public long getProcessTimestamp() {
		return mProcessTimestamp;
	}

	public JoinSessionApplyRecord setProcessTimestamp(long processTimestamp) {
		this.mProcessTimestamp = processTimestamp;
		return this;
	}

    /**
     * Matches the long applyId argument of ImSession.processJoinSessionApply by name and type.
     */
    private long mApplyId;
    private ChatterId mApplicantId;
    private String mApplicantName;
    private String mReason;
    private long mApplyTimestamp;
    private int mApplyMode;
    private ChatterId mInviteeId;
    private String mInviteeName;
    private int mApplyProcessResult;
    private ChatterId mProcessorId;
    private String mProcessorName;
    /**
     * Stays 0 on a default record, as applyTimestamp does.
     */
    private long mProcessTimestamp;
}
