/*
 * Holds the user's own directory record: identity, name and its pinyin form, department, contact
 * details, alias, custom fields, the list of fields that may be edited, and integer codes for
 * gender, contact type, sm level and secret level. It is a mutable value object whose setters
 * store the argument unchecked and return this for chaining. Related fields, such as name and
 * pinyin or department id and name, are stored separately and never kept in step here; a caller
 * that changes one must change the other itself.
 */
package com.lanvilio.aqua.contact2;

import java.util.ArrayList;

/**
 * 自己本人的通讯录信息
 */
public final class SelfInfo {
    /**
     * uid
     */
    private String mId;
    /**
     * 名称
     */
    private String mName;
    /**
     * 名称全拼
     */
    private String mNamePinyin;
    /**
     * 部门编号
     */
    private String mDepartmentId;
    /**
     * 部门名称
     */
    private String mDepartmentName;
    /**
     * 头衔
     */
    private String mTitle;
    /**
     * 邮箱
     */
    private String mEmail;
    /**
     * 分机号
     */
    private String mPhoneExtension;
    /**
     * 帐号
     */
    private String mAccount;
    /**
     * 签名
     */
    private String mSignature;
    /**
     * 手机区号
     */
    private String mMobileCode;
    /**
     * 电话
     */
    private String mTelephone;
    /**
     * 性别
     */
    private int mGender;
    /**
     * 联系人类型
     */
    private int mContactType;
    /**
     * 自定义多字段
     */
    private ArrayList<CustomField> mCustomFields;
    /**
     * 能编辑的字段
     */
    private ArrayList<FieldType.Data> mEditFields;
    /**
     * 通讯录别名
     */
    private String mAlias;
    /**
     * sm级别
     */
    private int mSmLevel;
    /**
     * 密级
     */
    private int mSecretLevel;

    /**
     * Every String starts empty and both lists start empty, so a default instance has no null
     * fields; all four int codes start at -1.
     */
    public SelfInfo() {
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
        mGender = -1;
        mContactType = -1;
        mCustomFields = new ArrayList<>();
        mEditFields = new ArrayList<>();
        mAlias = "";
        mSmLevel = -1;
        // -1 equals SecretLevel.Invalid, so a default instance reports an invalid level rather
        // than ClassifiedLevel, which is 0.
        mSecretLevel = -1;
    }

    /**
     * Arguments come in field declaration order and are stored as given; nulls are kept, and int
     * codes are not checked against any constant set.
     */
    public SelfInfo(String id, String name, String namePinyin, String departmentId, String departmentName,
            String title, String email, String phoneExtension, String account, String signature, String mobileCode,
            String telephone, int gender, int contactType, ArrayList<CustomField> customFields,
            ArrayList<FieldType.Data> editFields, String alias, int smLevel, int secretLevel) {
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
        mContactType = contactType;
        // Both lists are kept by reference, so the caller and this object share them from here on.
        mCustomFields = customFields;
        mEditFields = editFields;
        mAlias = alias;
        mSmLevel = smLevel;
        mSecretLevel = secretLevel;
    }

    @Override
    public String toString() {
        // All fields are printed, including email, telephone and account, so this text carries
        // personal contact data when logged; it ends with ",}".
        return "SelfInfo{"
                + "id=" + mId + ","
                + "name=" + mName + ","
                + "namePinyin=" + mNamePinyin + ","
                + "departmentId=" + mDepartmentId + ","
                + "departmentName=" + mDepartmentName + ","
                + "title=" + mTitle + ","
                + "email=" + mEmail + ","
                + "phoneExtension=" + mPhoneExtension + ","
                + "account=" + mAccount + ","
                + "signature=" + mSignature + ","
                + "mobileCode=" + mMobileCode + ","
                + "telephone=" + mTelephone + ","
                + "gender=" + mGender + ","
                + "contactType=" + mContactType + ","
                + "customFields=" + mCustomFields + ","
                + "editFields=" + mEditFields + ","
                + "alias=" + mAlias + ","
                + "smLevel=" + mSmLevel + ","
                + "secretLevel=" + mSecretLevel
                + ",}";
    }

    /**
     * uid
     */
    public String getId() {
        return mId;
    }

    /**
     * uid
     */
    public SelfInfo setId(String id) {
        mId = id;
        return this;
    }

    /**
     * 名称
     */
    public String getName() {
        return mName;
    }

    /**
     * 名称
     */
    public SelfInfo setName(String name) {
        mName = name;
        return this;
    }

    /**
     * 名称全拼
     */
    public String getNamePinyin() {
        return mNamePinyin;
    }

