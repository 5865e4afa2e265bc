package com.lanvilio.aqua.meeting_record;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is the state of record.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecordState {
    /** Not recording */
    int Stopped = 0;

    /** It's starting to record */
    int Starting = 1;

    /** It's recording */
    int Started = 2;

    /** It's pausing */
    int Pausing = 3;

    /** It's paused */
    int Paused = 4;

    /** It's stopping */
    int Stopping = 5;

    /** recording is interrupted and reconnect */
    int ReConnecting = 6;

    /**
     * <p>The wrapper class for RecordState, will replace {@code @RecordState} with {@code RecordState.Data} in return values. </p>
     *
     */
    public final class Data {
        final int mData;

        /**
         * Any int is accepted; values outside Stopped (0) to ReConnecting (6) are not rejected.
         */
        public Data(@RecordState int data) {
            mData = data;
        }

        /**
         * To get the int value of the data.
         * @return The int value of the data.
         */
        public @RecordState int getData() {
            // Returns the stored int unchanged; the annotation is source-only and gives no runtime
            // guarantee.
            return mData;
        }
    }
}
