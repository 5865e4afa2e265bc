/*
 * Source-retained int codes Invalid (0), Organizer, Presenter, Attendee and CastViewer (1 to 4);
 * Data wraps one int with no validation.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MemberRole {
    int Invalid = 0;
    int Organizer = 1;
    int Presenter = 2;
    int Attendee = 3;
    int CastViewer = 4;

    final class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
