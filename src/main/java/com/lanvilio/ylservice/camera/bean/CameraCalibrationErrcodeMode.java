/*
 * Int codes for a camera calibration outcome: 0 success, 1 timeout, 2 failure, -1 unknown. The
 * annotation is kept only in source.
 */
package com.lanvilio.ylservice.camera.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraCalibrationErrcodeMode {
    int SUCCESS = 0;         //校准成功
    int TIMEOUT = 1;         //超时
    int FAILED = 2;          //校准异常
    int UNKNOWN = -1;        //未知
}
