/*
 * Adds pinyin sorting data to a selectable item: a pinyin string, a Chinese flag and a
 * first-letters string. It also provides getFirstLetter, which LetterableComparator uses to group
 * items under A to Z or #.
 */
package com.lanvilio.service.meeting.ylservice.model;

import android.text.TextUtils;

public abstract class LetterableModel extends SelectableModel {
    /**
     * 显示的名称取pinyin的第一个字符，若不是26个大写字母之一则显示为#，如"@"显示为#
     */
    protected String mPinyin;
    protected boolean mIsChinese;
    protected String mFirstLetters;


    public String getPinyin() {
        // Maps null to an empty string, so comparators can call compareTo on the result.
        return mPinyin == null ? "" : mPinyin;
    }

    public void setPinyin(String pinyin) {
        mPinyin = pinyin;
    }

    public boolean isChinese() {
        return mIsChinese;
    }

    public void setIsChinese(boolean isChinese) {
        this.mIsChinese = isChinese;
    }

    public String getFirstLetters() {
        return mFirstLetters;
    }

    public void setFirstLetters(String firstLetters) {
        this.mFirstLetters = firstLetters;
    }

    /**
     * 如果pinyin A-Z则取得第一个字符，否则返回 #
     */
    public String getFirstLetter() {
        if (TextUtils.isEmpty(mPinyin)) {
            return "#";
        }
        char a = mPinyin.charAt(0);
        // Only uppercase letters count, so pinyin "zhang" yields "#" while "ZHANG" yields "Z".
        if (a >= 'A' && a <= 'Z') {
            return String.valueOf(a);
        } else {
            return "#";
        }
    }
}
