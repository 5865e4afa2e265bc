/*
 * Int constants for a meeting rule type: Invalid 0, Meeting 1, Sip 2 and H323 3, marked with a
 * source-only annotation. Data wraps one int.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingRuleType {
    int Invalid = 0;
    int Meeting = 1;
    int Sip = 2;
    int H323 = 3;

    final class Data {
        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }

        final int mData;
    }

}
