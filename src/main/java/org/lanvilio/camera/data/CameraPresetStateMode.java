/*
 * Source-retained IntDef for preset state changes: ADD, MODIFY, DELETE and CLEAN run 0 to 3,
 * MAX_COUNT is 4.
 */
package org.lanvilio.camera.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        CameraPresetStateMode.ADD,
        CameraPresetStateMode.MODIFY,
        CameraPresetStateMode.DELETE,
        CameraPresetStateMode.CLEAN,
        CameraPresetStateMode.MAX_COUNT,
        CameraPresetStateMode.UNKNOWN,
})
@Retention(RetentionPolicy.SOURCE)
public @interface CameraPresetStateMode {
    /**
     * 增加
     */
    int ADD = 0;

    /**
     * 修改
     */
    int MODIFY = 1;

    /**
     * 删除
     */
    int DELETE = 2;

    /**
     * 清除对应预置位摄像头状态
     */
    int CLEAN = 3;

    /**
     * 预置位存储失败
     */
    int MAX_COUNT = 4;
    // Negative, so it stays outside the 0 to 4 range of the defined states.
    int UNKNOWN = -1;
}
