/*
 * Mutable bundle of share settings: a server cooperation flag, share type, share mode, cooperation
 * type, resolution level, annotation state, an annotation echo flag, a camera id and a session id.
 * The int fields line up by name with ShareType, ShareMode, ShareCoopType, ResolutionLevel and
 * Annotation, whose constants they can take, but nothing here checks their range. Setters return
 * this for chaining.
 */
package com.lanvilio.aqua.local_meeting;

/**
 * 共享选项
 */
public final class ShareOptions {

    private boolean mServerCoop;

    private int mType;

    private int mMode;

    private int mShareCoopType;

    private int mResolution;

    private int mAnnotation;

    private boolean mEnableAnnotationEcho;

    private String mCameraId;

    private int mSessionId;

    /**
     * Type 1 and mode 1 are Application in ShareType and HighDefinition in ShareMode. Cooperation
     * type, resolution and annotation start at 0, the Invalid value in each constant set. Both
     * flags start off, the camera id empty and the session id 0.
     */
    public ShareOptions() {
        mServerCoop = false;
        mType = 1;
        mMode = 1;
        mShareCoopType = 0;
        mResolution = 0;
        mAnnotation = 0;
        mEnableAnnotationEcho = false;
        mCameraId = "";
        mSessionId = 0;
    }

    /**
     * Takes all nine fields in declaration order. Because several int parameters sit next to each
     * other, swapping two still compiles, so the named setters are clearer when only a few values
     * differ from the defaults.
     */
    public ShareOptions(boolean serverCoop, int type, int mode, int shareCoopType, int resolution, int annotation, boolean enableAnnotationEcho, String cameraId, int sessionId) {
        mServerCoop = serverCoop;
        mType = type;
        mMode = mode;
        mShareCoopType = shareCoopType;
        mResolution = resolution;
        mAnnotation = annotation;
        mEnableAnnotationEcho = enableAnnotationEcho;
        mCameraId = cameraId;
        mSessionId = sessionId;
    }

    /**
     * A default instance reads
     * ShareOptions{serverCoop=false,type=1,mode=1,shareCoopType=0,resolution=0,annotation=0,enableAnnotationEcho=false,cameraId=,sessionId=0,}.
     */
    @Override
    public String toString() {
        return "ShareOptions{"+
                "serverCoop="+
                mServerCoop+","+
                "type="+
                mType+","+
                "mode="+
                mMode+","+
                "shareCoopType="+
                mShareCoopType+","+
                "resolution="+
                mResolution+","+
                "annotation="+
                mAnnotation+","+
                "enableAnnotationEcho="+
                mEnableAnnotationEcho+","+
                "cameraId="+
                mCameraId+","+
                "sessionId="+
                mSessionId+","+
                "}";
    }

    public boolean getServerCoop() {
        return mServerCoop;
    }

    public ShareOptions setServerCoop(boolean serverCoop) {
        mServerCoop = serverCoop;
        return this;
    }

    public int getType() {
        return mType;
    }

    public ShareOptions setType(int type) {
        mType = type;
        return this;
    }

    public int getMode() {
        return mMode;
    }

    public ShareOptions setMode(int mode) {
        mMode = mode;
        return this;
    }

    public int getShareCoopType() {
        return mShareCoopType;
    }

    public ShareOptions setShareCoopType(int shareCoopType) {
        mShareCoopType = shareCoopType;
        return this;
    }

    public int getResolution() {
        return mResolution;
    }

    public ShareOptions setResolution(int resolution) {
        mResolution = resolution;
        return this;
    }

    public int getAnnotation() {
        return mAnnotation;
    }

    public ShareOptions setAnnotation(int annotation) {
        mAnnotation = annotation;
        return this;
    }

    public boolean getEnableAnnotationEcho() {
        return mEnableAnnotationEcho;
    }

    public ShareOptions setEnableAnnotationEcho(boolean enableAnnotationEcho) {
        mEnableAnnotationEcho = enableAnnotationEcho;
        return this;
    }

    public String getCameraId() {
        return mCameraId;
    }

    public ShareOptions setCameraId(String cameraId) {
        mCameraId = cameraId;
        return this;
    }

    public int getSessionId() {
        return mSessionId;
    }

    public ShareOptions setSessionId(int sessionId) {
        mSessionId = sessionId;
        return this;
    }
}
