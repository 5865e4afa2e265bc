/*
 * Lists the codec ints that TranscodeParams uses for both its video and its audio target format.
 */
package com.lanvilio.aqua.video_tool;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        CodecFormat.VideoToolCodecFormatUnknow,
        CodecFormat.VideoToolCodecFormatH264,
        CodecFormat.VideoToolCodecFormatAac
})
@Retention(RetentionPolicy.SOURCE)
@SuppressWarnings("WeakerAccess")
public @interface CodecFormat {
    // Aac is 0 and H264 is 21, so a zero int reads as Aac, not Unknow.
    int VideoToolCodecFormatUnknow = -1;
    int VideoToolCodecFormatH264 = 21;
    int VideoToolCodecFormatAac = 0;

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
