/*
 * Source-only int codes for a contact's status, 0 for current staff and 1 for those who have left;
 * Data boxes one code for a search condition's status list.
 */
package com.lanvilio.aqua.contact_search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactStatusType {
    int Phonebook = 0; // 在职人员内容
    int Resign = 1;    // 离职人员内容
    
    final class Data{
        final int mData;
        public Data(int data) { mData = data; }
        public int getData(){return mData;}
    };
};
