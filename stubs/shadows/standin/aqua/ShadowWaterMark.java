// Stand-in for the native engine's watermark settings (library abase, aqua WaterMark): a Robolectric
// shadow holding the current config (off until the server side pushes one through publish) and
// telling observers of each change.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.water_mark.WaterMark;
import com.lanvilio.aqua.water_mark.WaterMarkConfig;
import com.lanvilio.aqua.water_mark.WaterMarkObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(WaterMark.class)
public class ShadowWaterMark {
    private static final List<WaterMarkObserver> sObservers = new CopyOnWriteArrayList<>();
    private static WaterMarkConfig sConfig = new WaterMarkConfig();

    @Implementation
    protected static void addObserver(WaterMarkObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(WaterMarkObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<WaterMarkConfig> getWaterMarkConfig() {
        return new Response<>(sConfig, ShadowImChat.SUCCESS, "");
    }

    /** A config change pushed by the server side. */
    public static void publish(WaterMarkConfig config) {
        sConfig = config;
        for (WaterMarkObserver observer : sObservers) {
            observer.onWaterMarkConfigUpdate(config);
        }
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sConfig = new WaterMarkConfig();
    }
}
