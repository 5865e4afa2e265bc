// Stand-in for the native engine's upgrade client of device management (aqua upgrade.Upgrade): a
// Robolectric shadow that takes the failed upgrades the app reports (the push session and the
// engine's reason) and keeps them in memory; answers the newest package and the phone download page
// that the server offers (ytms.properties); when a client registers (ShadowYtms) with another version,
// downloads the newest package and offers it to the observers, and confirms the upgrade to a downloaded
// version; no server.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.upgrade.FailureReason;
import com.lanvilio.aqua.upgrade.PackageInfo;
import com.lanvilio.aqua.upgrade.Upgrade;
import com.lanvilio.aqua.upgrade.UpgradeObserver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Upgrade.class)
public class ShadowUpgrade {
    static final int OK = 900200;
    static final int NOT_FOUND = 900404;
    private static final Map<String, Integer> sFailures = new ConcurrentHashMap<>();
    private static final List<UpgradeObserver> sObservers = new CopyOnWriteArrayList<>();
    /** The package downloaded for this client, or null. */
    private static PackageInfo sDownloaded;

    @Implementation
    protected static void addObserver(UpgradeObserver observer) {
        sObservers.add(observer);
    }

    @Implementation
    protected static void removeObserver(UpgradeObserver observer) {
        sObservers.remove(observer);
    }

    /** A client registers with its version: another version than the newest is offered the newest package, downloaded. */
    static void registered(String clientVersion) {
        PackageInfo latest = latest();
        if (latest == null || latest.getClientVersion().equals(clientVersion)) {
            return;
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "upgrade/" + latest.getFileName());
        try (InputStream in = new URL(latest.getFileUrl()).openStream()) {
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            for (UpgradeObserver o : sObservers) {
                o.onUpgradeFailure(FailureReason.Others, e.toString());
            }
            return;
        }
        sDownloaded = latest.setDownloadedFilePath(file.getPath());
        for (UpgradeObserver o : sObservers) {
            o.onNewVersion(sDownloaded);
        }
    }

    /** Installs the downloaded package of that version; none downloaded fails. */
    @Implementation
    protected static void confirmUpgrade(String version, Callback<Void> callback) {
        PackageInfo downloaded = sDownloaded;
        if (downloaded == null || !downloaded.getClientVersion().equals(version)) {
            callback.onFailure(NOT_FOUND, "no package of version " + version);
            return;
        }
        callback.onSuccess(null);
    }

    @Implementation
    protected static Response<Void> reportUpgradeFailure(String sessionId, int reason) {
        sFailures.put(sessionId, reason);
        return new Response<>(null, OK, "");
    }

    /** The newest package the server offers (its URL relative to ytms.properties), or null. */
    private static PackageInfo latest() {
        Properties server = ShadowCommonInfo.properties("ytms.properties");
        String version = server.getProperty("version.client");
        return version == null ? null : new PackageInfo().setClientVersion(version).setFileName(server.getProperty("version.file"))
                .setFileUrl(URI.create(ShadowUpgrade.class.getResource("ytms.properties").toString()).resolve(server.getProperty("version.url")).toString())
                .setReleaseNote(server.getProperty("version.note"));
    }

    @Implementation
    protected static Response<PackageInfo> getCurrentLatestVersion() {
        PackageInfo latest = latest();
        return latest == null ? new Response<>(null, NOT_FOUND, "no package offered") : new Response<>(latest, OK, "");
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
        sObservers.clear();
        sDownloaded = null;
    }
}
