/*
 * Int codes 1 to 4 for camera move directions; none of them is 0. The annotation is kept only in
 * source.
 */
package com.lanvilio.ylservice.camera.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CameraMoveDirection {
    int UP = 1;         //上移
    int DOWN = 2;       //下移
    int LEFT = 3;       //左移
    int RIGHT = 4;      //右移
}
