/*
 * Groups a list of top-level ContactInfo entries with a display flag and a staff count in a
 * mutable holder. It is built either by the constructor or through chained setters.
 */
package com.lanvilio.aqua.contact2;

import java.util.ArrayList;

public final class ContactRootInfo {
    /**
     * Each instance starts with its own empty list. The constructor and setRootInfos store the
     * caller's list by reference, and getRootInfos returns it unchanged, so changes made through
     * either side are shared.
     */
    private ArrayList<ContactInfo> mRootInfos = new ArrayList<ContactInfo>();
    private boolean mShowStaffAmountEnable = false;
    /**
     * Nothing ties this count to the list size or to the flag. Each is set on its own.
     */
    private int mStaffAmount = 0;

    @Override
    public String toString() {
        // Each list element prints through ContactInfo.toString, so the output grows by 25 fields
        // for every root entry.
        return "ContactRootInfo{" +
                "rootInfos=" + mRootInfos +
                ",showStaffAmountEnable=" + mShowStaffAmountEnable +
                ",staffAmount=" + mStaffAmount +
                ",}";
    }

    public ContactRootInfo() {
    }

    public ContactRootInfo(ArrayList<ContactInfo> rootInfos, boolean showStaffAmountEnable, int staffAmount) {
        mRootInfos = rootInfos;
        mShowStaffAmountEnable = showStaffAmountEnable;
        mStaffAmount = staffAmount;
    }

    public ArrayList<ContactInfo> getRootInfos() {
        return mRootInfos;
    }

    public ContactRootInfo setRootInfos(ArrayList<ContactInfo> rootInfos) {
        mRootInfos = rootInfos;
        return this;
    }

    public boolean getShowStaffAmountEnable() {
        return mShowStaffAmountEnable;
    }

    public ContactRootInfo setShowStaffAmountEnable(boolean showStaffAmountEnable) {
        mShowStaffAmountEnable = showStaffAmountEnable;
        return this;
    }

    public int getStaffAmount() {
        return mStaffAmount;
    }

    public ContactRootInfo setStaffAmount(int staffAmount) {
        mStaffAmount = staffAmount;
        return this;
    }
}
