/*
 * Describes one contact change, as passed in lists to Contact2Observer.onContactChanged, pairing
 * ids and int codes with the affected ContactInfo. Setters chain, and toString prints the nested
 * ContactInfo through its own toString.
 */
package com.lanvilio.aqua.contact2;

public final class ContactChangeInfo {
    private String mContactId;
    private int mOperate;
    private int mContactType;
    private String mPid;
    /**
     * The index is a long, so the constructor and setter take a long; an int argument widens to it
     * without loss.
     */
    private long mIndex;
    private ContactInfo mContactInfo;

    /**
     * Sets operate and contactType to -1 rather than 0, so an unfilled record reads -1 for both.
     * Also creates a fresh ContactInfo, so right after this constructor getContactInfo returns an
     * object, not null.
     */
    public ContactChangeInfo() {
        mContactId = "";
        mOperate = -1;
        mContactType = -1;
        mPid = "";
        mIndex = 0;
        mContactInfo = new ContactInfo();
    }

    public ContactChangeInfo(String contactId, int operate, int contactType, String pid, long index, ContactInfo contactInfo) {
        mContactId = contactId;
        mOperate = operate;
        mContactType = contactType;
        mPid = pid;
        mIndex = index;
        mContactInfo = contactInfo;
    }

    public String getContactId() {
        return mContactId;
    }

    public ContactChangeInfo setContactId(String contactId) {
        mContactId = contactId;
        return this;
    }

    public int getOperate() {
        return mOperate;
    }

    public ContactChangeInfo setOperate(int operate) {
        mOperate = operate;
        return this;
    }

    public int getContactType() {
        return mContactType;
    }

    public ContactChangeInfo setContactType(int contactType) {
        mContactType = contactType;
        return this;
    }

    public String getPid() {
        return mPid;
    }

    public ContactChangeInfo setPid(String pid) {
        mPid = pid;
        return this;
    }

    public long getIndex() {
        return mIndex;
    }

    public ContactChangeInfo setIndex(long index) {
        mIndex = index;
        return this;
    }

    public ContactInfo getContactInfo() {
        return mContactInfo;
    }

    public ContactChangeInfo setContactInfo(ContactInfo contactInfo) {
        mContactInfo = contactInfo;
        return this;
    }

    @Override
    public String toString() {
        return  "ContactChangeInfo{" + "contactId=" + mContactId + ",operate=" + mOperate + ",contactType=" + mContactType + ",pid=" + mPid + ",index=" + mIndex + ",contactInfo=" + mContactInfo + ",}";
    }
}
