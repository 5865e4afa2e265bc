/*
 * Two values, All (0) and OnlyMe (1), stored as plain ints in ImSessionSearchCondition's owner and
 * admin contain-type fields.
 */
package com.lanvilio.aqua.global_search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({SessionMemberContainType.All, SessionMemberContainType.OnlyMe})
public @interface SessionMemberContainType {
    // 0 is also the value both of those fields get from ImSessionSearchCondition's no-argument
    // constructor.
    int All = 0;
    int OnlyMe = 1;

    final class Data {
        final int mData;

        public Data(@SessionMemberContainType int data) {
            mData = data;
        }

        public @SessionMemberContainType int getData() {
            return mData;
        }
    }
}
