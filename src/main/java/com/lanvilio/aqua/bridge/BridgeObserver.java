package com.lanvilio.aqua.bridge;

import com.lanvilio.aqua.local_meeting.LocalMeetingInfoData;
import com.lanvilio.aqua.meeting_bridge.MediaStreamInfos;

import java.util.ArrayList;

/**
 * All callbacks have empty bodies; override only the ones needed.
 */
public class BridgeObserver {
    /**
     * Bridge has done the propagation, and update local display id.
     */
    public void onDisplayDispatched(int localDisplayId, ArrayList<Integer> meetingIds){};
    /**
     * Bridge has done the propagation, and update needed local capture id.
     */
    public void onCaptureDispatched(ArrayList<Integer> addedLocalCapture, ArrayList<Integer> removedLocalCapture){};
    /**
     * When capture is propagated to target meeting, let call know.
     */
    public void onMeetingCaptureDispatched(int meetingId, int callCaptureId, String cloudStreamId, int videoMask){};
    /**
     * Media stream info of a meeting updated.
     */
    public void onMediaStreamInfoUpdate(int meetingId, MediaStreamInfos mediaStreamInfo){};
    /**
     * Local meeting established for a call.
     */
    public void onLocalMeetingEstablish(int callId, LocalMeetingInfoData localMeetingInfo){};
}
