// Stand-in for the native engine's network utility (aqua network_utility.NetworkUtility): a Robolectric
// shadow keeping the proxy settings and the switches in memory; no proxy is ever connected.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.network_utility.NetworkUtility;
import com.lanvilio.aqua.network_utility.ProxyConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(NetworkUtility.class)
public class ShadowNetworkUtility {
    private static ProxyConfig sProxyConfig = new ProxyConfig();
    private static boolean sProxyEnable;
    private static boolean sSmEnable;

    @Implementation
    protected static Response<ProxyConfig> getProxyConfig() {
        return new Response<>(sProxyConfig, 900200, "");
    }

    @Implementation
    protected static Response<Void> setProxyConfig(ProxyConfig config) {
        sProxyConfig = config;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> getProxyEnable() {
        return new Response<>(sProxyEnable, 900200, "");
    }

    @Implementation
    protected static Response<Void> setProxyEnable(boolean enable) {
        sProxyEnable = enable;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> getSmEnable() {
        return new Response<>(sSmEnable, 900200, "");
    }

    @Implementation
    protected static Response<Void> setSmEnable(boolean enable) {
        sSmEnable = enable;
        return new Response<>(null, 900200, "");
    }

    @Resetter
    public static void reset() {
        sProxyConfig = new ProxyConfig();
        sProxyEnable = false;
        sSmEnable = false;
    }
}
