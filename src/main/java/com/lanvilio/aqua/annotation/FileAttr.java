/*
 * Source-retained IntDef of four file attribute codes, 0 to 3, with 0 as Unknown; as plain ints
 * they can be stored, compared and switched on, but no run-time check limits them to this set.
 */
package com.lanvilio.aqua.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// @intdefine
@Retention(RetentionPolicy.SOURCE)
@IntDef({
    FileAttr.Unknown,
    FileAttr.AttrPicture,
    FileAttr.AttrBackground,
    FileAttr.AttrDocument,
})
public @interface FileAttr {
    int Unknown = 0;
    int AttrPicture = 1;
    int AttrBackground = 2;
    int AttrDocument = 3;

    @SuppressWarnings("WeakerAccess")
    final class Data {
        final int mData;
        public Data(@FileAttr int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
