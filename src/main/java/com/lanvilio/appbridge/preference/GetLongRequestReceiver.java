/*
 * Answers GET_LONG requests on the server by reading a long from the shared store and returning
 * it, or an error code, in a PreferenceResponse.
 */
package com.lanvilio.appbridge.preference;

import android.util.Pair;

import com.lanvilio.appbridge.AppBridgeRequestReceiver;
import com.lanvilio.base.utils.LanvilioSharePreference;

public class GetLongRequestReceiver extends AppBridgeRequestReceiver<Pair<String, String>, PreferenceResponse<Long>> {

    private LanvilioSharePreference mPreference;

    private BridgePreference mBridgePreference;

    public GetLongRequestReceiver(BridgePreference preference) {
        mBridgePreference = preference;
        mPreference = preference.getPreference();
    }

    @Override
    public PreferenceResponse<Long> onReceive(Pair<String, String> param) {
        PreferenceResponse<Long> setResponse = new PreferenceResponse<Long>();
        // The key is in param.second. When it is missing, the reply carries 905001 and no data.
        if (!mPreference.contains(param.second)) {
            setResponse.setBizcode(905001);
            setResponse.setMessage("Key not found");
            return setResponse;
        }
        // Any exception from the read becomes bizcode 905300 with its message instead of escaping
        // onReceive.
        try {
            long stored = mPreference.getLong(param.second, -1L);
            setResponse.setData(stored);
        } catch (Exception ex) {
            setResponse.setBizcode(905300);
            setResponse.setMessage(ex.getMessage());
        }
        return setResponse;
    }
}
