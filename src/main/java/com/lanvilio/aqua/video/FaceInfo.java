/*
 * Pairs a face id with its location as a ScreenRect and its nameplate as a NameplateInfo. The
 * no-argument constructor allocates both objects, so their getters return non-null values on a
 * default instance. The full constructor and the setters keep whatever references they are given,
 * including null.
 */
package com.lanvilio.aqua.video;

public final class FaceInfo {
    /**
     * The face id starts at 0 and is not checked for uniqueness or range.
     */
    private int mFaceId;
    /**
     * 人脸的位置信息
     */
    private ScreenRect mFaceRoi;
    /**
     * 人脸的身份信息
     */
    private NameplateInfo mNameplate;


    public FaceInfo() {
        mFaceId = 0;
        mFaceRoi = new ScreenRect();
        mNameplate = new NameplateInfo();
    }


    /**
     * The two objects are shared with the caller rather than copied, so later edits to them show
     * through this FaceInfo.
     */
    public FaceInfo(int faceId, ScreenRect faceRoi, NameplateInfo nameplate) {
        this.mFaceId = faceId;
        this.mFaceRoi = faceRoi;
        this.mNameplate = nameplate;
    }

    @Override
    public String toString() {
        return "FaceInfo{" +
                "faceId=" + mFaceId +
                "," + "faceRoi=" + mFaceRoi +
                "," + "nameplate=" + mNameplate +
                "," + "}";
    }

    public int getFaceId() {
        return mFaceId;
    }

    public FaceInfo setFaceId(int faceId) {
        this.mFaceId = faceId;
        return this;
    }

    public ScreenRect getFaceRoi() {
        return mFaceRoi;
    }

    public FaceInfo setFaceRoi(ScreenRect faceRoi) {
        this.mFaceRoi = faceRoi;
        return this;
    }

    public NameplateInfo getNameplate() {
        return mNameplate;
    }

    public FaceInfo setNameplate(NameplateInfo nameplate) {
        this.mNameplate = nameplate;
        return this;
    }
}
