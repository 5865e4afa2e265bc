/*
 * Annotation kept only in source, holding attendee role codes: organizer, host and attendee as 0
 * to 2, and -1 as invalid, with a Data wrapper holding one code.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 参会者角色
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ConfRole {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    int Invalid = -1;
    int Organizer = 0; // 组织者
    int Host = 1; // 主持人
    int Attendee = 2; // 与会者

}
