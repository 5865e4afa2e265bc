/*
 * Mutable record for one contact-directory node, holding in one flat set of fields its identity
 * through a ContactNodeId, name and contact strings, room capacity and position, an embedded
 * AvatarInfo and a list of CustomField. Contact's query and search methods return it singly or in
 * ArrayLists. Every setter returns this, so a node can be built by chaining. The getters hand out
 * the stored objects themselves, so changing the list from getCustomFields changes this node.
 */
package com.lanvilio.aqua.contact;

import java.util.ArrayList;

public final class ContactNodeInfo {
    /**
     * Holds both the node id and its int type; getNode returns this same object, so edits made
     * through it change this node.
     */
    private ContactNodeId mNode;
    private String mParentId;
    private int mContactCountRecursive;
    private String mName;
    private String mPinyin;
    private String mPinyinAbbr;
    private String mI18nName;
    private String mEmail;
    private String mAccount;
    private String mTelephone;
    private String mPhoneExtension;
    /**
     * Stored as a plain int; the default 0 has the value of ContactGender.Invalid.
     */
    private int mGender;
    private String mTitle;
    private int mCapacity;
    /**
     * The only field that defaults to -1 rather than 0, so a fresh node's room type can be told
     * apart from a supplied zero.
     */
    private int mRoomType;
    private String mRoomPosition;
    private boolean mIsInvalid;
    private String mAlias;
    /**
     * Embedded avatar record; the default constructor creates a fresh empty AvatarInfo, so
     * getAvatarInfo is non-null until a null is set or passed in.
     */
    private AvatarInfo mAvatarInfo;
    private int mMobileShowMode;
    private String mDialMobile;
    private String mSignature;
    /**
     * Kept by reference: the constructor and setCustomFields store the caller's list without
     * copying, and getCustomFields returns that same list.
     */
    private ArrayList<CustomField> mCustomFields;
    private boolean mIsFavorite;

    /**
     * Gives every String field an empty string and the three object fields new empty instances, so
     * no getter returns null on a fresh node; numbers default to zero except room type, and both
     * booleans to false.
     */
    public ContactNodeInfo() {
        mNode = new ContactNodeId();
        mParentId = "";
        mContactCountRecursive = 0;
        mName = "";
        mPinyin = "";
        mPinyinAbbr = "";
        mI18nName = "";
        mEmail = "";
        mAccount = "";
        mTelephone = "";
        mPhoneExtension = "";
        mGender = 0;
        mTitle = "";
        mCapacity = 0;
        mRoomType = -1;
        mRoomPosition = "";
        mIsInvalid = false;
        mAlias = "";
        mAvatarInfo = new AvatarInfo();
        mMobileShowMode = 0;
        mDialMobile = "";
        mSignature = "";
        mCustomFields = new ArrayList<CustomField>();
        mIsFavorite = false;
    }

    /**
     * Takes all 24 fields in declaration order and stores each as given, with no copying or null
     * checks; eight consecutive String parameters run from name to phone_extension, so swapping
     * two of them still compiles and silently files the data under the wrong field.
     */
    public ContactNodeInfo(
            ContactNodeId node,
            String parent_id,
            int contact_count_recursive,
            String name,
            String pinyin,
            String pinyin_abbr,
            String i18n_name,
            String email,
            String account,
            String telephone,
            String phone_extension,
            int gender,
            String title,
            int capacity,
            int room_type,
            String room_position,
            boolean is_invalid,
            String alias,
            AvatarInfo avatar_info,
            int mobile_show_mode,
            String dial_mobile,
            String signature,
            ArrayList<CustomField> custom_fields,
            boolean is_favorite
    ) {
        mNode = node;
        mParentId = parent_id;
        mContactCountRecursive = contact_count_recursive;
        mName = name;
        mPinyin = pinyin;
        mPinyinAbbr = pinyin_abbr;
        mI18nName = i18n_name;
        mEmail = email;
        mAccount = account;
        mTelephone = telephone;
        mPhoneExtension = phone_extension;
        mGender = gender;
        mTitle = title;
        mCapacity = capacity;
        mRoomType = room_type;
        mRoomPosition = room_position;
        mIsInvalid = is_invalid;
        mAlias = alias;
        mAvatarInfo = avatar_info;
        mMobileShowMode = mobile_show_mode;
        mDialMobile = dial_mobile;
        mSignature = signature;
        mCustomFields = custom_fields;
        mIsFavorite = is_favorite;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString, so node and avatarInfo expand inline and
        // customFields uses ArrayList's bracketed list format. A null field prints as null instead
        // of throwing, because string concatenation converts it; as in the other records, the text
        // ends with ",}".
        return "ContactNodeInfo{" +
                "node=" + mNode + ',' +
                "parentId=" + mParentId + ',' +
                "contactCountRecursive=" + mContactCountRecursive + ',' +
                "name=" + mName + ',' +
                "pinyin=" + mPinyin + ',' +
                "pinyinAbbr=" + mPinyinAbbr + ',' +
                "i18nName=" + mI18nName + ',' +
                "email=" + mEmail + ',' +
                "account=" + mAccount + ',' +
                "telephone=" + mTelephone + ',' +
                "phoneExtension=" + mPhoneExtension + ',' +
                "gender=" + mGender + ',' +
                "title=" + mTitle + ',' +
                "capacity=" + mCapacity + ',' +
                "roomType=" + mRoomType + ',' +
                "roomPosition=" + mRoomPosition + ',' +
                "isInvalid=" + mIsInvalid + ',' +
                "alias=" + mAlias + ',' +
                "avatarInfo=" + mAvatarInfo + ',' +
                "mobileShowMode=" + mMobileShowMode + ',' +
                "dialMobile=" + mDialMobile + ',' +
                "signature=" + mSignature + ',' +
                "customFields=" + mCustomFields + ',' +
                "isFavorite=" + mIsFavorite + ',' +
                "}";
    }

