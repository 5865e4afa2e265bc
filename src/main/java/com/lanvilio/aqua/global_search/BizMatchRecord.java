/*
 * Mutable record for one matched business object: an int subtype, a record id, a list of
 * BizMatchContent matches and a ContactInfo. BizMatchRecords pairs an int business type with a
 * list of these records, and each record in turn holds its BizMatchContent matches. All setters
 * return this, and the list and ContactInfo are held by reference, not copied.
 */
package com.lanvilio.aqua.global_search;

import com.lanvilio.aqua.contact2.ContactInfo;

import java.util.ArrayList;

/*
 * @ingroup GlobalSearch
 * 业务对象id，以及对象类型，以及匹配的字段
 * */
public final class BizMatchRecord {
    private int mBizSubType;
    private String mBizRecordId;
    private ArrayList<BizMatchContent> mMatchInfos;
    private ContactInfo mContactInfo;

    /**
     * The default gives an empty list and a newly constructed ContactInfo, so neither getter
     * returns null unless a null is set through the other constructor or a setter.
     */
    public BizMatchRecord(){
        mBizSubType = 0;
        mBizRecordId = "";
        mMatchInfos = new ArrayList<>();
        mContactInfo = new ContactInfo();
    }

    /**
     * All four arguments are stored as passed; the list and ContactInfo stay the caller's own
     * objects, so later changes by the caller are visible here.
     */
    public BizMatchRecord(int bizSubType, String bizRecordId, ArrayList<BizMatchContent> matchInfos, ContactInfo contactInfo){
        mBizSubType = bizSubType;
        mBizRecordId = bizRecordId;
        mMatchInfos = matchInfos;
        mContactInfo = contactInfo;
    }

    /**
     * Nested values print through their own toString: the list as [BizMatchContent{...}, ...] and
     * the contact through ContactInfo's toString, or null if it is unset.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BizMatchRecord").append("{");
        builder.append("bizSubType=").append(mBizSubType).append(",");
        builder.append("bizRecordId=").append(mBizRecordId).append(",");
        builder.append("matchInfos=").append(mMatchInfos).append(",");
        builder.append("contactInfo=").append(mContactInfo).append(",");
        builder.append("}");
        return builder.toString();
    }

    //  获取bizSubType
    public int getBizSubType() {
        return mBizSubType;
    }
    //  设置bizSubType
    public BizMatchRecord setBizSubType(int bizSubType) {
        mBizSubType = bizSubType;
        return this;
    }
    //  获取bizRecordId
    public String getBizRecordId() {
        return mBizRecordId;
    }
    //  设置bizRecordId
    public BizMatchRecord setBizRecordId(String bizRecordId) {
        mBizRecordId = bizRecordId;
        return this;
    }
    //  获取matchInfos
    public ArrayList<BizMatchContent> getMatchInfos() {
        return mMatchInfos;
    }
    //  设置matchInfos
    public BizMatchRecord setMatchInfos(ArrayList<BizMatchContent> matchInfos) {
        mMatchInfos = matchInfos;
        return this;
    }
    //  获取contactInfo
    public ContactInfo getContactInfo() {
        return mContactInfo;
    }
    //  设置contactInfo
    public BizMatchRecord setContactInfo(ContactInfo contactInfo) {
        mContactInfo = contactInfo;
        return this;
    }

}
