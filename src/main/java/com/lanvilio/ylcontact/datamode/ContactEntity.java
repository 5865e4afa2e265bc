/*
 * Models one directory entry with contact details, avatar, presence, room data and selection
 * state, and carries it across Android Parcels. The type code picks the kind of entry: staff,
 * device, room, robot, personal or phone-book contact. Several getters derive values rather than
 * return fields: the name comes from the original name through a translation helper, the head path
 * is filled lazily from the avatar, and the display name appends the alias. writeToParcel and the
 * Parcel constructor must keep one identical field order. updateContactInfo overwrites this entry
 * in place with another entry's data, and only when both share an id.
 */
package com.lanvilio.ylcontact.datamode;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvilio.base.model.LetterableModel;
import com.lanvilio.ylservice.chat.bean.AvatarEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 组织架构业务数据模型类
 */
public class ContactEntity extends LetterableModel implements IContactHasHead, Parcelable {

    /**
     * Codes stored in mType. With source retention they exist at runtime only as ints, so a
     * parcelled or copied type is just its number. isRobotType groups 7, 8 and 13.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContactType {

        int NONE = 0;
        int ORG_STAFF = 1;
        int ORG_MANAGER = 2;
        int ORG_DEVICE = 3;
        int ORG_THIRD_PARTY = 4;
        int ORG_VMR = 5;
        int ORG_ROOM = 6;
        /**
         * 服务号
         */
        int ORG_SERVICE_ACCOUNT_ROBOT = 7;
        int ORG_APPLICATION_ROBOT = 8;
        int PERSONAL_CONTACT = 9;
        /**
         * phoneBook：一键呼叫通讯录
         */
        int PHONE_BOOK = 10;
        /**
         * 同步的联系人
         */
        int LOCAL = 11;
        /**
         * 用户输入
         */
        int USER_INPUT = 12;

        int WebHookRobot = 13;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContactNodeNumberType {
        int Account = 0;
        int PhoneExtension = 1;
        int Mobile = 2;
        int DialMobile = 3;
    }

    /**
     * INVALID (-1) is the starting value of mGender; isFemale is true only for 2, so SECRET, MALE
     * and INVALID all read as not female.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Gender {
        int SECRET = 0; //保密
        int MALE = 1; //男
        int FEMALE = 2; //女
        int INVALID = -1; //未设置
    }

    /**
     * NONE (-1) equals the initial roomType, so an entity whose room type was never set reads as
     * NONE.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomType {

        int GeneralRoom = 0;  //普通场所
        int VideoRoom = 1;    //视频场所
        int NONE = -1;         //其他

    }

    /**
     * Value 3 equals P2P_INVITE plus MEETING_INVITE; this class only stores, parcels and copies
     * mCallType and never tests it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallType {
        int UNKNOWN = 0; //未知
        int P2P_INVITE = 1; //个人
        int MEETING_INVITE = 2; //会议
        int P2P_AND_MEETING_INVITE = 3; //个人和会议都支持
    }

    /**
     * mMobileShowMode starts at Unknown; this class only stores the mode and returns the telephone
     * number unchanged whatever mode is set.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MobileShowMode {
        int Unknown  = 0;       //未知
        int PlaintextMode  = 1;       //明文模式
        int CiphertextSupportViewMode  = 2;       //密文可查看模式
        int CiphertextNoSupportViewMode  = 3;       //密文不可查看模式
    }

    private String mName;
    private String mOriginalName;
    private String mAlias; //备注
    private String mTitle; //职称
    private String mEmail; //邮箱
    private String mPhoneExtension; // 分机号
    private String mTelephone; // 手机号
    private String mNumber; //账号号码
    private int mGender = Gender.INVALID; //性别 -1无效, 1男，2女
    private int mType = ContactType.ORG_STAFF; //类型
    private int mOnlineState = 0;     // 在线状态，0 为离线
    private boolean isLeave = false;       // 占线状态
    private boolean isAttention = false;       // 关注
    private int capacity = 0;    //数量
    private String roomPosition;        //会议室专属字段
    private int roomType = -1;       //会议室类型
    /**
     * Source for getAvatarId and, lazily, for headPath; may be null, in which case the avatar id
     * reads as an empty string.
     */
    private AvatarEntity avatarEntity;
    private String headPath = "";
    private int mCallType;
    private int mMobileShowMode = MobileShowMode.Unknown; // 手机号展示模式
    private String mDialMobile; // 拨号用手机号码
    private String mSingnature; // 个性签名
    private ArrayList<CustomFieldEntity> contactCustomFields; // 个人自定义字段
    private boolean mTreeVisible; //组织树展开状态
    private String departName; //部门名称
    private String selectNumber;//标记 号码选择器中 点击的 号码
    private int selectNumberFieldType ; // 号码类型

