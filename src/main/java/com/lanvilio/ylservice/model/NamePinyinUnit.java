/*
 * Groups search data for one name: a base pinyin string, a per-character SingleNameUnit list and a
 * StringBuffer for the matched keyword. The constructor fills the list and the buffer with empty
 * instances, so they start non-null, and only the setters can make them null again.
 */
package com.lanvilio.ylservice.model;

import java.util.ArrayList;
import java.util.List;

public class NamePinyinUnit {
    private String                 mBasePinyin;
    private List<SingleNameUnit>   mSingleNameUnits;
    private StringBuffer           mMatchKeyword;

    public NamePinyinUnit() {
        initPinyinSearchUnit();
    }

    /**
     * Returns false for a null list as well as an empty one, so callers can test it before
     * iterating.
     */
    public boolean hasSingNameUnits() {
        return mSingleNameUnits != null && mSingleNameUnits.size() > 0;
    }

    public String getBaseData() {
        return mBasePinyin;
    }

    public void setBaseData(String pinYinData) {
        mBasePinyin = pinYinData;
    }

    public List<SingleNameUnit> getPinyinUnits() {
        return mSingleNameUnits;
    }

    public void setPinyinUnits(List<SingleNameUnit> singleNameUnits) {
        mSingleNameUnits = singleNameUnits;
    }

    public StringBuffer getMatchKeyword() {
        return mMatchKeyword;
    }

    public void setMatchKeyword(StringBuffer fullMatchKeyword) {
        mMatchKeyword = fullMatchKeyword;
    }

    private void initPinyinSearchUnit() {
        mSingleNameUnits = new ArrayList<SingleNameUnit>();
        mMatchKeyword = new StringBuffer();
    }
}
