/*
 * Groups one matched record: a sub-type code from BizSubType, the record id, the BizMatchContent
 * entries that hit, and the ContactInfo for that record. ContactSearch returns lists of these
 * objects, and each setter returns this for chaining.
 */
package com.lanvilio.aqua.contact_search;

import com.lanvilio.aqua.contact2.ContactInfo;

import java.util.ArrayList;

public final class ContactMatchRecord {
    private int mBizSubType; //命中的业务属性，取值 BizSubType枚举
    private String mBizRecordId; //业务的记录Id
    private ArrayList<BizMatchContent> mMatchInfos; // 命中的业务项
    private ContactInfo mContactInfo; //通讯录内容, 只有查询本地通过的才会有，服务器查询不会带这个信息

    /**
     * Defaults to sub-type 0, which is BizSubType.Unknown, an empty id and an empty list, and
     * builds a fresh ContactInfo, so a default-built record has no null fields.
     */
    public ContactMatchRecord() {
        mBizSubType = 0;
        mBizRecordId = "";
        mMatchInfos = new ArrayList<>();
        mContactInfo = new ContactInfo();
    }

    /**
     * The list and the ContactInfo are kept by reference, without copying, so the caller and this
     * record share them.
     */
    public ContactMatchRecord(int bizSubType,
                              String bizRecordId,
                              ArrayList<BizMatchContent> matchInfos,
                              ContactInfo contactInfo) {
        mBizSubType = bizSubType;
        mBizRecordId = bizRecordId;
        mMatchInfos = matchInfos;
        mContactInfo = contactInfo;
    }

    public String toString() {
        return "ContactMatchRecord{" +
                "bizSubType=" + mBizSubType + "," +
                "bizRecordId=" + mBizRecordId + "," +
                "matchInfos=" + mMatchInfos + "," +
                "contactInfo=" + mContactInfo + "," +
                "}";
    }

    public int getBizSubType() { return this.mBizSubType; }

    public ContactMatchRecord setBizSubType(int bizSubType) { this.mBizSubType = bizSubType; return this; }

    public String getBizRecordId() { return this.mBizRecordId; }

    public ContactMatchRecord setBizRecordId(String bizRecordId) { this.mBizRecordId = bizRecordId; return this; }

    /**
     * Returns the live list of matched entries, not a copy.
     */
    public ArrayList<BizMatchContent> getMatchInfos() { return this.mMatchInfos; }

    public ContactMatchRecord setMatchInfos(ArrayList<BizMatchContent> matchInfos) { this.mMatchInfos = matchInfos; return this; }

    /**
     * Returns the stored ContactInfo itself; changes made to it show in this record.
     */
    public ContactInfo getContactInfo() { return this.mContactInfo; }

    public ContactMatchRecord setContactInfo(ContactInfo contactInfo) { this.mContactInfo = contactInfo; return this; }
}
