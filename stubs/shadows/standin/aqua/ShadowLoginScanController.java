// Stand-in for the engine's QR-code login (aqua login_scan_controller.LoginScanController): a Robolectric
// shadow that hands out a login link on this machine for the device to show as a QR code, waits for a signed-in
// phone to scan and confirm it (scan()), and then gives the device the refresh token that signs the phone's
// user in (GrandAccount.loginByRefreshToken); tells the observers of each state.
package standin.aqua;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.login_scan_controller.AccountDeployConfirmedInfo;
import com.lanvilio.aqua.login_scan_controller.LoginScanController;
import com.lanvilio.aqua.login_scan_controller.LoginScanControllerObserver;
import com.lanvilio.aqua.login_scan_controller.LoginUri;
import com.lanvilio.aqua.login_scan_controller.LoginUriEx;
import com.lanvilio.aqua.login_scan_controller.ScanStatus;
import com.lanvilio.aqua.login_scan_controller.ScanType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(LoginScanController.class)
public class ShadowLoginScanController {
    private static final int OK = 900200;
    /** No login link of that kind is open. */
    private static final int NO_LINK = 900400;
    private static final List<LoginScanControllerObserver> sObservers = new CopyOnWriteArrayList<>();
    private static int sState = ScanStatus.Closed;
    private static String sLink;
    private static String sRefreshToken;
    private static int sNextLink = 1;

    private static void tell(int state) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (LoginScanControllerObserver o : sObservers) {
                o.onScanStatusChange(state, ScanType.AccountDeploy);
            }
        });
    }

    private static synchronized void state(int state) {
        sState = state;
        tell(state);
    }

    @Implementation
    protected static void addLoginScanControllerObserver(LoginScanControllerObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeLoginScanControllerObserver(LoginScanControllerObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static synchronized Response<ScanStatus.Data> getLoginUrlState(int scanType) {
        return scanType == ScanType.AccountDeploy ? new Response<>(new ScanStatus.Data(sState), OK, "")
                : new Response<>(null, NO_LINK, "no such login link");
    }

    /** Fetches a new login link and waits for it to be scanned. */
    @Implementation
    protected static synchronized Response<Void> openAccountDeployUrl() {
        state(ScanStatus.Preparing);
        sLink = "http://127.0.0.1/account/deploy?link=" + sNextLink++;
        sRefreshToken = null;
        state(ScanStatus.WaitingScan);
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static synchronized Response<Void> refreshLoginUrl(int scanType) {
        if (scanType != ScanType.AccountDeploy || sState == ScanStatus.Closed) {
            return new Response<>(null, NO_LINK, "no login link open");
        }
        return openAccountDeployUrl();
    }

    @Implementation
    protected static synchronized Response<LoginUriEx> getLoginUrl(int scanType) {
        if (scanType != ScanType.AccountDeploy || sLink == null) {
            return new Response<>(null, NO_LINK, "no login link open");
        }
        return new Response<>(new LoginUriEx(new LoginUri(sLink, ""), sLink), OK, "");
    }

    @Implementation
    protected static synchronized Response<Void> closeLoginUrl(int scanType) {
        if (scanType != ScanType.AccountDeploy) {
            return new Response<>(null, NO_LINK, "no login link open");
        }
        sLink = null;
        sRefreshToken = null;
        state(ScanStatus.Closed);
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static synchronized Response<AccountDeployConfirmedInfo> getAccountDeployConfirmedInfo() {
        if (sState != ScanStatus.Confirmed || sRefreshToken == null) {
            return new Response<>(null, NO_LINK, "the login link is not confirmed");
        }
        return new Response<>(new AccountDeployConfirmedInfo(sRefreshToken), OK, "");
    }

    /**
     * A phone signed in as the user scans the link and confirms; answers whether that link is the one
     * that waits for a scan (a link replaced by a refresh or closed is refused).
     */
    public static synchronized boolean scan(String link, String user) {
        if (sState != ScanStatus.WaitingScan || !link.equals(sLink)) {
            return false;
        }
        state(ScanStatus.Scanned);
        sRefreshToken = ShadowGrandAccount.issueRefreshToken(user);
        state(ScanStatus.Confirmed);
        return true;
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sState = ScanStatus.Closed;
        sLink = null;
        sRefreshToken = null;
        sNextLink = 1;
    }
}
