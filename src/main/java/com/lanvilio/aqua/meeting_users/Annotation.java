/*
 * Int constants Invalid, Allow and Disallow under an @IntDef with source retention, so only lint
 * checks them; Data holds one value immutably.
 */
package com.lanvilio.aqua.meeting_users;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Annotation.Invalid, Annotation.Allow, Annotation.Disallow})
@Retention(RetentionPolicy.SOURCE)
public @interface Annotation {
    int Invalid = 0;
    int Allow = 1;
    int Disallow = 2;

    final class Data {
        final int mData;

        public Data(@Annotation int data) {
            mData = data;
        }

        public @Annotation
        int getData() {
            return mData;
        }
    }
}
