/*
 * Handles a bridge request that writes one int preference keyed by the pair's first element. The
 * stored value is read first, then overwritten. Listeners and the outgoing change message, tagged
 * with the constructor's action, fire only when the value actually changed.
 */
package com.lanvilio.appbridge.preference;

import android.util.Pair;

import com.lanvilio.appbridge.AppBridgeRequestReceiver;
import com.lanvilio.base.utils.LanvilioSharePreference;

public class SetIntRequestReceiver extends AppBridgeRequestReceiver<Pair<String, Integer>, PreferenceResponse<Boolean>> {
    private LanvilioSharePreference mPreference;
    private BridgePreference mBridgePreference;
    private String action;

    public SetIntRequestReceiver(BridgePreference bridgePreference, String action) {
        this.mBridgePreference = bridgePreference;
        mPreference = bridgePreference.getPreference();
        this.action = action;
    }

    @Override
    public PreferenceResponse<Boolean> onReceive(Pair<String, Integer> response) {
        PreferenceResponse<Boolean> result = new PreferenceResponse<>();
        // An absent key reads as 0, so storing 0 under a new key sends no notification.
        int oldValue = mPreference.getInt(response.first, 0);
        mPreference.putInt(response.first, response.second);
        // intValue unboxes the new value, so this compares numbers rather than Integer references.
        if (oldValue != response.second.intValue()) {
            mBridgePreference.notifyPreferenceChange(l -> l.onIntPreferenceChanged(response.first, response.second));
            mBridgePreference.sendNotifyPreferenceChanged(action, response.first, response.second);
        }
        return result;
    }
}
