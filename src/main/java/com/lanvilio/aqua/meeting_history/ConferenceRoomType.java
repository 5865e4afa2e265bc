/*
 * Annotation kept only in source, holding meeting room type codes: -1 invalid, 0 normal and 1
 * video, with a Data wrapper holding one code.
 */
package com.lanvilio.aqua.meeting_history;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 会议室类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ConferenceRoomType {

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
    int Normal = 0; // 普通会议 Normal
    int Video = 1; // 视频会议 Video

}
