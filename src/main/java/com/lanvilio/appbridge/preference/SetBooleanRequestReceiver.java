/*
 * Handles a bridge request that writes one boolean preference, with the pair's first element as
 * the key and the second as the new value. It reads the stored value, writes the new one, and only
 * when they differ notifies in-process listeners through BridgePreference and sends a change
 * message tagged with the constructor's action.
 */
package com.lanvilio.appbridge.preference;

import android.util.Pair;

import com.lanvilio.appbridge.AppBridgeRequestReceiver;
import com.lanvilio.base.utils.LanvilioSharePreference;

public class SetBooleanRequestReceiver extends AppBridgeRequestReceiver<Pair<String, Boolean>, PreferenceResponse<Boolean>> {
    private LanvilioSharePreference mPreference;
    private BridgePreference mBridgePreference;
    private String action;

    public SetBooleanRequestReceiver(BridgePreference bridgePreference, String action) {
        this.mBridgePreference = bridgePreference;
        mPreference = bridgePreference.getPreference();
        this.action = action;
    }

    @Override
    public PreferenceResponse<Boolean> onReceive(Pair<String, Boolean> response) {
        // The response is returned as created; no path fills it in.
        PreferenceResponse<Boolean> result = new PreferenceResponse<>();
        boolean oldValue = mPreference.getBoolean(response.first, false);
        mPreference.putBoolean(response.first, response.second);
        // An absent key reads as false, so writing false under a new key stores it but raises no
        // notification.
        if (oldValue != response.second) {
            mBridgePreference.notifyPreferenceChange(l -> l.onBooleanPreferenceChanged(response.first, response.second));
            mBridgePreference.sendNotifyPreferenceChanged(action, response.first, response.second);
        }
        return result;
    }
}
