/*
 * Sorts search results by the first letter of their wrapped contact, with "#" last; unlike
 * FirstLetterComparator it has no pinyin tie-break, so equal letters compare as 0.
 */
package com.lanvilio.ylservice.model;

import com.lanvilio.ylservice.contact.entity.LocalContactEntity;
import com.lanvilio.ylservice.search.SearchResultEntity;

import java.util.Comparator;

public class FirstLetterComparatorSecond implements Comparator<SearchResultEntity<LocalContactEntity>> {
    @Override
    public int compare(SearchResultEntity<LocalContactEntity> o1, SearchResultEntity<LocalContactEntity> o2) {
        // Every result needs non-null data and a non-null first letter.
        String s1 = o1.getData().getFirstLetter();
        String s2 = o2.getData().getFirstLetter();
        // "#" entries sort last
        if (s2.equals("#")) {
            return s1.equals("#") ? 0 : -1;
        } else if (s1.equals("#")) {
            return 1;
        }
        return s1.compareTo(s2);
    }
}
