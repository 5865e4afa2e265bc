/*
 * Source-retained annotation whose int constants 0, 1 and 2 name the nameplate modes, where 0
 * marks Invalid.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NameplateMode {

    int Invalid = 0;

    int Fixed = 1;

    int Follow = 2;
}
