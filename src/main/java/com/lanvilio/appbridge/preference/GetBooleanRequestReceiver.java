/*
 * Answers the server-side GET_BOOL request by reading a boolean from the store BridgePreference
 * shares and wrapping it in a PreferenceResponse.
 */
package com.lanvilio.appbridge.preference;

import android.util.Pair;

import com.lanvilio.appbridge.AppBridgeRequestReceiver;
import com.lanvilio.base.utils.LanvilioSharePreference;

public class GetBooleanRequestReceiver extends AppBridgeRequestReceiver<Pair<String, String>, PreferenceResponse<Boolean>> {

    private LanvilioSharePreference mPreference;

    private BridgePreference mBridgePreference;

    public GetBooleanRequestReceiver(BridgePreference preference) {
        mBridgePreference = preference;
        mPreference = preference.getPreference();
    }

    @Override
    public PreferenceResponse<Boolean> onReceive(Pair<String, String> param) {
        PreferenceResponse<Boolean> response = new PreferenceResponse<>();
        // param.second is the key; first is only the KEY_NAME tag. An absent key answers 905001,
        // which the client turns into onFailure.
        if (!mPreference.contains(param.second)) {
            response.setBizcode(905001);
            response.setMessage("Key not found");
            return response;
        }
        // bizcode stays at its 900200 default, which the client reads as success.
        response.setData(mPreference.getBoolean(param.second, false));
        return response;
    }
}
