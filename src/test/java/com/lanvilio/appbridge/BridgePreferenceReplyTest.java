package com.lanvilio.appbridge;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import com.lanvilio.appbridge.preference.BridgePreference;
import com.lanvilio.appbridge.preference.PreferenceGetRequest;
import com.lanvilio.appbridge.preference.PreferenceResponse;
import com.lanvilio.appbridge.preference.PreferenceSetRequest;
import com.lanvilio.appbridge.preference.SetBooleanRequestReceiver;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.YSonUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J126: the replies of the remote preference receivers reach the caller's callback. */
@RunWith(RobolectricTestRunner.class)
public class BridgePreferenceReplyTest {

    @Test
    public void getAndSetRepliesAreDecodedFromTheReceiversAnswers() {
        List<Object> results = new ArrayList<>();
        CallBack<String, BizCodeModel> getCallBack = new CallBack<String, BizCodeModel>() {
            @Override
            public void onSuccess(String value) {
                results.add(value);
            }
        };
        PreferenceResponse<String> stored = new PreferenceResponse<>();
        stored.setData("blue");
        reply(new PreferenceGetRequest<String>(getCallBack) {
        }, YSonUtil.convertModel2Json(stored));

        CallBack<Boolean, BizCodeModel> setCallBack = new CallBack<Boolean, BizCodeModel>() {
            @Override
            public void onSuccess(Boolean value) {
                results.add(value);
            }

            @Override
            public void onFailure(BizCodeModel model) {
                results.add(model.getBizCode());
            }
        };
        // What SetBooleanRequestReceiver answers after a write.
        String setReply = YSonUtil.convertModel2Json(new SetBooleanRequestReceiver(
                (BridgePreference) BridgePreference.getInstance(), "notify").onReceive(new Pair<>("k", false)));
        reply(new PreferenceSetRequest<Boolean>(setCallBack) {
        }, setReply);
        PreferenceResponse<Boolean> refused = new PreferenceResponse<>();
        refused.setBizcode(905001);
        reply(new PreferenceSetRequest<Boolean>(setCallBack) {
        }, YSonUtil.convertModel2Json(refused));

        assertEquals(List.of("blue", true, 905001), results);
    }

    /** What YppAppBridge does with the other app's answer. */
    private static void reply(AppBridgeRequest<?, ?> request, String json) {
        request.onSuccess(json);
    }
}
