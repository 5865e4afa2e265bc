/*
 * Answers GET_STRING requests on the server with the stored string or an error code, read from the
 * store BridgePreference shares.
 */
package com.lanvilio.appbridge.preference;

import android.util.Pair;

import com.lanvilio.appbridge.AppBridgeRequestReceiver;
import com.lanvilio.base.utils.LanvilioSharePreference;

public class GetStringRequestReceiver extends AppBridgeRequestReceiver<Pair<String, String>, PreferenceResponse<String>> {

    private LanvilioSharePreference mPreference;

    private BridgePreference mBridgePreference;

    public GetStringRequestReceiver(BridgePreference preference) {
        mBridgePreference = preference;
        mPreference = preference.getPreference();
    }

    @Override
    public PreferenceResponse<String> onReceive(Pair<String, String> param) {
        PreferenceResponse<String> setResponse = new PreferenceResponse<String>();
        // A missing key answers 905001, so the "" fallback below is never sent for an absent key.
        if (!mPreference.contains(param.second)) {
            setResponse.setBizcode(905001);
            setResponse.setMessage("Key not found");
            return setResponse;
        }
        // A thrown read answers 905300 with the exception message; otherwise the bizcode stays
        // 900200 and data holds the string.
        try {
            String stored = mPreference.getString(param.second, "");
            setResponse.setData(stored);
        } catch (Exception ex) {
            setResponse.setBizcode(905300);
            setResponse.setMessage(ex.getMessage());
        }
        return setResponse;
    }

}
