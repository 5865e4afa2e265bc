/*
 * Source-only int codes 0 to 4 for the kind of client a user is on, with 4 for unknown.
 */
package com.lanvilio.ylcontact.datamode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeviceType {

    int Desktop = 0; //桌面端
    int Mobile = 1; //移动端
    int WebApp = 2; //网页端
    int IpPhone = 3; //终端
    int Unknown = 4; //未知
}
