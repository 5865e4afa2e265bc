package com.lanvilio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.core.data.ProxyConfigEntity;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.setting.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** J104: the settings store keeps its values and tells its listeners of changes on the main thread; the dual channel switch is kept, no second link makes the channel dual, and the media go over the device's network. */
@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

    @Test
    public void changesReachListenersAndValuesAreKept() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        SettingsManager settings = SettingsManager.getInstance();
        List<String> events = new ArrayList<>();
        ISettingsListener listener = new SettingsLsnAdapter() {
            @Override
            public void onIntSettingChange(String key, int value) {
                events.add(key + "=" + value);
            }

            @Override
            public void onChatShowModeChange(int showMode) {
                events.add("chat=" + showMode);
            }
        };
        settings.addSettingsListener(listener);

        settings.setDefaultRenderFps(15);
        settings.setChatShowMode(1);
        assertEquals(List.of(), events);
        shadowOf(Looper.getMainLooper()).idle();
        settings.removeSettingsListener(listener);

        assertEquals(List.of("KEY_DEFAULT_RENDER_FPS=15", "chat=1"), events);
        assertEquals(15, settings.getDefaultRenderFps());
        assertEquals(1, settings.getChatShowMode());

        settings.setShowMeetingPreventDefraud(false);
        assertFalse(settings.getShowMeetingPreventDefraud());

        // dual channel, through the settings facade that the host's settings screens use
        SettingManager dualChannel = SettingManager.getInstance();
        dualChannel.setDoubleChannelEnable(true);
        assertTrue(dualChannel.getDoubleChannelEnable());
        // switched on, a meeting still runs over one link while the engine has made no second one
        assertFalse(MeetingManager.getInstance().isDoubleChannelActive());
        dualChannel.setDoubleChannelEnable(false);
        assertFalse(dualChannel.getDoubleChannelEnable());
        // the media go over the device's network: Wi-Fi is 1, cellular 0
        for (int transport : new int[]{NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR}) {
            ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addTransportType(transport);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
            assertEquals(transport == NetworkCapabilities.TRANSPORT_WIFI ? 1 : 0, MeetingManager.getInstance().getMedialChannelNetworkType());
        }
    }

    /** J104: the host app checks a proxy through the SDK's settings service, which connects to its host and port; a port where none listens fails. */
    @Test
    public void aProxyIsCheckedByConnectingToIt() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ProxyConfigEntity proxy = new ProxyConfigEntity();
        proxy.setProxyType(ProxyConfigEntity.ProxyType.Http);
        proxy.setProxyMode(ProxyConfigEntity.ProxyMode.Global);
        proxy.setHost("localhost");
        try (ServerSocket server = new ServerSocket(0)) {
            proxy.setPort(String.valueOf(server.getLocalPort()));
            assertEquals(1, IdleMainLooper.<Void, Integer>answer(c -> ServiceManager.getSettingsService().checkProxyConnection(proxy, c)).size());
        }
        assertEquals(0, IdleMainLooper.<Void, Integer>answer(c -> ServiceManager.getSettingsService().checkProxyConnection(proxy, c)).size());
    }
}
