/*
 * Source-retained int codes for layouts, from Invalid as 0 through FaceFocus as 7, with Custom as
 * 6; Data wraps one code in a final field read by getData.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Layout {
    int Invalid = 0;
    int Speaker = 1;
    int Gallery = 2;
    int PictureInPicture = 3;
    int Single = 4;
    int SideBySide = 5;
    int Custom = 6;
    int FaceFocus = 7;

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
