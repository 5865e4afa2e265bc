// Stand-in for the native engine's network utility (aqua network_utility.NetworkUtility): a Robolectric
// shadow keeping the proxy settings and the switches in memory; no proxy is ever connected, but checkProxyConnection
// tries a TCP connection to the proxy's host and port and answers whether one was made.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.network_utility.NetworkUtility;
import com.lanvilio.aqua.network_utility.ProxyConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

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

    /** Connects to the proxy's host and port on a thread of its own, as the engine does, waiting three seconds at most. */
    @Implementation
    protected static void checkProxyConnection(ProxyConfig config, Callback<Void> callback) {
        new Thread(() -> {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(config.getHost(), config.getPort()), 3000);
            } catch (IOException | IllegalArgumentException e) {
                callback.onFailure(900404, "no proxy answers at " + config.getHost() + ":" + config.getPort() + ": " + e);
                return;
            }
            callback.onSuccess(null);
        }).start();
    }

    @Resetter
    public static void reset() {
        sProxyConfig = new ProxyConfig();
        sProxyEnable = false;
        sSmEnable = false;
    }
}
