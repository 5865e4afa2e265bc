/*
 * Describes one changed contact node as passed in the list to
 * PersonalContactObserver.onNodeChanged: the node uid, an int operation code and the node's
 * detail. The default constructor fills every field with a non-null value, including a fresh empty
 * PersonalContactDetailInfo. The other constructor and the setters accept any reference, null
 * included.
 */
package com.lanvilio.aqua.personal_contact;

public final class PersonContactNodeChangedInfo {

    private String mUid;
    private int mOperate;
    private PersonalContactDetailInfo mDetail;
    
    public PersonContactNodeChangedInfo() {
        mUid = "";
        // 0 equals OperatorType.OperationUndefined.
        mOperate = 0;
        // A separate empty detail per instance, so two default objects never share one mutable
        // detail.
        mDetail = new PersonalContactDetailInfo();
    }
    
    public PersonContactNodeChangedInfo(String uid,int operate,PersonalContactDetailInfo detail) {
        mUid = uid;
        mOperate = operate;
        mDetail = detail;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PersonContactNodeChangedInfo{").append("uid=").append(mUid).append(",").append("operate=").append(mOperate).append(",").append("detail=").append(mDetail).append(",").append("}");
        return sb.toString();
    }
    
    public String getUid() {
        return mUid;
    }
    
    public PersonContactNodeChangedInfo setUid(String val) {
        mUid = val;
        return this;
    }
    
    public int getOperate() {
        return mOperate;
    }
    
    public PersonContactNodeChangedInfo setOperate(int val) {
        mOperate = val;
        return this;
    }
    
    public PersonalContactDetailInfo getDetail() {
        return mDetail;
    }
    
    public PersonContactNodeChangedInfo setDetail(PersonalContactDetailInfo val) {
        mDetail = val;
        return this;
    }
}
