/*
 * Holds the four int selectors of one security check (business type, session type, operation and
 * check type) as a mutable value object. The no-argument constructor sets all four to -1, which
 * equals the None constant of both SecuritySessionType and SecurityCheckType. The four-argument
 * constructor stores its values unchecked. Each setter returns this so calls can be chained, as in
 * new SecurityCheckParam().setCheckType(SecurityCheckType.Image).
 */
package com.lanvilio.aqua.permission_security;

public final class SecurityCheckParam {

    private int mBusinessType;
    private int mSecuritySessionType;
    private int mOperation;
    private int mCheckType;
    
    public SecurityCheckParam() {
        mBusinessType = -1;
        mSecuritySessionType = -1;
        mOperation = -1;
        mCheckType = -1;
    }
    
    public SecurityCheckParam(int businessType,int securitySessionType,int operation,int checkType) {
        mBusinessType = businessType;
        mSecuritySessionType = securitySessionType;
        mOperation = operation;
        mCheckType = checkType;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A default instance prints as
        // SecurityCheckParam{businessType=-1,securitySessionType=-1,operation=-1,checkType=-1,},
        // with a comma after every field, the last one too.
        sb.append("SecurityCheckParam{").append("businessType=").append(mBusinessType).append(",").append("securitySessionType=").append(mSecuritySessionType).append(",").append("operation=").append(mOperation).append(",").append("checkType=").append(mCheckType).append(",").append("}");
        return sb.toString();
    }
    
    public int getBusinessType() {
        return mBusinessType;
    }
    
    public SecurityCheckParam setBusinessType(int val) {
        mBusinessType = val;
        return this;
    }
    
    public int getSecuritySessionType() {
        return mSecuritySessionType;
    }
    
    public SecurityCheckParam setSecuritySessionType(int val) {
        mSecuritySessionType = val;
        return this;
    }
    
    public int getOperation() {
        return mOperation;
    }
    
    public SecurityCheckParam setOperation(int val) {
        mOperation = val;
        return this;
    }
    
    public int getCheckType() {
        return mCheckType;
    }
    
    public SecurityCheckParam setCheckType(int val) {
        mCheckType = val;
        return this;
    }
}
