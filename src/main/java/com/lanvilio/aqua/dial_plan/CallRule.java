package com.lanvilio.aqua.dial_plan;

/**
 * Mutable dial rule. Setters store any int: nothing here checks that minNumber is at most
 * maxNumber, or that callType is a CallType value.
 */
public final class CallRule {
    /**
     * 呼叫规则优先级.
     */
    private int mPriority;
    
    /**
     * 通话类型.
     */
    private int mCallType;
    
    /**
     * 数字开头格式.
     */
    private String mPrefix;
    
    /**
     * 允许呼叫最小数字的长度.
     */
    private int mMinNumber;
    
    /**
     * 允许呼叫最大数字的长度.
     */
    private int mMaxNumber;
    
    /**
     * 结尾拼接字符.
     */
    private String mUrlSuffix;
    /**
     * Defaults: priority 0, call type 0 (CallType.Invalid), empty prefix and suffix, and both
     * length bounds 0.
     */
    public CallRule() {
        mPriority = 0;
        mCallType = 0;
        mPrefix = "";
        mMinNumber = 0;
        mMaxNumber = 0;
        mUrlSuffix = "";
    }
    
    /**
     * Parameters follow field order. minNumber and maxNumber are adjacent ints, as are priority
     * and callType, so swapping either pair still compiles.
     */
    public CallRule(int priority, int callType, String prefix, int minNumber, int maxNumber, String urlSuffix) {
        mPriority = priority;
        mCallType = callType;
        mPrefix = prefix;
        mMinNumber = minNumber;
        mMaxNumber = maxNumber;
        mUrlSuffix = urlSuffix;
    }
    
    @Override
    public String toString() {
        // new CallRule(1, CallType.Phone, "9", 3, 11, "") prints
        // CallRule{priority=1,callType=2,prefix=9,minNumber=3,maxNumber=11,urlSuffix=,}.
        return "CallRule" + "{" + "priority=" + mPriority + "," + "callType=" + mCallType + "," + "prefix=" + mPrefix + "," + "minNumber=" + mMinNumber + "," + "maxNumber=" + mMaxNumber + "," + "urlSuffix=" + mUrlSuffix + "," + "}";
    }
    
    /**
     * Get the 呼叫规则优先级.
     *
     * @return the 呼叫规则优先级.
     */
    public int getPriority() {
        return mPriority;
    }
    
    /**
     * Set the 呼叫规则优先级.
     *
     * @param priority the new 呼叫规则优先级.
     */
    public CallRule setPriority(int priority) {
        mPriority = priority;
        return this;
    }
    
    /**
     * Get the 通话类型.
     * @see CallType
     *
     * @return the 通话类型.
     */
    public int getCallType() {
        return mCallType;
    }
    
    /**
     * Set the 通话类型.
     * @see CallType
     *
     * @param callType the new 通话类型.
     */
    public CallRule setCallType(int callType) {
        mCallType = callType;
        return this;
    }
    
    /**
     * Get the 数字开头格式.
     *
     * @return the 数字开头格式.
     */
    public String getPrefix() {
        return mPrefix;
    }
    
    /**
     * Set the 数字开头格式.
     *
     * @param prefix the new 数字开头格式.
     */
    public CallRule setPrefix(String prefix) {
        mPrefix = prefix;
        return this;
    }
    
    /**
     * Get the 允许呼叫最小数字的长度.
     *
     * @return the 允许呼叫最小数字的长度.
     */
    public int getMinNumber() {
        return mMinNumber;
    }
    
    /**
     * Set the 允许呼叫最小数字的长度.
     *
     * @param minNumber the new 允许呼叫最小数字的长度.
     */
    public CallRule setMinNumber(int minNumber) {
        mMinNumber = minNumber;
        return this;
    }
    
    /**
     * Get the 允许呼叫最大数字的长度.
     *
     * @return the 允许呼叫最大数字的长度.
     */
    public int getMaxNumber() {
        return mMaxNumber;
    }
    
    /**
     * Set the 允许呼叫最大数字的长度.
     *
     * @param maxNumber the new 允许呼叫最大数字的长度.
     */
    public CallRule setMaxNumber(int maxNumber) {
        mMaxNumber = maxNumber;
        return this;
    }
    
    /**
     * Get the 结尾拼接字符.
     *
     * @return the 结尾拼接字符.
     */
    public String getUrlSuffix() {
        return mUrlSuffix;
    }
    
    /**
     * Set the 结尾拼接字符.
     *
     * @param urlSuffix the new 结尾拼接字符.
     */
    public CallRule setUrlSuffix(String urlSuffix) {
        mUrlSuffix = urlSuffix;
        return this;
    }
}
