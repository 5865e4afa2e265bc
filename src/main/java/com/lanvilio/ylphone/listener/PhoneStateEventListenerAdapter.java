/*
 * Implements every IPhoneStateEventListener callback with an empty body. A subclass can then
 * override only the events it cares about, and all other notifications are silently ignored.
 */
package com.lanvilio.ylphone.listener;

import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

public class PhoneStateEventListenerAdapter implements IPhoneStateEventListener {

    @Override
    public void onPhoneStateChange(PhoneUiState phoneUiState) {
    }

    @Override
    public void onIncomingChange(int activeId, boolean incoming) {
    }

    @Override
    public void onPhoneMuteChange(int activeId, boolean mute) {
    }

    @Override
    public void onPhoneFinishChange(int activeId, int finishReason, String key) {
    }

    @Override
    public void onMultiCallChange(boolean multiCall) {
    }
}