    /**
     * 名称全拼
     */
    public SelfInfo setNamePinyin(String namePinyin) {
        // Setting the name does not refresh this pinyin; set both when the name changes.
        mNamePinyin = namePinyin;
        return this;
    }

    /**
     * 部门编号
     */
    public String getDepartmentId() {
        return mDepartmentId;
    }

    /**
     * 部门编号
     */
    public SelfInfo setDepartmentId(String departmentId) {
        // Department id and name are stored separately, so changing one leaves the other as it
        // was.
        mDepartmentId = departmentId;
        return this;
    }

    /**
     * 部门名称
     */
    public String getDepartmentName() {
        return mDepartmentName;
    }

    /**
     * 部门名称
     */
    public SelfInfo setDepartmentName(String departmentName) {
        mDepartmentName = departmentName;
        return this;
    }

    /**
     * 头衔
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * 头衔
     */
    public SelfInfo setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * 邮箱
     */
    public String getEmail() {
        return mEmail;
    }

    /**
     * 邮箱
     */
    public SelfInfo setEmail(String email) {
        mEmail = email;
        return this;
    }

    /**
     * 分机号
     */
    public String getPhoneExtension() {
        return mPhoneExtension;
    }

    /**
     * 分机号
     */
    public SelfInfo setPhoneExtension(String phoneExtension) {
        mPhoneExtension = phoneExtension;
        return this;
    }

    /**
     * 帐号
     */
    public String getAccount() {
        return mAccount;
    }

    /**
     * 帐号
     */
    public SelfInfo setAccount(String account) {
        mAccount = account;
        return this;
    }

    /**
     * 签名
     */
    public String getSignature() {
        return mSignature;
    }

    /**
     * 签名
     */
    public SelfInfo setSignature(String signature) {
        mSignature = signature;
        return this;
    }

    /**
     * 手机区号
     */
    public String getMobileCode() {
        return mMobileCode;
    }

    /**
     * 手机区号
     */
    public SelfInfo setMobileCode(String mobileCode) {
        // The mobile code is kept apart from the telephone value and is never joined to it here.
        mMobileCode = mobileCode;
        return this;
    }

    /**
     * 电话
     */
    public String getTelephone() {
        return mTelephone;
    }

    /**
     * 电话
     */
    public SelfInfo setTelephone(String telephone) {
        mTelephone = telephone;
        return this;
    }

    /**
     * 性别
     */
    public int getGender() {
        return mGender;
    }

    /**
     * 性别
     */
    public SelfInfo setGender(int gender) {
        mGender = gender;
        return this;
    }

    /**
     * 联系人类型
     */
    public int getContactType() {
        return mContactType;
    }

    /**
     * 联系人类型
     */
    public SelfInfo setContactType(int contactType) {
        mContactType = contactType;
        return this;
    }

    /**
     * 自定义多字段
     */
    public ArrayList<CustomField> getCustomFields() {
        // Returns the live list, so adding to it changes this object.
        return mCustomFields;
    }

    /**
     * 自定义多字段
     */
    public SelfInfo setCustomFields(ArrayList<CustomField> customFields) {
        mCustomFields = customFields;
        return this;
    }

    /**
     * 能编辑的字段
     */
    public ArrayList<FieldType.Data> getEditFields() {
        // Returns the live list; edits to it change which fields this object lists as editable.
        return mEditFields;
    }

    /**
     * 能编辑的字段
     */
    public SelfInfo setEditFields(ArrayList<FieldType.Data> editFields) {
        // Passing null replaces the default empty list, and getEditFields then returns null.
        mEditFields = editFields;
        return this;
    }

    /**
     * 通讯录别名
     */
    public String getAlias() {
        return mAlias;
    }

    /**
     * 通讯录别名
     */
    public SelfInfo setAlias(String alias) {
        mAlias = alias;
        return this;
    }

    /**
     * sm级别
     */
    public int getSmLevel() {
        return mSmLevel;
    }

    /**
     * sm级别
     */
    public SelfInfo setSmLevel(int smLevel) {
        // The sm level is an int separate from the secret level; neither is derived from the
        // other.
        mSmLevel = smLevel;
        return this;
    }

    /**
     * 密级
     */
    public int getSecretLevel() {
        return mSecretLevel;
    }

    /**
     * 密级
     */
    public SelfInfo setSecretLevel(int secretLevel) {
        // Any int is stored; values outside SecretLevel's range of -1 to 3 are not rejected.
        mSecretLevel = secretLevel;
        return this;
    }
}
