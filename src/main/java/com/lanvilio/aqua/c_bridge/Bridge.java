package com.lanvilio.aqua.c_bridge;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.call_bridge.MediaType;
import com.lanvilio.aqua.call_bridge.TransportInfo;
import com.lanvilio.aqua.video.VideoStreamInfo;

import java.util.ArrayList;

/**
 * Same simple name as com.lanvilio.aqua.bridge.Bridge, so code using both must qualify one of them.
 */
public class Bridge {
    /**
     * Add bridge observer.
     */
    native static public void addBridgeSignalsObserver(BridgeObserver bridgeSignalsObserver);

    /**
     * Remove bridge observer.
     */
    native static public void removeBridgeSignalsObserver(BridgeObserver bridgeSignalsObserver);

    /**
     * Get video stream information for rendering view.
     * @param streamIndex video stream index for uniquely identify video stream.
     * @return video stream info from call
     */
    native static public Response<VideoStreamInfo> getVideoStreamInfo(int callId, int streamIndex);

    /**
     * Request media stream from peer.
     */
    native static public void requestMediaStream(int callId, ArrayList<MediaType.Data> mediaType, Callback<Void> callback);

    /**
     * Stop request media stream from peer.
     */
    native static public void stopRequestMediaStream(int callId, ArrayList<MediaType.Data> mediaType, Callback<Void> callback);

    /**
     * Negotiate media transport.
     */
    native static public Response<Void> transportNegotiate(int callId, int mediaType, TransportInfo transportData);

    /**
     * Request keyframe to peer.
     */
    native static public void requestKeyFrameToPeer(int callId, int streamId, Callback<Void> callback);
}
