/*
 * Int codes for the file formats used in net-disk sharing. Source retention means the IntDef list
 * is checked only at compile time and never at run time.
 */
package com.lanvilio.aqua.annotation_file;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({NetDiskFileType.Ywb, NetDiskFileType.Pdf, NetDiskFileType.Png, NetDiskFileType.Jpg, })
public @interface NetDiskFileType {
    int Ywb = 0;

    int Pdf = 1;

    int Png = 2;

    int Jpg = 3;

    // Wraps one code as an object so codes can be put in the list passed to
    // AnnotationFile.getShareUrl; @Keep stops code shrinking from removing the class.
    @Keep
    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
