/*
 * Holds one meeting rule: a priority, a meeting type code, a prefix, a minimum and maximum number,
 * and a URL suffix. It only stores and prints these values; setters return this for chaining, and
 * no method here applies the rule.
 */
package com.lanvilio.aqua.grand_account;

/**
 * 会议规则数据
 */
public final class MeetingRule {
    private int mPriority;
    /**
     * A plain int, so any value is accepted; MeetingType in this package names the codes 0 to 3.
     */
    private int mMeetingType;
    private String mPrefix;
    private int mMinNumber;
    private int mMaxNumber;
    private String mUrlSuffix;

    /**
     * Defaults give zeros and empty strings, so min and max are both 0.
     */
    public MeetingRule() {
        mPriority = 0;
        mMeetingType = 0;
        mPrefix = "";
        mMinNumber = 0;
        mMaxNumber = 0;
        mUrlSuffix = "";
    }

    /**
     * Stores the arguments as given; keeping minNumber at or below maxNumber is up to the caller.
     */
    public MeetingRule(int priority, int meetingType, String prefix, int minNumber, int maxNumber, String urlSuffix) {
        mPriority = priority;
        mMeetingType = meetingType;
        mPrefix = prefix;
        mMinNumber = minNumber;
        mMaxNumber = maxNumber;
        mUrlSuffix = urlSuffix;
    }

    @Override
    public String toString() {
        // With prefix "9", range 1 to 5 and the rest left at defaults, this prints
        // MeetingRule{priority=0,meetingType=0,prefix=9,minNumber=1,maxNumber=5,urlSuffix=,}.
        return "MeetingRule{" +
                "priority=" + mPriority +
                ",meetingType=" + mMeetingType +
                ",prefix=" + mPrefix +
                ",minNumber=" + mMinNumber +
                ",maxNumber=" + mMaxNumber +
                ",urlSuffix=" + mUrlSuffix +
                ",}";
    }

    public int getPriority() {
        return mPriority;
    }

    public MeetingRule setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public int getMeetingType() {
        return mMeetingType;
    }

    public MeetingRule setMeetingType(int meetingType) {
        mMeetingType = meetingType;
        return this;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public MeetingRule setPrefix(String prefix) {
        mPrefix = prefix;
        return this;
    }

    public int getMinNumber() {
        return mMinNumber;
    }

    public MeetingRule setMinNumber(int minNumber) {
        mMinNumber = minNumber;
        return this;
    }

    public int getMaxNumber() {
        return mMaxNumber;
    }

    public MeetingRule setMaxNumber(int maxNumber) {
        mMaxNumber = maxNumber;
        return this;
    }

    public String getUrlSuffix() {
        return mUrlSuffix;
    }

    public MeetingRule setUrlSuffix(String urlSuffix) {
        mUrlSuffix = urlSuffix;
        return this;
    }
}
