package com.lanvilio.aqua.meeting_setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only annotation used for compile-time checks of int parameters. It is absent at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MuteMode {
    /**
     * invalid value.
     */
    int Invalid = 0;
    /**
     * disable mute mode, means can make sound.
     */
    int Close = 1;
    /**
     * enable mute mode.
     */
    int Opened = 2;
    /**
     * if more than 6 people in conference, then mute.
     */
    int AutoMuteOverSixUsers = 3;

    /**
     * Holds one value without checking its range.
     */
    final class Data {
        final int mData;
        public Data(@MuteMode int data) {
            mData = data;
        }
        public @MuteMode int getData() {
            return mData;
        }
    }

}
