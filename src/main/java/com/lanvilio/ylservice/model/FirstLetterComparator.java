/*
 * Orders local contacts by their first-letter string and places "#" entries after all others.
 * Between entries with the same letter, those whose first pinyin unit is pinyin come ahead of
 * those whose first unit is not.
 */
package com.lanvilio.ylservice.model;

import com.lanvilio.ylservice.contact.entity.LocalContactEntity;

import java.util.Comparator;

public class FirstLetterComparator implements Comparator<LocalContactEntity> {

    @Override
    public int compare(LocalContactEntity o1, LocalContactEntity o2) {
        String s1 = o1.getFirstLetter();
        String s2 = o2.getFirstLetter();
        // "#" entries sort last
        if (s2.equals("#")) {
            return s1.equals("#") ? 0 : -1;
        } else if (s1.equals("#")) {
            return 1;
        }

        // The tie rule needs both search units present with single name units, and get(0) expects
        // a non-empty unit list; otherwise equal letters fall through and compare as 0.
        if (o1.getPinyinSearchUnit() != null && o2.getPinyinSearchUnit() != null) {
            if (o1.getPinyinSearchUnit().hasSingNameUnits() && o2.getPinyinSearchUnit().hasSingNameUnits()) {
                if (s1.compareTo(s2) == 0) {
                    boolean pinyin1 = o1.getPinyinSearchUnit().getPinyinUnits().get(0).isPinyin();
                    boolean pinyin2 = o2.getPinyinSearchUnit().getPinyinUnits().get(0).isPinyin();
                    if (!pinyin2 && pinyin1)
                        return -1;
                    else if (!pinyin1 && pinyin2) {
                        return 1;
                    }
                }
            }
        }

        // Plain String.compareTo, so the order is by character code and is case-sensitive: "B"
        // sorts before "a".
        return s1.compareTo(s2);

    }
}
