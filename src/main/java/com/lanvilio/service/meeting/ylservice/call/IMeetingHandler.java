/*
 * Declares a per-meeting handler that hands out its sub-handlers for meeting, Q&A, in-meeting IM,
 * chat, projection and media. It also carries an int id, a MeetingHandlerState and stream-id
 * lookup.
 */
package com.lanvilio.service.meeting.ylservice.call;

import com.lanvilio.service.meeting.ylservice.call.impl.chat.IChatHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IMeetingImHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.StreamIdEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.IProjectionHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.IQAHandler;
import com.lanvilio.yltvcommon.abs.call.model.MeetingHandlerState;

public interface IMeetingHandler {

    void uninitialize();

    IMeetingHandlerWrapper getMeeting();

    IQAHandler getQA();

    IMeetingImHandler getMeetingIm();

    IChatHandler getChat();

    IProjectionHandler getProjection();

    IMediaHandler getMedia();

    int getCid();

    MeetingHandlerState getMeetingHandlerState();

    /**
     * The state is writable through this interface, so callers as well as implementations can
     * change it.
     */
    void setMeetingHandlerState(MeetingHandlerState state);

    /**
     * Looks up a StreamIdEntry from a screen value and a count; the valid ranges are left to
     * implementations.
     */
    StreamIdEntry getStreamId(int screen, int count);
}
