package com.lanvilio.aqua.schedule;

/**
 * One dialing rule: a prefix plus a range of digit counts after it, tied to a call type and a URL
 * suffix.
 */
public final class CallRule {

    /**
     * This class only stores the priority. How priorities are ranked is not decided here.
     */
    private int mPriority;

    /**
     * Stores a CallType value. The default 0 equals CallType.Invalid.
     */
    private int mCallType;

    private String mPrefix;

    /**
     * minNumber and maxNumber are not checked against each other, so nothing here stops min from
     * exceeding max.
     */
    private int mMinNumber;

    private int mMaxNumber;

    private String mUrlSuffix;

    /**
     * Defaults give priority 0, CallType.Invalid, an empty prefix, a 0..0 count range and an empty
     * URL suffix.
     */
    public CallRule() {
        this.mPriority = 0;
        this.mCallType = 0;
        this.mPrefix = "";
        this.mMinNumber = 0;
        this.mMaxNumber = 0;
        this.mUrlSuffix = "";
    }

    /**
     * Values are stored unchecked. Argument order matches the order toString prints.
     */
    public CallRule(int priority, int callType, String prefix, int minNumber, int maxNumber, String urlSuffix) {
        this.mPriority = priority;
        this.mCallType = callType;
        this.mPrefix = prefix;
        this.mMinNumber = minNumber;
        this.mMaxNumber = maxNumber;
        this.mUrlSuffix = urlSuffix;
    }

    @Override
    public String toString() {
        return "CallRule{priority="+mPriority+",callType="+mCallType+",prefix="+mPrefix+",minNumber="+mMinNumber+",maxNumber="+mMaxNumber+",urlSuffix="+mUrlSuffix+",}";
    }

    /**
     * get field priority
     * field priority call priority
     * @return Field priority
     */
    public int getPriority() {
        return mPriority;
    }

    /**
     * set field priority
     * field priority call priority
     * @param priority Field priority
     * @return this object
     */
    public CallRule setPriority(int priority) {
        this.mPriority = priority;
        return this;
    }

    /**
     * get field callType
     * field callType is type of {@link CallType}
     * @return {@link CallRule#mCallType}
     */
    public int getCallType() {
        return mCallType;
    }

    /**
     * set field callType
     * field callType is type of {@link CallType}
     * @param callType Field {@link CallRule#mCallType}
     * @return this object
     */
    public CallRule setCallType(int callType) {
        // Any int is accepted, not only CallType constants.
        this.mCallType = callType;
        return this;
    }

    /**
     * get field prefix
     * field prefix prefix for rule
     * @return Field prefix
     */
    public String getPrefix() {
        return mPrefix;
    }

    /**
     * set field prefix
     * field prefix prefix for rule
     * @param prefix Field prefix
     * @return this object
     */
    public CallRule setPrefix(String prefix) {
        this.mPrefix = prefix;
        return this;
    }

    /**
     * get field minNumber
     * field minNumber Min number of dialing num after prefix
     * @return Field min number of dialing num after prefix
     */
    public int getMinNumber() {
        return mMinNumber;
    }

    /**
     * set field minNumber
     * field minNumber Min number of dialing num after prefix
     * @param minNumber Field min number of dialing num after prefix
     * @return this object
     */
    public CallRule setMinNumber(int minNumber) {
        this.mMinNumber = minNumber;
        return this;
    }

    /**
     * get field maxNumber
     * field maxNumber Max number of dialing num after prefix
     * @return Field max number of dialing num after prefix
     */
    public int getMaxNumber() {
        return mMaxNumber;
    }

    /**
     * set field maxNumber
     * field maxNumber Max number of dialing num after prefix
     * @param maxNumber Field max number of dialing num after prefix
     * @return this object
     */
    public CallRule setMaxNumber(int maxNumber) {
        this.mMaxNumber = maxNumber;
        return this;
    }

    /**
     * get field urlSuffix
     * field urlSuffix Url suffix name
     * @return Field url suffix name
     */
    public String getUrlSuffix() {
        return mUrlSuffix;
    }

    /**
     * set field urlSuffix
     * field urlSuffix Url suffix name
     * @param urlSuffix Field url suffix name
     * @return this object
     */
    public CallRule setUrlSuffix(String urlSuffix) {
        this.mUrlSuffix = urlSuffix;
        return this;
    }
}
