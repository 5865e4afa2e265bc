/*
 * Orders LetterableModel items for a letter-indexed list. Items whose first letter is A to Z come
 * before those grouped under #, and items with a null first letter come last. Inside each group,
 * ordering falls back to pinyin string comparison with extra tie rules.
 */
package com.lanvilio.service.meeting.ylservice.model;

import android.text.TextUtils;

import java.util.Comparator;

public class LetterableComparator implements Comparator<LetterableModel> {

    @Override
    public int compare(LetterableModel o1, LetterableModel o2) {
        String firstLetter1 = o1.getFirstLetter();
        String firstLetter2 = o2.getFirstLetter();

        // A null first letter sorts after everything else, and two nulls count as equal.
        if (firstLetter1 == null && firstLetter2 == null) {
            return 0;
        } else if (firstLetter1 == null) {
            return 1;
        } else if (firstLetter2 == null) {
            return -1;
        }

        if (!"#".equals(firstLetter1) && !"#".equals(firstLetter2)) {
            // When the letters differ, comparing whole pinyin orders them by letter, so "BAI"
            // precedes "CHEN".
            if (!firstLetter1.equals(firstLetter2)) {
                return o1.getPinyin().compareTo(o2.getPinyin());
            } else {
                //如果一个是中文 一个不是，则中文放在后面
                if (o1.isChinese() && !o2.isChinese()) {
                    return 1;
                }
                if (!o1.isChinese() && o2.isChinese()) {
                    return -1;
                }
                return o1.getPinyin().compareTo(o2.getPinyin());
            }
        }
        //普通拼音在#前面，#之间比较的话比较pinyin
        else if ("#".equals(firstLetter1) && "#".equals(firstLetter2)) {
            // Under #, an empty pinyin sorts last and a leading digit sorts first, so "9x"
            // precedes "@a", which precedes "".
            if (TextUtils.isEmpty(o1.getPinyin()) && TextUtils.isEmpty(o2.getPinyin())) {
                return 0;
            }
            if (TextUtils.isEmpty(o1.getPinyin())) {
                return 1;
            }
            if (TextUtils.isEmpty(o2.getPinyin())) {
                return -1;
            }
            char a = o1.getPinyin().charAt(0);
            char b = o2.getPinyin().charAt(0);
            // 把数字放前面
            if (a >= '0' && a <= '9' && (b < '0' || b > '9')) {
                return -1;
            } else if (b >= '0' && b <= '9' && (a < '0' || a > '9')) {
                return 1;
            }
            return o1.getPinyin().compareTo(o2.getPinyin());
        } else {
            if ("#".equals(firstLetter1)) {
                return 1;
            }
        }
        // Reached only when the second item is under # and the first is not, so the lettered item
        // comes first.
        return -1;
    }
}
