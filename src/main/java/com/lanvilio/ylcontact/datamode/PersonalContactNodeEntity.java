/*
 * Models a personal contact node that adds four number lists, an account and an enterprise name to
 * the shared contact node. The lists are read in three ways: the has-checks, the first-number
 * pickers that try work, mobile, family and then fax, and getCallWays, which turns the account and
 * each number into call-way entries and drops excluded types. updateContactInfo pulls these fields
 * from another entity. writeToParcel and the Parcel constructor carry them in one fixed order
 * after the superclass data.
 */
package com.lanvilio.ylcontact.datamode;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalContactNodeEntity extends ContactNodeEntity {

    /**
     * Each list may be null or empty; the has-methods and the number pickers check both before
     * reading index 0.
     */
    private List<String> workPhones;
    private List<String> mobiles;
    private List<String> familyPhones;
    private List<String> faxes;
    private String account;

    public List<String> getWorkPhones() {
        return workPhones;
    }

    public void setWorkPhones(List<String> workPhones) {
        this.workPhones = workPhones;
    }

    public boolean hasWorkPhones() {
        return workPhones != null && workPhones.size() > 0;
    }

    public boolean hasMobile() {
        return mobiles != null && mobiles.size() > 0;
    }


    public boolean hasfamilyPhones() {
        return familyPhones != null && familyPhones.size() > 0;
    }

    public boolean hasfaxes() {
        return faxes != null && faxes.size() > 0;
    }

    public List<String> getMobiles() {
        return mobiles;
    }

    public void setMobiles(List<String> mobiles) {
        this.mobiles = mobiles;
    }

    public List<String> getFamilyPhones() {
        return familyPhones;
    }

    public void setFamilyPhones(List<String> familyPhones) {
        this.familyPhones = familyPhones;
    }

    public List<String> getFaxes() {
        return faxes;
    }

    public void setFaxes(List<String> faxes) {
        this.faxes = faxes;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Returns the first entry of the first non-empty list in the order work, mobile, family, fax,
     * or "" when all are null or empty; e.g. an empty work list and mobiles ["555"] give "555".
     */
    public String contactShowNumber() {
        if (workPhones != null && workPhones.size() > 0) {
            return workPhones.get(0);
        }

        if (mobiles != null && mobiles.size() > 0) {
            return mobiles.get(0);
        }

        if (familyPhones != null && familyPhones.size() > 0) {
            return familyPhones.get(0);
        }

        if (faxes != null && faxes.size() > 0) {
            return faxes.get(0);
        }

        return "";
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * 获取呼叫方式列表
     *
     * @param excludeTypeList 需要排除的方式类型列表
     */
    public List<CallWayEntity> getCallWays(List<Integer> excludeTypeList) {
        // Entries are added in a fixed order: the account first, then the work, mobile, family and
        // fax numbers, each list kept in its own order.
        List<CallWayEntity> callWayEntities = new ArrayList<CallWayEntity>();

        // The account gives a type 1002 entry only when it is non-empty and 1002 is not excluded.
        if (!TextUtils.isEmpty(getAccount()) && !isTypeExclude(excludeTypeList, 1002)) {
            callWayEntities.add(new CallWayEntity(1002, getAccount()));
        }

        // All four number lists use type 1003, so excluding 1003 drops every number at once; e.g.
        // account "a", work ["1","2"] and mobiles ["3"] with exclude [1003] yield only (1002,"a"),
        // while a null exclude list yields (1002,"a"), (1003,"1"), (1003,"2"), (1003,"3").
        if (hasWorkPhones() && !isTypeExclude(excludeTypeList, 1003)) {
            for (String number : getWorkPhones()) {
                callWayEntities.add(new CallWayEntity(1003, number));
            }
        }

        if (hasMobile() && !isTypeExclude(excludeTypeList, 1003)) {
            for (String number : getMobiles()) {
                callWayEntities.add(new CallWayEntity(1003, number));
            }
        }

        if (hasfamilyPhones() && !isTypeExclude(excludeTypeList, 1003)) {
            for (String number : getFamilyPhones()) {
                callWayEntities.add(new CallWayEntity(1003, number));
            }
        }

        if (hasfaxes() && !isTypeExclude(excludeTypeList, 1003)) {
            for (String number : getFaxes()) {
                callWayEntities.add(new CallWayEntity(1003, number));
            }
        }
        return callWayEntities;
    }

    /**
     * A null or empty exclude list excludes nothing; otherwise the type is matched through
     * contains, by boxed Integer equality.
     */
    private boolean isTypeExclude(List<Integer> excludeTypeList, int type) {
        if (excludeTypeList != null && excludeTypeList.size() > 0) {
            return excludeTypeList.contains(type);
        }
        return false;
    }

    @Override
    public boolean isGroup() {
        // Node type 19 counts as a group here even when the superclass check says no.
        return super.isGroup() || getNodeType() == 19;
    }

    @Override
    public void updateContactInfo(ContactEntity entity) {
        // The superclass copies the shared fields first; the personal fields are copied only when
        // the source is also a personal contact, and otherwise they keep their current values.
        super.updateContactInfo(entity);
        if (entity instanceof PersonalContactNodeEntity) {
            PersonalContactNodeEntity personalContactNodeEntity = (PersonalContactNodeEntity) entity;
            // The setters store the source's list references, so afterwards both entities share
            // the same list objects and a change to one shows in the other.
            setWorkPhones(personalContactNodeEntity.getWorkPhones());
            setMobiles(personalContactNodeEntity.getMobiles());
            setFamilyPhones(personalContactNodeEntity.getFamilyPhones());
            setFaxes(personalContactNodeEntity.getFaxes());
            setAccount(personalContactNodeEntity.getAccount());
            setChildList(personalContactNodeEntity.getChildList());
            setEnterpriseName(personalContactNodeEntity.getEnterpriseName());
        }
    }

    /**
     * 企业名称
     */
    private String enterpriseName;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    @Override
    public String toString() {
        return "PersonalContactNodeEntity{" +
                "workPhones=" + workPhones +
                ", mobiles=" + mobiles +
                ", familyPhones=" + familyPhones +
                ", faxes=" + faxes +
                ", account='" + account + '\'' +
                ", personalChildList=" + getChildList() +
                ", enterpriseName=" + enterpriseName +
                '}' + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, with
        // superclass data first, or later fields are read into the wrong slots.
        super.writeToParcel(dest, flags);
        dest.writeList(this.workPhones);
        dest.writeList(this.mobiles);
        dest.writeList(this.familyPhones);
        dest.writeList(this.faxes);
        dest.writeString(this.account);
        dest.writeList(this.getChildList());
        dest.writeString(this.enterpriseName);
    }

    public PersonalContactNodeEntity() {
    }

    protected PersonalContactNodeEntity(Parcel in) {
        // Reads in the order writeToParcel wrote. Each number list is a fresh ArrayList filled by
        // readList, so none of the four is null after unparcelling.
        super(in);
        this.workPhones = new ArrayList<String>();
        in.readList(this.workPhones, String.class.getClassLoader());
        this.mobiles = new ArrayList<String>();
        in.readList(this.mobiles, String.class.getClassLoader());
        this.familyPhones = new ArrayList<String>();
        in.readList(this.familyPhones, String.class.getClassLoader());
        this.faxes = new ArrayList<String>();
        in.readList(this.faxes, String.class.getClassLoader());
        this.account = in.readString();
        // The child list is filled in place, so getChildList must already return a list once
        // super(in) has run.
        in.readList(this.getChildList(), PersonalContactNodeEntity.class.getClassLoader());
        this.enterpriseName = in.readString();
    }

    public static final Parcelable.Creator<PersonalContactNodeEntity> CREATOR = new Parcelable.Creator<PersonalContactNodeEntity>() {
        @Override
        public PersonalContactNodeEntity createFromParcel(Parcel source) {
            return new PersonalContactNodeEntity(source);
        }

        @Override
        public PersonalContactNodeEntity[] newArray(int size) {
            return new PersonalContactNodeEntity[size];
        }
    };

    /**
     * True when any of the four number lists has an entry; the account alone does not count.
     */
    public boolean hasNumber() {
        return hasWorkPhones() || hasMobile() || hasfamilyPhones() || hasfaxes();
    }

    /**
     * Uses the same pick order and empty-string fallback as contactShowNumber.
     */
    public String getDefaultCallNumber() {
        if (workPhones != null && workPhones.size() > 0) {
            return workPhones.get(0);
        }
        if (mobiles != null && mobiles.size() > 0) {
            return mobiles.get(0);
        }
        if (familyPhones != null && familyPhones.size() > 0) {
            return familyPhones.get(0);
        }
        if (faxes != null && faxes.size() > 0) {
            return faxes.get(0);
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
