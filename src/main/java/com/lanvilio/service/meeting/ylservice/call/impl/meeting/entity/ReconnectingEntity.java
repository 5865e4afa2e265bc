/*
 * Holds two independent reconnection flags, one for the main stream and one for the multi stream.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class ReconnectingEntity {
    /**
     * Both start false; setting one never changes the other, so both may be true at once.
     */
    private boolean mainIsReconnecting;
    private boolean multiIsReconnecting;

    public boolean isMainIsReconnecting() {
        return mainIsReconnecting;
    }

    public void setMainIsReconnecting(boolean mainIsReconnecting) {
        this.mainIsReconnecting = mainIsReconnecting;
    }

    public boolean isMultiIsReconnecting() {
        return multiIsReconnecting;
    }

    public void setMultiIsReconnecting(boolean multiIsReconnecting) {
        this.multiIsReconnecting = multiIsReconnecting;
    }

    @Override
    public String toString() {
        return "ReconnectingEntity{" +
                "mainIsReconnecting=" + mainIsReconnecting +
                ", multiIsReconnecting=" + multiIsReconnecting +
                '}';
    }
}
