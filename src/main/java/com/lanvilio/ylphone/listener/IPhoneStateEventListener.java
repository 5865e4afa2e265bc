/*
 * Callback contract for call events: UI state change, incoming flag, mute, call end with a reason
 * code and key, and multi-call on or off.
 */
package com.lanvilio.ylphone.listener;

import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

public interface IPhoneStateEventListener {

    void onPhoneStateChange(PhoneUiState phoneUiState);

    void onIncomingChange(int activeId, boolean incoming);

    void onPhoneMuteChange(int activeId, boolean mute);

    void onPhoneFinishChange(int activeId, int finishReason, String key);

    void onMultiCallChange(boolean multiCall);
}
