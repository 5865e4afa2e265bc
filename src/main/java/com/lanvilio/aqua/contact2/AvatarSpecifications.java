/*
 * Names two int choices, Original 0 and Thumbnail 1, as source-only constants; Data boxes one of
 * them as an object.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AvatarSpecifications {
    final int Original  = 0;
    final int Thumbnail  = 1;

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
