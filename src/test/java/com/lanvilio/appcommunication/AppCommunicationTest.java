package com.lanvilio.appcommunication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.appbridge.preference.BridgePreference;
import com.lanvilio.appcommunication.manager.CommunicationDeviceManager;
import com.lanvilio.aqua.app_communication.AppState;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import lanvilio.logic.config.service.XConfigManager;
import lanvilio.logic.device.service.XDeviceManager;
import standin.aqua.ShadowAppCommunication;
import standin.aqua.ShadowMeetingProfile;

/**
 * J127: once the SDK is up, the app hears the other apps' state over the app communication bus: when the main app
 * starts, the meeting settings it shares through the engine are read again; the pairing host knows this device's site
 * name and model, and the bus answers the app list, the shared profile and this app's requests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCommunicationTest {
    private Boolean dnd;

    @After
    public void restore() throws Exception {
        if (dnd != null) {
            ShadowMeetingProfile.setDndByAnotherApp(dnd);
            ShadowAppCommunication.appState("mainApp", 0);
            AppStart.idle();
        }
    }

    @Test
    public void theMainAppsStartRefreshesTheSharedSettings() throws Exception {
        AppStart.awaitSdk();
        MeetingSettingServiceImpl settings = MeetingSettingServiceImpl.getInstance();
        dnd = settings.getDoNotDisturb();

        // the main app changes do-not-disturb in the profile it shares with this app through the engine
        ShadowMeetingProfile.setDndByAnotherApp(!dnd);
        assertEquals(dnd, settings.getDoNotDisturb());

        ShadowAppCommunication.appState("mainApp", 0);
        AppStart.idle();
        assertEquals(!dnd, settings.getDoNotDisturb());
    }

    @Test
    public void thePairingHostAndTheBusServeTheOtherApps() throws Exception {
        AppStart.awaitSdk();
        CommunicationDeviceManager device = CommunicationDeviceManager.getInstance();
        String site = XDeviceManager.getInstance().getDeviceSitename();
        assertEquals(site, device.getHostDeviceName());
        XConfigManager.getInstance().setString("setting.site_name", "Board Room", -1, -1, true);
        assertEquals("Board Room", device.getHostDeviceName());
        // an emptied site name is not handed on
        XConfigManager.getInstance().setString("setting.site_name", "", -1, -1, true);
        assertEquals("RoomClient", device.getHostDeviceName());
        XConfigManager.getInstance().setString("setting.site_name", site, -1, -1, true);

        AppCommunicationManager bus = AppCommunicationManager.getInstance();
        List<String> profileChanges = new ArrayList<>();
        IAppCommunicationListener listener = new AppCommunicationListenerAdapter() {
            @Override
            public void onProfileChanged(String key) {
                profileChanges.add(key);
            }
        };
        bus.addListener(listener);
        ShadowAppCommunication.appState("whiteboardApp", AppState.Start);
        assertTrue(this.<ArrayList<String>>answer(cb -> bus.getAppList(cb)).toString().contains("whiteboardApp"));
        ShadowAppCommunication.appState("whiteboardApp", AppState.Stop);
        assertFalse(this.<ArrayList<String>>answer(cb -> bus.getAppList(cb)).toString().contains("whiteboardApp"));

        this.<Void>answer(cb -> bus.setProfile("meeting.theme", "dark", cb));
        assertEquals("dark", this.<String>answer(cb -> bus.getProfile("meeting.theme", cb)));
        assertEquals(900404, this.<String>answer(cb -> bus.getProfile("meeting.never-set", cb)));
        IdleMainLooper.until(() -> !profileChanges.isEmpty());
        assertEquals(List.of("meeting.theme"), profileChanges);
        bus.removeListener(listener);

        // this app's request is answered by the app that takes it: the model it shares with the paired apps
        Object model = this.<String>answer(cb -> bus.sendRequest("mainApp", BridgePreference.ACTION_GET_STRING,
                "{\"first\":\"KEY_NAME\",\"second\":\"KEY_HOST_PRIVATE_DEVICE_MODEL\"}", cb));
        assertTrue(String.valueOf(model), String.valueOf(model).contains(XDeviceManager.getInstance().getDeviceBaseStatus().model));
    }

    /** What the bus answers a call: the result, or the failure's code. */
    private <T> Object answer(java.util.function.Consumer<CallBack<T, BizCodeModel>> call) throws InterruptedException {
        List<Object> got = new ArrayList<>();
        call.accept(new CallBack<T, BizCodeModel>() {
            @Override
            public void onSuccess(T result) {
                got.add(String.valueOf(result));
            }

            @Override
            public void onFailure(BizCodeModel error) {
                got.add(error.getBizCode());
            }
        });
        IdleMainLooper.until(() -> !got.isEmpty());
        return got.get(0);
    }
}
