/*
 * Pairs a boolean check result with a verify id string in a mutable holder whose setters return
 * this for chaining.
 */
package com.lanvilio.aqua.meeting;

public final class IdentifyResult {
    private boolean mCheckResult;
    private String mVerifyId;

    public IdentifyResult() {
        // A default instance reports false with an empty verify id, so the check result must be
        // set before it reads as true.
        mCheckResult = false;
        mVerifyId = "";
    }

    public IdentifyResult(boolean checkResult, String verifyId) {
        mCheckResult = checkResult;
        mVerifyId = verifyId;
    }



    /**
     * For example, a true result with verify id "v1" prints
     * "IdentifyResult{checkResult=true,verifyId=v1,}".
     */
    public String toString() {
        StringBuilder str = new StringBuilder("IdentifyResult{");
        str.append("checkResult=").append(mCheckResult).append(",");
        str.append("verifyId=").append(mVerifyId).append(",");
        str.append("}");
        return str.toString();
    }

    public boolean getCheckResult() { return mCheckResult; }

    public IdentifyResult setCheckResult(boolean checkResult) {
    this.mCheckResult = checkResult;
        return this;
    }
    public String getVerifyId() { return mVerifyId; }

    public IdentifyResult setVerifyId(String verifyId) {
    this.mVerifyId = verifyId;
        return this;
    }
}
