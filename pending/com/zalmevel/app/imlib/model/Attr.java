/*
 * Parcelable holder for counts, a mask, an avatar, two switch words, a history setting, rules, a
 * creator, admins and copied group ids, so the data can pass between Android components.
 * writeToParcel, readFromParcel and the Parcel constructor share one fixed field order. Any new
 * field must be added to all three at the same place in that order.
 */
package com.zalmevel.app.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.app.imlib.callback.result.SimpleUser;

import java.util.ArrayList;

public class Attr implements Parcelable{
    protected int num;
    protected int mask;
    //头像
    protected String avatar;
    //开关位
    protected int onoff;
    protected int rsonoff;
    //历史消息可见性
    protected int history;
    /**
     * The lists and the creator stay null until set. A null list survives a parcel round trip as
     * null, because writeTypedList and writeStringList write a -1 length that the create methods
     * turn back into null.
     */
    private ArrayList<Rules> rules;
    private SimpleUser creator;
    private ArrayList<SimpleUser> admins;
    private ArrayList<String> copy_groupids;

    public SimpleUser getCreator() {
        return creator;
    }

    public void setCreator(SimpleUser creator) {
        this.creator = creator;
    }

    public ArrayList<SimpleUser> getAdmins() {
        return admins;
    }

    public void setAdmins(ArrayList<SimpleUser> admins) {
        this.admins = admins;
    }

    public ArrayList<String> getCopy_groupids() {
        return copy_groupids;
    }

    public void setCopy_groupids(ArrayList<String> copy_groupids) {
        this.copy_groupids = copy_groupids;
    }

    /**
     * Sets only num and mask; the other fields keep 0 or null.
     */
    public Attr(int num, int mask) {
        this.num = num;
        this.mask = mask;
    }

    public Attr() {
    }

    public ArrayList<Rules> getRules() {
        return rules;
    }

    public void setRules(ArrayList<Rules> rules) {
        this.rules = rules;
    }


    public int getMask() {
        return mask;
    }
    public void setMask(int mask) {
        this.mask = mask;
    }
    public String getAvatar() {
        return avatar;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public int getNum() {
        return num;
    }
    public void setNum(int num) {
        this.num = num;
    }
    public int getOnoff() {
        return onoff;
    }
    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }
    public int getRsonoff() {
        return rsonoff;
    }
    public void setRsonoff(int rsonoff) {
        this.rsonoff = rsonoff;
    }
    public int getHistory() {
        return history;
    }
    public void setHistory(int history) {
        this.history = history;
    }
    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is mask, then avatar, then num, which differs from the declaration
        // order. Both readers mirror it exactly, and swapping two int writes would silently swap
        // values instead of failing.
        dest.writeInt(this.mask);
        dest.writeString(this.avatar);
        dest.writeInt(this.num);
        dest.writeInt(this.onoff);
        dest.writeInt(this.rsonoff);
        dest.writeInt(this.history);
        dest.writeTypedList(this.rules);
        dest.writeTypedList(this.admins);
        dest.writeStringList(this.copy_groupids);
        dest.writeParcelable(this.creator, flags);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor. The two duplicate
     * each other and must change together.
     */
    public void readFromParcel(Parcel source) {
        this.mask = source.readInt();
        this.avatar = source.readString();
        this.num = source.readInt();
        this.onoff = source.readInt();
        this.rsonoff = source.readInt();
        this.history = source.readInt();
        this.rules = source.createTypedArrayList(Rules.CREATOR);
        this.admins = source.createTypedArrayList(SimpleUser.CREATOR);
        this.copy_groupids = source.createStringArrayList();
        // The SimpleUser class loader lets readParcelable load the class named in the parcel.
        // creator is written last, so it is read last.
        this.creator = source.readParcelable(SimpleUser.class.getClassLoader());
    }

    protected Attr(Parcel in) {
        this.mask = in.readInt();
        this.avatar = in.readString();
        this.num = in.readInt();
        this.onoff = in.readInt();
        this.rsonoff = in.readInt();
        this.history = in.readInt();
        this.rules = in.createTypedArrayList(Rules.CREATOR);
        this.admins = in.createTypedArrayList(SimpleUser.CREATOR);
        this.copy_groupids = in.createStringArrayList();
        this.creator = in.readParcelable(SimpleUser.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR field to rebuild an Attr from a parcel. It delegates to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Attr> CREATOR = new Parcelable.Creator<Attr>() {
        @Override
        public Attr createFromParcel(Parcel source) {
            return new Attr(source);
        }

        @Override
        public Attr[] newArray(int size) {
            return new Attr[size];
        }
    };
}
