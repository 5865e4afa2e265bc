/*
 * Carries one contact directory entry as a mutable object: identifiers, a parent link, two sizes,
 * names with their pinyin and alias forms, contact numbers, gender, title, avatar, and display and
 * call settings. It is filled either by the 25-argument constructor, whose parameters follow the
 * field order, or by the no-argument constructor followed by chained setters that each return
 * this. No method checks any field or relates one field to another. Every getter returns the
 * stored value unchanged.
 */
package com.lanvilio.aqua.contact2;

public final class ContactInfo {
    /**
     * String fields start as empty strings, not null. An instance made with the no-argument
     * constructor therefore needs no null checks until a setter or the full constructor stores
     * null.
     */
    private String mContactId = "";
    /**
     * The default -1 equals ContactType.None in this package, so a new instance reports no contact
     * type.
     */
    private int mContactType = -1;
    private String mParentId = "";
    private String mParentName = "";
    /**
     * The two counts are stored separately, and nothing here keeps them consistent with each
     * other. Both start at 0.
     */
    private int mContactSize = 0;
    private int mContactActualSize = 0;
    private String mName = "";
    private String mPinyin = "";
    private String mI18nName = "";
    private String mEmail = "";
    private String mAccount = "";
    private String mTelephone = "";
    private String mPhoneExtension = "";
    /**
     * The default -1 equals ContactGender.Invalid. ContactGender.Secret is 0, so an unset gender
     * is not the same as Secret.
     */
    private int mGender = -1;
    private String mTitle = "";
    private int mRoomType = -1;
    private boolean mIsInvalid = false;
    private String mAlias = "";
    private String mAliasPinyin = "";
    /**
     * Each instance allocates its own AvatarInfo, so getAvatarInfo returns non-null on a fresh
     * object. setAvatarInfo and the full constructor store the given reference, which may be null;
     * toString then prints "null".
     */
    private AvatarInfo mAvatarInfo = new AvatarInfo();
    private int mMobileShowMode = -1;
    private String mDialMobile = "";
    private String mSignature = "";
    /**
     * Unlike most of the other integer codes here, the call type defaults to 0, not -1.
     */
    private int mCallType = 0;
    private int mSecretLevel = -1;

    @Override
    public String toString() {
        // Lists all 25 fields in declaration order by concatenation. The avatar entry relies on
        // AvatarInfo's own toString, and the text ends with a trailing comma before the closing
        // brace.
        return "ContactInfo{" +
                "contactId=" + mContactId +
                ",contactType=" + mContactType +
                ",parentId=" + mParentId +
                ",parentName=" + mParentName +
                ",contactSize=" + mContactSize +
                ",contactActualSize=" + mContactActualSize +
                ",name=" + mName +
                ",pinyin=" + mPinyin +
                ",i18nName=" + mI18nName +
                ",email=" + mEmail +
                ",account=" + mAccount +
                ",telephone=" + mTelephone +
                ",phoneExtension=" + mPhoneExtension +
                ",gender=" + mGender +
                ",title=" + mTitle +
                ",roomType=" + mRoomType +
                ",isInvalid=" + mIsInvalid +
                ",alias=" + mAlias +
                ",aliasPinyin=" + mAliasPinyin +
                ",avatarInfo=" + mAvatarInfo +
                ",mobileShowMode=" + mMobileShowMode +
                ",dialMobile=" + mDialMobile +
                ",signature=" + mSignature +
                ",callType=" + mCallType +
                ",secretLevel=" + mSecretLevel +
                ",}";
    }

    public ContactInfo() {
    }

    /**
     * Parameters are assigned in field declaration order with no checks. Swapping two String
     * arguments still compiles and silently stores each value in the wrong field.
     */
    public ContactInfo(String contactId, int contactType, String parentId, String parentName, int contactSize, int contactActualSize, String name, String pinyin, String i18nName, String email, String account, String telephone, String phoneExtension, int gender, String title, int roomType, boolean isInvalid, String alias, String aliasPinyin, AvatarInfo avatarInfo, int mobileShowMode, String dialMobile, String signature, int callType, int secretLevel) {
        mContactId = contactId;
        mContactType = contactType;
        mParentId = parentId;
        mParentName = parentName;
        mContactSize = contactSize;
        mContactActualSize = contactActualSize;
        mName = name;
        mPinyin = pinyin;
        mI18nName = i18nName;
        mEmail = email;
        mAccount = account;
        mTelephone = telephone;
        mPhoneExtension = phoneExtension;
        mGender = gender;
        mTitle = title;
        mRoomType = roomType;
        mIsInvalid = isInvalid;
        mAlias = alias;
        mAliasPinyin = aliasPinyin;
        mAvatarInfo = avatarInfo;
        mMobileShowMode = mobileShowMode;
        mDialMobile = dialMobile;
        mSignature = signature;
        mCallType = callType;
        mSecretLevel = secretLevel;
    }

