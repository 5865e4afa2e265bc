/*
 * Integer codes for the contact fields a search can match on, numbered 0 to 9 without gaps.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchFieldType {
    /**
     * Unknown is 0 here, where MobileShowMode, RoomType and SecretLevel use -1.
     */
    int Unknown = 0;
    int Name = 1;
    int Alias = 2;
    int PhoneExtension = 3;
    int Mobile = 4;
    int Email = 5;
    int Title = 6;
    int CustomField = 7;
    int Number = 8;
    int RoomPosition = 9;

    /**
     * Wraps one code as an object so it can sit in lists such as SearchParam's fields.
     */
    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
