package com.lanvilio.aqua.meeting_bridge;

import java.util.ArrayList;

/**
 * 会议桥接回调监听
 */
public class MeetingBridgeObserver {
    /**
     * on media stream info update
     *@param infos stream info
     */
    public void onMediaStreamInfoUpdate(int meetingId, MediaStreamInfos infos) {
    }

    /**
     * On display dispatched
     *@param userIds user ids
     */
    public void onDisplayDispatched(int mediaType, ArrayList<Integer> userIds) {
    }

    /**
     * On meeting capture dispatched
     */
    public void onMeetingCaptureDispatched(int meetingId, int mediaType,
                                           String userId, int dispatchType) {
    }
}
