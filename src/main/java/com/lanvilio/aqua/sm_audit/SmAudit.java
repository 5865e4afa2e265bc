/*
 * Two native calls pass an event id or log code with string key-value parameters to native code.
 * Each returns a Response with no payload.
 */
package com.lanvilio.aqua.sm_audit;

import com.lanvilio.aqua.Response;

import java.util.HashMap;

public class SmAudit {

    public static native Response<Void> addOperateAlarmEvent(long eventId, HashMap<String, String> eventParams);

    public static native Response<Void> addOperateLogEvent(long logCode, HashMap<String, String> eventParams);
}
