/*
 * Describes one invitation as an int type, a list of contact strings and a params string, with
 * setters that return this so calls can be chained.
 */
package com.lanvilio.aqua.meeting;

import java.util.ArrayList;

public final class InviteInfo {
    private int mType;
    private ArrayList<String> mContacts;
    private String mParams;

    public InviteInfo() {
        // Type 0 equals InviteType.Invalid; the contact list starts empty and non-null, and
        // ArrayList's toString prints it as "[]".
        mType = 0;
        mContacts = new ArrayList<>();
        mParams = "";
    }

    public InviteInfo(int type, ArrayList<String> contacts, String params) {
        mType = type;
        // The caller's list is stored, not copied, and getContacts returns that same list, so
        // changes made through any reference to it show up in this object.
        mContacts = contacts;
        mParams = params;
    }



    public String toString() {
        StringBuilder str = new StringBuilder("InviteInfo{");
        str.append("type=").append(mType).append(",");
        str.append("contacts=").append(mContacts).append(",");
        str.append("params=").append(mParams).append(",");
        str.append("}");
        return str.toString();
    }

    public int getType() { return mType; }

    public InviteInfo setType(int type) {
    this.mType = type;
        return this;
    }
    public ArrayList<String> getContacts() { return mContacts; }

    public InviteInfo setContacts(ArrayList<String> contacts) {
    this.mContacts = contacts;
        return this;
    }
    public String getParams() { return mParams; }

    public InviteInfo setParams(String params) {
    this.mParams = params;
        return this;
    }
}
