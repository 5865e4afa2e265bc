/*
 * Gives Java a static entry point to native RTSP service controls; each start, stop, query,
 * mic-mix or address call returns its result wrapped in a Response.
 */
package com.lanvilio.aqua.rtsp;

import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class Rtsp {
    public Rtsp() {
    }

    public static native void addObserver(RtspObserver observer);

    public static native void removeObserver(RtspObserver observer);

    public static native Response<Void> startRtspService();

    public static native Response<Void> stopRtspService();

    public static native Response<Boolean> isRtspServiceStarted();

    public static native Response<Void> setMicMix(boolean enable);

    public static native Response<Boolean> getMicMix();

    /**
     * Media addresses arrive as plain strings, while audio ones arrive as StreamAddress name and
     * address pairs.
     */
    public static native Response<ArrayList<String>> getMediaStreamAddresses();

    public static native Response<ArrayList<StreamAddress>> getAudioStreamAddresses();
}
