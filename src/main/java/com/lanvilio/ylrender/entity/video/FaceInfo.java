/*
 * Groups a face id, the face's region as a ScreenRect and its NameplateInfo. The constructor fills
 * both objects with empty defaults, so a new instance has non-null parts and a zero id.
 */
package com.lanvilio.ylrender.entity.video;

public final class FaceInfo {

    private int                 mFaceId;
    private ScreenRect mFaceRoi;
    private NameplateInfo mNameplate;

    public FaceInfo() {
        mFaceId = 0;
        mFaceRoi = new ScreenRect();
        mNameplate = new NameplateInfo();
    }

    public int getFaceId() {
        return mFaceId;
    }

    public void setFaceId(int mFaceId) {
        this.mFaceId = mFaceId;
    }

    public ScreenRect getFaceRoi() {
        return mFaceRoi;
    }

    /**
     * Keeps the passed rect itself rather than a copy, so later edits to that ScreenRect show up
     * here.
     */
    public void setFaceRoi(ScreenRect mFaceRoi) {
        this.mFaceRoi = mFaceRoi;
    }

    public NameplateInfo getNameplate() {
        return mNameplate;
    }

    public void setNameplate(NameplateInfo mNameplate) {
        this.mNameplate = mNameplate;
    }

    @Override
    public String toString() {
        return "FaceInfo{" +
                "mFaceId=" + mFaceId +
                ", mFaceRoi=" + mFaceRoi +
                ", mNameplate=" + mNameplate +
                '}';
    }
}
