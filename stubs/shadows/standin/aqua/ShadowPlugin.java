// Stand-in for the native engine's plugin client of device management (aqua plugin.Plugin): a Robolectric
// shadow that installs the plugins the server offers (ytms.properties, plugin.<identifier>=<version>) and
// keeps which version of each is installed; an auto update tells the observers of each offered version not
// installed yet, and a setup tells them how it finished.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.plugin.PackageInfo;
import com.lanvilio.aqua.plugin.Plugin;
import com.lanvilio.aqua.plugin.PluginObserver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(Plugin.class)
public class ShadowPlugin {
    static final int OK = 900200;
    static final int NOT_FOUND = 900404;

    private static final List<PluginObserver> sObservers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> sInstalled = new ConcurrentHashMap<>();

    /** The version the server offers, or null. */
    private static String offered(String identifier) {
        return ShadowCommonInfo.properties("ytms.properties").getProperty("plugin." + identifier);
    }

    private static PackageInfo info(String identifier, String version) {
        return new PackageInfo(identifier, version, RuntimeEnvironment.getApplication().getFilesDir() + "/plugins/" + identifier);
    }

    @Implementation
    protected static void addObserver(PluginObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(PluginObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<PackageInfo> getInstalledPackageInfo(String identifier) {
        String version = sInstalled.get(identifier);
        return version == null ? new Response<>(null, NOT_FOUND, "not installed: " + identifier)
                : new Response<>(info(identifier, version), OK, "");
    }

    @Implementation
    protected static Response<Void> setupPackage(String identifier) {
        String version = offered(identifier);
        if (version == null) {
            return new Response<>(null, NOT_FOUND, "not offered: " + identifier);
        }
        sInstalled.put(identifier, version);
        for (PluginObserver observer : sObservers) {
            observer.onSetupFinished(info(identifier, version), OK, "");
        }
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Void> startAutoUpdate() {
        for (String key : ShadowCommonInfo.properties("ytms.properties").stringPropertyNames()) {
            String identifier = key.startsWith("plugin.") ? key.substring("plugin.".length()) : null;
            if (identifier != null && !offered(identifier).equals(sInstalled.get(identifier))) {
                for (PluginObserver observer : sObservers) {
                    observer.onNewVersion(info(identifier, offered(identifier)));
                }
            }
        }
        return new Response<>(null, OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sInstalled.clear();
    }
}
