/*
 * Pairs a room id with a list of CrashReason entries; the setters return the same object so calls
 * can chain.
 */
package com.lanvilio.aqua.schedule;

import java.util.ArrayList;

public final class UnfitRooms {
    /**
     * 会议室Id
     */
    private String mId;

    /**
     * 不适用规则
     */
    private ArrayList<CrashReason> mRule;

    /**
     * Starts with an empty id and an empty list, so the getters return null only after null is
     * passed to a setter.
     */
    public UnfitRooms() {
        mId = "";
        mRule = new ArrayList<CrashReason>();
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes through either reference
     * show in both.
     */
    public UnfitRooms(String id,
            ArrayList<CrashReason> rule) {
        mId = id;
        mRule = rule;
    }

    @Override
    public String toString() {
        return "UnfitRooms{" +
                "id=" + mId + "," +
                "rule=" + mRule + "," +
                "}";
    }

    public String getId() {
        return mId;
    }

    public UnfitRooms setId(String value) {
        mId = value;
        return this;
    }

    public ArrayList<CrashReason> getRule() {
        return mRule;
    }

    public UnfitRooms setRule(ArrayList<CrashReason> value) {
        mRule = value;
        return this;
    }
}
