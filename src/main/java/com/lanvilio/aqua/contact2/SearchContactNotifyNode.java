/*
 * Carries one contact entry as delivered in a search notification: identity and display text,
 * contact channels, room details, a list of custom field strings, integer codes for room type,
 * contact type, operation and call type, and two flags. Instances are mutable; each setter stores
 * its argument without validation and returns the same object so calls can be chained. Lists are
 * held by reference and not copied, so a caller that shares the list also shares its later
 * changes.
 */
package com.lanvilio.aqua.contact2;

import java.util.ArrayList;

/**
 * 搜索联系人通知节点
 */
public final class SearchContactNotifyNode {
    /**
     * UID
     */
    private String mId;
    /**
     * 名字
     */
    private String mName;
    /**
     * 搜索元信息
     */
    private String mSearchKey;
    /**
     * 手机号
     */
    private String mMobile;
    /**
     * 分机号
     */
    private String mPhoneExtension;
    /**
     * 邮箱
     */
    private String mEmail;
    /**
     * title
     */
    private String mTitle;
    /**
     * 账号
     */
    private String mAccount;
    /**
     * 会议室位置信息
     */
    private String mRoomPosition;
    /**
     * 通讯录别名
     */
    private String mAlias;
    /**
     * 自定义多字段
     */
    private ArrayList<String> mCustomFields;
    /**
     * 会议室类型 普通会议室 视频会议室
     */
    private int mRoomType;
    /**
     * 联系人类型
     */
    private int mContactType;
    /**
     * 操作
     */
    private int mOp;
    /**
     * 是否无访问权限
     */
    private boolean mIsOutOfAuthority;
    /**
     * 是否无效
     */
    private boolean mIsInvalid;
    /**
     * 拨打类型
     */
    private int mCallType;

    /**
     * Defaults use empty strings and an empty list so no String or list field starts null; the int
     * codes start at -1 except the call type.
     */
    public SearchContactNotifyNode() {
        mId = "";
        mName = "";
        mSearchKey = "";
        mMobile = "";
        mPhoneExtension = "";
        mEmail = "";
        mTitle = "";
        mAccount = "";
        mRoomPosition = "";
        mAlias = "";
        mCustomFields = new ArrayList<>();
        // -1 equals RoomType.None, so a default node reports no valid room type.
        mRoomType = -1;
        mContactType = -1;
        // The operation code starts at -1, the same starting value as room type and contact type.
        mOp = -1;
        mIsOutOfAuthority = false;
        mIsInvalid = false;
        // The call type starts at 0 instead of -1, so a default node cannot be told apart from one
        // explicitly set to call type 0.
        mCallType = 0;
    }

    /**
     * Takes every field in declaration order; nulls and out-of-range codes are stored as given, so
     * a null string here later prints as "null" in toString.
     */
    public SearchContactNotifyNode(String id, String name, String searchKey, String mobile, String phoneExtension,
            String email, String title, String account, String roomPosition, String alias,
            ArrayList<String> customFields, int roomType, int contactType, int op, boolean isOutOfAuthority,
            boolean isInvalid, int callType) {
        mId = id;
        mName = name;
        mSearchKey = searchKey;
        mMobile = mobile;
        mPhoneExtension = phoneExtension;
        mEmail = email;
        mTitle = title;
        mAccount = account;
        mRoomPosition = roomPosition;
        mAlias = alias;
        // The caller's list becomes this node's list; adding to it afterwards changes what
        // getCustomFields returns too.
        mCustomFields = customFields;
        mRoomType = roomType;
        mContactType = contactType;
        mOp = op;
        mIsOutOfAuthority = isOutOfAuthority;
        mIsInvalid = isInvalid;
        mCallType = callType;
    }

    @Override
    public String toString() {
        // Every field is printed, including mobile, email and account, so logging this text
        // records those values; it ends with ",}".
        return "SearchContactNotifyNode{"
                + "id=" + mId + ","
                + "name=" + mName + ","
                + "searchKey=" + mSearchKey + ","
                + "mobile=" + mMobile + ","
                + "phoneExtension=" + mPhoneExtension + ","
                + "email=" + mEmail + ","
                + "title=" + mTitle + ","
                + "account=" + mAccount + ","
                + "roomPosition=" + mRoomPosition + ","
                + "alias=" + mAlias + ","
                + "customFields=" + mCustomFields + ","
                + "roomType=" + mRoomType + ","
                + "contactType=" + mContactType + ","
                + "op=" + mOp + ","
                + "isOutOfAuthority=" + mIsOutOfAuthority + ","
                + "isInvalid=" + mIsInvalid + ","
                + "callType=" + mCallType
                + ",}";
    }

