/*
 * Five favourite kinds, numbered 0 to 4, as source-only IntDef ints, with a Data wrapper that lets
 * them be stored in FavouriteCondition's contain-type list.
 */
package com.lanvilio.aqua.global_search;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({FavouriteType.Text, FavouriteType.Voice, FavouriteType.Image, FavouriteType.File, FavouriteType.Video})
public @interface FavouriteType {
    int Text = 0;
    int Voice = 1;
    int Image = 2;
    int File = 3;
    int Video = 4;

    final class Data {
        final int mData;

        public Data(@FavouriteType int data) {
            mData = data;
        }

        public @FavouriteType int getData() {
            return mData;
        }
    }
}
