// Stand-in for the native engine's business permission policies (library abase, aqua
// PermissionSecurity): a Robolectric shadow that keeps the policy rules in memory (none until the
// server side pushes them through setRules) and answers the permission queries from them.
package standin.aqua;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.permission_security.BusinessPermissionResult;
import com.lanvilio.aqua.permission_security.BusinessPermissionResults;
import com.lanvilio.aqua.permission_security.PermissionResult;
import com.lanvilio.aqua.permission_security.PermissionSecurity;
import com.lanvilio.aqua.permission_security.PermissionSecurityObserver;
import com.lanvilio.aqua.permission_security.ScreenCaptureConfig;
import com.lanvilio.aqua.permission_security.SecurityCheckParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(PermissionSecurity.class)
public class ShadowPermissionSecurity {
    private static final List<PermissionSecurityObserver> sObservers = new CopyOnWriteArrayList<>();
    private static final ArrayList<PermissionResult> sRules = new ArrayList<>();
    private static ScreenCaptureConfig sScreenCapture = new ScreenCaptureConfig();

    @Implementation
    protected static void addObserver(PermissionSecurityObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(PermissionSecurityObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<ArrayList<PermissionResult>> getAllPermissions() {
        return new Response<>(new ArrayList<>(sRules), ShadowImChat.SUCCESS, "");
    }

    /** The rules of the asked business type; a session type of -1 asks for every session type. */
    @Implementation
    protected static Response<ArrayList<PermissionResult>> getPermissions(SecurityCheckParam param) {
        ArrayList<PermissionResult> list = new ArrayList<>();
        for (PermissionResult rule : sRules) {
            if (rule.getBusinessType() == param.getBusinessType()
                    && (param.getSecuritySessionType() == -1 || rule.getSecuritySessionType() == param.getSecuritySessionType())) {
                list.add(rule);
            }
        }
        return new Response<>(list, ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static Response<BusinessPermissionResults> getAllBusinessPermissions() {
        ArrayList<BusinessPermissionResult> list = new ArrayList<>();
        for (PermissionResult rule : sRules) {
            list.add(new BusinessPermissionResult(rule.getBusinessType(), rule.getOperation(), rule.getCheckType(),
                    rule.getIsAllow(), rule.getIsAllowThirdOpen()));
        }
        return new Response<>(new BusinessPermissionResults(list, "", 0, 1), ShadowImChat.SUCCESS, "");
    }

    @Implementation
    protected static Response<ScreenCaptureConfig> getScreenCaptureConfig() {
        return new Response<>(sScreenCapture, ShadowImChat.SUCCESS, "");
    }

    /** Policy rules pushed by the server side. */
    public static void setRules(List<PermissionResult> rules) {
        sRules.clear();
        sRules.addAll(rules);
        for (PermissionSecurityObserver observer : sObservers) {
            observer.onPermissionChanged();
        }
    }

    public static void setScreenCaptureConfig(ScreenCaptureConfig config) {
        sScreenCapture = config;
        for (PermissionSecurityObserver observer : sObservers) {
            observer.onScreenCaptureConfigChanged();
        }
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sRules.clear();
        sScreenCapture = new ScreenCaptureConfig();
    }
}
