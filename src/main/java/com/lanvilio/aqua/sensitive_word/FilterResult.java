/*
 * Holds the outcome of a sensitive-word filter run, which SensitiveWord.getFilteredString delivers
 * through its callback. Fields start as false and an empty string, and the setters return this, so
 * calls can be chained.
 */
package com.lanvilio.aqua.sensitive_word;

/**
 * 信息过滤结果
 **/
public final class FilterResult {

    /**
     * 是否过滤成功
     **/
    private boolean mIsSuccess = false;

    /**
     * 过滤后的字符串（敏感词已被替换）
     **/
    private String mFilteredString = "";

    public FilterResult() {
    }

    /**
     * Stores the string reference as given, so passing null here makes getFilteredString return
     * null instead of the empty default.
     */
    public FilterResult(boolean aIsSuccess, String aFilteredString) {
        mIsSuccess = aIsSuccess;
        mFilteredString = aFilteredString;
    }

    @Override
    public String toString() {
        return "FilterResult{" +
            "isSuccess=" + mIsSuccess + "," +
            "filteredString=" + mFilteredString + "," +
        "}";
    }

    public boolean getIsSuccess() {
        return mIsSuccess;
    }
    public FilterResult setIsSuccess(boolean aIsSuccess) {
        mIsSuccess = aIsSuccess;
        return this;
    }

    public String getFilteredString() {
        return mFilteredString;
    }
    public FilterResult setFilteredString(String aFilteredString) {
        mFilteredString = aFilteredString;
        return this;
    }
}
