/*
 * Holds build settings read from the version_info.json asset and exposes them through a lazily
 * created singleton. On its first call, getInstance() reads the file line by line, joins the
 * lines, and maps the JSON onto the @SerializedName fields. If the file is empty, cannot be read,
 * or fails to parse, a default instance with empty strings and false flags is used instead. The
 * is... checks compare customId with fixed channel names, and isDebug() combines them with the
 * debug flag. The setters for customId and location also pass the value to VersionHelper.
 */
package com.lanvilio.process.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.core.VersionHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BuildConfigInfo {
    public static final String TAG = "BuildConfigInfo";

    /**
     * Each check lowercases these names and then compares them case-sensitively with customId, so
     * a customId of "Google" matches none of them.
     */
    public static String DEFAULT = "default";
    public static String DEVELOP = "develop";
    public static String GOOGLE = "google";
    public static String HOOK = "hook";
    public static String INTERNATIONAL = "international";
    public static String YUNCE = "yunce";

    private static BuildConfigInfo mInstance;

    @SerializedName("channel")
    private String channel = "";
    @SerializedName("customId")
    private String customId = "";
    @SerializedName("ytmsVersion")
    private String ytmsVersion = "";
    @SerializedName("location")
    private String location = "";
    @SerializedName("buglyId")
    private String buglyId = "";
    @SerializedName("appScheme")
    private String appScheme = "";
    @SerializedName("isUc")
    private boolean isUc;
    private boolean debug = false;

    private BuildConfigInfo() {
    }

    /**
     * Synchronized so that concurrent first calls load and parse the asset only once.
     */
    public synchronized static BuildConfigInfo getInstance() {
        if (mInstance == null) {
            mInstance = loadVersionConfig();
        }
        return mInstance;
    }

    private static BuildConfigInfo loadVersionConfig() {
        YLog.i(TAG, "loadVersionConfig");

        InputStream is = null;
        StringBuffer resultSb = new StringBuffer();
        try {
            is = AppWrapper.getApp().getAssets().open("version_info.json");
            if (is != null) {
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String line;
                // readLine() drops line breaks, so the lines are joined directly; JSON does not
                // depend on that whitespace.
                while ((line = br.readLine()) != null) {
                    resultSb.append(line);
                }
                is.close();
            }
        } catch (IOException e) {
            YLog.e(TAG, "loadVersionConfig " + e.getLocalizedMessage());
        } catch (Exception e) {
            YLog.e(TAG, "loadVersionConfig " + e.getLocalizedMessage());
        }

        String jsonStr = resultSb.toString();
        YLog.i(TAG, "loadVersionConfig " + jsonStr);

        // Reached with an empty buffer when the asset is missing, cannot be read, or is empty.
        if (TextUtils.isEmpty(jsonStr)) {
            YLog.i(TAG, "loadVersionConfig break json is null!");
            return new BuildConfigInfo();
        }

        try {
            return YSonUtil.convertJson2Model(jsonStr, BuildConfigInfo.class);
        } catch (Exception e) {
            YLog.e(TAG, "loadVersionConfig convertJson2Model " + e.getLocalizedMessage());
        }

        return new BuildConfigInfo();
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
        // The value is also passed to VersionHelper, so both places hold the same id.
        VersionHelper.setCustomId(customId);
    }

    public String getYtmsVersion() {
        return ytmsVersion;
    }

    public void setYtmsVersion(String ytmsVersion) {
        this.ytmsVersion = ytmsVersion;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
        // The location is also passed to VersionHelper.setLocal, so later code that reads it there
        // sees the same value.
        VersionHelper.setLocal(location);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getBuglyId() {
        return buglyId;
    }

    public void setBuglyId(String buglyId) {
        this.buglyId = buglyId;
    }

    public String getAppScheme() {
        return appScheme;
    }

    public void setAppScheme(String appScheme) {
        this.appScheme = appScheme;
    }

    public boolean isUc() {
        return isUc;
    }

    public void setUc(boolean bUc) {
        isUc = bUc;
    }


    public boolean isHook() {
        // True only when customId is exactly "hook" or "yunce". For example, "yunce" makes both
        // isHook() and isYunCe() return true.
        if (HOOK.toLowerCase().equals(customId)
                || YUNCE.toLowerCase().equals(customId)) {
            return true;
        }

        return false;
    }

    public boolean isDefault() {
        if (DEFAULT.toLowerCase().equals(customId)) {
            return true;
        }
        return false;
    }

    public boolean isDevelop() {
        if (DEVELOP.toLowerCase().equals(customId)) {
            return true;
        }
        return false;
    }

    public boolean isYunCe() {
        if (YUNCE.toLowerCase().equals(customId)) {
            return true;
        }
        return false;
    }

    public boolean isGoogle() {
        if (GOOGLE.toLowerCase().equals(customId)) {
            return true;
        }
        return false;
    }

    public boolean isDebug() {
        // True if customId is "develop", "hook" or "yunce", or if the debug flag is set. For
        // example, customId "google" with debug false gives false.
        return isDevelop() || isHook() || debug;
    }

    @Override
    public String toString() {
        return "BuildConfigInfo{" +
                "channel='" + channel + '\'' +
                ", customId='" + customId + '\'' +
                ", ytmsVersion='" + ytmsVersion + '\'' +
                ", location='" + location + '\'' +
                ", buglyId='" + buglyId + '\'' +
                ", appScheme='" + appScheme + '\'' +
                ", isUc='" + isUc + '\'' +
                ", debug=" + debug +
                '}';
    }
}
