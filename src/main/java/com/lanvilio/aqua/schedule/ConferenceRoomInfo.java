/*
 * Holds one conference room's record as a mutable bean of twenty fields, one of them a nested
 * ConferenceRoomConfig. An object starts from one of two constructors. The no-argument constructor
 * gives every field a default, and the all-fields constructor stores its arguments unchanged.
 * After that, callers read and change fields through getter and setter pairs, and every setter
 * returns this so that updates can be chained. No method checks a value or ties one field to
 * another, and toString prints all fields in declaration order.
 */
package com.lanvilio.aqua.schedule;

import java.util.ArrayList;

public final class ConferenceRoomInfo {
    /**
     * Gives every reference field a non-null value: empty strings, a new empty list and a new
     * ConferenceRoomConfig. A default object therefore returns no null from any getter until a
     * setter or the other constructor supplies one.
     */
    public ConferenceRoomInfo() {
        mId = "";
        mPartyId = "";
        // Both timestamps start at 0 and are plain long values, with no conversion or range check
        // anywhere in this class.
        mCreateTime = 0L;
        mModifyTime = 0L;
        mName = "";
        // The two Pinyin name fields are separate from mName. Nothing here derives them from it,
        // so each of the three must be set on its own.
        mNamePinyin = "";
        mNamePinyinForSearch = "";
        // The room type defaults to -1, which matches none of the values declared in
        // ConferenceRoomType (0, 1, 2). A default object is therefore distinguishable from one
        // explicitly set to Invalid (0).
        mRoomType = -1;
        mPictureId = "";
        mPictureUrls = new ArrayList<String>();
        // Capacity also defaults to -1 rather than 0, which keeps a default object apart from a
        // room set to a capacity of zero.
        mCapacity = -1;
        mRoomDescription = "";
        mActivationCode = "";
        // The activation code's creation time is a String, unlike the long mCreateTime and
        // mModifyTime, so it is compared and printed as text.
        mActivationCodeCreateTime = "";
        mNumber = "";
        mPhoneExtension = "";
        mPassword = "";
        mDeviceId = "";
        mEnableScheduled = false;
        // Each default object gets its own ConferenceRoomConfig instance, so two default objects
        // never share one config.
        mRoomConfig = new ConferenceRoomConfig();
    }
    /**
     * Stores each argument as given, with no null check and no copy. The pictureUrls list and
     * roomConfig stay shared with the caller, so a later change made through either reference is
     * seen by both.
     */
    public ConferenceRoomInfo(String id, String partyId, long createTime, long modifyTime, String name, String namePinyin, String namePinyinForSearch, int roomType, String pictureId, ArrayList<String> pictureUrls, int capacity, String roomDescription, String activationCode, String activationCodeCreateTime, String number, String phoneExtension, String password, String deviceId, boolean enableScheduled, ConferenceRoomConfig roomConfig) {
        mId = id;
        mPartyId = partyId;
        mCreateTime = createTime;
        mModifyTime = modifyTime;
        mName = name;
        mNamePinyin = namePinyin;
        mNamePinyinForSearch = namePinyinForSearch;
        mRoomType = roomType;
        mPictureId = pictureId;
        mPictureUrls = pictureUrls;
        mCapacity = capacity;
        mRoomDescription = roomDescription;
        mActivationCode = activationCode;
        mActivationCodeCreateTime = activationCodeCreateTime;
        mNumber = number;
        mPhoneExtension = phoneExtension;
        mPassword = password;
        mDeviceId = deviceId;
        mEnableScheduled = enableScheduled;
        mRoomConfig = roomConfig;
    }
    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null field prints as null, and
        // mPictureUrls and mRoomConfig print through their own toString. Every field, mPassword
        // included, is written out, and the output ends with a trailing ",}".
        return "ConferenceRoomInfo{" +
                "id=" + mId +
                ",partyId=" + mPartyId +
                ",createTime=" + mCreateTime +
                ",modifyTime=" + mModifyTime +
                ",name=" + mName +
                ",namePinyin=" + mNamePinyin +
                ",namePinyinForSearch=" + mNamePinyinForSearch +
                ",roomType=" + mRoomType +
                ",pictureId=" + mPictureId +
                ",pictureUrls=" + mPictureUrls +
                ",capacity=" + mCapacity +
                ",roomDescription=" + mRoomDescription +
                ",activationCode=" + mActivationCode +
                ",activationCodeCreateTime=" + mActivationCodeCreateTime +
                ",number=" + mNumber +
                ",phoneExtension=" + mPhoneExtension +
                ",password=" + mPassword +
                ",deviceId=" + mDeviceId +
                ",enableScheduled=" + mEnableScheduled +
                ",roomConfig=" + mRoomConfig +
                ",}";
    }
    public String getId() {
        return mId;
    }
    /**
     * Each setter assigns without validation and returns this, as in new
     * ConferenceRoomInfo().setId(id).setName(name).setCapacity(10).
     */
    public ConferenceRoomInfo setId(String id) {
        this.mId = id;
        return this;
    }
    public String getPartyId() {
        return mPartyId;
    }
    public ConferenceRoomInfo setPartyId(String partyId) {
        this.mPartyId = partyId;
        return this;
    }
    public long getCreateTime() {
        return mCreateTime;
    }
    /**
     * Accepts any long, including negative values; mModifyTime is never compared with mCreateTime.
     */
    public ConferenceRoomInfo setCreateTime(long createTime) {
        this.mCreateTime = createTime;
        return this;
    }
    public long getModifyTime() {
        return mModifyTime;
    }
    public ConferenceRoomInfo setModifyTime(long modifyTime) {
        this.mModifyTime = modifyTime;
        return this;
    }
    public String getName() {
        return mName;
    }
    public ConferenceRoomInfo setName(String name) {
        this.mName = name;
        return this;
    }
    public String getNamePinyin() {
        return mNamePinyin;
    }
    public ConferenceRoomInfo setNamePinyin(String namePinyin) {
        this.mNamePinyin = namePinyin;
        return this;
    }
    public String getNamePinyinForSearch() {
        return mNamePinyinForSearch;
    }
    public ConferenceRoomInfo setNamePinyinForSearch(String namePinyinForSearch) {
        this.mNamePinyinForSearch = namePinyinForSearch;
        return this;
    }
    public int getRoomType() {
        return mRoomType;
    }
    public ConferenceRoomInfo setRoomType(int roomType) {
        this.mRoomType = roomType;
        return this;
    }
    public String getPictureId() {
        return mPictureId;
    }
    public ConferenceRoomInfo setPictureId(String pictureId) {
        this.mPictureId = pictureId;
        return this;
    }
    /**
     * Returns the stored list itself, not a copy, so adding or removing URLs through the result
     * changes this object.
     */
    public ArrayList<String> getPictureUrls() {
        return mPictureUrls;
    }
    /**
     * Keeps the given reference. Passing null makes getPictureUrls return null and makes toString
     * print pictureUrls=null.
     */
    public ConferenceRoomInfo setPictureUrls(ArrayList<String> pictureUrls) {
        this.mPictureUrls = pictureUrls;
        return this;
    }
    public int getCapacity() {
        return mCapacity;
    }
    /**
     * Any int is accepted here, including -1, the value the no-argument constructor uses.
     */
    public ConferenceRoomInfo setCapacity(int capacity) {
        this.mCapacity = capacity;
        return this;
    }
    public String getRoomDescription() {
        return mRoomDescription;
    }
    public ConferenceRoomInfo setRoomDescription(String roomDescription) {
        this.mRoomDescription = roomDescription;
        return this;
    }
    public String getActivationCode() {
        return mActivationCode;
    }
    public ConferenceRoomInfo setActivationCode(String activationCode) {
        this.mActivationCode = activationCode;
        return this;
    }
    public String getActivationCodeCreateTime() {
        return mActivationCodeCreateTime;
    }
    public ConferenceRoomInfo setActivationCodeCreateTime(String activationCodeCreateTime) {
        this.mActivationCodeCreateTime = activationCodeCreateTime;
        return this;
    }
    public String getNumber() {
        return mNumber;
    }
    public ConferenceRoomInfo setNumber(String number) {
        this.mNumber = number;
        return this;
    }
    public String getPhoneExtension() {
        return mPhoneExtension;
    }
    public ConferenceRoomInfo setPhoneExtension(String phoneExtension) {
        this.mPhoneExtension = phoneExtension;
        return this;
    }
    public String getPassword() {
        return mPassword;
    }
    public ConferenceRoomInfo setPassword(String password) {
        this.mPassword = password;
        return this;
    }
    public String getDeviceId() {
        return mDeviceId;
    }
    public ConferenceRoomInfo setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
        return this;
    }
    public boolean getEnableScheduled() {
        return mEnableScheduled;
    }
    /**
     * Changes only this flag; no other field is read or updated with it.
     */
    public ConferenceRoomInfo setEnableScheduled(boolean enableScheduled) {
        this.mEnableScheduled = enableScheduled;
        return this;
    }
    public ConferenceRoomConfig getRoomConfig() {
        return mRoomConfig;
    }
    /**
     * Stores the reference, so the config stays shared with whoever passed it in; null is
     * accepted.
     */
    public ConferenceRoomInfo setRoomConfig(ConferenceRoomConfig roomConfig) {
        this.mRoomConfig = roomConfig;
        return this;
    }
    /**
     * None of the fields is final, because each one has a setter that replaces it.
     */
    private String mId;
    private String mPartyId;
    private long mCreateTime;
    private long mModifyTime;
    private String mName;
    private String mNamePinyin;
    private String mNamePinyinForSearch;
    private int mRoomType;
    private String mPictureId;
    private ArrayList<String> mPictureUrls;
    private int mCapacity;
    private String mRoomDescription;
    private String mActivationCode;
    private String mActivationCodeCreateTime;
    private String mNumber;
    private String mPhoneExtension;
    private String mPassword;
    private String mDeviceId;
    private boolean mEnableScheduled;
    private ConferenceRoomConfig mRoomConfig;
}
