/*
 * Minimal mutable record holding one camera name, defaulting to an empty string, with a chainable
 * setter and a toString that prints name=value.
 */
package com.lanvilio.aqua.ytms;

public final class CameraInfo {
    private String mName;

    public CameraInfo() {
        mName = "";
    }

    public CameraInfo(final String name) {
        this.mName = name;
    }

    /**
     * A default instance prints CameraInfo{name=,}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CameraInfo{");
        sb.append("name=");
        sb.append(this.mName);
        sb.append(",");
        sb.append("}");
        return sb.toString();
    }

    public String getName() {
        return mName;
    }
    public CameraInfo setName(String name) {
        this.mName = name;
        return this;
    }
}
