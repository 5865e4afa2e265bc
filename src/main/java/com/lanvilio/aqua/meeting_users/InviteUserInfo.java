/*
 * Holds fourteen fields about one invited user as a mutable record. Two constructors fill the
 * fields, each getter returns a field as stored, and each setter replaces one field and returns
 * this, so updates chain as in new InviteUserInfo().setType(1).setContact(c). No method checks,
 * converts or copies a value: the object keeps the very strings and InviteErrorInfo it is given.
 * Nothing is synchronized, so one instance shared across threads needs outside locking.
 */
package com.lanvilio.aqua.meeting_users;

public final class InviteUserInfo {

    private int mType;
    private String mContact;
    private String mInviteTransId;
    private String mInviterDisplayName;
    private long mInviteTime;
    private int mInviteState;
    private int mRole;
    private String mDisplayName;
    private String mAccount;
    /**
     * The only field holding an object of another class in this package; getResultInfo returns
     * this same reference, so anything done to it through the getter is seen here too.
     */
    private InviteErrorInfo mResultInfo;
    private String mSubjectId;
    /**
     * Starts at -1, not 0, in a default-constructed instance, so a test for 0 will not recognise
     * an unset value; the same holds for mDeviceSmLevel.
     */
    private int mSmLevel;
    private int mDeviceSmLevel;
    private String mDeviceName;

    /**
     * Sets every string to "" and every number to 0, except the two level fields at -1, and
     * creates a fresh InviteErrorInfo, so a default instance has no null field.
     */
    public InviteUserInfo() {
        mType = 0;
        mContact = "";
        mInviteTransId = "";
        mInviterDisplayName = "";
        mInviteTime = 0;
        mInviteState = 0;
        mRole = 0;
        mDisplayName = "";
        mAccount = "";
        mResultInfo = new InviteErrorInfo();
        mSubjectId = "";
        mSmLevel = -1;
        mDeviceSmLevel = -1;
        mDeviceName = "";
    }

    /**
     * Assigns each argument to the field of the same name without checks; a null string or
     * resultInfo is kept, and toString then prints "null" in its place.
     */
    public InviteUserInfo(int type, String contact, String inviteTransId, String inviterDisplayName,
            long inviteTime, int inviteState, int role, String displayName, String account,
            InviteErrorInfo resultInfo, String subjectId, int smLevel, int deviceSmLevel,
            String deviceName) {
        this.mType = type;
        this.mContact = contact;
        this.mInviteTransId = inviteTransId;
        this.mInviterDisplayName = inviterDisplayName;
        this.mInviteTime = inviteTime;
        this.mInviteState = inviteState;
        this.mRole = role;
        this.mDisplayName = displayName;
        this.mAccount = account;
        this.mResultInfo = resultInfo;
        this.mSubjectId = subjectId;
        this.mSmLevel = smLevel;
        this.mDeviceSmLevel = deviceSmLevel;
        this.mDeviceName = deviceName;
    }

    @Override
    public String toString() {
        // Lists fields in declaration order as name=value pairs joined by commas, with a comma
        // after the last pair too, giving output that ends ...,deviceName=x,}.
        return "InviteUserInfo{" + "type=" + mType + ",contact=" + mContact + ",inviteTransId="
                + mInviteTransId + ",inviterDisplayName=" + mInviterDisplayName + ",inviteTime="
                + mInviteTime + ",inviteState=" + mInviteState + ",role=" + mRole + ",displayName="
                + mDisplayName + ",account=" + mAccount + ",resultInfo=" + mResultInfo
                + ",subjectId=" + mSubjectId + ",smLevel=" + mSmLevel + ",deviceSmLevel="
                + mDeviceSmLevel + ",deviceName=" + mDeviceName + "," + "}";
    }

    public int getType() {
        return mType;
    }

    /**
     * Like every setter in this class, replaces the field with no range or null check and returns
     * this; when one field is set twice in a chain, the later call wins.
     */
    public InviteUserInfo setType(int type) {
        this.mType = type;
        return this;
    }

    public String getContact() {
        return mContact;
    }

    public InviteUserInfo setContact(String contact) {
        this.mContact = contact;
        return this;
    }

    public String getInviteTransId() {
        return mInviteTransId;
    }

    public InviteUserInfo setInviteTransId(String inviteTransId) {
        this.mInviteTransId = inviteTransId;
        return this;
    }

    public String getInviterDisplayName() {
        return mInviterDisplayName;
    }

    public InviteUserInfo setInviterDisplayName(String inviterDisplayName) {
        this.mInviterDisplayName = inviterDisplayName;
        return this;
    }

    public long getInviteTime() {
        return mInviteTime;
    }

    public InviteUserInfo setInviteTime(long inviteTime) {
        this.mInviteTime = inviteTime;
        return this;
    }

    public int getInviteState() {
        return mInviteState;
    }

    public InviteUserInfo setInviteState(int inviteState) {
        this.mInviteState = inviteState;
        return this;
    }

    public int getRole() {
        return mRole;
    }

    public InviteUserInfo setRole(int role) {
        this.mRole = role;
        return this;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public InviteUserInfo setDisplayName(String displayName) {
        this.mDisplayName = displayName;
        return this;
    }

    public String getAccount() {
        return mAccount;
    }

    public InviteUserInfo setAccount(String account) {
        this.mAccount = account;
        return this;
    }

    public InviteErrorInfo getResultInfo() {
        return mResultInfo;
    }

    /**
     * Keeps the caller's reference, so the object is shared from then on; passing null drops the
     * instance made by the no-argument constructor, and getResultInfo then returns null.
     */
    public InviteUserInfo setResultInfo(InviteErrorInfo resultInfo) {
        this.mResultInfo = resultInfo;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public InviteUserInfo setSubjectId(String subjectId) {
        this.mSubjectId = subjectId;
        return this;
    }

    public int getSmLevel() {
        return mSmLevel;
    }

    public InviteUserInfo setSmLevel(int smLevel) {
        this.mSmLevel = smLevel;
        return this;
    }

    public int getDeviceSmLevel() {
        return mDeviceSmLevel;
    }

    public InviteUserInfo setDeviceSmLevel(int deviceSmLevel) {
        this.mDeviceSmLevel = deviceSmLevel;
        return this;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public InviteUserInfo setDeviceName(String deviceName) {
        this.mDeviceName = deviceName;
        return this;
    }
};
