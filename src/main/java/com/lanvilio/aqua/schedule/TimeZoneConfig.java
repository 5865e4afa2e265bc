/*
 * Describes one time zone as a mutable bean: an id, an offset from UTC, a label for that offset,
 * Chinese and English zone names, and a list of daylight-saving Rule entries. SimpleInfo embeds
 * one next to its own separate zone id. Setters return this for chaining, and nothing checks that
 * the id, offset and names agree.
 */
package com.lanvilio.aqua.schedule;

import java.util.ArrayList;

public final class TimeZoneConfig
{
    /**
     * 时区编号
     */
    private String mZoneId;

    /**
     * 与UTC时间的偏移
     */
    private long mUtcOffset;

    /**
     * 偏移显示名称
     */
    private String mOffsetDisplayName;

    /**
     * 中文时区名称
     */
    private String mCnZoneName;

    /**
     * 英文时区名称
     */
    private String mUsZoneName;

    /**
     * 夏令时规则
     */
    private ArrayList<Rule> mRule;


    public TimeZoneConfig() {
        mZoneId = "";
        // Offset starts at 0, the same value a zone with no offset would carry, so check the
        // strings rather than the offset to tell a default instance.
        mUtcOffset = 0;
        mOffsetDisplayName = "";
        mCnZoneName = "";
        mUsZoneName = "";
        // Each instance gets its own empty rule list.
        mRule = new ArrayList<Rule>();
    }


    /**
     * Keeps the given rule list itself, not a copy.
     */
    public TimeZoneConfig(
            String zoneId,
            long utcOffset,
            String offsetDisplayName,
            String cnZoneName,
            String usZoneName,
            ArrayList<Rule> rule) {
        mZoneId = zoneId;
        mUtcOffset = utcOffset;
        mOffsetDisplayName = offsetDisplayName;
        mCnZoneName = cnZoneName;
        mUsZoneName = usZoneName;
        mRule = rule;
    }


    /**
     * Rules print through ArrayList.toString and each Rule's own toString.
     */
    public String toString() {
        return "TimeZoneConfig{zoneId=" + mZoneId + "," +
                "utcOffset=" + mUtcOffset + "," +
                "offsetDisplayName=" + mOffsetDisplayName + "," +
                "cnZoneName=" + mCnZoneName + "," +
                "usZoneName=" + mUsZoneName + "," +
                "rule=" + mRule + "," +
                "}";
    }


    public String getZoneId() {
        return mZoneId;
    }


    public TimeZoneConfig setZoneId(String zoneId) {
        mZoneId = zoneId;
        return this;
    }


    public long getUtcOffset() {
        return mUtcOffset;
    }


    public TimeZoneConfig setUtcOffset(long utcOffset) {
        mUtcOffset = utcOffset;
        return this;
    }


    public String getOffsetDisplayName() {
        return mOffsetDisplayName;
    }


    public TimeZoneConfig setOffsetDisplayName(String offsetDisplayName) {
        mOffsetDisplayName = offsetDisplayName;
        return this;
    }


    public String getCnZoneName() {
        return mCnZoneName;
    }


    public TimeZoneConfig setCnZoneName(String cnZoneName) {
        mCnZoneName = cnZoneName;
        return this;
    }


    public String getUsZoneName() {
        return mUsZoneName;
    }


    public TimeZoneConfig setUsZoneName(String usZoneName) {
        mUsZoneName = usZoneName;
        return this;
    }


    /**
     * Returns the live list; adding a Rule to it changes this config.
     */
    public ArrayList<Rule> getRule() {
        return mRule;
    }


    public TimeZoneConfig setRule(ArrayList<Rule> rule) {
        mRule = rule;
        return this;
    }

}
