/*
 * Holds process-wide static build flags: a custom id, a client mode and a locale. The static block
 * sets their defaults to "default", "" and "cn". Each isX predicate compares the stored custom id
 * with a lowercase constant, and isDebug also counts develop, hook and yunce builds. The setters
 * store values as given, except that setCustomId turns null or empty into "default".
 */
package com.lanvilio.core;

import android.text.TextUtils;

import com.lanvilio.process.data.BuildConfigInfo;

@Deprecated
public class VersionHelper {
    public static String HOOK = "hook";
    public static String DEFAULT = "default";
    public static String DEVELOP = "develop";
    public static String YUNCE = "yunce";
    public static String GOOGLE = "google";
    private static String mChannel = "rc";
    private static String mCustomId;
    private static boolean isDebug;
    protected static String mClientMode;
    private static String mLocal;
    @Deprecated
    public static final String VERSION_CN = "cn";
    @Deprecated
    public static final String VERSION_INTERNATIONAL = "international";

    public VersionHelper() {
    }

    public static boolean isHook() {
        // The match is case-sensitive, so "Hook" matches nothing while "yunce" counts as hook as
        // well.
        return HOOK.toLowerCase().equals(mCustomId) || YUNCE.toLowerCase().equals(mCustomId);
    }

    public static boolean isDefault() {
        return DEFAULT.toLowerCase().equals(mCustomId);
    }

    public static boolean isDevelop() {
        return DEVELOP.toLowerCase().equals(mCustomId);
    }

    public static boolean isYunCe() {
        return YUNCE.toLowerCase().equals(mCustomId);
    }

    public static boolean isGoogle() {
        return GOOGLE.toLowerCase().equals(mCustomId);
    }

    public static boolean isDebug() {
        // The result is true for "develop", "hook" or "yunce", or when the private flag is set.
        return isDevelop() || isHook() || isDebug;
    }

    public static boolean isYmsVersion() {
        return BuildConfigInfo.getInstance().isUc();
    }

    @Deprecated
    public static boolean isVersionCN() {
        return "cn".equals(mLocal);
    }

    @Deprecated
    public static boolean isVersionInternational() {
        return "international".equals(mLocal);
    }

    public static boolean isController() {
        return false;
    }

    static {
        // Without this line mCustomId would start as null and every custom-id predicate would
        // return false.
        mCustomId = DEFAULT;
        mClientMode = "";
        mLocal = VERSION_CN;
    }

    public static void setCustomId(String customId) {
        mCustomId = customId;
        // TextUtils.isEmpty covers both null and "", so setCustomId(null) leaves isDefault() true.
        if (TextUtils.isEmpty(mCustomId)) {
            mCustomId = DEFAULT;
        }

    }

    public static void setLocal(String local) {
        // The value is stored as given; null makes both isVersionCN and isVersionInternational
        // false.
        mLocal = local;
    }

    static void setClientMode(String clientMode) {
        mClientMode = clientMode;
    }

    public static String getCustomId() {
        return mCustomId;
    }

    public static String getClientMode() {
        return mClientMode;
    }

    public static String getLocal() {
        return mLocal;
    }
}
