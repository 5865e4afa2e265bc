package org.lanvilio.webrtc;

/**
 * A face found in a captured frame, with where it is and whose nameplate it carries.
 */
public class FaceInfo {
    private final int faceId;
    private final ScreenRect faceRoi;
    private final NameplateInfo nameplate;

    public FaceInfo(int faceId, ScreenRect faceRoi, NameplateInfo nameplate) {
        this.faceId = faceId;
        this.faceRoi = faceRoi;
        this.nameplate = nameplate;
    }

    public int getFaceId() {
        return faceId;
    }

    public ScreenRect getFaceRoi() {
        return faceRoi;
    }

    public NameplateInfo getNameplate() {
        return nameplate;
    }
}
