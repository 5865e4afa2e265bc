/*
 * Native entry points for mutual authentication, client certificate handling and device
 * registration. Most calls return a Response at once. registerDevice and refreshRegisterInfo take
 * a Callback instead. Observers are SmSecurityObserver subclasses registered with addObserver and
 * dropped with removeObserver.
 */
package com.lanvilio.aqua.sm_security;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

public class SmSecurity {

    public static native void addObserver(SmSecurityObserver observer);

    public static native void removeObserver(SmSecurityObserver observer);

    public static native Response<AuthState.Data> getMutualAuthState();

    public static native Response<Void> setClientCert(String base64Arch);

    public static native Response<Void> removeClientCert();

    public static native Response<String> getCertArchiveName();

    public static native Response<CertInfo> getClientCertInfo();

    public static native Response<CertInfo> getRootCertInfo();

    /**
     * The register code has a getter and a setter pair here, separate from registerDevice, which
     * takes no code argument.
     */
    public static native Response<String> getDeviceRegisterCode();

    public static native Response<Void> setDeviceRegisterCode(String code);

    public static native void registerDevice(Callback<Void> callback);

    public static native Response<RegisterInfo> getRegisterInfo();

    public static native void refreshRegisterInfo(Callback<Void> callback);
}
