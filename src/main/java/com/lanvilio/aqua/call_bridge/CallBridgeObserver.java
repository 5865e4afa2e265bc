/*
 * Base observer whose media stream update hook does nothing, so subclasses override it.
 */
package com.lanvilio.aqua.call_bridge;

public class CallBridgeObserver {

    /**
     * 媒体流信息更新
     */
    public void onMediaStreamInfoUpdate(int type, int errorcode, int status) {
    }
}
