// Stand-in for the native engine's upgrade client of device management (aqua upgrade.Upgrade): a
// Robolectric shadow that takes the failed upgrades the app reports (the push session and the
// engine's reason) and keeps them in memory; answers the newest package and the phone download page
// that the server offers (ytms.properties); no server.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.upgrade.PackageInfo;
import com.lanvilio.aqua.upgrade.Upgrade;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

@Implements(Upgrade.class)
public class ShadowUpgrade {
    static final int OK = 900200;
    static final int NOT_FOUND = 900404;
    private static final Map<String, Integer> sFailures = new ConcurrentHashMap<>();

    @Implementation
    protected static Response<Void> reportUpgradeFailure(String sessionId, int reason) {
        sFailures.put(sessionId, reason);
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<PackageInfo> getCurrentLatestVersion() {
        Properties server = ShadowCommonInfo.properties("ytms.properties");
        String version = server.getProperty("version.client");
        return version == null ? new Response<>(null, NOT_FOUND, "no package offered")
                : new Response<>(new PackageInfo().setClientVersion(version).setFileName(server.getProperty("version.file"))
                        .setFileUrl(server.getProperty("version.url")).setReleaseNote(server.getProperty("version.note")), OK, "");
    }

    @Implementation
    protected static Response<String> getMobileDownloadUrl() {
        String url = ShadowCommonInfo.properties("ytms.properties").getProperty("mobile.download-url");
        return url == null ? new Response<>(null, NOT_FOUND, "no download page") : new Response<>(url, OK, "");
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
