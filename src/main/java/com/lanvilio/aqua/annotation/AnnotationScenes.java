/*
 * Source-retained IntDef listing the seven scene codes, 0 to 6, that setScenes in AnnotationInfo
 * accepts. Lint flags other literals, but nothing checks them at run time.
 */
package com.lanvilio.aqua.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// @intdefine
@Retention(RetentionPolicy.SOURCE)
@IntDef({
    AnnotationScenes.Invalid,
    AnnotationScenes.Local,
    AnnotationScenes.Meeting,
    AnnotationScenes.P2P,
    AnnotationScenes.Osd,
    AnnotationScenes.TransCode,
    AnnotationScenes.LocalMeeting,
})
public @interface AnnotationScenes {
    int Invalid = 0;
    int Local = 1;
    int Meeting = 2;
    int P2P = 3;
    int Osd = 4;
    int TransCode = 5;
    int LocalMeeting = 6;

    @SuppressWarnings("WeakerAccess")
    final class Data {
        final int mData;
        public Data(@AnnotationScenes int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
