/*
 * Int constants from Invalid at 0 through Slower at 7, each one higher than the last, for feedback
 * values; the source-retained @IntDef makes lint the only check, and Data holds one value
 * immutably.
 */
package com.lanvilio.aqua.meeting_users;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Feedback.Invalid, Feedback.Cancel, Feedback.AskHelp, Feedback.Agree, Feedback.Refuse, Feedback.LeaveTemp, Feedback.Faster, Feedback.Slower})
@Retention(RetentionPolicy.SOURCE)
public @interface Feedback {
    int Invalid = 0;
    int Cancel = 1;
    int AskHelp = 2;
    int Agree = 3;
    int Refuse = 4;
    int LeaveTemp = 5;
    int Faster = 6;
    int Slower = 7;

    final class Data {
        final int mData;

        public Data(@Feedback int data) {
            mData = data;
        }

        public @Feedback
        int getData() {
            return mData;
        }
    }
}
