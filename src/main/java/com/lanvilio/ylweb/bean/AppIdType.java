/*
 * Source-only annotation grouping int codes for identifier kinds, with -1 reserved for an invalid
 * kind.
 */
package com.lanvilio.ylweb.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppIdType {
    int AppInstallIdType = 0;
    int AppIdType = 1;
    int AppClientIdType = 2;
    int AppBotIdType = 3;
    int Invalid = -1;
}
