/*
 * Three message kinds a chat search can be limited to, numbered 0 to 2, as source-only IntDef
 * ints, with a Data wrapper for ImChatSearchCondition's type list.
 */
package com.lanvilio.aqua.global_search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({ImMessageSearchType.Image, ImMessageSearchType.File, ImMessageSearchType.Video})
public @interface ImMessageSearchType {
    int Image = 0;
    int File = 1;
    int Video = 2;

    final class Data {
        final int mData;

        public Data(@ImMessageSearchType int data) {
            mData = data;
        }

        public @ImMessageSearchType int getData() {
            return mData;
        }
    }
}
