/*
 * Pairs an absolute local file path for a session avatar with an int spec code. Setters return
 * this and store values unchecked.
 */
package com.lanvilio.aqua.im_session;

public final class SessionAvatarPath {
    private String mAbsoluteLocalPath;
    private int mSpec;

    /**
     * The default spec 0 equals the value of SessionAvatarSpecifications.Thumbnail. The path
     * starts as an empty string, not null.
     */
    public SessionAvatarPath() {
        mAbsoluteLocalPath = "";
        mSpec = 0;
    }

    public SessionAvatarPath(String argAbsoluteLocalPath, int argSpec){
        mAbsoluteLocalPath = argAbsoluteLocalPath;
        mSpec = argSpec;
    }

    @Override
    public String toString() {
        return "SessionAvatarPath{" +
                "absoluteLocalPath=" + mAbsoluteLocalPath +
                ",spec=" + mSpec +
                ",}";
    }

    public String getAbsoluteLocalPath() {
        return mAbsoluteLocalPath;
    }

    public SessionAvatarPath setAbsoluteLocalPath(String argAbsoluteLocalPath) {
        mAbsoluteLocalPath = argAbsoluteLocalPath;
        return this;
    }

    public int getSpec() {
        return mSpec;
    }

    public SessionAvatarPath setSpec(int argSpec) {
        mSpec = argSpec;
        return this;
    }
}
