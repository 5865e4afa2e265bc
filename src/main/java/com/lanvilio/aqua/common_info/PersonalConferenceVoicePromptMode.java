/*
 * Lists voice prompt levels 0 to 3 as int constants. The nested Data class wraps any int without
 * checking it against them, and SOURCE retention keeps the annotation out of class files.
 */
package com.lanvilio.aqua.common_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 语音提示类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PersonalConferenceVoicePromptMode {
    /** 关闭 */
    int Close = 0;

    /** 仅参会者 */
    int OnlyAttendee = 1;

    /** 参会者和主持人 */
    int AttendeeAndHost = 2;

    /** 所有人 */
    int All = 3;

    final class Data {
        final int mData;

        public Data(final int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
