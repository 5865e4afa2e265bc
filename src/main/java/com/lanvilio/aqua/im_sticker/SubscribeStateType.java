/*
 * Source-retained annotation holding the int codes stored in StickerSetInfo's subscribeState. Data
 * wraps one such code in an object.
 */
package com.lanvilio.aqua.im_sticker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SubscribeStateType {
    int UnSubscribed = 0;

    int Subscribed = 1;

    final class Data {
        final int mData;

        public Data(int type) {
            mData = type;
        }

        public int getData() {
            return mData;
        }
    }
}
