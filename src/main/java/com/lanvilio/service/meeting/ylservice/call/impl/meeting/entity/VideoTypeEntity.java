/*
 * Int codes 0 and 1 that separate video from shared content. With SOURCE retention only the
 * constants remain in compiled code.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoTypeEntity {
    /**
     * 视频
     */
    int Video = 0;
    /**
     * 共享
     */
    int Share = 1;
}
