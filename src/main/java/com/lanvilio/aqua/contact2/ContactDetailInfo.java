/*
 * Wraps a ContactInfo with detail-only data: custom fields, a tree-visibility flag, a profile
 * code, an organizer, a capacity, a room position, and a SmDevice secret level and name.
 * Contact2.getContactDetailInfo returns one inside a Response. The no-argument constructor leaves
 * no reference null, while the full constructor stores its nine arguments as given, and setters
 * chain.
 */
package com.lanvilio.aqua.contact2;

import java.util.ArrayList;

public final class ContactDetailInfo {
    private ContactInfo mContactInfo;
    private ArrayList<CustomField> mCustomFields;
    private boolean mTreeVisible;
    private int mProfile;
    private String mOrganizer;
    private int mCapacity;
    private String mRoomPosition;
    private int mSmDeviceSecretLevel;
    private String mSmDeviceName;

    public ContactDetailInfo() {
        mContactInfo = new ContactInfo();
        mCustomFields = new ArrayList<>();
        mTreeVisible = false;
        mProfile = 0;
        mOrganizer = "";
        mCapacity = 0;
        mRoomPosition = "";
        // Starts at AccountSecretLevel.Invalid, which is -1, rather than 0, because 0 is
        // CoreLevel; defaulting to 0 would make an unset record read as the core level.
        mSmDeviceSecretLevel = AccountSecretLevel.Invalid;
        mSmDeviceName = "";
    }

    /**
     * The argument order is contactInfo, customFields, treeVisible, profile, organizer, capacity,
     * roomPosition, smDeviceSecretLevel, smDeviceName. The secret level is a plain int, so any
     * value is accepted, not only the AccountSecretLevel constants.
     */
    public ContactDetailInfo(ContactInfo contactInfo, ArrayList<CustomField> customFields, boolean treeVisible, int profile, String organizer, int capacity, String roomPosition, int smDeviceSecretLevel, String smDeviceName) {
        mContactInfo = contactInfo;
        mCustomFields = customFields;
        mTreeVisible = treeVisible;
        mProfile = profile;
        mOrganizer = organizer;
        mCapacity = capacity;
        mRoomPosition = roomPosition;
        mSmDeviceSecretLevel = smDeviceSecretLevel;
        mSmDeviceName = smDeviceName;
    }

    public ContactInfo getContactInfo() {
        return mContactInfo;
    }

    public ContactDetailInfo setContactInfo(ContactInfo contactInfo) {
        mContactInfo = contactInfo;
        return this;
    }

    /**
     * Returns the stored list itself, so additions made through it change this object.
     */
    public ArrayList<CustomField> getCustomFields() {
        return mCustomFields;
    }

    public ContactDetailInfo setCustomFields(ArrayList<CustomField> customFields) {
        mCustomFields = customFields;
        return this;
    }

    public boolean getTreeVisible() {
        return mTreeVisible;
    }

    public ContactDetailInfo setTreeVisible(boolean treeVisible) {
        mTreeVisible = treeVisible;
        return this;
    }

    public int getProfile() {
        return mProfile;
    }

    public ContactDetailInfo setProfile(int profile) {
        mProfile = profile;
        return this;
    }

    public String getOrganizer() {
        return mOrganizer;
    }

    public ContactDetailInfo setOrganizer(String organizer) {
        mOrganizer = organizer;
        return this;
    }

    public int getCapacity() {
        return mCapacity;
    }

    public ContactDetailInfo setCapacity(int capacity) {
        mCapacity = capacity;
        return this;
    }

    public String getRoomPosition() {
        return mRoomPosition;
    }

    public ContactDetailInfo setRoomPosition(String roomPosition) {
        mRoomPosition = roomPosition;
        return this;
    }

    public int getSmDeviceSecretLevel() {
        return mSmDeviceSecretLevel;
    }

    public ContactDetailInfo setSmDeviceSecretLevel(int smDeviceSecretLevel) {
        mSmDeviceSecretLevel = smDeviceSecretLevel;
        return this;
    }

    public String getSmDeviceName() {
        return mSmDeviceName;
    }

    public ContactDetailInfo setSmDeviceName(String smDeviceName) {
        mSmDeviceName = smDeviceName;
        return this;
    }

    @Override
    public String toString() {
        // Nests contactInfo and each custom field through their own toString, so the output grows
        // with the number of custom fields.
        return  "ContactDetailInfo{" + "contactInfo=" + mContactInfo + ",customFields=" + mCustomFields + ",treeVisible=" + mTreeVisible + ",profile=" + mProfile + ",organizer=" + mOrganizer + ",capacity=" + mCapacity + ",roomPosition=" + mRoomPosition + ",smDeviceSecretLevel=" + mSmDeviceSecretLevel + ",smDeviceName=" + mSmDeviceName + ",}";
    }
}
