/*
 * Holds one name element, a flag marking whether it is pinyin, and its list of pinyin strings.
 */
package com.lanvilio.ylservice.model;

import java.util.ArrayList;
import java.util.List;

public class SingleNameUnit {
    private String singleName;
    private boolean isPinyin = false;
    /**
     * Starts as an empty list; setPinyinUnit replaces the reference itself, so passing null leaves
     * it null.
     */
    private List<String> mPinyinUnit = new ArrayList<String>();
    public String getSingleName() {
        return singleName;
    }
    public void setSingleName(String singleName) {
        this.singleName = singleName;
    }
    public boolean isPinyin() {
        return isPinyin;
    }
    public void setIsPinyin(boolean isPinyin) {
        this.isPinyin = isPinyin;
    }
    public List<String> getPinyinUnit() {
        return mPinyinUnit;
    }
    public void setPinyinUnit(List<String> pinyinUnit) {
        mPinyinUnit = pinyinUnit;
    }
}
