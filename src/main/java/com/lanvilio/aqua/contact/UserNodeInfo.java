/*
 * Holds one user's directory record as a mutable value object: ids, names, department, contact
 * numbers, two int codes, two field lists and an alias. The no-argument constructor gives a record
 * with no null fields, made of empty strings, zeroes and empty lists. The all-argument constructor
 * stores whatever it is handed. Each setter returns the same instance so calls can be chained, and
 * toString renders every field for logging.
 */
package com.lanvilio.aqua.contact;

import java.util.ArrayList;

public final class UserNodeInfo {
    private String mId;
    private String mName;
    private String mNamePinyin;
    private String mDepartmentId;
    private String mDepartmentName;
    private String mTitle;
    private String mEmail;
    private String mPhoneExtension;
    private String mAccount;
    private String mSignature;
    private String mMobileCode;
    private String mTelephone;
    /**
     * Gender and type are bare ints whose meaning comes from the caller; this class neither checks
     * nor maps them, and both start at 0.
     */
    private int mGender;
    private int mType;
    /**
     * Both list fields are held by reference: the constructor, setters and getters pass the same
     * ArrayList object through, so a change made to a list returned by getCustomFields or
     * getEditFields shows up in this record.
     */
    private ArrayList<CustomField> mCustomFields;
    private ArrayList<FieldType.Data> mEditFields;
    private String mAlias;

    /**
     * Callers can read any getter on a fresh record without a null check, because every reference
     * field starts with a value here.
     */
    public UserNodeInfo() {
        mId = "";
        mName = "";
        mNamePinyin = "";
        mDepartmentId = "";
        mDepartmentName = "";
        mTitle = "";
        mEmail = "";
        mPhoneExtension = "";
        mAccount = "";
        mSignature = "";
        mMobileCode = "";
        mTelephone = "";
        mGender = 0;
        mType = 0;
        mCustomFields = new ArrayList<>();
        mEditFields = new ArrayList<>();
        mAlias = "";
    }

    /**
     * Assigns the seventeen arguments in order with no checks or copies, so a null argument stays
     * null and is later returned by its getter, and the two lists stay shared with the caller.
     */
    public UserNodeInfo(String id, String name, String namePinyin, String departmentId, String departmentName,
                        String title, String email, String phoneExtension, String account, String signature,
                        String mobileCode, String telephone, int gender, int type, ArrayList<CustomField> customFields,
                        ArrayList<FieldType.Data> editFields, String alias) {
        mId = id;
        mName = name;
        mNamePinyin = namePinyin;
        mDepartmentId = departmentId;
        mDepartmentName = departmentName;
        mTitle = title;
        mEmail = email;
        mPhoneExtension = phoneExtension;
        mAccount = account;
        mSignature = signature;
        mMobileCode = mobileCode;
        mTelephone = telephone;
        mGender = gender;
        mType = type;
        mCustomFields = customFields;
        mEditFields = editFields;
        mAlias = alias;
    }

    public String getId() {
        return mId;
    }

    /**
     * Returning this lets calls chain: for example, new UserNodeInfo().setId(id).setName(name)
     * builds a record in one expression, and every other setter follows the same pattern.
     */
    public UserNodeInfo setId(String id) {
        mId = id;
        return this;
    }

    public String getName() {
        return mName;
    }

    public UserNodeInfo setName(String name) {
        mName = name;
        return this;
    }

    public String getNamePinyin() {
        return mNamePinyin;
    }

    public UserNodeInfo setNamePinyin(String namePinyin) {
        mNamePinyin = namePinyin;
        return this;
    }

    public String getDepartmentId() {
        return mDepartmentId;
    }

    public UserNodeInfo setDepartmentId(String departmentId) {
        mDepartmentId = departmentId;
        return this;
    }

    public String getDepartmentName() {
        return mDepartmentName;
    }

    public UserNodeInfo setDepartmentName(String departmentName) {
        mDepartmentName = departmentName;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public UserNodeInfo setTitle(String title) {
        mTitle = title;
        return this;
    }

    public String getEmail() {
        return mEmail;
    }

    public UserNodeInfo setEmail(String email) {
        mEmail = email;
        return this;
    }

    public String getPhoneExtension() {
        return mPhoneExtension;
    }

    public UserNodeInfo setPhoneExtension(String phoneExtension) {
        mPhoneExtension = phoneExtension;
        return this;
    }

    public String getAccount() {
        return mAccount;
    }

    public UserNodeInfo setAccount(String account) {
        mAccount = account;
        return this;
    }

    public String getSignature() {
        return mSignature;
    }

    public UserNodeInfo setSignature(String signature) {
        mSignature = signature;
        return this;
    }

    public String getMobileCode() {
        return mMobileCode;
    }

    public UserNodeInfo setMobileCode(String mobileCode) {
        mMobileCode = mobileCode;
        return this;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public UserNodeInfo setTelephone(String telephone) {
        mTelephone = telephone;
        return this;
    }

    public int getGender() {
        return mGender;
    }

    public UserNodeInfo setGender(int gender) {
        mGender = gender;
        return this;
    }

    public int getType() {
        return mType;
    }

    public UserNodeInfo setType(int type) {
        mType = type;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it edits this record.
     */
    public ArrayList<CustomField> getCustomFields() {
        return mCustomFields;
    }

    public UserNodeInfo setCustomFields(ArrayList<CustomField> customFields) {
        mCustomFields = customFields;
        return this;
    }

    public ArrayList<FieldType.Data> getEditFields() {
        return mEditFields;
    }

    public UserNodeInfo setEditFields(ArrayList<FieldType.Data> editFields) {
        mEditFields = editFields;
        return this;
    }

    public String getAlias() {
        return mAlias;
    }

    public UserNodeInfo setAlias(String alias) {
        mAlias = alias;
        return this;
    }

    @Override
    public String toString() {
        // Joins each field as name=value in declaration order. A null String prints as "null", and
        // the lists print through ArrayList.toString, which calls each element's toString. The
        // text ends with ",}".
        return  "UserNodeInfo{" + "id=" + mId + ",name=" + mName + ",namePinyin=" + mNamePinyin + ",departmentId=" + mDepartmentId + ",departmentName=" + mDepartmentName + ",title=" + mTitle + ",email=" + mEmail + ",phoneExtension=" + mPhoneExtension + ",account=" + mAccount + ",signature=" + mSignature + ",mobileCode=" + mMobileCode + ",telephone=" + mTelephone + ",gender=" + mGender + ",type=" + mType + ",customFields=" + mCustomFields + ",editFields=" + mEditFields + ",alias=" + mAlias + ",}";
    }
}
