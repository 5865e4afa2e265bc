/*
 * Source-retained annotation that groups six string constants for meeting kinds; only the inlined
 * literal values exist at runtime.
 */
package com.lanvilio.ylweb.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebSelectMeetingType {
    String NORMAL = "nomal";
    String ROOM = "room";
    String VMR = "vmr";
    String VC = "vc";
    String DEVICE = "device";
    String KNOWN = "known";
}
