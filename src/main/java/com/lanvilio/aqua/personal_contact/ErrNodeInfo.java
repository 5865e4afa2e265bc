/*
 * Describes one failed entry of a contact import: the line it came from and the error codes for
 * it. ImportResult keeps one of these per failure.
 */
package com.lanvilio.aqua.personal_contact;

import java.util.ArrayList;

public final class ErrNodeInfo {

    private int mLineNo;
    /**
     * The list is stored and returned by reference, so a change made through getErrCodes alters
     * this object.
     */
    private ArrayList<Integer> mErrCodes;
    
    public ErrNodeInfo() {
        // -1 keeps a default instance apart from any non-negative line number.
        mLineNo = -1;
        mErrCodes = new ArrayList<>();
    }
    
    public ErrNodeInfo(int lineNo,ArrayList<Integer> errCodes) {
        mLineNo = lineNo;
        mErrCodes = errCodes;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ErrNodeInfo{").append("lineNo=").append(mLineNo).append(",").append("errCodes=").append(mErrCodes).append(",").append("}");
        return sb.toString();
    }
    
    public int getLineNo() {
        return mLineNo;
    }
    
    public ErrNodeInfo setLineNo(int val) {
        mLineNo = val;
        return this;
    }
    
    public ArrayList<Integer> getErrCodes() {
        return mErrCodes;
    }
    
    public ErrNodeInfo setErrCodes(ArrayList<Integer> val) {
        mErrCodes = val;
        return this;
    }
}
