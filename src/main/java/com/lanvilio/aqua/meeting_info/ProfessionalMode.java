/*
 * Names the professional modes as int codes, with 0 as Invalid. ProfessionalModeData starts its
 * mode field at Invalid, and source retention limits the annotation to compile-time checks.
 */
package com.lanvilio.aqua.meeting_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface ProfessionalMode {
    public final static int Invalid = 0x00;
    public final static int VirtualRoom = 0x01;
    public final static int MeetingPort = 0x02;


    public final static class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
};
