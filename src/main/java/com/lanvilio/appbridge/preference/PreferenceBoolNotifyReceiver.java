/*
 * Relays PREFERENCE_BOOL_CHANGE notifications on a client to each registered listener's
 * onBooleanPreferenceChanged.
 */
package com.lanvilio.appbridge.preference;

import android.util.Pair;

import com.lanvilio.appbridge.AppBridgeNotifyReceiver;

public class PreferenceBoolNotifyReceiver extends AppBridgeNotifyReceiver<Pair<String, Boolean>> {

    private BridgePreference bridgePreference;

    public PreferenceBoolNotifyReceiver(BridgePreference preference) {
        bridgePreference = preference;
    }

    @Override
    protected void onReceive(Pair<String, Boolean> stringBooleanPair) {
        bridgePreference.notifyPreferenceChange((listener) -> {
            // second is unboxed to boolean here, so a pair with a null value would throw.
            listener.onBooleanPreferenceChanged(stringBooleanPair.first, stringBooleanPair.second);
        });
    }

}
