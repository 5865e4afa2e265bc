/*
 * Carries two float progress figures for a plugin setup, one for download and one for install, and
 * Plugin.getSetupProgress returns it inside a Response. Setters return this for chaining, and
 * toString prints both values.
 */
package com.lanvilio.aqua.plugin;

public final class SetupProgress {
    private float downloadProgress;
    private float installProgress;

    /**
     * 构造函数
     */
    public SetupProgress(){
        this.downloadProgress = 0.000000f;
        // Both figures start at zero, so a default-constructed object shows no progress on either
        // stage.
        this.installProgress = 0.000000f;
    }

    /**
     *构造函数
     *
     * @param downloadProgress  float
     * @param installProgress  float
     */
    public SetupProgress(float downloadProgress, float installProgress){
        // Values are stored exactly as given, with no range check.
        this.downloadProgress = downloadProgress;
        this.installProgress = installProgress;
    }


    @Override
    public String toString() {
        // Floats use Java's default float-to-string conversion, so 0.5f prints as 0.5 and zero
        // prints as 0.0.
        return "SetupProgress{" +
                "downloadProgress=" + downloadProgress +"," +
                "installProgress=" + installProgress +"," +
                "}";
    }

    /**
     * 获取float
     *
     * @return float
     */
    public float getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * @param downloadProgress float
    * @return SetupProgress
     */
    public SetupProgress setDownloadProgress(float downloadProgress) {
        this.downloadProgress = downloadProgress;
        return this;
    }

    /**
     * 获取float
     *
     * @return float
     */
    public float getInstallProgress() {
        return installProgress;
    }

    /**
     * @param installProgress float
    * @return SetupProgress
     */
    public SetupProgress setInstallProgress(float installProgress) {
        this.installProgress = installProgress;
        return this;
    }
}