    public String getContactId() {
        return mContactId;
    }

    /**
     * Every setter in this class returns this, so calls can be chained, e.g. new
     * ContactInfo().setContactId(id).setName(name).
     */
    public ContactInfo setContactId(String contactId) {
        mContactId = contactId;
        return this;
    }

    public int getContactType() {
        return mContactType;
    }

    public ContactInfo setContactType(int contactType) {
        mContactType = contactType;
        return this;
    }

    public String getParentId() {
        return mParentId;
    }

    public ContactInfo setParentId(String parentId) {
        mParentId = parentId;
        return this;
    }

    public String getParentName() {
        return mParentName;
    }

    public ContactInfo setParentName(String parentName) {
        mParentName = parentName;
        return this;
    }

    public int getContactSize() {
        return mContactSize;
    }

    public ContactInfo setContactSize(int contactSize) {
        mContactSize = contactSize;
        return this;
    }

    public int getContactActualSize() {
        return mContactActualSize;
    }

    public ContactInfo setContactActualSize(int contactActualSize) {
        mContactActualSize = contactActualSize;
        return this;
    }

    public String getName() {
        return mName;
    }

    public ContactInfo setName(String name) {
        mName = name;
        return this;
    }

    public String getPinyin() {
        return mPinyin;
    }

    public ContactInfo setPinyin(String pinyin) {
        mPinyin = pinyin;
        return this;
    }

    public String getI18nName() {
        return mI18nName;
    }

    public ContactInfo setI18nName(String i18nName) {
        mI18nName = i18nName;
        return this;
    }

    public String getEmail() {
        return mEmail;
    }

    public ContactInfo setEmail(String email) {
        mEmail = email;
        return this;
    }

    public String getAccount() {
        return mAccount;
    }

    public ContactInfo setAccount(String account) {
        mAccount = account;
        return this;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public ContactInfo setTelephone(String telephone) {
        mTelephone = telephone;
        return this;
    }

    public String getPhoneExtension() {
        return mPhoneExtension;
    }

    public ContactInfo setPhoneExtension(String phoneExtension) {
        mPhoneExtension = phoneExtension;
        return this;
    }

    public int getGender() {
        return mGender;
    }

    public ContactInfo setGender(int gender) {
        mGender = gender;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public ContactInfo setTitle(String title) {
        mTitle = title;
        return this;
    }

    public int getRoomType() {
        return mRoomType;
    }

    public ContactInfo setRoomType(int roomType) {
        mRoomType = roomType;
        return this;
    }

    public boolean getIsInvalid() {
        return mIsInvalid;
    }

    public ContactInfo setIsInvalid(boolean isInvalid) {
        mIsInvalid = isInvalid;
        return this;
    }

    public String getAlias() {
        return mAlias;
    }

    public ContactInfo setAlias(String alias) {
        mAlias = alias;
        return this;
    }

    public String getAliasPinyin() {
        return mAliasPinyin;
    }

    public ContactInfo setAliasPinyin(String aliasPinyin) {
        mAliasPinyin = aliasPinyin;
        return this;
    }

    public AvatarInfo getAvatarInfo() {
        return mAvatarInfo;
    }

    public ContactInfo setAvatarInfo(AvatarInfo avatarInfo) {
        mAvatarInfo = avatarInfo;
        return this;
    }

    public int getMobileShowMode() {
        return mMobileShowMode;
    }

    public ContactInfo setMobileShowMode(int mobileShowMode) {
        mMobileShowMode = mobileShowMode;
        return this;
    }

    public String getDialMobile() {
        return mDialMobile;
    }

    public ContactInfo setDialMobile(String dialMobile) {
        mDialMobile = dialMobile;
        return this;
    }

    public String getSignature() {
        return mSignature;
    }

    public ContactInfo setSignature(String signature) {
        mSignature = signature;
        return this;
    }

    public int getCallType() {
        return mCallType;
    }

    public ContactInfo setCallType(int callType) {
        mCallType = callType;
        return this;
    }

    public int getSecretLevel() {
        return mSecretLevel;
    }

    public ContactInfo setSecretLevel(int secretLevel) {
        mSecretLevel = secretLevel;
        return this;
    }
}
