package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Meeting room type
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    RoomType.Invalid,
    RoomType.Vmr,
    RoomType.Physical
})
public @interface RoomType {
    // Invalid is 0, so an unset room type is neither Vmr nor Physical.
    int Invalid = 0;
    //Online Meeting Room
    int Vmr = 1;
    //Physical meeting room
    int Physical = 2;
}
