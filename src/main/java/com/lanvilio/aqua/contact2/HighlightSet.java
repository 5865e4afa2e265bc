/*
 * Stores an on/off switch plus a pair of tag strings meant to wrap matched text for display, as a
 * mutable value object. Each setter returns the same instance for chaining and stores its argument
 * unchecked. The tags are kept apart from the switch, so they may hold values while highlighting
 * is off.
 */
package com.lanvilio.aqua.contact2;

/**
 * 命中字段格式化，用于后续ui高亮显示
 */
public final class HighlightSet {
    /**
     * 是否开启高亮功能
     */
    private boolean mEnable;
    /**
     * 高亮字段前置标识
     */
    private String mPreTag;
    /**
     * 高亮字段后置标识
     */
    private String mPostTag;

    /**
     * Default state is highlighting off with both tags empty; SearchParam's no-argument
     * constructor builds one of these.
     */
    public HighlightSet() {
        mEnable = false;
        mPreTag = "";
        mPostTag = "";
    }

    public HighlightSet(boolean enable, String preTag, String postTag) {
        mEnable = enable;
        mPreTag = preTag;
        mPostTag = postTag;
    }

    @Override
    public String toString() {
        // Tags are printed as they are, with no quoting or escaping between the commas.
        return "HighlightSet{"
                + "enable=" + mEnable + ","
                + "preTag=" + mPreTag + ","
                + "postTag=" + mPostTag
                + ",}";
    }

    /**
     * 是否开启高亮功能
     */
    public boolean getEnable() {
        return mEnable;
    }

    /**
     * 是否开启高亮功能
     */
    public HighlightSet setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

    /**
     * 高亮字段前置标识
     */
    public String getPreTag() {
        return mPreTag;
    }

    /**
     * 高亮字段前置标识
     */
    public HighlightSet setPreTag(String preTag) {
        mPreTag = preTag;
        return this;
    }

    /**
     * 高亮字段后置标识
     */
    public String getPostTag() {
        return mPostTag;
    }

    /**
     * 高亮字段后置标识
     */
    public HighlightSet setPostTag(String postTag) {
        mPostTag = postTag;
        return this;
    }
}
