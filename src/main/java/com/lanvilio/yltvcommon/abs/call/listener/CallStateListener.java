/*
 * Declares the callbacks a call listener receives, one per kind of state change, each passed the
 * new enum value or finish details.
 */
package com.lanvilio.yltvcommon.abs.call.listener;

import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingHandlerState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.call.model.ProjectionState;
import com.lanvilio.yltvcommon.abs.call.model.WhiteboardState;

public interface CallStateListener {
    /**
     * Overloaded with the one-argument form below; implementers must supply both, since neither
     * has a default body.
     */
    void onPreMeetingStateChange(PreMeetingState state, int tipResID, String statusDescription);
    void onPreMeetingStateChange(PreMeetingState state);
    void onMeetingStateChange(MeetingState state);
    void onCallStateChange(CallUiState state);
    void onWhiteboardStateChanged(WhiteboardState state);
    void onMeetingWindowMinimizeChange(boolean minimize);
    void onMeetingStateChange(MeetingHandlerState state,int type);
    /**
     * Reports a finish as a numeric code plus a reason string.
     */
    void onMeetingFinishChange(int finishCode, String finishReason);

    void onProjectionStateChanged(ProjectionState projectionState);
}
