/*
 * Numbers the standard contact fields 1 to 13 and ten custom slots after them, with 0 for unknown.
 * The constants sit on a source-retained annotation, and Data holds one value.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FieldType {
    int Unknown = 0;
    int Name = 1;
    int Alias = 2;
    int Avatar = 3;
    int Department = 4;
    int Title = 5;
    int Gender = 6;
    int Number = 7;
    int PhoneExtension = 8;
    int Mobile = 9;
    int Email = 10;
    int Capacity = 11;
    int Position = 12;
    int Signature = 13;
    /**
     * Custom slot n has code 13 + n: CustomField1 is 14, CustomField5 is 18 and CustomField10 is
     * 23, so the range 14 to 23 covers all ten slots.
     */
    int CustomField1 = 14;
    int CustomField2 = 15;
    int CustomField3 = 16;
    int CustomField4 = 17;
    int CustomField5 = 18;
    int CustomField6 = 19;
    int CustomField7 = 20;
    int CustomField8 = 21;
    int CustomField9 = 22;
    int CustomField10 = 23;
    final class Data {
        final int mData;
        public Data(final int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
}
