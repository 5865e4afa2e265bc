package org.lanvilio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lanvilio.base.AppWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.system.SysConfigManager;
import org.lanvilio.system.SystemConfigKey;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** J153: device config keys decide the Wi-Fi state; listeners hear it and the mirroring network is read. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    @Test
    public void wifiFollowsDeviceConfigAndGivesTheMirroringNetwork() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        SysConfigManager config = SysConfigManager.getInstance();
        config.setBoolean(SystemConfigKey.KEY_WIFI_FUNCTION, true);
        config.setString(SystemConfigKey.KEY_IP, "10.0.0.9");
        assertTrue(config.getBoolean(SystemConfigKey.KEY_WIFI_FUNCTION));
        assertEquals("10.0.0.9", config.getString(SystemConfigKey.KEY_IP));

        NetworkManager network = NetworkManager.getInstance();
        List<Integer> states = new ArrayList<>();
        NetworkManager.WifiStateListener listener = states::add;
        network.addWifiStateListener(listener);
        network.setWifiEnable(config.getBoolean(SystemConfigKey.KEY_WIFI_FUNCTION));
        assertEquals(NetworkManager.WIFI_OPEN_STATE_OPEN, (int) states.get(states.size() - 1));
        assertFalse("access point still off", network.isAPWifiOpen());

        config.setBoolean(SystemConfigKey.KEY_WIFI_AP, true);
        assertTrue(network.isAPWifiOpen());
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Office");
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals("Office", network.getWifiInfo().getNetName());

        network.setWifiEnable(false);
        assertEquals(NetworkManager.WIFI_OPEN_STATE_CLOSE, (int) states.get(states.size() - 1));
        assertEquals(null, network.getWifiInfo().getNetName());
        network.removeWifiStateListener(listener);
        network.unRegisterStateCallback();
    }
}
