package com.lanvilio.aqua.c_bridge;

import com.lanvilio.aqua.call_bridge.TransportInfo;

/**
 * Both callbacks are empty defaults, and the simple name matches
 * com.lanvilio.aqua.bridge.BridgeObserver.
 */
public class BridgeObserver {
    public void onMediaStreamInfoUpdate(int callId, int videoStreamCnt, int audioStreamCnt){};
    public void onTransportNegotiated(int callId, int type, TransportInfo info){};
}
