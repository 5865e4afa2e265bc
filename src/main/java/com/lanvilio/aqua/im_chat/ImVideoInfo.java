/*
 * Groups the parts of a video: an ImImageInfo key frame, an ImFileInfo for the video itself and an
 * ImVideoAttribute with size, duration and original or compressed state. Setters return this for
 * chaining and store the passed object without copying it.
 */
package com.lanvilio.aqua.im_chat;

public final class ImVideoInfo {

    private ImImageInfo mKeyFrame;
    private ImFileInfo mVideo;
    private ImVideoAttribute mAttribute;


    /**
     * Creates all three parts fresh so a default instance has no null members and its attribute
     * starts with -1 width, height and duration.
     */
    public ImVideoInfo() {
        this.mKeyFrame = new ImImageInfo();
        this.mVideo = new ImFileInfo();
        this.mAttribute = new ImVideoAttribute();
    }

    public ImVideoInfo(ImImageInfo keyFrame, ImFileInfo video, ImVideoAttribute attribute) {
        this.mKeyFrame = keyFrame;
        this.mVideo = video;
        this.mAttribute = attribute;
    }

    @Override
    public String toString() {
        return "ImVideoInfo{" +
                        "keyFrame=" + mKeyFrame +
            "," + "video=" + mVideo +
            "," + "attribute=" + mAttribute +
               "," +
        "}";
    }

    public ImImageInfo getKeyFrame() {
        return mKeyFrame;
    }
    
    public ImVideoInfo setKeyFrame(final ImImageInfo inKeyFrame) {
        this.mKeyFrame = inKeyFrame;
        return this;
    }


    public ImFileInfo getVideo() {
        return mVideo;
    }
    
    public ImVideoInfo setVideo(final ImFileInfo inVideo) {
        this.mVideo = inVideo;
        return this;
    }


    public ImVideoAttribute getAttribute() {
        return mAttribute;
    }
    
    public ImVideoInfo setAttribute(final ImVideoAttribute inAttribute) {
        this.mAttribute = inAttribute;
        return this;
    }


}
