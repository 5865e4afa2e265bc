/*
 * Integer media type codes: audio is 1 and video is 0.
 */
package com.lanvilio.service.phone.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhoneMediaType {
    int MEDIA_TYPE_AUDIO = 1;
    int MEDIA_TYPE_VIDEO = 0;
}
