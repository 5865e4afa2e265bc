/*
 * Defines the two int codes, 0 Image and 1 VideoKeyFrame, that @PictureViewerFilterType accepts,
 * with Data as a fixed holder for one such code.
 */
package com.lanvilio.aqua.im_chat;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
                PictureViewerFilterType.Image,
                PictureViewerFilterType.VideoKeyFrame,
        })
@Retention(RetentionPolicy.SOURCE)
public @interface PictureViewerFilterType {
    int Image = 0;
    int VideoKeyFrame = 1;

    final class Data {
        final int mData;
        public Data(@PictureViewerFilterType int data) {
            this.mData = data;
        }
        public int getData() {
            return mData;
        }
    }

}
