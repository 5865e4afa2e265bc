/*
 * Pairs a contact id with its detail and is the element type of the lists returned by the
 * queryPersonalContactNodesInfo methods and by queryPersonalContactChildNodesInfo. The default
 * constructor creates an empty id and an empty detail. The other constructor and the setters store
 * the given objects by reference, with no null check, so later changes to them show through
 * getContactId and getDetail.
 */
package com.lanvilio.aqua.personal_contact;

public final class PersonalContactNodeInfo {

    private PersonalContactId mContactId;
    private PersonalContactDetailInfo mDetail;
    
    public PersonalContactNodeInfo() {
        mContactId = new PersonalContactId();
        mDetail = new PersonalContactDetailInfo();
    }
    
    public PersonalContactNodeInfo(PersonalContactId contactId,PersonalContactDetailInfo detail) {
        mContactId = contactId;
        mDetail = detail;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PersonalContactNodeInfo{").append("contactId=").append(mContactId).append(",").append("detail=").append(mDetail).append(",").append("}");
        return sb.toString();
    }
    
    public PersonalContactId getContactId() {
        return mContactId;
    }
    
    public PersonalContactNodeInfo setContactId(PersonalContactId val) {
        mContactId = val;
        return this;
    }
    
    public PersonalContactDetailInfo getDetail() {
        return mDetail;
    }
    
    public PersonalContactNodeInfo setDetail(PersonalContactDetailInfo val) {
        mDetail = val;
        return this;
    }
}