    /**
     * Returns the stored ContactNodeId itself; callers who want the id string go through its
     * getNodeId.
     */
    public ContactNodeId getNode() {
        return mNode;
    }

    public ContactNodeInfo setNode(ContactNodeId node) {
        this.mNode = node;
        return this;
    }

    public String getParentId() {
        return mParentId;
    }

    public ContactNodeInfo setParentId(String parentId) {
        this.mParentId = parentId;
        return this;
    }

    public int getContactCountRecursive() {
        return mContactCountRecursive;
    }

    public ContactNodeInfo setContactCountRecursive(int contactCountRecursive) {
        this.mContactCountRecursive = contactCountRecursive;
        return this;
    }

    public String getName() {
        return mName;
    }

    public ContactNodeInfo setName(String name) {
        this.mName = name;
        return this;
    }

    public String getPinyin() {
        return mPinyin;
    }

    public ContactNodeInfo setPinyin(String pinyin) {
        this.mPinyin = pinyin;
        return this;
    }

    public String getPinyinAbbr() {
        return mPinyinAbbr;
    }

    public ContactNodeInfo setPinyinAbbr(String pinyinAbbr) {
        this.mPinyinAbbr = pinyinAbbr;
        return this;
    }

    public String getI18nName() {
        return mI18nName;
    }

    public ContactNodeInfo setI18nName(String i18nName) {
        this.mI18nName = i18nName;
        return this;
    }

    public String getEmail() {
        return mEmail;
    }

    public ContactNodeInfo setEmail(String email) {
        this.mEmail = email;
        return this;
    }

    public String getAccount() {
        return mAccount;
    }

    public ContactNodeInfo setAccount(String account) {
        this.mAccount = account;
        return this;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public ContactNodeInfo setTelephone(String telephone) {
        this.mTelephone = telephone;
        return this;
    }

    public String getPhoneExtension() {
        return mPhoneExtension;
    }

    public ContactNodeInfo setPhoneExtension(String phoneExtension) {
        this.mPhoneExtension = phoneExtension;
        return this;
    }

    public int getGender() {
        return mGender;
    }

    /**
     * Accepts any int; nothing limits it to the ContactGender constants.
     */
    public ContactNodeInfo setGender(int gender) {
        this.mGender = gender;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public ContactNodeInfo setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public int getCapacity() {
        return mCapacity;
    }

    public ContactNodeInfo setCapacity(int capacity) {
        this.mCapacity = capacity;
        return this;
    }

    public int getRoomType() {
        return mRoomType;
    }

    /**
     * Overwrites the -1 default; nothing here checks the value's range.
     */
    public ContactNodeInfo setRoomType(int roomType) {
        this.mRoomType = roomType;
        return this;
    }

    public String getRoomPosition() {
        return mRoomPosition;
    }

    public ContactNodeInfo setRoomPosition(String roomPosition) {
        this.mRoomPosition = roomPosition;
        return this;
    }

    public boolean getIsInvalid() {
        return mIsInvalid;
    }

    public ContactNodeInfo setIsInvalid(boolean isInvalid) {
        this.mIsInvalid = isInvalid;
        return this;
    }

    public String getAlias() {
        return mAlias;
    }

    public ContactNodeInfo setAlias(String alias) {
        this.mAlias = alias;
        return this;
    }

    /**
     * Returns the embedded AvatarInfo by reference, so its chained setters update this node's
     * avatar directly.
     */
    public AvatarInfo getAvatarInfo() {
        return mAvatarInfo;
    }

    public ContactNodeInfo setAvatarInfo(AvatarInfo avatarInfo) {
        this.mAvatarInfo = avatarInfo;
        return this;
    }

    public int getMobileShowMode() {
        return mMobileShowMode;
    }

    public ContactNodeInfo setMobileShowMode(int mobileShowMode) {
        this.mMobileShowMode = mobileShowMode;
        return this;
    }

    public String getDialMobile() {
        return mDialMobile;
    }

    public ContactNodeInfo setDialMobile(String dialMobile) {
        this.mDialMobile = dialMobile;
        return this;
    }

    public String getSignature() {
        return mSignature;
    }

    public ContactNodeInfo setSignature(String signature) {
        this.mSignature = signature;
        return this;
    }

    /**
     * Returns the live list, not a copy, so adding to it alters this node.
     */
    public ArrayList<CustomField> getCustomFields() {
        return mCustomFields;
    }

    /**
     * Stores the given list by reference, replacing the default empty list, so later edits by the
     * caller show up here.
     */
    public ContactNodeInfo setCustomFields(ArrayList<CustomField> customFields) {
        this.mCustomFields = customFields;
        return this;
    }

    public boolean getIsFavorite() {
        return mIsFavorite;
    }

    public ContactNodeInfo setIsFavorite(boolean isFavorite) {
        this.mIsFavorite = isFavorite;
        return this;
    }
}
