// Stand-in for the native engine's device management client (aqua ytms.Ytms): a Robolectric shadow
// keeping the registration, the hosts and the switches in memory and taking uploaded events and alarms
// (an alarm whose attached file is missing fails), and tells the upgrade client (ShadowUpgrade) of each
// registration; answers the notices and banners of ytms.properties and fetches a file from its URL into
// the asked place; no server.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.ytms.Alarm;
import com.lanvilio.aqua.ytms.AlarmInfo;
import com.lanvilio.aqua.ytms.BannerInfo;
import com.lanvilio.aqua.ytms.BannerMessageList;
import com.lanvilio.aqua.ytms.DownloadInfo;
import com.lanvilio.aqua.ytms.Event;
import com.lanvilio.aqua.ytms.RegisterInfo;
import com.lanvilio.aqua.ytms.StaticMessageList;
import com.lanvilio.aqua.ytms.TextInfo;
import com.lanvilio.aqua.ytms.TextMessageList;
import com.lanvilio.aqua.ytms.Ytms;
import com.lanvilio.aqua.ytms.YtmsObserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Ytms.class)
public class ShadowYtms {
    private static final List<YtmsObserver> sObservers = new CopyOnWriteArrayList<>();
    static final int NOT_FOUND = 900404;
    private static final List<Event> sEvents = new CopyOnWriteArrayList<>();
    private static final List<String> sAlarms = new CopyOnWriteArrayList<>();
    private static RegisterInfo sRegisterInfo;
    private static String sDispatcherHost;
    private static String sYtmsDispatcherHost;
    private static boolean sYtmsEnable;
    private static boolean sAutoPStatus;

    @Implementation
    protected static void addObserver(YtmsObserver observer) {
        sObservers.add(observer);
    }

    @Implementation
    protected static void removeObserver(YtmsObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<Void> setRegisterInfos(RegisterInfo info) {
        sRegisterInfo = info;
        ShadowUpgrade.registered(info.getClientVersion());
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<String> getDispatcherHost() {
        return new Response<>(sDispatcherHost, 900200, "");
    }

    @Implementation
    protected static Response<Void> setDispatcherHost(String host) {
        sDispatcherHost = host;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<String> getYtmsDispatcherHost() {
        return new Response<>(sYtmsDispatcherHost, 900200, "");
    }

    @Implementation
    protected static Response<Void> setYtmsDispatcherHost(String host) {
        sYtmsDispatcherHost = host;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> getYtmsEnable() {
        return new Response<>(sYtmsEnable, 900200, "");
    }

    @Implementation
    protected static Response<Void> setYtmsEnable(boolean enable) {
        sYtmsEnable = enable;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static Response<Boolean> getAutoPStatus() {
        return new Response<>(sAutoPStatus, 900200, "");
    }

    @Implementation
    protected static Response<Void> setAutoPStatus(boolean status) {
        sAutoPStatus = status;
        return new Response<>(null, 900200, "");
    }

    @Implementation
    protected static void uploadEvent(Event event, Callback<Void> callback) {
        sEvents.add(event);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Implementation
    protected static void uploadAlarm(Alarm alarm, Callback<Void> callback) {
        takeAlarm(alarm.getType(), alarm.getDesc(), alarm.getFiles(), callback);
    }

    @Implementation
    protected static void uploadAlarm2(AlarmInfo alarm, Callback<Void> callback) {
        takeAlarm(alarm.getType(), alarm.getDesc(), alarm.getFiles().keySet(), callback);
    }

    private static void takeAlarm(int type, String desc, Collection<String> files, Callback<Void> callback) {
        for (String path : files) {
            if (!new File(path).isFile()) {
                callback.onFailure(NOT_FOUND, "attached file missing: " + path);
                return;
            }
        }
        sAlarms.add(type + " " + desc);
        callback.onSuccess(null);
    }

    /** Fetches the URL into the store path; a source that cannot be read fails. */
    @Implementation
    protected static void downloadFile(DownloadInfo info, Callback<Void> callback) {
        try (InputStream in = new URL(info.getUrl()).openStream()) {
            Files.copy(in, new File(info.getStorePath(), info.getStoreName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            callback.onFailure(NOT_FOUND, e.toString());
            return;
        }
        callback.onSuccess(null);
    }

    /** The server's notices and banners, each in English under both languages. */
    @Implementation
    protected static void getStaticMessageList(Callback<StaticMessageList> callback) {
        Properties server = ShadowCommonInfo.properties("ytms.properties");
        StaticMessageList list = new StaticMessageList();
        for (String key : new TreeSet<>(server.stringPropertyNames())) {
            boolean notice = key.startsWith("notice.");
            if (!notice && !key.startsWith("banner.")) {
                continue;
            }
            String[] f = server.getProperty(key).split("\\|");
            ArrayList<String> duration = new ArrayList<>(List.of(f[1], f[2]));
            String id = key.substring(key.indexOf('.') + 1);
            if (notice) {
                TextInfo text = new TextInfo(f[3], f[4]);
                list.getTextMessageList().add(new TextMessageList(id, f[0], duration, text, text));
            } else {
                ArrayList<BannerInfo> banner = new ArrayList<>(List.of(new BannerInfo(id, f[3], f[4], f[3], f[4])));
                list.getBannerMessageList().add(new BannerMessageList(id, f[0], duration, banner, banner));
            }
        }
        callback.onSuccess(list);
    }

    /** The alarms taken so far, each as "type description". */
    public static List<String> alarms() {
        return sAlarms;
    }

    /** The register info the client last sent. */
    public static RegisterInfo lastRegisterInfo() {
        return sRegisterInfo;
    }

    /** The events uploaded so far. */
    public static List<Event> uploadedEvents() {
        return sEvents;
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sEvents.clear();
        sAlarms.clear();
        sRegisterInfo = null;
        sDispatcherHost = null;
        sYtmsDispatcherHost = null;
        sYtmsEnable = false;
        sAutoPStatus = false;
    }
}
