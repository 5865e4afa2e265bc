/*
 * Models one node of a contact tree: it adds a parent link, a lazily created child list, a count,
 * a node type, an i18n name and a sort index to ContactEntity. The node type sets the behaviour.
 * The five group types get a translated name through ContactTranslateUtils and report mCount as
 * their select count. Parceling writes the superclass state first and then the node fields in a
 * fixed order, which the Parcel constructor reads back in that same order. The parent is nested as
 * a whole parcelable and the children go as a typed list through CREATOR.
 */
package com.lanvilio.ylcontact.datamode;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ContactNodeEntity extends ContactEntity implements Parcelable, Comparable<ContactNodeEntity> {

    /**
     * Source-only IntDef, so lint checks annotated ints against these six constants and nothing is
     * kept at runtime.
     */
    @IntDef({ContactIndex.CONTACT_STAFF_INDEX, ContactIndex.CONTACT_DEVICE_INDEX, ContactIndex.CONTACT_VMR_INDEX, ContactIndex.CONTACT_MEETINGROOM_INDEX, ContactIndex.CONTACT_EXTERNALCONTACTS_INDEX, ContactIndex.CONTACT_NONE_INDEX})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContactIndex {
        int CONTACT_STAFF_INDEX = 1;
        int CONTACT_DEVICE_INDEX = 2;
        int CONTACT_VMR_INDEX = 3;
        int CONTACT_MEETINGROOM_INDEX = 4;
        int CONTACT_EXTERNALCONTACTS_INDEX = 5;
        int CONTACT_NONE_INDEX = 10;
    }

    /**
     * setParentId and setParent are independent; neither one updates the other.
     */
    private String mParentId;
    private ContactNodeEntity mParent;
    /**
     * Stays null until getChildList or setChildList fills it. isChildLoaded and toString treat
     * null as having no children.
     */
    private List<ContactNodeEntity> mChildList;
    /**
     * For group nodes getSelectCount returns this value, and isChildLoaded needs it to be nonzero.
     */
    private int mCount;
    /**
     * Defaults to 0, which is LocalContactNodeType.NONE, so a new node is not a group.
     */
    private int mNodeType = 0;
    private String mI18nName;
    /**
     * Ordering key for compareTo. It is never parceled, so a copy read from a Parcel comes back
     * with 0.
     */
    private int index;


    public ContactNodeEntity() {


    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one order without the other shifts
     * every later field.
     */
    protected ContactNodeEntity(Parcel in) {
        super(in);
        mParentId = in.readString();
        mParent = in.readParcelable(ContactNodeEntity.class.getClassLoader());
        mChildList = in.createTypedArrayList(CREATOR);
        mCount = in.readInt();
        mNodeType = in.readInt();
        mI18nName = in.readString();
    }

    public static final Creator<ContactNodeEntity> CREATOR = new Creator<ContactNodeEntity>() {
        @Override
        public ContactNodeEntity createFromParcel(Parcel in) {
            return new ContactNodeEntity(in);
        }

        @Override
        public ContactNodeEntity[] newArray(int size) {
            return new ContactNodeEntity[size];
        }
    };

    /**
     * Returns false when the node is disabled or on leave. Otherwise it is true for every type
     * except MEETING_ROOM, and a meeting room is true only when getRoomType() is 1. For example, a
     * meeting room with room type 0 gives false.
     */
    public boolean isEnableMeeting() {
        boolean result = false;
        if (!isEnabled()) {
            return result;
        }
        if (isLeave()) {
            return result;
        }

        if (getNodeType() != LocalContactNodeType.MEETING_ROOM) {
            result = true;
        } else {
            result = getRoomType() == 1;
        }

        return result;
    }

    /**
     * A null or empty id gives false, even if getId() is also empty.
     */
    public boolean isNodeSelf(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return id.equals(getId());
    }


    // group nodes show the translated root org name
    public String getName() {
        // translateRootOrgName tries the original name as a key first, then mI18nName, and
        // otherwise returns the original name. Non-group nodes skip translation.
        if (isGroup()) {
            String name = ContactTranslateUtils.translateRootOrgName(getOriginalName(), getI18nName());
            return name;
        }
        return super.getName();

    }

    /**
     * Goes through getName, so group nodes also return the translated name.
     */
    public String getUserName() {
        return getName();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mParentId);
        // The parent writes its own parent in turn, so the whole ancestor chain is serialized with
        // this node.
        dest.writeParcelable(mParent, flags);
        dest.writeTypedList(mChildList);
        dest.writeInt(mCount);
        dest.writeInt(mNodeType);
        dest.writeString(mI18nName);
    }

    public ContactNodeEntity getParent() {
        return this.mParent;
    }

    /**
     * Returns this for chaining. It does not add this node to the parent's child list.
     */
    public ContactNodeEntity setParent(ContactNodeEntity entity) {
        this.mParent = entity;

        return this;
    }

    /**
     * Never returns null. An empty list is created and stored, so items a caller adds to it stay
     * on the node.
     */
    public List<ContactNodeEntity> getChildList() {
        if (mChildList == null) {
            mChildList = new ArrayList<>();
        }
        return mChildList;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setChildList(List<ContactNodeEntity> entityList) {
        this.mChildList = entityList;
    }


    public String getParentId() {
        return mParentId;
    }

    public void setParentId(String parentId) {
        this.mParentId = parentId;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        this.mCount = count;
    }


    public String getI18nName() {
        return mI18nName;
    }

    public void setI18nName(String mI18nName) {
        this.mI18nName = mI18nName;
    }

    /**
     * Needs both a nonzero mCount and a non-empty list. A list that is filled while the count is
     * still 0 reports false.
     */
    public boolean isChildLoaded() {
        if (mCount != 0 && mChildList != null && !mChildList.isEmpty()) {
            return true;
        }
        return false;
    }

    public int getNodeType() {
        return mNodeType;
    }

    public void setNodeType(int nodeType) {
        mNodeType = nodeType;
    }

    /**
     * Only these five types count as groups. VirtualGroup, PERSONAL_CONTACT_GROUP and the robot
     * groups do not.
     */
    public boolean isGroup() {
        return mNodeType == LocalContactNodeType.STAFF_GROUP ||
                mNodeType == LocalContactNodeType.VMR_GROUP ||
                mNodeType == LocalContactNodeType.DEVICE_GROUP ||
                mNodeType == LocalContactNodeType.THIRD_PARTY_GROUP ||
                mNodeType == LocalContactNodeType.MEETING_ROOM_GROUP;
    }

    @Override
    public void updateContactInfo(ContactEntity cloneModel) {
        super.updateContactInfo(cloneModel);
        // Node fields are copied only when the source is also a node. The child list is shared by
        // reference, and reading it creates an empty list on the source if it had none.
        if (cloneModel instanceof ContactNodeEntity) {
            ContactNodeEntity cloneNodeModel = (ContactNodeEntity) cloneModel;
            setParentId(cloneNodeModel.getParentId());
            setParent(cloneNodeModel.getParent());
            setChildList(cloneNodeModel.getChildList());
            setCount(cloneNodeModel.getCount());
            setNodeType(cloneNodeModel.getNodeType());
            setI18nName(cloneNodeModel.getI18nName());
            setAlias(cloneNodeModel.getAlias());
            setDialMobile(cloneNodeModel.getDialMobile());

        }
    }


    @Override
    public int getSelectCount() {
        // A group reports its stored count; any other node uses the superclass count.
        return isGroup() ? mCount : super.getSelectCount();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OrgNode{");
        sb.append("mParentId='").append(mParentId).append('\'');
        // Only the parent's name and the child count are printed, not the nested nodes.
        sb.append(", mParent=").append(mParent != null ? mParent.getName() : "null");
        sb.append(", mChildList=").append(mChildList != null ? mChildList.size() : "0");
        sb.append(", mCount=").append(mCount);
        sb.append(", mNodeType=").append(mNodeType);
        sb.append(", mI18nName='").append(mI18nName).append('\'');
        sb.append("} ").append(super.toString());
        return sb.toString();
    }

    @Override
    public int compareTo(@NonNull ContactNodeEntity contactNodeEntity) {
        // Ascending by index. For example, index 3 against 5 gives -2, so 3 sorts first.
        return this.index - contactNodeEntity.index;
    }
}
