/*
 * Three int constants for the select-count mode: normal 0, object 1 and session 2.
 */
package com.lanvilio.ylcontact.datamode;

public @interface ContactSelectCountMode {

    int MODE_NORMAL = 0;
    int MODE_OBJECT = 1;
    int MODE_SESSION = 2;
}
