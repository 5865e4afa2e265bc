/*
 * Source-only annotation holding int codes for the kinds of chat message, with 0 as Invalid;
 * ChatSetting keeps a list of these codes, each wrapped in a Data object.
 */
package com.lanvilio.aqua.meeting_setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AllowSendMessageType {
    int Invalid = 0;
    int Text = 1;
    int Image = 2;
    int File = 3;

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
