package com.lanvilio.service.setting.helper;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.google.gson.Gson;
import com.lanvilio.appbridge.preference.BridgePreference;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.call.AppStart;
import com.lanvilio.service.setting.util.AppUpdateBridgeUtils;
import com.lanvilio.service.setting.util.IUpdateEvent;
import com.lanvilio.ytms.data.PackageInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowAppCommunication;

/**
 * J108: the host's upgrade manager bridges its update events to the paired device through the
 * bridge that the start brought up: a click, the paired device's ask for the update dialog, and a
 * package to show, kept until the next click.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateBridgeTest {

    @Test
    public void updateEventsCrossToThePairedDevice() throws Exception {
        AppStart.awaitSdk();
        AppUpdateBridgeUtils.Companion bridge = AppUpdateBridgeUtils.Companion;
        bridge.init();
        assertEquals("true", lastNotify("com.lanvilio.action.host_click"));

        // The paired device asks for the update dialog; the listener hears it on the UI thread.
        List<Boolean> asked = new ArrayList<>();
        IUpdateEvent listener = show -> asked.add(show && Looper.myLooper() == Looper.getMainLooper());
        bridge.addUpdateEvent(listener);
        long token = ShadowAppCommunication.request("com.lanvilio.action.update_dialog", "true");
        IdleMainLooper.until(() -> !asked.isEmpty() && ShadowAppCommunication.responseTo(token) != null);
        bridge.removeUpdateEvent(listener);
        assertEquals(List.of(true), asked);
        assertEquals("\"update_dialog\"", ShadowAppCommunication.responseTo(token));

        // A new package goes to the paired app and is kept for its dialog until the host clicks.
        PackageInfoModel info = new PackageInfoModel();
        info.setClientVersion("4.2.0");
        info.setForceUpdate(true);
        bridge.update(info);
        String json = YSonUtil.convertModel2Json(info);
        assertEquals(json, new Gson().fromJson(lastNotify("com.lanvilio.notify.slave_update"), String.class));
        assertEquals(json, stored());
        bridge.hostUpdateClick(false);
        assertEquals("false", lastNotify("com.lanvilio.action.host_click"));
        assertEquals("", stored());
    }

    private static String lastNotify(String action) {
        List<String[]> notifies = ShadowAppCommunication.notifies();
        for (int i = notifies.size() - 1; i >= 0; i--) {
            if (action.equals(notifies.get(i)[0])) {
                return notifies.get(i)[1];
            }
        }
        return null;
    }

    private static String stored() {
        return ((BridgePreference) BridgePreference.getInstance()).getPreference().getString("KEY_SHOW_UPDATE_DIALOG");
    }
}
