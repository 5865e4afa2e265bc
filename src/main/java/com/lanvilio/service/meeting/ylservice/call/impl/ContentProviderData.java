/*
 * Holds one static, mutable string, mSharekey, shared process-wide with no synchronization.
 */
package com.lanvilio.service.meeting.ylservice.call.impl;

public class ContentProviderData {
    public static String mSharekey = "";

    public ContentProviderData() {
    }
}
