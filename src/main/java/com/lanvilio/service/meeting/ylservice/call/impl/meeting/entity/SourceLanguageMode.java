/*
 * Int codes for how the source language is chosen, with 0 marking an invalid mode.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SourceLanguageMode {

    int Invalid = 0;
    int auto = 1;
    int Follow = 2;

}
