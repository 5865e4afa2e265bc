// Stand-in for the engine's fusion cloud (aqua fusion_cloud.FusionCloud): a Robolectric shadow keeping the
// fusion-cloud domain, ports and mode in memory. The fusion cloud runs while its mode is not Close and a domain
// is set: calls are then accelerated through it (getUcAccelerateRes), and the observers hear when it starts and
// stops.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.fusion_cloud.FusionCloud;
import com.lanvilio.aqua.fusion_cloud.FusionCloudObserver;
import com.lanvilio.aqua.fusion_cloud.Mode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(FusionCloud.class)
public class ShadowFusionCloud {
    private static final int OK = 900200;
    /** A port outside 1..65535. */
    private static final int BAD_PORT = 900400;
    private static final List<FusionCloudObserver> sObservers = new CopyOnWriteArrayList<>();
    private static String sDomain = "";
    private static int sHttpPort;
    private static int sTcpPort;
    private static int sMode = Mode.Close;

    private static boolean running() {
        return sMode != Mode.Close && !sDomain.isEmpty();
    }

    /** Applies a change and tells the observers when it starts or stops the fusion cloud. */
    private static Response<Void> change(Runnable change) {
        boolean was = running();
        change.run();
        if (was != running()) {
            for (FusionCloudObserver o : sObservers) {
                if (running()) {
                    o.onUcFusionCloudStart();
                } else {
                    o.onUcFusionCloudStop(0, "fusion cloud closed");
                }
            }
        }
        return new Response<>(null, OK, "");
    }

    private static Response<Void> port(int port, Runnable change) {
        return port < 1 || port > 65535 ? new Response<>(null, BAD_PORT, "bad port " + port) : change(change);
    }

    @Implementation
    protected static Response<Void> setFusionCloudDomain(String value) {
        return change(() -> sDomain = value == null ? "" : value.trim());
    }

    @Implementation
    protected static Response<Void> setFusionCloudHttpPort(int value) {
        return port(value, () -> sHttpPort = value);
    }

    @Implementation
    protected static Response<Void> setFusionCloudTcpPort(int value) {
        return port(value, () -> sTcpPort = value);
    }

    @Implementation
    protected static Response<Void> setFusionCloudMode(int cloudMode) {
        return change(() -> sMode = cloudMode);
    }

    @Implementation
    protected static Response<String> getFusionCloudDomain() {
        return new Response<>(sDomain, OK, "");
    }

    @Implementation
    protected static Response<Integer> getFusionCloudHttpPort() {
        return new Response<>(sHttpPort, OK, "");
    }

    @Implementation
    protected static Response<Integer> getFusionCloudTcpPort() {
        return new Response<>(sTcpPort, OK, "");
    }

    @Implementation
    protected static Response<Mode.Data> getFusionCloudMode() {
        return new Response<>(new Mode.Data(sMode), OK, "");
    }

    @Implementation
    protected static Response<Boolean> getUcAccelerateRes() {
        return new Response<>(running(), OK, "");
    }

    @Implementation
    protected static void addObserver(FusionCloudObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(FusionCloudObserver observer) {
        sObservers.remove(observer);
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sDomain = "";
        sHttpPort = 0;
        sTcpPort = 0;
        sMode = Mode.Close;
    }
}