    /**
     * UID
     */
    public String getId() {
        return mId;
    }

    /**
     * UID
     */
    public SearchContactNotifyNode setId(String id) {
        mId = id;
        return this;
    }

    /**
     * 名字
     */
    public String getName() {
        return mName;
    }

    /**
     * 名字
     */
    public SearchContactNotifyNode setName(String name) {
        mName = name;
        return this;
    }

    /**
     * 搜索元信息
     */
    public String getSearchKey() {
        return mSearchKey;
    }

    /**
     * 搜索元信息
     */
    public SearchContactNotifyNode setSearchKey(String searchKey) {
        // The search key is independent of the name and the other fields; setting one never
        // updates another.
        mSearchKey = searchKey;
        return this;
    }

    /**
     * 手机号
     */
    public String getMobile() {
        return mMobile;
    }

    /**
     * 手机号
     */
    public SearchContactNotifyNode setMobile(String mobile) {
        mMobile = mobile;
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
    public SearchContactNotifyNode setPhoneExtension(String phoneExtension) {
        mPhoneExtension = phoneExtension;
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
    public SearchContactNotifyNode setEmail(String email) {
        mEmail = email;
        return this;
    }

    /**
     * title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * title
     */
    public SearchContactNotifyNode setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * 账号
     */
    public String getAccount() {
        return mAccount;
    }

    /**
     * 账号
     */
    public SearchContactNotifyNode setAccount(String account) {
        mAccount = account;
        return this;
    }

    /**
     * 会议室位置信息
     */
    public String getRoomPosition() {
        return mRoomPosition;
    }

    /**
     * 会议室位置信息
     */
    public SearchContactNotifyNode setRoomPosition(String roomPosition) {
        // Room position and room type are stored separately, so a position can be set on a node
        // whose room type is still RoomType.None.
        mRoomPosition = roomPosition;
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
    public SearchContactNotifyNode setAlias(String alias) {
        mAlias = alias;
        return this;
    }

    /**
     * 自定义多字段
     */
    public ArrayList<String> getCustomFields() {
        // Returns the stored list itself, so edits through the result change this node.
        return mCustomFields;
    }

    /**
     * 自定义多字段
     */
    public SearchContactNotifyNode setCustomFields(ArrayList<String> customFields) {
        // Passing null replaces the default empty list, after which getCustomFields returns null.
        mCustomFields = customFields;
        return this;
    }

    /**
     * 会议室类型 普通会议室 视频会议室
     */
    public int getRoomType() {
        return mRoomType;
    }

    /**
     * 会议室类型 普通会议室 视频会议室
     */
    public SearchContactNotifyNode setRoomType(int roomType) {
        // Accepts any int; values outside RoomType's -1, 0 and 1 are stored unchanged.
        mRoomType = roomType;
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
    public SearchContactNotifyNode setContactType(int contactType) {
        // Any int is stored as the contact type with no range check.
        mContactType = contactType;
        return this;
    }

    /**
     * 操作
     */
    public int getOp() {
        return mOp;
    }

    /**
     * 操作
     */
    public SearchContactNotifyNode setOp(int op) {
        // The operation code is stored as given with no check against any set of values.
        mOp = op;
        return this;
    }

    /**
     * 是否无访问权限
     */
    public boolean getIsOutOfAuthority() {
        return mIsOutOfAuthority;
    }

    /**
     * 是否无访问权限
     */
    public SearchContactNotifyNode setIsOutOfAuthority(boolean isOutOfAuthority) {
        // The two flags are independent of each other, so both can be true at once.
        mIsOutOfAuthority = isOutOfAuthority;
        return this;
    }

    /**
     * 是否无效
     */
    public boolean getIsInvalid() {
        return mIsInvalid;
    }

    /**
     * 是否无效
     */
    public SearchContactNotifyNode setIsInvalid(boolean isInvalid) {
        mIsInvalid = isInvalid;
        return this;
    }

    /**
     * 拨打类型
     */
    public int getCallType() {
        return mCallType;
    }

    /**
     * 拨打类型
     */
    public SearchContactNotifyNode setCallType(int callType) {
        // Any int is accepted, including the default 0.
        mCallType = callType;
        return this;
    }
}
