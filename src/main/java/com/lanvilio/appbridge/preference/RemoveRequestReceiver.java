package com.lanvilio.appbridge.preference;

import android.util.Pair;

import com.lanvilio.appbridge.AppBridgeRequestReceiver;
import com.lanvilio.base.utils.LanvilioSharePreference;

/**
 * Server side of a client's remove. Only the key of the pair is read.
 */
public class RemoveRequestReceiver extends AppBridgeRequestReceiver<Pair<String, Object>, PreferenceResponse<Boolean>> {
    private LanvilioSharePreference mPreference;

    public RemoveRequestReceiver(BridgePreference bridgePreference) {
        mPreference = bridgePreference.getPreference();
    }

    @Override
    public PreferenceResponse<Boolean> onReceive(Pair<String, Object> request) {
        mPreference.remove(request.first);
        return new PreferenceResponse<>();
    }
}
