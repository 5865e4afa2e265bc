/*
 * Int constants Client, Server and SelfOperated, numbered 0 to 2, with no Invalid entry, so a
 * zero-initialised int already reads as Client. The @IntDef is source-retained, so only lint
 * checks these values.
 */
package com.lanvilio.aqua.meeting_users;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({InterpretOperatedBy.Client, InterpretOperatedBy.Server, InterpretOperatedBy.SelfOperated})
@Retention(RetentionPolicy.SOURCE)
public @interface InterpretOperatedBy {
    int Client = 0;
    int Server = 1;
    int SelfOperated = 2;

    final class Data {
        final int mData;

        public Data(@InterpretOperatedBy int data) {
            mData = data;
        }

        public @InterpretOperatedBy
        int getData() {
            return mData;
        }
    }
}
