/*
 * Forwards each IMeetingHandler call to a swappable delegate held in mActiveHandler, so callers
 * can keep one reference while the handler behind it changes. setActiveHandler chooses the
 * delegate, and every other method is a one-line pass-through to it. Because no method checks for
 * null, setActiveHandler must run before any other call, or that call throws NullPointerException.
 */
package com.lanvilio.service.meeting.ylservice.call.impl;

import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IChatHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.IMeetingImHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.StreamIdEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.IProjectionHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.IQAHandler;
import com.lanvilio.yltvcommon.abs.call.model.MeetingHandlerState;

public class ActiveMeetingHandler implements IMeetingHandler {

    /**
     * Current delegate; null until setActiveHandler is first called, and read again on every
     * forwarded call.
     */
    private IMeetingHandler mActiveHandler;

    /**
     * Swapping takes effect on the next forwarded call; the previous handler is not uninitialized
     * here, so the caller must do that if it is needed.
     */
    public void setActiveHandler(IMeetingHandler handler) {
        mActiveHandler = handler;
    }

    @Override
    public void uninitialize() {
        // Only the handler active right now is uninitialized; handlers that were swapped out
        // earlier are not reached.
        mActiveHandler.uninitialize();
    }

    @Override
    public int getCid() {
        return mActiveHandler.getCid();
    }

    @Override
    public StreamIdEntry getStreamId(int index, int type) {
        // Arguments go through unchanged; any result, including null, comes from the delegate.
        return mActiveHandler.getStreamId(index, type);
    }

    @Override
    public IMeetingHandlerWrapper getMeeting() {
        // Returns whatever the delegate returns, so repeated calls may give different objects
        // after a swap or if the delegate builds new ones.
        return mActiveHandler.getMeeting();
    }

    @Override
    public MeetingHandlerState getMeetingHandlerState() {
        return mActiveHandler.getMeetingHandlerState();
    }

    @Override
    public void setMeetingHandlerState(MeetingHandlerState state) {
        mActiveHandler.setMeetingHandlerState(state);
    }

    @Override
    public IMeetingImHandler getMeetingIm() {
        return mActiveHandler.getMeetingIm();
    }

    @Override
    public IChatHandler getChat() {
        return mActiveHandler.getChat();
    }

    @Override
    public IQAHandler getQA() {
        return mActiveHandler.getQA();
    }

    @Override
    public IMediaHandler getMedia() {
        return mActiveHandler.getMedia();
    }

    @Override
    public IProjectionHandler getProjection() {
        return mActiveHandler.getProjection();
    }
}
