/*
 * Carries the outcome for one contact in a batch add: its uid, its name and the error codes raised
 * for it. PersonalContact.batchAddMembers hands a list of these to its callback. The default
 * constructor gives empty strings and an empty list rather than nulls.
 */
package com.lanvilio.aqua.personal_contact;

import java.util.ArrayList;

public final class BatchAddResult {

    private String mUid;
    private String mName;
    /**
     * The constructor stores the caller's list without copying it, and both getter and setter
     * share this list by reference, so an edit made on either side is seen by the other.
     */
    private ArrayList<Integer> mErrorCode;
    
    public BatchAddResult() {
        mUid = "";
        mName = "";
        mErrorCode = new ArrayList<>();
    }
    
    public BatchAddResult(String uid,String name,ArrayList<Integer> errorCode) {
        mUid = uid;
        mName = name;
        mErrorCode = errorCode;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BatchAddResult{").append("uid=").append(mUid).append(",").append("name=").append(mName).append(",").append("errorCode=").append(mErrorCode).append(",").append("}");
        return sb.toString();
    }
    
    public String getUid() {
        return mUid;
    }
    
    public BatchAddResult setUid(String val) {
        mUid = val;
        return this;
    }
    
    public String getName() {
        return mName;
    }
    
    public BatchAddResult setName(String val) {
        mName = val;
        return this;
    }
    
    public ArrayList<Integer> getErrorCode() {
        return mErrorCode;
    }
    
    public BatchAddResult setErrorCode(ArrayList<Integer> val) {
        mErrorCode = val;
        return this;
    }
}
