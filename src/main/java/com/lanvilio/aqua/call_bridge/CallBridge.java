/*
 * Declares the Java side of native call-bridge functions. Observers are added and removed, and
 * media stream requests are started or stopped using a type code, a list of MediaType.Data values
 * and a Callback.
 */
package com.lanvilio.aqua.call_bridge;

import com.lanvilio.aqua.Callback;

import java.util.ArrayList;

public class CallBridge {
    public static native void addCallBridgeSignalsObserver(CallBridgeObserver observer);

    public static native void removeCallBridgeSignalsObserver(CallBridgeObserver observer);

    /**
     * 请求获取Sdk数据
     *
     * @param type     数据类型  {@link MediaType}
     */
    public static native void requestMediaStream(int type, ArrayList<MediaType.Data> mediaTypes, Callback<Void> cb);

    /**
     * 停止请求获取Sdk数据
     *
     * @param type     数据类型  {@link MediaType}
     */
    public static native void stopRequestMediaStream(int type, ArrayList<MediaType.Data> mediaTypes, Callback<Void> cb);
}
