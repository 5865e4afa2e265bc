// Stand-in for the engine's SDK licence check (aqua SdkAuth): a Robolectric shadow that refuses every
// client id and secret, so the SDK stays unauthorised; it holds the app info it is given.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.sdk_auth.AuthState;
import com.lanvilio.aqua.sdk_auth.SdkAuth;
import com.lanvilio.aqua.sdk_auth.SdkAuthObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(SdkAuth.class)
public class ShadowSdkAuth {
    static final int OK = 900200;
    /** The licence check refuses: no key is valid for this stand-in. */
    static final int REFUSED = 900403;

    private static final List<SdkAuthObserver> sObservers = new CopyOnWriteArrayList<>();
    private static boolean sUse;
    private static String sPackageName = "";

    @Implementation
    protected static void addObserver(SdkAuthObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(SdkAuthObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<Void> setUseSdkAuth(boolean use) {
        sUse = use;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<Void> setAndroidInfo(String packageName, String sign) {
        sPackageName = packageName == null ? "" : packageName;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static void auth(String appId, String appKey, Callback<Void> callback) {
        for (SdkAuthObserver o : sObservers) {
            o.onStateChanged(AuthState.Unauthorized, AuthState.Unauthorized, "licence refused");
        }
        callback.onFailure(REFUSED, "licence refused");
    }

    @Implementation
    protected static Response<AuthState.Data> getAuthState() {
        return new Response<>(new AuthState.Data(AuthState.Unauthorized), OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sUse = false;
        sPackageName = "";
    }
}
