/*
 * Enumerates meeting kinds as int codes, with 0 reserved as Invalid as in CreateType and
 * ProfessionalMode. Source retention keeps the annotation out of compiled classes.
 */
package com.lanvilio.aqua.meeting_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface MeetingType {
    public final static int Invalid = 0x00;
    public final static int Meeting = 0x01;
    public final static int Webinar = 0x02;
    public final static int Audio = 0x03;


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
