/*
 * Int constants Screen as 0 and Camera as 1 under a source-retained @IntDef; unlike several
 * sibling sets it has no Invalid member, so 0 already means Screen.
 */
package com.lanvilio.aqua.meeting_users;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EndpointCategory.Screen, EndpointCategory.Camera})
@Retention(RetentionPolicy.SOURCE)
public @interface EndpointCategory {
    int Screen = 0;
    int Camera = 1;

    final class Data {
        final int mData;

        public Data(@EndpointCategory int data) {
            mData = data;
        }

        public @EndpointCategory
        int getData() {
            return mData;
        }
    }
}