    private int secretLevel = 0; // 密级
    private int smDeviceSecretLevel; // 设备密级

    public int getCallType() {
        return mCallType;
    }

    public void setCallType(int callType) {
        this.mCallType = callType;
    }

    /**
     * Returns an empty string, never null, when there is no avatar entity or it carries no id.
     */
    @Override
    public String getAvatarId() {
        if (avatarEntity != null && avatarEntity.getAvatarId() != null) {
            return avatarEntity.getAvatarId();
        }
        return "";
    }

    /**
     * Does nothing, because the avatar id is read only from avatarEntity; changing it means
     * setting a different AvatarEntity.
     */
    @Override
    public void setAvatarId(String avatarId) { }

    /**
     * Falls back to an empty string when the inherited mId is null or empty, so callers never
     * receive null.
     */
    @Override
    public String getHeadId() {
        if(TextUtils.isEmpty(mId)){
            return "";
        }
        return mId;
    }

    /**
     * 账号
     */
    @Override
    public String getUserName() {
        // Returns the raw original name, not getName's translated value and not mName.
        return mOriginalName;
    }

    /**
     * Copies the avatar path into headPath whenever headPath is null or empty. For example, with
     * headPath "" and an avatar path p, the first call stores and returns p, and later calls
     * return p even if avatarEntity is replaced, until setHeadPath empties it. If the avatar path
     * is itself empty, the lookup repeats on the next call.
     */
    @Override
    public String getHeadPath() {
        if(TextUtils.isEmpty(headPath) && null != avatarEntity){
            headPath = avatarEntity.getAvatarPath();
        }
        return headPath;
    }

    @Override
    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public AvatarEntity getAvatarEntity() {
        return avatarEntity;
    }

    public void setAvatarEntity(AvatarEntity avatarEntity) {
        this.avatarEntity = avatarEntity;
    }

    @Override
    public int getOnlineState() {
        return mOnlineState;
    }

    @Override
    public void setOnlineState(int onlineState) {
        this.mOnlineState = onlineState;
    }

    /**
     * Any non-zero state counts as online, so 2 is online as well as 1; only 0 means offline.
     */
    @Override
    public boolean isOnline() {
        return mOnlineState != 0;
    }

    @Override
    public boolean isFemale() {
        return mGender == Gender.FEMALE;
    }

    /**
     * Reads mTreeVisible, the organization-tree expanded flag, which is parcelled and copied by
     * innerUpdateInfo like the other fields.
     */
    public boolean isTreeVisiable() {
        return mTreeVisible;
    }

    public void setTreeVisiable(boolean treeVisiable) {
        this.mTreeVisible = treeVisiable;
    }

    @Override
    public boolean isLeave() {
        return isLeave;
    }

