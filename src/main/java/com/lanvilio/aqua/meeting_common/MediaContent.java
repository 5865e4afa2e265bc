/*
 * Carries the data used to join a meeting: meeting ids, the user, address strings, crypto settings
 * and session options, in one mutable holder. The no-argument constructor fills strings with empty
 * text and the two code fields with their Invalid values, while the full constructor stores
 * whatever it is given, nulls included. Every setter returns this, so fields can be set in a
 * chain, and no field is checked against another. The cryptoType and addressType ints start as
 * CryptoType and AddressType codes, yet their setters accept any int.
 */
package com.lanvilio.aqua.meeting_common;

import java.util.ArrayList;

/**
 * 加入会议信息
 */
public final class MediaContent {
    private String mMeetingId;
    private String mMeetingNumber;
    private int mUserId;
    private String mUserAccount;
    private String mTopMc;
    /**
     * Kept by reference: the full constructor, the getter and the setter all share the caller's
     * list instead of making a copy.
     */
    private ArrayList<String> mAccessMcs;
    private String mCrypto;
    /**
     * A plain int with no range check; the default constructor sets CryptoType.Invalid, which is
     * 0.
     */
    private int mCryptoType;
    private String mCtrlId;
    /**
     * A plain int with no range check; it defaults to AddressType.Invalid, which is 0.
     */
    private int mAddressType;
    private String mMeetingParam;
    private String mSupportSession;
    /**
     * The only field whose default is true rather than empty text, zero or Invalid.
     */
    private boolean mAllow4kJoin;

    /**
     * Gives every String field empty text and the list a new empty ArrayList, so a default
     * instance has no null fields and toString prints accessMcs=[].
     */
    public MediaContent(){
        mMeetingId = "";
        mMeetingNumber = "";
        mUserId = 0;
        mUserAccount = "";
        mTopMc = "";
        mAccessMcs = new ArrayList<String>();
        mCrypto = "";
        mCryptoType = CryptoType.Invalid;
        mCtrlId = "";
        mAddressType = AddressType.Invalid;
        mMeetingParam = "";
        mSupportSession = "";
        mAllow4kJoin = true;

    }

    /**
     * Parameters follow field order. The list is stored as given, so later changes the caller
     * makes to it show up here, and a null list makes toString print accessMcs=null.
     */
    public MediaContent(final String meetingId,final String meetingNumber,int userId,final String userAccount,final String topMc,final ArrayList<String> accessMcs,final String crypto,int cryptoType,final String ctrlId,int addressType,final String meetingParam,final String supportSession,boolean allow4kJoin){
        mMeetingId = meetingId;
        mMeetingNumber = meetingNumber;
        mUserId = userId;
        mUserAccount = userAccount;
        mTopMc = topMc;
        mAccessMcs = accessMcs;
        mCrypto = crypto;
        mCryptoType = cryptoType;
        mCtrlId = ctrlId;
        mAddressType = addressType;
        mMeetingParam = meetingParam;
        mSupportSession = supportSession;
        mAllow4kJoin = allow4kJoin;

    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MediaContent{");
        stringBuilder.append("meetingId=");
        stringBuilder.append(mMeetingId);
        stringBuilder.append(",");

        stringBuilder.append("meetingNumber=");
        stringBuilder.append(mMeetingNumber);
        stringBuilder.append(",");

        stringBuilder.append("userId=");
        stringBuilder.append(mUserId);
        stringBuilder.append(",");

        stringBuilder.append("userAccount=");
        stringBuilder.append(mUserAccount);
        stringBuilder.append(",");

        stringBuilder.append("topMc=");
        stringBuilder.append(mTopMc);
        stringBuilder.append(",");

        stringBuilder.append("accessMcs=");
        stringBuilder.append(mAccessMcs);
        stringBuilder.append(",");

        stringBuilder.append("crypto=");
        stringBuilder.append(mCrypto);
        stringBuilder.append(",");

        stringBuilder.append("cryptoType=");
        stringBuilder.append(mCryptoType);
        stringBuilder.append(",");

        stringBuilder.append("ctrlId=");
        stringBuilder.append(mCtrlId);
        stringBuilder.append(",");

        stringBuilder.append("addressType=");
        stringBuilder.append(mAddressType);
        stringBuilder.append(",");

        stringBuilder.append("meetingParam=");
        stringBuilder.append(mMeetingParam);
        stringBuilder.append(",");

        stringBuilder.append("supportSession=");
        stringBuilder.append(mSupportSession);
        stringBuilder.append(",");

        stringBuilder.append("allow4KJoin=");
        stringBuilder.append(mAllow4kJoin);
        stringBuilder.append(",");

        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public String getMeetingId(){
        return mMeetingId;
    }
    public MediaContent setMeetingId(String meetingId){
        mMeetingId = meetingId;
        return this;
    }
    public String getMeetingNumber(){
        return mMeetingNumber;
    }
    public MediaContent setMeetingNumber(String meetingNumber){
        mMeetingNumber = meetingNumber;
        return this;
    }
    public int getUserId(){
        return mUserId;
    }
    public MediaContent setUserId(int userId){
        mUserId = userId;
        return this;
    }
    public String getUserAccount(){
        return mUserAccount;
    }
    public MediaContent setUserAccount(String userAccount){
        mUserAccount = userAccount;
        return this;
    }
    public String getTopMc(){
        return mTopMc;
    }
    public MediaContent setTopMc(String topMc){
        mTopMc = topMc;
        return this;
    }
    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object.
     */
    public ArrayList<String> getAccessMcs(){
        return mAccessMcs;
    }
    /**
     * Replaces the reference without copying, and null is accepted.
     */
    public MediaContent setAccessMcs(ArrayList<String> accessMcs){
        mAccessMcs = accessMcs;
        return this;
    }
    public String getCrypto(){
        return mCrypto;
    }
    public MediaContent setCrypto(String crypto){
        mCrypto = crypto;
        return this;
    }
    public int getCryptoType(){
        return mCryptoType;
    }
    public MediaContent setCryptoType(int cryptoType){
        mCryptoType = cryptoType;
        return this;
    }
    public String getCtrlId(){
        return mCtrlId;
    }
    public MediaContent setCtrlId(String ctrlId){
        mCtrlId = ctrlId;
        return this;
    }
    public int getAddressType(){
        return mAddressType;
    }
    public MediaContent setAddressType(int addressType){
        mAddressType = addressType;
        return this;
    }
    public String getMeetingParam(){
        return mMeetingParam;
    }
    public MediaContent setMeetingParam(String meetingParam){
        mMeetingParam = meetingParam;
        return this;
    }
    public String getSupportSession(){
        return mSupportSession;
    }
    public MediaContent setSupportSession(String supportSession){
        mSupportSession = supportSession;
        return this;
    }
    /**
     * Defaults to true in the no-argument constructor.
     */
    public boolean getAllow4kJoin(){
        return mAllow4kJoin;
    }
    public MediaContent setAllow4kJoin(boolean allow4kJoin){
        mAllow4kJoin = allow4kJoin;
        return this;
    }

}
