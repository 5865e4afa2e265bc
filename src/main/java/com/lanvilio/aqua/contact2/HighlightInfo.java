/*
 * Pairs a matched field key with that field's highlighted content as a mutable value object; each
 * setter returns this for chaining and stores its argument with no check, so null can be stored.
 */
package com.lanvilio.aqua.contact2;

/**
 * 检索命中信息
 */
public final class HighlightInfo {
    /**
     * 匹配字段标识
     */
    private String mFieldKey;
    /**
     * 匹配字段内容
     */
    private String mContentHighlighted;

    /**
     * Both fields start as empty strings rather than null, so string handling on a default
     * instance does not meet a null.
     */
    public HighlightInfo() {
        mFieldKey = "";
        mContentHighlighted = "";
    }

    public HighlightInfo(String fieldKey, String contentHighlighted) {
        mFieldKey = fieldKey;
        mContentHighlighted = contentHighlighted;
    }

    @Override
    public String toString() {
        // Nulls stored through the setters print as "null", and the text ends with ",}".
        return "HighlightInfo{"
                + "fieldKey=" + mFieldKey + ","
                + "contentHighlighted=" + mContentHighlighted
                + ",}";
    }

    /**
     * 匹配字段标识
     */
    public String getFieldKey() {
        return mFieldKey;
    }

    /**
     * 匹配字段标识
     */
    public HighlightInfo setFieldKey(String fieldKey) {
        mFieldKey = fieldKey;
        return this;
    }

    /**
     * 匹配字段内容
     */
    public String getContentHighlighted() {
        return mContentHighlighted;
    }

    /**
     * 匹配字段内容
     */
    public HighlightInfo setContentHighlighted(String contentHighlighted) {
        mContentHighlighted = contentHighlighted;
        return this;
    }
}
