/*
 * Pairs a role type int with a sender name as a mutable value whose setters return this for
 * chaining; the no-argument constructor gives role 0 and an empty name.
 */
package com.lanvilio.aqua.im_chat;

public final class ImOperatorInfo {

    /**
     * Plain int with no IntDef, so any value is accepted; its default here is 0, unlike the -1
     * role default in ReceiptUserItem.
     */
    private int mRoleType;
    private String mSenderName;


    public ImOperatorInfo() {
        this.mRoleType = 0;
        this.mSenderName = "";
    }

    public ImOperatorInfo(int roleType, String senderName) {
        this.mRoleType = roleType;
        this.mSenderName = senderName;
    }

    @Override
    public String toString() {
        return "ImOperatorInfo{" +
                        "roleType=" + mRoleType +
            "," + "senderName=" + mSenderName +
               "," +
        "}";
    }

    public int getRoleType() {
        return mRoleType;
    }
    
    public ImOperatorInfo setRoleType(final int inRoleType) {
        this.mRoleType = inRoleType;
        return this;
    }


    public String getSenderName() {
        return mSenderName;
    }
    
    public ImOperatorInfo setSenderName(final String inSenderName) {
        this.mSenderName = inSenderName;
        return this;
    }


}
