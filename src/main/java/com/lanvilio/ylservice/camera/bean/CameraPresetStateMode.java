/*
 * Int codes for preset changes: 0 to 3 for add, modify, delete and clear, 4 when the preset count
 * has reached its maximum, and -1 for unknown.
 */
package com.lanvilio.ylservice.camera.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraPresetStateMode {
    int ADD = 0;           //添加
    int MODIFY = 1;        //更改
    int DELETE = 2;        //删除
    int CLEAN = 3;         //清空
    int MAX_COUNT = 4;     //添加预置数已达到最大

    int UNKNOWN = -1;  //未知
}
