/*
 * Mutable holder for a language entry made of an integer id, a code string and a default display
 * name, built either empty or from all three values, then adjusted through setters that return
 * this for chaining.
 */
package com.lanvilio.aqua.common_info;

public final class InterpretationLanguages {
    private int mId;            // 语言ID
    private String mCode;       // 语言Code
    private String mDefaultName;// 默认名称

    /* 构造函数 */
    public InterpretationLanguages() {
        // Defaults are id -1 and empty strings, so a default-built object never returns null from
        // its getters; the three-argument constructor stores nulls as given.
        mId = -1;
        mCode = "";
        mDefaultName = "";
    }

    /**
     * 带参构造函数
     */
    public InterpretationLanguages(int id, String code, String defaultName) {
        mId = id;
        mCode = code;
        mDefaultName = defaultName;
    }

    @Override
    public String toString() {
        return "InterpretationLanguages{id=" + mId + ",code=" + mCode + ",defaultName=" + mDefaultName + ",}";
    }

    /* get/set 方法 */
    public int getId() {
        return mId;
    }

    public InterpretationLanguages setId(int id) {
        mId = id;
        return this;
    }

    public String getCode() {
        return mCode;
    }

    public InterpretationLanguages setCode(String code) {
        mCode = code;
        return this;
    }

    public String getDefaultName() {
        return mDefaultName;
    }

    public InterpretationLanguages setDefaultName(String defaultName) {
        mDefaultName = defaultName;
        return this;
    }
}
