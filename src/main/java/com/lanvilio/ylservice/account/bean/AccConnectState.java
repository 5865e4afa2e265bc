/*
 * Connection-state codes 0 to 3 as int constants; source retention keeps the annotation out of
 * class files.
 */
package com.lanvilio.ylservice.account.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AccConnectState {
    int Disconnect = 0;
    int Offline = 1;
    int Reconnecting = 2;
    int Connected = 3;
}
