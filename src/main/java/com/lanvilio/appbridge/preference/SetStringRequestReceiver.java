/*
 * Handles a bridge request that writes one string preference keyed by the pair's first element.
 * The old value is read before the write. Listeners and the outgoing change message, tagged with
 * the constructor's action, fire only when old and new differ.
 */
package com.lanvilio.appbridge.preference;

import android.util.Pair;

import com.lanvilio.appbridge.AppBridgeRequestReceiver;
import com.lanvilio.base.utils.LanvilioSharePreference;

public class SetStringRequestReceiver extends AppBridgeRequestReceiver<Pair<String, String>, PreferenceResponse<Boolean>> {
    private LanvilioSharePreference mPreference;
    private BridgePreference mBridgePreference;
    private String action;


    public SetStringRequestReceiver(BridgePreference bridgePreference, String action) {
        this.mBridgePreference = bridgePreference;
        mPreference = bridgePreference.getPreference();
        this.action = action;
    }

    @Override
    public PreferenceResponse<Boolean> onReceive(Pair<String, String> response) {
        PreferenceResponse<Boolean> result = new PreferenceResponse<>();
        String oldValue = mPreference.getString(response.first, "");
        mPreference.putString(response.first, response.second);
        // equals is called on the stored value, so a null new value never equals a non-null stored
        // string and is reported as a change.
        if (!oldValue.equals(response.second)) {
            mBridgePreference.notifyPreferenceChange(l -> l.onStringPreferenceChanged(response.first, response.second));
            mBridgePreference.sendNotifyPreferenceChanged(action, response.first, response.second);
        }
        return result;
    }
}
