package com.lanvilio.appbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.lanvilio.appbridge.preference.BridgePreference;
import com.lanvilio.appbridge.preference.PreferenceGetRequest;
import com.lanvilio.appbridge.preference.PreferenceResponse;
import com.lanvilio.appbridge.preference.PreferenceSetRequest;
import com.lanvilio.appbridge.preference.SetBooleanRequestReceiver;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.call.AppStart;
import com.lanvilio.service.setting.SettingServiceManager;
import com.lanvilio.service.setting.helper.SettingVideoHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.aqua.ShadowAppCommunication;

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

    /**
     * J126: once the SDK is up, a paired app reads what this app shares (the local preview switch that
     * /setting/service keeps) and hears of each change; a key never shared, or removed, is not found.
     */
    @Test
    public void aPairedAppReadsTheSharedPreferences() throws Exception {
        AppStart.awaitSdk();
        SettingVideoHelper video = SettingServiceManager.Companion.getInstance().getVideo();
        video.setEnableVideoLocalPreview(true);
        assertEquals(List.of(true), pairedAppGets(SettingVideoHelper.Companion.getKEY_VIDEO_PREVIEW_ENABLE()));
        video.setEnableVideoLocalPreview(false);
        assertEquals(List.of(false), pairedAppGets(SettingVideoHelper.Companion.getKEY_VIDEO_PREVIEW_ENABLE()));
        String[] change = ShadowAppCommunication.notifies().get(ShadowAppCommunication.notifies().size() - 1);
        assertEquals(BridgePreference.NOTIFY_PREFERENCE_BOOL_CHANGE, change[0]);
        assertTrue(change[1], change[1].contains(SettingVideoHelper.Companion.getKEY_VIDEO_PREVIEW_ENABLE()));

        assertEquals(List.of(905001), pairedAppGets("KEY_NEVER_SHARED"));
        BridgePreference.getInstance().remove(SettingVideoHelper.Companion.getKEY_VIDEO_PREVIEW_ENABLE());
        assertEquals(List.of(905001), pairedAppGets(SettingVideoHelper.Companion.getKEY_VIDEO_PREVIEW_ENABLE()));
    }

    /** J126: a request that this app can't read gets no answer, and the paired app's next request is still answered. */
    @Test
    public void aRequestThatCannotBeReadLeavesTheBridgeAnswering() throws Exception {
        AppStart.awaitSdk();
        ShadowAppCommunication.request(BridgePreference.ACTION_GET_BOOL, "not json");
        assertEquals(List.of(905001), pairedAppGets("KEY_NEVER_SHARED"));
    }

    /** J126: a paired app in client mode removes a shared key, and this app's store drops it. */
    @Test
    public void aPairedAppRemovesASharedKey() throws Exception {
        AppStart.awaitSdk();
        SettingVideoHelper video = SettingServiceManager.Companion.getInstance().getVideo();
        video.setEnableVideoLocalPreview(true);
        String key = SettingVideoHelper.Companion.getKEY_VIDEO_PREVIEW_ENABLE();
        PreferenceSetRequest<Object> remove = new PreferenceSetRequest<Object>(null) {
        };
        remove.setParam(key, null);
        long token = ShadowAppCommunication.request(BridgePreference.ACTION_REMOVE, YSonUtil.convertModel2Json(remove.getParam()));
        IdleMainLooper.until(() -> ShadowAppCommunication.responseTo(token) != null);
        assertEquals(List.of(905001), pairedAppGets(key));
    }

    /** The paired app asks this app for a shared switch; answers the value, or the failure code. */
    private static List<Object> pairedAppGets(String key) throws InterruptedException {
        List<Object> answers = new ArrayList<>();
        PreferenceGetRequest<Boolean> request = new PreferenceGetRequest<Boolean>(new CallBack<Boolean, BizCodeModel>() {
            @Override
            public void onSuccess(Boolean value) {
                answers.add(value);
            }

            @Override
            public void onFailure(BizCodeModel model) {
                answers.add(model.getBizCode());
            }
        }) {
        };
        request.setParam(key);
        long token = ShadowAppCommunication.request(BridgePreference.ACTION_GET_BOOL, YSonUtil.convertModel2Json(request.getParam()));
        IdleMainLooper.until(() -> ShadowAppCommunication.responseTo(token) != null);
        reply(request, ShadowAppCommunication.responseTo(token));
        return answers;
    }

    /** What YppAppBridge does with the other app's answer. */
    private static void reply(AppBridgeRequest<?, ?> request, String json) {
        request.onSuccess(json);
    }
}
