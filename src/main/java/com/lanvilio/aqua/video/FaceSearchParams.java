/*
 * Holds the input for a face search: a face-library party id string and a list of ImageInfos
 * entries, both starting empty rather than null. Setters return this so calls chain. The
 * two-argument constructor and setImageInfos keep the caller's list reference as is, so later
 * edits to that list show through getImageInfos.
 */
package com.lanvilio.aqua.video;

import java.util.ArrayList;

public final class FaceSearchParams {

    /**
     * 在指定人脸库查询
     */
    private String mFaceDbPartyId = "";

    private ArrayList<ImageInfos> mImageInfos = new ArrayList<ImageInfos>();

    public FaceSearchParams() {
    }

    public FaceSearchParams(String faceDbPartyId, ArrayList<ImageInfos> imageInfos) {
        mFaceDbPartyId = faceDbPartyId;
        mImageInfos = imageInfos;
    }

    @Override
    public String toString() {
        return "FaceSearchParams{" + "faceDbPartyId=" + mFaceDbPartyId + "," + "imageInfos=" + mImageInfos + "," + "}";
    }

    public String getFaceDbPartyId() {
        return mFaceDbPartyId;
    }

    public FaceSearchParams setFaceDbPartyId(String value) {
        mFaceDbPartyId = value;
        return this;
    }

    public ArrayList<ImageInfos> getImageInfos() {
        return mImageInfos;
    }

    public FaceSearchParams setImageInfos(ArrayList<ImageInfos> value) {
        mImageInfos = value;
        return this;
    }
}
