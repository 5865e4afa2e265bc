/*
 * Source-only int constants tagging which field a wheel reports: date, hour or minute.
 */
package com.lanvilio.schedule.order.view.wheel.multi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WheelViewType {
    int YMD=1;
    int H=2;
    int M=3;
}
