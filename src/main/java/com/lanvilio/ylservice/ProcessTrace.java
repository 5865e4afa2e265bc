/*
 * Holds five public string constants, each equal to its own name; the class has no behaviour of
 * its own.
 */
package com.lanvilio.ylservice;

public class ProcessTrace {
    public static final String PROCESS_NOTIFICATION = "PROCESS_NOTIFICATION";
    public static final String PROCESS_NOTIFICATION_CHECK = "PROCESS_NOTIFICATION_CHECK";
    public static final String PROCESS_AVATAR_REFRESH = "PROCESS_AVATAR_REFRESH";
    public static final String PROCESS_SSO_LOGIN = "PROCESS_SSO_LOGIN";
    public static final String PROCESS_APP_SERVICE = "PROCESS_APP_SERVICE";
}
