/*
 * Source-retained constants choosing original or thumbnail avatars, with Data wrapping one such
 * int as an object.
 */
package com.lanvilio.aqua.contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AvatarOptionType {
    int Original = 0;
    int Thumbnail = 1;

    public static final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
