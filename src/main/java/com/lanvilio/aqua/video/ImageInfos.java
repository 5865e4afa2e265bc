/*
 * Describes one image for a face search: an image URL, ROI data and face trace, all strings that
 * start as "". FaceSearchParams keeps a list of these. Setters return this for chaining, and since
 * the constructor and setters accept null, toString then prints null for that field.
 */
package com.lanvilio.aqua.video;

public final class ImageInfos {

    private String mImageUrl = "";

    private String mRoiData = "";

    private String mFaceTrace = "";

    public ImageInfos() {
    }

    public ImageInfos(String imageUrl, String roiData, String faceTrace) {
        mImageUrl = imageUrl;
        mRoiData = roiData;
        mFaceTrace = faceTrace;
    }

    @Override
    public String toString() {
        return "ImageInfos{" + "imageUrl=" + mImageUrl + "," + "roiData=" + mRoiData + "," + "faceTrace=" + mFaceTrace + "," + "}";
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public ImageInfos setImageUrl(String value) {
        mImageUrl = value;
        return this;
    }

    public String getRoiData() {
        return mRoiData;
    }

    public ImageInfos setRoiData(String value) {
        mRoiData = value;
        return this;
    }

    public String getFaceTrace() {
        return mFaceTrace;
    }

    public ImageInfos setFaceTrace(String value) {
        mFaceTrace = value;
        return this;
    }
}
