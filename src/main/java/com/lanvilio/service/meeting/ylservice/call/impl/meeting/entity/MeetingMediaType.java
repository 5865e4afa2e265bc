/*
 * Integer codes for meeting media kinds, held in a source-only annotation, plus a small holder
 * that wraps one such code.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingMediaType {
    int Invalid = 0;
    int Video = 1;
    int Share = 2;
    int Whiteboard = 3;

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
