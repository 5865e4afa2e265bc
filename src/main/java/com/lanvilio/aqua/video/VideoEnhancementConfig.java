/*
 * Carries a single path string with a chained setter and a toString that prints
 * VideoEnhancementConfig{binPath=...,}. The default is an empty string, and a null argument is
 * stored unchanged.
 */
package com.lanvilio.aqua.video;

public final class VideoEnhancementConfig {
    private String mBinPath = "";
    // the constructor with full parameters
    public VideoEnhancementConfig(String binPath) {
        this.mBinPath = binPath;
    }

    // the constructor with default parameters
    public VideoEnhancementConfig() {
    }

    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();

        builder.append("VideoEnhancementConfig{");

        builder.append("binPath=");
        builder.append(mBinPath);
        builder.append(',');

        builder.append('}');

        return builder.toString();
    }

    public String getBinPath() {
        return mBinPath;
    }

    public VideoEnhancementConfig setBinPath(String binPath) {
        this.mBinPath = binPath;

        return this;
    }

}
