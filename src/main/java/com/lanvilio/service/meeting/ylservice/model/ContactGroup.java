/*
 * Describes one group in a contact picker: a display name, an image resource id, a group type from
 * the TYPE_ constants and a total count, with selection state inherited from SelectableModel. It
 * implements Parcelable so a group can travel inside a Parcel. writeToParcel writes the four
 * fields, and CREATOR rebuilds the object through the protected Parcel constructor.
 */
package com.lanvilio.service.meeting.ylservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactGroup extends SelectableModel implements Parcelable {

    public static final int TYPE_ORG_CONTACT = 0;//组织通讯录
    public static final int TYPE_FAVORITE_CONTACT = 1;//收藏联系人
    public static final int TYPE_EXPERIENCE_AND_CUSTOMER_CONTACT = 2;//体验账号和客户号码
    public static final int TYPE_ADD_EMAIL_ENTRANCE = 3;//添加邮箱 ，显示输入邮箱的地址栏
    public static final int TYPE_MY_DEVICE = 4;
    /**
     * One past the highest type, equal to the number of type constants, 0 through 4.
     */
    public static final int TYPE_MAX = 5;

    private String mName;
    private int mImgRes;
    /**
     * Defaults to 0, so a group built without a type counts as TYPE_ORG_CONTACT.
     */
    private int mType;
    private int mTotalCount;

    public ContactGroup() {

    }

    public ContactGroup(String name) {
        this.mName = name;
    }

    public ContactGroup(String name, int type) {
        this.mName = name;
        this.mType = type;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getImgRes() {
        return mImgRes;
    }

    public void setImgRes(int mImgRes) {
        this.mImgRes = mImgRes;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mGroupType) {
        this.mType = mGroupType;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setTotalCount(int mTotalCount) {
        this.mTotalCount = mTotalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is name, image resource, type, total count. The Parcel constructor must
        // read in that same order, or values land in the wrong fields.
        dest.writeString(this.mName);
        dest.writeInt(this.mImgRes);
        dest.writeInt(this.mType);
        dest.writeInt(this.mTotalCount);
    }

    protected ContactGroup(Parcel in) {
        this.mName = in.readString();
        this.mImgRes = in.readInt();
        this.mType = in.readInt();
        this.mTotalCount = in.readInt();
    }

    public static final Creator<ContactGroup> CREATOR = new Creator<ContactGroup>() {
        @Override
        public ContactGroup createFromParcel(Parcel source) {
            return new ContactGroup(source);
        }

        @Override
        public ContactGroup[] newArray(int size) {
            return new ContactGroup[size];
        }
    };
}
