/*
 * Passes a BuriedPointEvent to native code and returns the Response it produces.
 */
package com.lanvilio.aqua.event_track;

import com.lanvilio.aqua.Response;

public class EventTrack {
    /**
     * 上传埋点事件
     */
    public static native Response<Void> uploadBuriedPointEvent(BuriedPointEvent buriedPointEvent);
}
