/*
 * Assigns int codes to recording codecs in three blocks: 1 and 2 for H.264 and H.265 SVC video, 10
 * to 25 for audio-related entries, and 30 to 33 for raw pixel layouts. Data wraps one code.
 */
package com.lanvilio.aqua.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        RecCodecType.RecCodecH264Svc,
        RecCodecType.RecCodecH265Svc,
        RecCodecType.RecCodecG711a,
        RecCodecType.RecCodecG711u,
        RecCodecType.RecCodecG722,
        RecCodecType.RecCodecG7221,
        RecCodecType.RecCodecG7221c,
        RecCodecType.RecCodecG723,
        RecCodecType.RecCodecG729,
        RecCodecType.RecCodecTelEvent,
        RecCodecType.RecCodecCng8k,
        RecCodecType.RecCodecCng16k,
        RecCodecType.RecCodecOpus,
        RecCodecType.RecCodecAres,
        RecCodecType.RecCodecAac,
        RecCodecType.RecCodecRaw16k,
        RecCodecType.RecCodecRaw32k,
        RecCodecType.RecCodecRaw48k,
        RecCodecType.RecCodecRawRgba,
        RecCodecType.RecCodecRawRgb24,
        RecCodecType.RecCodecRawI420,
        RecCodecType.RecCodecRawNv12
})
@Retention(RetentionPolicy.SOURCE)
public @interface RecCodecType {
    // Codes 0, 3 to 9 and 26 to 29 belong to no member, so an int left at 0 or computed across
    // blocks is not a valid type. The IntDef check runs only at compile time.
    int RecCodecH264Svc = 1;
    int RecCodecH265Svc = 2;
    int RecCodecG711a = 10;
    int RecCodecG711u = 11;
    int RecCodecG722 = 12;
    int RecCodecG7221 = 13;
    int RecCodecG7221c = 14;
    int RecCodecG723 = 15;
    int RecCodecG729 = 16;
    int RecCodecTelEvent = 17;
    int RecCodecCng8k = 18;
    int RecCodecCng16k = 19;
    int RecCodecOpus = 20;
    int RecCodecAres = 21;
    int RecCodecAac = 22;
    int RecCodecRaw16k = 23;
    int RecCodecRaw32k = 24;
    int RecCodecRaw48k = 25;
    int RecCodecRawRgba = 30;
    int RecCodecRawRgb24 = 31;
    int RecCodecRawI420 = 32;
    int RecCodecRawNv12 = 33;
    final class Data {
        final int mData;
        public Data(@RecCodecType int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

}
