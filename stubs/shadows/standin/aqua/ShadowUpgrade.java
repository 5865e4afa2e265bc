// Stand-in for the native engine's upgrade client of device management (aqua upgrade.Upgrade): a
// Robolectric shadow that takes the failed upgrades the app reports (the push session and the
// engine's reason) and keeps them in memory; no server.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.upgrade.Upgrade;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(Upgrade.class)
public class ShadowUpgrade {
    private static final Map<String, Integer> sFailures = new ConcurrentHashMap<>();

    @Implementation
    protected static Response<Void> reportUpgradeFailure(String sessionId, int reason) {
        sFailures.put(sessionId, reason);
        return new Response<>(null, 900200, "");
    }

    /** The reason reported for each push session. */
    public static Map<String, Integer> failures() {
        return sFailures;
    }

    @Resetter
    public static void reset() {
        sFailures.clear();
    }
}
