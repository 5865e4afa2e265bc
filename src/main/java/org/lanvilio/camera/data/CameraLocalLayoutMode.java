/*
 * Source-retained IntDef limiting ints to the local layout modes 0 to 2, plus INVALID at -1, which
 * CameraSysInfoEntity uses as its starting localLayoutMode.
 */
package org.lanvilio.camera.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述:本地摄像头布局模式
 */
@IntDef({
        CameraLocalLayoutMode.ONE_PLUS_N,
        CameraLocalLayoutMode.FULL_SCREEN,
        CameraLocalLayoutMode.GALLERY,
        CameraLocalLayoutMode.INVALID,
})
@Retention(RetentionPolicy.SOURCE)
public @interface CameraLocalLayoutMode {
    /**
     * 一拖 N
     */
    int ONE_PLUS_N = 0;
    /**
     * 单独全屏
     */
    int FULL_SCREEN = 1;
    /**
     * 多摄像画廊
     */
    int GALLERY = 2;

    /**
     * 不使用该布局模式
     */
    int INVALID = -1;
}
