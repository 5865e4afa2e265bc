/*
 * Dispatch contract for a meeting service: the current video quality, replacing one talk id with
 * another, and start or stop notices for sharing and whiteboard.
 */
package com.lanvilio.service.meeting.ylservice.call.smsglsn;

import com.lanvilio.core.data.VideoQuality;

public interface IMeetingServiceDispatch extends IServiceDispatch {
    VideoQuality getVideoQuality();

    void onReplace(int oldTalkId, int newTalkId);

    void onShareSendStart(int reason);

    void onShareRecvStart(int reason);

    void onWhiteboardSendStopByServer(int reason, int boardId, String boardInstanceID);

    void onPhoneShareSendStop(int talkId);

    void onMeetingShareSendStop(int meetingId, int talkId);
}
