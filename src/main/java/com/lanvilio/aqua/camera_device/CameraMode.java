/*
 * Lists nine int camera mode codes, 0 through 8, that lint checks wherever an int is annotated
 * with this type. Because retention is SOURCE, the annotation is gone at run time and any int
 * still passes. Data holds one code in a final field.
 */
package com.lanvilio.aqua.camera_device;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        CameraMode.Invalid,
        CameraMode.AutoFramingMode,
        CameraMode.VoiceTrackingMode,
        CameraMode.ViewAngleClipMode,
        CameraMode.MultiScreenMode,
        CameraMode.PipMode,
        CameraMode.SmartGalleryMode,
        CameraMode.SpeakerTrackingMode,
        CameraMode.MultiSpeakerTrackingMode,
})

public @interface CameraMode {
    int Invalid = 0x0;  // 无效模式
    int AutoFramingMode = 0x1;  // 自动取景
    int VoiceTrackingMode = 0x2;    // 语音追踪
    int ViewAngleClipMode = 0x3;    // 视角裁剪
    int MultiScreenMode = 0x4;  // 多画面
    int PipMode = 0x5;  // 画中画
    int SmartGalleryMode = 0x6;     // 智能画廊
    int SpeakerTrackingMode = 0x7;  // 说话人追踪
    int MultiSpeakerTrackingMode = 0x8;    // 多说话人追踪

    /**
     * internal struct for jni
     * @cond
    */
    final class Data {
        /**
         * Stores the int as given, with no check that it is one of the listed codes.
         */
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
