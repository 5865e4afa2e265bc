/*
 * Relays PREFERENCE_LONG_CHANGE notifications on a client to each registered listener's
 * onLongPreferenceChanged.
 */
package com.lanvilio.appbridge.preference;

import android.util.Pair;

import com.lanvilio.appbridge.AppBridgeNotifyReceiver;

public class PreferenceLongNotifyReceiver extends AppBridgeNotifyReceiver<Pair<String, Long>> {

    private BridgePreference bridgePreference;

    public PreferenceLongNotifyReceiver(BridgePreference preference) {
        bridgePreference = preference;
    }

    @Override
    protected void onReceive(Pair<String, Long> stringLongPair) {
        bridgePreference.notifyPreferenceChange((listener) -> {
            // second is unboxed to long, so a null value in the pair would throw.
            listener.onLongPreferenceChanged(stringLongPair.first, stringLongPair.second);
        });
    }

}
