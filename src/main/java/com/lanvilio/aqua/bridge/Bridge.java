package com.lanvilio.aqua.bridge;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.local_meeting.MediaConfig;
import com.lanvilio.aqua.meeting_bridge.MediaUserInfo;
import com.lanvilio.aqua.meeting_bridge.StreamId;

import java.util.ArrayList;

/**
 * Static native entry points; this class shares its simple name with
 * com.lanvilio.aqua.c_bridge.Bridge.
 */
public class Bridge {
    /**
     * Add bridge observer.
     */
    native static public void addObserver(BridgeObserver bridgeObserver);
    /**
     * Remove bridge observer.
     */
    native static public void removeObserver(BridgeObserver bridgeObserver);
    /**
     * Get stream info to be posted.
     */
    native static public Response<StreamId> getPostMediaStreamInfo(int callId, int streamId);
    /**
     * Notify bridge to update media.
     * @param requestAdd Include new in-meeting stream requests.
     * @param requestRemove Include stream request that should be closed.
     */
    native static public void updateMedia(int meetingId, ArrayList<MediaUserInfo> requestAdd, ArrayList<MediaUserInfo> requestRemove, Callback<Void> callback);
    /**
     * Apply sender standin for user in meeting.
     */
    native static public Response<Void> setSenderStandin(int meetingId, int userId, int mediaType);
    /**
     * Stop sender standin for user in meeting.
     */
    native static public Response<Void> stopSetSenderStandin(int meetingId, int userId, int mediaType);
    /**
     * Returns the local_meeting MediaConfig for the given meeting id.
     */
    native static public Response<MediaConfig> getLocalMeetingConfig(int meetingId);
}
