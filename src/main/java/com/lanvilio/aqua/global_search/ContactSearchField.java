/*
 * Lists the ten contact fields a search can cover as int constants checked by the IntDef, plus a
 * Data wrapper so a chosen field can sit in an ArrayList such as ContactSearchCondition's search
 * fields.
 */
package com.lanvilio.aqua.global_search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ContactSearchField.Name, ContactSearchField.FileAssist, ContactSearchField.EnterpriseName, ContactSearchField.Alias,
        ContactSearchField.Telephone, ContactSearchField.Account, ContactSearchField.PhoneExtension, ContactSearchField.Email,
        ContactSearchField.Title, ContactSearchField.RoomPosition})
public @interface ContactSearchField {
    int Name = 0;
    int FileAssist = 1;
    int EnterpriseName = 2;
    int Alias = 3;
    int Telephone = 4;
    int Account = 5;
    int PhoneExtension = 6;
    int Email = 7;
    int Title = 8;
    int RoomPosition = 9;

    final class Data {
        final int mData;

        /**
         * The retention is SOURCE and the IntDef check is lint-only, so any int is accepted here
         * at run time.
         */
        public Data(@ContactSearchField int data) {
            mData = data;
        }

        public @ContactSearchField int getData() {
            return mData;
        }
    }
}
