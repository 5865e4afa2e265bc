/*
 * Defines the four int codes for a voice clip's conversion state, 0 Initial through 3 Success,
 * which ImVoiceAttribute stores; SOURCE retention makes the IntDef check a lint-time matter only.
 */
package com.lanvilio.aqua.im_chat;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
                ImVoiceConvertStatus.Initial,
                ImVoiceConvertStatus.Converting,
                ImVoiceConvertStatus.Failed,
                ImVoiceConvertStatus.Success,
        })
@Retention(RetentionPolicy.SOURCE)
public @interface ImVoiceConvertStatus {
    int Initial = 0;
    int Converting = 1;
    int Failed = 2;
    int Success = 3;

    final class Data {
        final int mData;
        public Data(@ImVoiceConvertStatus int data) {
            this.mData = data;
        }
        public int getData() {
            return mData;
        }
    }

}
