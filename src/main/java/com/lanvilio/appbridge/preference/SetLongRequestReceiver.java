/*
 * Handles a bridge request that writes one long preference under the pair's first element. It
 * compares the previous stored value with the new one after writing. Only a real change is pushed
 * to in-process listeners and sent out with the constructor's action.
 */
package com.lanvilio.appbridge.preference;

import android.util.Pair;

import com.lanvilio.appbridge.AppBridgeRequestReceiver;
import com.lanvilio.base.utils.LanvilioSharePreference;

public class SetLongRequestReceiver extends AppBridgeRequestReceiver<Pair<String, Long>, PreferenceResponse<Boolean>> {
    private LanvilioSharePreference mPreference;
    private BridgePreference mBridgePreference;
    private String action;

    public SetLongRequestReceiver(BridgePreference bridgePreference, String action) {
        this.mBridgePreference = bridgePreference;
        mPreference = bridgePreference.getPreference();
        this.action = action;
    }

    @Override
    public PreferenceResponse<Boolean> onReceive(Pair<String, Long> response) {
        PreferenceResponse<Boolean> result = new PreferenceResponse<>();
        // An absent key reads as 0L, so writing 0L under a new key is not reported as a change.
        Long oldValue = mPreference.getLong(response.first, 0L);
        mPreference.putLong(response.first, response.second);
        // Long.equals compares the numeric values, so two separately boxed equal numbers count as
        // unchanged.
        if (!oldValue.equals(response.second)) {
            mBridgePreference.notifyPreferenceChange(l -> l.onLongPreferenceChanged(response.first, response.second));
            mBridgePreference.sendNotifyPreferenceChanged(action, response.first, response.second);
        }
        return result;
    }
}
