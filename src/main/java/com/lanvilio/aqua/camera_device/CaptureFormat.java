/*
 * Gives three int capture format codes, None, WebCamAuto and FileJpeg, checked by lint only where
 * an int carries this annotation; Data wraps one code without validation.
 */
package com.lanvilio.aqua.camera_device;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        CaptureFormat.None,
        CaptureFormat.WebCamAuto,
        CaptureFormat.FileJpeg,
})

public @interface CaptureFormat {
    int None = 0x0;
    int WebCamAuto = 0x1;
    int FileJpeg = 0x2;

    /**
     * internal struct for jni
     * @cond
    */
    final class Data {
        public Data(int data) {
            mData = data;
        }
        public int getData() {
            return mData;
        }
        final int mData;
    }
    /**
     * @endcond
    */    
}
