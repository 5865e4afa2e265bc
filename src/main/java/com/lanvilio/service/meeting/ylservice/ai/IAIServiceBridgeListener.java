/*
 * Callback for nameplate availability changes sent by AIServiceBridge; Default is a no-op base
 * class.
 */
package com.lanvilio.service.meeting.ylservice.ai;

public interface IAIServiceBridgeListener {

    void onNameplateAvailableChanged(boolean newValue);

    class Default implements IAIServiceBridgeListener {

        @Override
        public void onNameplateAvailableChanged(boolean newValue) {}
    }
}
