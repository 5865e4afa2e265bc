/*
 * Relays PREFERENCE_STRING_CHANGE notifications on a client to each registered listener's
 * onStringPreferenceChanged.
 */
package com.lanvilio.appbridge.preference;

import android.util.Pair;

import com.lanvilio.appbridge.AppBridgeNotifyReceiver;

public class PreferenceStringNotifyReceiver extends AppBridgeNotifyReceiver<Pair<String, String>> {

    private BridgePreference bridgePreference;

    public PreferenceStringNotifyReceiver(BridgePreference preference) {
        bridgePreference = preference;
    }

    @Override
    protected void onReceive(Pair<String, String> stringStringPair) {
        bridgePreference.notifyPreferenceChange((listener) -> {
            // first is the key and second the new string, passed through as broadcast; a null
            // string reaches listeners unchanged.
            listener.onStringPreferenceChanged(stringStringPair.first, stringStringPair.second);
        });
    }

}
