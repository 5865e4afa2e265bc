/*
 * Adds pinyin-based sorting data to a SelectableModel. The pinyin string decides the index letter
 * shown for the item.
 */
package com.lanvilio.base.model;

import android.text.TextUtils;

public abstract class LetterableModel extends SelectableModel {

    /**
     * 用于设置类似pinyin4j的 pinyin数据
     */
    protected String mPinyin;
    /**
     * 是否是中文
     */
    protected boolean mIsChinese;

    protected String mFirstLetters;


    public String getPinyin() {
        // Returns an empty string instead of null when no pinyin has been set.
        return mPinyin == null ? "" : mPinyin;
    }

    public void setPinyin(String pinyin) {
        this.mPinyin = pinyin;
    }

    public boolean isChinese() {
        return mIsChinese;
    }

    public void setIsChinese(boolean chinese) {
        this.mIsChinese = chinese;
    }


    public String getFirstLetters() {
        return mFirstLetters;
    }

    public void setFirstLetters(String firstLetters) {
        this.mFirstLetters = firstLetters;
    }

    public String getFirstLetter() {
        // Uses the first pinyin character if it is an ASCII letter and keeps its case. Anything
        // else, including empty pinyin, gives "#". Example: "zhang" gives "z" and "1abc" gives
        // "#".
        if (TextUtils.isEmpty(mPinyin))
            return "#";
        char c = mPinyin.charAt(0);
        if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
            return String.valueOf(c);
        }
        return "#";
    }
}
