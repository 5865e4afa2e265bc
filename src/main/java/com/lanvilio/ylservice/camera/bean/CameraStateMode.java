/*
 * Int codes for camera state: 0 enabled, 1 disabled, -1 unknown. Source-only annotation.
 */
package com.lanvilio.ylservice.camera.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraStateMode {
    int ENABLE = 0;  //启用
    int DISABLE = 1; //禁用
    int UNKNOWN = -1;
}
