/*
 * One entry of the change list returned by PersonalContact.queryChangeListByVersion: the version
 * of the change, the contact id, the detail and an int type. Default construction yields version
 * 0, an id with an empty uid, an empty detail and type 0, so the nested objects are non-null until
 * a setter or the other constructor stores null. The nested id and detail are kept by reference,
 * so changing them through a getter alters this node.
 */
package com.lanvilio.aqua.personal_contact;

public final class PersonalContactChangeNode {

    /**
     * A long, matching the long version argument of queryChangeListByVersion.
     */
    private long mVersion;
    private PersonalContactId mContactId;
    private PersonalContactDetailInfo mDetail;
    private int mType;
    
    public PersonalContactChangeNode() {
        mVersion = 0;
        mContactId = new PersonalContactId();
        mDetail = new PersonalContactDetailInfo();
        mType = 0;
    }
    
    public PersonalContactChangeNode(long version,PersonalContactId contactId,PersonalContactDetailInfo detail,int type) {
        mVersion = version;
        mContactId = contactId;
        mDetail = detail;
        mType = type;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PersonalContactChangeNode{").append("version=").append(mVersion).append(",").append("contactId=").append(mContactId).append(",").append("detail=").append(mDetail).append(",").append("type=").append(mType).append(",").append("}");
        return sb.toString();
    }
    
    public long getVersion() {
        return mVersion;
    }
    
    public PersonalContactChangeNode setVersion(long val) {
        mVersion = val;
        return this;
    }
    
    public PersonalContactId getContactId() {
        return mContactId;
    }
    
    public PersonalContactChangeNode setContactId(PersonalContactId val) {
        mContactId = val;
        return this;
    }
    
    public PersonalContactDetailInfo getDetail() {
        return mDetail;
    }
    
    public PersonalContactChangeNode setDetail(PersonalContactDetailInfo val) {
        mDetail = val;
        return this;
    }
    
    public int getType() {
        return mType;
    }
    
    public PersonalContactChangeNode setType(int val) {
        mType = val;
        return this;
    }
}