    public void setLeave(boolean leave) {
        isLeave = leave;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getRoomPosition() {
        return roomPosition;
    }

    public void setRoomPosition(String roomPosition) {
        this.roomPosition = roomPosition;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Derived from mOriginalName through ContactTranslateUtils with an empty second argument;
     * mName, set by the deprecated setName, never affects this result.
     */
    public String getName() {
        return ContactTranslateUtils.translateRootOrgName(getOriginalName(),"");
    }

    /**
     * Only mName changes. That field feeds isChinese, toString and the parcel, but not getName or
     * getDisplayName.
     */
    @Deprecated
    public void setName(String name) {
        this.mName = name;
    }

    public String getOriginalName() {
        return mOriginalName;
    }

    public void setOriginalName(String originalName) {
        this.mOriginalName = originalName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    /**
     * Returns the stored extension unchanged; the private deprecated getPhoneExtension reads the
     * same field.
     */
    public String getOriginalPhoneExtension() {
        return mPhoneExtension;
    }

    @Deprecated
    private String getPhoneExtension() {
        return mPhoneExtension;
    }

    public void setPhoneExtension(String phoneExtension) {
        this.mPhoneExtension = phoneExtension;
    }

    public String getOriginalTelephone() {
        return mTelephone;
    }

    @Deprecated
    private String getTelephone() {
        return mTelephone;
    }

    public void setTelephone(String telephone) {
        this.mTelephone = telephone;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        this.mNumber = number;
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(int gender) {
        this.mGender = gender;
    }

    public int getMobileShowMode() {
        return mMobileShowMode;
    }

    public void setMobileShowMode(int mobileShowMode) {
        this.mMobileShowMode = mobileShowMode;
    }


    public String getDialMobile() {
        return mDialMobile;
    }

    public void setDialMobile(String mDialMobile) {
        this.mDialMobile = mDialMobile;
    }

    public String getSingnature() {
        return mSingnature;
    }

    public void setSingnature(String mSingnature) {
        this.mSingnature = mSingnature;
    }

    public ArrayList<CustomFieldEntity> getContactCustomFields() {
        return contactCustomFields;
    }

    public void setContactCustomFields(ArrayList<CustomFieldEntity> contactCustomFields) {
        this.contactCustomFields = contactCustomFields;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getAlias() {
        return mAlias;
    }

    public void setAlias(String mAlias) {
        this.mAlias = mAlias;
    }

    @Override
    public boolean isAttention() {
        return isAttention;
    }

    @Override
    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    /**
     * Appends the alias in parentheses when one is set: name Sales with alias Desk gives
     * Sales(Desk). With a null or empty alias the name alone is returned.
     */
    @Override
    public String getDisplayName() {
        if (!TextUtils.isEmpty(mAlias)) {
            return getName()+"(" + mAlias+")";
        }
        return getName();
    }

    public String getSelectNumber() {
        return selectNumber;
    }

    public void setSelectNumber(String selectNumber) {
        this.selectNumber = selectNumber;
    }

    public int getSelectNumberFieldType() {
        return selectNumberFieldType;
    }

    public void setSelectNumberFieldType(int selectNumberFieldType) {
        this.selectNumberFieldType = selectNumberFieldType;
    }

    /**
     * True for service-account robots (7), application robots (8) and webhook robots (13); every
     * other type, including NONE, gives false.
     */
    public boolean isRobotType() {
        return (mType == ContactType.ORG_SERVICE_ACCOUNT_ROBOT) || (mType == ContactType.ORG_APPLICATION_ROBOT) || (mType == ContactType.WebHookRobot);
    }


    /**
     * Leaves every field at its declared default: staff type, invalid gender, offline, room type
     * -1, Unknown mobile mode and an empty head path.
     */
    public ContactEntity() {
    }


    public int getSecretLevel() {
        return secretLevel;
    }

    public void setSecretLevel(int secretLevel) {
        this.secretLevel = secretLevel;
    }

    public int getSmDeviceSecretLevel() {
        return smDeviceSecretLevel;
    }

    public void setSmDeviceSecretLevel(int smDeviceSecretLevel) {
        this.smDeviceSecretLevel = smDeviceSecretLevel;
    }

    public String getSmDeviceName() {
        return smDeviceName;
    }

    public void setSmDeviceName(String smDeviceName) {
        this.smDeviceName = smDeviceName;
    }

    /**
     * Declared after its accessors but parcelled and copied like the other fields, last before
     * mCallType.
     */
    private String smDeviceName;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later value, so a string could be read where an int was written. The
     * fields from mIsChinese through mId are not declared here, so they come from LetterableModel.
     */
    protected ContactEntity(Parcel in) {
        mName = in.readString();
        mOriginalName = in.readString();
        mTitle = in.readString();
        mEmail = in.readString();
        mPhoneExtension = in.readString();
        mTelephone = in.readString();
        mNumber = in.readString();
        mMobileShowMode = in.readInt();
        mDialMobile = in.readString();
        mSingnature = in.readString();
        mGender = in.readInt();
        mType = in.readInt();
        mOnlineState = in.readInt();
        // Booleans travel as a byte, 1 for true and 0 for false, and any non-zero byte reads back
        // as true.
        isLeave = in.readByte() != 0;
        capacity = in.readInt();
        roomPosition = in.readString();
        roomType = in.readInt();
        headPath = in.readString();
        // Rebuilds the custom fields through CustomFieldEntity's CREATOR, pairing with
        // writeTypedList on the write side.
        contactCustomFields = in.createTypedArrayList(CustomFieldEntity.CREATOR);
        // Passes AvatarEntity's class loader so the avatar can be instantiated from the Parcel,
        // pairing with writeParcelable.
        avatarEntity = in.readParcelable(AvatarEntity.class.getClassLoader());
        mAlias = in.readString();
        isAttention = in.readByte() != 0;
        mTreeVisible = in.readByte() != 0;
        departName = in.readString();
        selectNumber = in.readString();
        selectNumberFieldType = in.readInt();
        mIsChinese = in.readByte() != 0;
        mPinyin = in.readString();
        mFirstLetters = in.readString();
        mSelected = in.readByte() != 0;
        mEnabled = in.readByte() != 0;
        mAllowCancelSelected = in.readByte() != 0;
        mDataLoadStatus = in.readInt();
        mId = in.readString();
        secretLevel = in.readInt();
        smDeviceSecretLevel = in.readInt();
        smDeviceName = in.readString();

        // Read last because writeToParcel writes it last.
        mCallType = in.readInt();
    }

    /**
     * Parcelable factory that Android uses to rebuild single entities and arrays of them from a
     * Parcel.
     */
    public static final Creator<ContactEntity> CREATOR = new Creator<ContactEntity>() {
        @Override
        public ContactEntity createFromParcel(Parcel in) {
            return new ContactEntity(in);
        }

        @Override
        public ContactEntity[] newArray(int size) {
            return new ContactEntity[size];
        }
    };

    /**
     * id 相同时，用传入联系人的数据更新本对象
     */
    public void updateContactInfo(ContactEntity contactEntity){
        // Skips the copy for this same object, for null, or for an entry with a different id.
        // TextUtils.equals also treats two null ids as equal, so two entries without ids still
        // update.
        if(contactEntity != this && contactEntity != null && TextUtils.equals(mId,contactEntity.getId())){
            innerUpdateInfo(contactEntity);
        }
    }

    /**
     * Assigns field by field, so the custom-field list and the avatar are shared by reference with
     * the source rather than duplicated. selectNumber, selectNumberFieldType, mSelected, mEnabled
     * and mAllowCancelSelected are not copied, so this entity keeps its own selection state.
     */
    private void innerUpdateInfo(ContactEntity contactEntity){
        mId = contactEntity.mId;
        mName = contactEntity.mName;
        mTitle = contactEntity.mTitle;
        mEmail = contactEntity.mEmail;
        mPhoneExtension = contactEntity.mPhoneExtension;
        mTelephone = contactEntity.mTelephone;
        mNumber = contactEntity.mNumber;
        mGender = contactEntity.mGender;
        mType = contactEntity.mType;
        mOnlineState = contactEntity.mOnlineState;
        isLeave = contactEntity.isLeave;
        mDataLoadStatus = contactEntity.mDataLoadStatus;
        capacity = contactEntity.capacity;
        roomPosition = contactEntity.roomPosition;
        roomType = contactEntity.roomType;
        mIsChinese = contactEntity.mIsChinese;
        mPinyin = contactEntity.mPinyin;
        mFirstLetters = contactEntity.mFirstLetters;
        headPath = contactEntity.headPath;
        mSingnature = contactEntity.mSingnature ;
        mMobileShowMode = contactEntity.mMobileShowMode;
        mDialMobile = contactEntity.mDialMobile;
        contactCustomFields = contactEntity.contactCustomFields;
        mAlias = contactEntity.mAlias;
        avatarEntity = contactEntity.avatarEntity;
        isAttention = contactEntity.isAttention;
        mTreeVisible = contactEntity.mTreeVisible;
        departName = contactEntity.departName;
        mOriginalName = contactEntity.mOriginalName;
        secretLevel = contactEntity.secretLevel;
        smDeviceSecretLevel = contactEntity.smDeviceSecretLevel;
        smDeviceName = contactEntity.smDeviceName;
        mCallType = contactEntity.mCallType;
    }

    /**
     * Lists most fields; selection state, mDialMobile, mMobileShowMode, pinyin data and the device
     * secret fields are left out.
     */
    @Override
    public String toString() {
        return "ContactEntity{" +
                "mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                "mOriginalName='" + mOriginalName + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mPhoneExtension='" + mPhoneExtension + '\'' +
                ", mTelephone='" + mTelephone + '\'' +
                ", mNumber='" + mNumber + '\'' +
                ", mGender=" + mGender +
                ", mType=" + mType +
                ", mOnlineState=" + mOnlineState +
                ", isLeave=" + isLeave +
                ", capacity=" + capacity +
                ", roomPosition='" + roomPosition + '\'' +
                ", roomType=" + roomType +
                ", headPath='" + headPath + '\'' +
                ", mDataLoadStatus='" + mDataLoadStatus + '\'' +
                ", mSingnature='" + mSingnature + '\'' +
                ", contactCustomFields='" + contactCustomFields + '\'' +
                ", mAlias='" + mAlias + '\'' +
                ", avatarEntity='" + avatarEntity + '\'' +
                ", isAttention='" + isAttention + '\'' +
                ", mTreeVisiable='" + mTreeVisible + '\'' +
                ", departName='" + departName + '\'' +
                ", secretLevel='" + secretLevel + '\'' +
                ", mCallType='" + mCallType + '\'' +
                '}';
    }

    /**
     * Returns 0 because the entity writes no file descriptors into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is a contract with the Parcel constructor; any field added here must be read at
     * the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mOriginalName);
        dest.writeString(mTitle);
        dest.writeString(mEmail);
        dest.writeString(mPhoneExtension);
        dest.writeString(mTelephone);
        dest.writeString(mNumber);
        dest.writeInt(mMobileShowMode);
        dest.writeString(mDialMobile);
        dest.writeString(mSingnature);
        dest.writeInt(mGender);
        dest.writeInt(mType);
        dest.writeInt(mOnlineState);
        dest.writeByte((byte) (isLeave ? 1 : 0));
        dest.writeInt(capacity);
        dest.writeString(roomPosition);
        dest.writeInt(roomType);
        dest.writeString(headPath);
        dest.writeTypedList(contactCustomFields);
        dest.writeParcelable(avatarEntity, flags);
        dest.writeString(mAlias);
        dest.writeByte((byte) (isAttention ? 1 : 0));
        dest.writeByte((byte) (mTreeVisible ? 1 : 0));
        dest.writeString(departName);
        dest.writeString(selectNumber);
        dest.writeInt(selectNumberFieldType);
        dest.writeByte((byte) (mIsChinese ? 1 : 0));
        dest.writeString(mPinyin);
        dest.writeString(mFirstLetters);
        dest.writeByte((byte) (mSelected ? 1 : 0));
        dest.writeByte((byte) (mEnabled ? 1 : 0));
        dest.writeByte((byte) (mAllowCancelSelected ? 1 : 0));
        dest.writeInt(mDataLoadStatus);
        dest.writeString(mId);
        dest.writeInt(secretLevel);
        dest.writeInt(smDeviceSecretLevel);
        dest.writeString(smDeviceName);
        dest.writeInt(mCallType);
    }

    /**
     * Tests mName when it is non-empty, otherwise the translated name from getName. With mName
     * null and an original name containing a full-width comma, the result is true.
     */
    @Override
    public boolean isChinese() {
        // 若 mName 为空，则使用 getName() 的结果
        String nameStr = TextUtils.isEmpty(mName) ? getName() : mName;
        return isContainChinese(nameStr);
    }

    /**
     * Returns true when any character is a CJK ideograph in U+4E00 to U+9FA5 or one of the listed
     * full-width punctuation marks. For example, "Room（A）" is true from its full-width parentheses
     * alone; null or empty input gives false. The pattern is compiled again on every call.
     */
    private boolean isContainChinese(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern p = Pattern.compile("[\u4E00-\u9FA5\\！\\，\\。\\（\\）\\《\\》\\“\\”\\？\\：\\；\\【\\】]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

}
