/*
 * A source-retained annotation type grouping int constants for the cooperation kind of a share,
 * from Invalid at 0 to InteractWhiteBoard at 4, plus a Data wrapper. ShareOptions keeps one as an
 * int.
 */
package com.lanvilio.aqua.local_meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 协同类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareCoopType {

    /**
     * 无效值
     */
    int Invalid = 0;

    // mix annotate
    int MixAnnotate = 1;

    // seperate annotate
    int SeparateAnnotate = 2;

    int InteractShare = 3;

    int InteractWhiteBoard = 4;

    /**
     * Holds any int without checking it against the constants above.
     */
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
