// Stand-in for the engine's national-crypto security module and its USB key (aqua SmSecurity): a
// Robolectric shadow keeping the device register code, the client certificate archive and the register state;
// the archives and the certificates they hold are those of the keys in usbkeys.properties.
package standin.aqua;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.sm_security.AuthState;
import com.lanvilio.aqua.sm_security.CertInfo;
import com.lanvilio.aqua.sm_security.RegisterInfo;
import com.lanvilio.aqua.sm_security.RegisterState;
import com.lanvilio.aqua.sm_security.SecretLevel;
import com.lanvilio.aqua.sm_security.SmSecurity;
import com.lanvilio.aqua.sm_security.SmSecurityObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(SmSecurity.class)
public class ShadowSmSecurity {
    static final int OK = 900200;
    /** Registering needs a register code first. */
    static final int NO_REGISTER_CODE = 900400;
    static final int NOT_FOUND = 900404;

    private static final List<SmSecurityObserver> sObservers = new CopyOnWriteArrayList<>();
    private static String sRegisterCode;
    private static String sCertArchive;
    private static int sRegisterState = RegisterState.UnRegister;

    @Implementation
    protected static void addObserver(SmSecurityObserver observer) {
        if (observer != null && !sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    @Implementation
    protected static void removeObserver(SmSecurityObserver observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected static Response<Void> setDeviceRegisterCode(String code) {
        if (code == null || code.isEmpty()) {
            return new Response<>(null, NO_REGISTER_CODE, "empty register code");
        }
        sRegisterCode = code;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<String> getDeviceRegisterCode() {
        return sRegisterCode == null ? new Response<>(null, NOT_FOUND, "no register code") : new Response<>(sRegisterCode, OK, "");
    }

    private static RegisterInfo info() {
        return new RegisterInfo(sRegisterState, SecretLevel.Invalid, SecretLevel.Invalid, new ArrayList<>());
    }

    @Implementation
    protected static void registerDevice(Callback<Void> callback) {
        if (sRegisterCode == null) {
            callback.onFailure(NO_REGISTER_CODE, "no register code");
            return;
        }
        sRegisterState = RegisterState.Success;
        callback.onSuccess(null);
        for (SmSecurityObserver o : sObservers) {
            o.onRegisterInfoChange(info());
        }
    }

    @Implementation
    protected static void refreshRegisterInfo(Callback<Void> callback) {
        callback.onSuccess(null);
    }

    @Implementation
    protected static Response<RegisterInfo> getRegisterInfo() {
        return new Response<>(info(), OK, "");
    }

    /** The key of usbkeys.properties whose certificate archive this is, as its fields, or null. */
    private static String[] key(String archive) {
        Properties keys = ShadowCommonInfo.properties("usbkeys.properties");
        for (String name : keys.stringPropertyNames()) {
            String[] f = keys.getProperty(name).split("\\|", -1);
            if (name.startsWith("key.") && f[2].equals(archive)) {
                return f;
            }
        }
        return null;
    }

    private static CertInfo cert(String[] f, int from) {
        return new CertInfo(f[from], f[from + 1], f[from + 2], Long.parseLong(f[from + 3]), Long.parseLong(f[from + 4]));
    }

    /** Takes the client certificate archive of a key; another archive is not a certificate of this system. */
    @Implementation
    protected static Response<Void> setClientCert(String base64Arch) {
        if (base64Arch == null || key(base64Arch) == null) {
            return new Response<>(null, NOT_FOUND, "no certificate archive");
        }
        sCertArchive = base64Arch;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<String> getCertArchiveName() {
        return sCertArchive == null ? new Response<>(null, NOT_FOUND, "no client certificate") : new Response<>(sCertArchive, OK, "");
    }

    @Implementation
    protected static Response<CertInfo> getClientCertInfo() {
        return sCertArchive == null ? new Response<>(null, NOT_FOUND, "no client certificate")
                : new Response<>(cert(key(sCertArchive), 3), OK, "");
    }

    @Implementation
    protected static Response<CertInfo> getRootCertInfo() {
        String root = ShadowCommonInfo.properties("usbkeys.properties").getProperty("root");
        return new Response<>(cert(root.split("\\|", -1), 0), OK, "");
    }

    @Implementation
    protected static Response<Void> removeClientCert() {
        sCertArchive = null;
        return new Response<>(null, OK, "");
    }

    @Implementation
    protected static Response<AuthState.Data> getMutualAuthState() {
        return new Response<>(new AuthState.Data(sRegisterState == RegisterState.Success && sCertArchive != null
                ? AuthState.Success : AuthState.UnAuth), OK, "");
    }

    @Resetter
    public static void reset() {
        sObservers.clear();
        sRegisterCode = null;
        sCertArchive = null;
        sRegisterState = RegisterState.UnRegister;
    }
}
