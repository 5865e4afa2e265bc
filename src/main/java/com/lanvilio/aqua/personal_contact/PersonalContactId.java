/*
 * Wraps the uid string that identifies a contact node in the PersonalContact queries and in the
 * edit, delete and child-node calls; the default is an empty uid. For example, new
 * PersonalContactId("a") prints as PersonalContactId{uid=a,}.
 */
package com.lanvilio.aqua.personal_contact;

public final class PersonalContactId {

    private String mUid;
    
    public PersonalContactId() {
        mUid = "";
    }
    
    public PersonalContactId(String uid) {
        mUid = uid;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PersonalContactId{").append("uid=").append(mUid).append(",").append("}");
        return sb.toString();
    }
    
    public String getUid() {
        return mUid;
    }
    
    public PersonalContactId setUid(String val) {
        mUid = val;
        return this;
    }
}
