// Stand-in for the native engine's front door (library abase, aqua Entry2): a Robolectric shadow that
// keeps the engine's plain state (the app's work folder among it) and answers start through its callback.
package standin.aqua;

import android.content.Context;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.entry2.Entry2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(Entry2.class)
public class ShadowEntry2 {
    /** Failure code of start before create, as the engine's "not initialised" business code. */
    static final int NOT_CREATED = 900500;

    private static Context sContext;
    private static boolean sCreated;
    private static boolean sStarted;
    private static String sClientId = "";
    private static String sClientInfo = "";
    private static String sWorkPath;

    @Implementation
    protected static void setContext(Context ctx) {
        sContext = ctx;
    }

    @Implementation
    protected static void create() {
        sCreated = true;
    }

    @Implementation
    protected static void destroy() {
        sCreated = false;
        sStarted = false;
    }

    @Implementation
    protected static void setClientId(String clientId) {
        sClientId = clientId;
    }

    @Implementation
    protected static String getClientId() {
        return sClientId;
    }

    @Implementation
    protected static void setClientInfo(String clientInfo) {
        sClientInfo = clientInfo;
    }

    @Implementation
    protected static String getClientInfo() {
        return sClientInfo;
    }

    @Implementation
    protected static void start(String token, Callback<Void> cb) {
        if (!sCreated || sContext == null) {
            cb.onFailure(NOT_CREATED, "engine not created");
            return;
        }
        sStarted = true;
        cb.onSuccess(null);
    }

    @Implementation
    protected static void stop() {
        sStarted = false;
    }

    @Implementation
    protected static void setAppWorkPath(String workPath) {
        sWorkPath = workPath;
    }

    /** The app's work folder that the engine keeps its files in (its logs in log/), or null until set. */
    static String workPath() {
        return sWorkPath;
    }

    public static boolean isStarted() {
        return sStarted;
    }

    @Resetter
    public static void reset() {
        sContext = null;
        sCreated = false;
        sStarted = false;
        sClientId = "";
        sClientInfo = "";
        sWorkPath = null;
    }
}
