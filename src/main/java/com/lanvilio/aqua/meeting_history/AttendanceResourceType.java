/*
 * Annotation kept only in source, listing int codes for which attendance resource to fetch, with a
 * small Data wrapper that holds one such code.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 获取的考勤资源类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AttendanceResourceType {

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }

    /**
     * 0 marks no valid resource type.
     */
    int Invalid = 0;
    int AttendeeList = 1; // 会议参与者列表
    int Attendance = 2; // 考勤情况列表

}
