/*
 * Gives empty bodies for all nine CallStateListener callbacks, so a subclass overrides only the
 * events it cares about and leaves the rest as no-ops.
 */
package com.lanvilio.yltvcommon.abs.call.listener;

import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingHandlerState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.call.model.ProjectionState;
import com.lanvilio.yltvcommon.abs.call.model.WhiteboardState;

public class CallSateListenerAdapter implements CallStateListener {
    /**
     * Overriding this three-argument form leaves the single-argument onPreMeetingStateChange a
     * no-op, so override the form the caller invokes.
     */
    @Override
    public void onPreMeetingStateChange(PreMeetingState state, int tipResID, String statusDescription) {

    }

    @Override
    public void onPreMeetingStateChange(PreMeetingState state) {

    }

    @Override
    public void onMeetingStateChange(MeetingState state) {

    }

    @Override
    public void onCallStateChange(CallUiState state) {

    }

    @Override
    public void onWhiteboardStateChanged(WhiteboardState state) {

    }

    @Override
    public void onMeetingWindowMinimizeChange(boolean minimize) {

    }

    /**
     * Separate from the MeetingState overload above; overriding one does not cover the other.
     */
    @Override
    public void onMeetingStateChange(MeetingHandlerState state,int type) {

    }

    @Override
    public void onMeetingFinishChange(int finishCode, String finishReason) {

    }

    @Override
    public void onProjectionStateChanged(ProjectionState projectionState) {

    }
}
