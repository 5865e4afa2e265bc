/*
 * Relays PREFERENCE_INT_CHANGE notifications on a client to each registered listener's
 * onIntPreferenceChanged.
 */
package com.lanvilio.appbridge.preference;

import android.util.Pair;

import com.lanvilio.appbridge.AppBridgeNotifyReceiver;

public class PreferenceIntNotifyReceiver extends AppBridgeNotifyReceiver<Pair<String, Integer>> {

    private BridgePreference bridgePreference;

    public PreferenceIntNotifyReceiver(BridgePreference preference) {
        bridgePreference = preference;
    }

    @Override
    protected void onReceive(Pair<String, Integer> stringIntPair) {
        bridgePreference.notifyPreferenceChange((listener) -> {
            // second is unboxed to int, so a null value in the pair would throw.
            listener.onIntPreferenceChanged(stringIntPair.first, stringIntPair.second);
        });
    }

}
