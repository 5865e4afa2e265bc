/*
 * Source-retained IntDef of five annotation type codes, 0 to 4, used to lint-check
 * AnnotationInfo.setType. The values are plain int constants, so arithmetic or comparisons on them
 * compile without any check.
 */
package com.lanvilio.aqua.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// @intdefine
@Retention(RetentionPolicy.SOURCE)
@IntDef({
    AnnotationType.Invalid,
    AnnotationType.InteractedWhiteboard,
    AnnotationType.Whiteboard,
    AnnotationType.Share,
    AnnotationType.InteractedShare,
})
public @interface AnnotationType {
    int Invalid = 0;
    int InteractedWhiteboard = 1;
    int Whiteboard = 2;
    int Share = 3;
    int InteractedShare = 4;

    @SuppressWarnings("WeakerAccess")
    final class Data {
        final int mData;
        public Data(@AnnotationType int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
