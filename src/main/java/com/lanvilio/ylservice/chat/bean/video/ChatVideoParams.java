/*
 * A plain mutable holder, not Parcelable, for the values that describe a chat video: whether it is
 * the original, the local key frame, video and original video paths, and duration, width and
 * height. Every field has a getter and a setter with no checks, so any value, including null paths
 * or zero sizes, is kept as given. toString prints all seven fields for logging.
 */
package com.lanvilio.ylservice.chat.bean.video;

/**
 * Chat video related parameters
 */
public class ChatVideoParams {

    /**
     * Whether the video is the original
     */
    private boolean isOriginal;

    /**
     * The local storage address of the keyframe
     */
    private String mAbsoluteLocalKeyFramePath;

    /**
     * The local storage address of the video
     */
    private String mAbsoluteLocalVideoPath;

    /**
     * Original video addresses
     */
    private String mAbsoluteOriginalVideoPath;

    /**
     * Video duration
     */
    private int mDuration;

    /**
     * Video width
     */
    private int mWidth;

    /**
     * Video height
     */
    private int mHeight;

    /**
     * Leaves every path null, width, height and duration 0, and isOriginal false until the setters
     * are called.
     */
    public ChatVideoParams() {
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    /**
     * Paired with the isOriginal getter, this follows the JavaBeans pattern for a boolean property
     * named original, not isOriginal.
     */
    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    public String getAbsoluteLocalKeyFramePath() {
        return mAbsoluteLocalKeyFramePath;
    }

    public void setAbsoluteLocalKeyFramePath(String absoluteLocalKeyFramePath) {
        mAbsoluteLocalKeyFramePath = absoluteLocalKeyFramePath;
    }

    public String getAbsoluteLocalVideoPath() {
        return mAbsoluteLocalVideoPath;
    }

    public void setAbsoluteLocalVideoPath(String absoluteLocalVideoPath) {
        mAbsoluteLocalVideoPath = absoluteLocalVideoPath;
    }

    public String getAbsoluteOriginalVideoPath() {
        return mAbsoluteOriginalVideoPath;
    }

    public void setAbsoluteOriginalVideoPath(String absoluteOriginalVideoPath) {
        mAbsoluteOriginalVideoPath = absoluteOriginalVideoPath;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    @Override
    public String toString() {
        // Paths are wrapped in single quotes, so an empty path shows as '' and an unset one as
        // 'null'.
        return "ChatVideoParams{" +
                "isOriginal=" + isOriginal +
                ", mAbsoluteLocalKeyFramePath='" + mAbsoluteLocalKeyFramePath + '\'' +
                ", mAbsoluteLocalVideoPath='" + mAbsoluteLocalVideoPath + '\'' +
                ", mAbsoluteOriginalVideoPath='" + mAbsoluteOriginalVideoPath + '\'' +
                ", mDuration=" + mDuration +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                '}';
    }
}
