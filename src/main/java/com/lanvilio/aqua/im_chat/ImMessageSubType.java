/*
 * Declares the int codes a message subtype may take, -1 Undefined, 1 Emoji and 2 BarrageText;
 * SOURCE retention means the IntDef check exists only for lint at build time.
 */
package com.lanvilio.aqua.im_chat;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
                ImMessageSubType.Undefined,
                ImMessageSubType.Emoji,
                ImMessageSubType.BarrageText,
        })
@Retention(RetentionPolicy.SOURCE)
public @interface ImMessageSubType {
    int Undefined = -1;
    int Emoji = 1;
    int BarrageText = 2;

    final class Data {
        final int mData;
        public Data(@ImMessageSubType int data) {
            this.mData = data;
        }
        public int getData() {
            return mData;
        }
    }

}
