package com.lanvilio.sdk.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.lanvilio.base.debug.YLog;

import java.security.MessageDigest;

/**
 * Fingerprint of the app's signing certificate, handed to sdk authorization.
 */
public class AppSigning {
    private static final String TAG = "AppSigning";

    /**
     * SHA-256 of the first signing certificate as upper-case hex pairs joined by ':', or "" when
     * the package has no signature.
     */
    public static String getSHA256(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            YLog.e(TAG, "getSHA256: " + e);
            return "";
        }
    }
}
