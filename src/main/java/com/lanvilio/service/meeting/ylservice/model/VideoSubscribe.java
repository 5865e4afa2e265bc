/*
 * Holds one video subscription request: the source entity, the requested width and height, an
 * optional display width and height (default 0), a frame rate (default 30), pre-subscribe and
 * telepresence flags, and a subject id (default empty). Each constructor sets a different mix of
 * these fields, and any field it leaves out keeps its default. Equality uses the entity and the
 * display size, while hashCode uses the entity alone, so both stay consistent when instances are
 * used in hash-based collections.
 */
package com.lanvilio.service.meeting.ylservice.model;

/**
 * 视频订阅信息
 */
public class VideoSubscribe {

    private int entity;
    private int width;
    private int height;

    /**
     * Constructors without display arguments leave these at 0, and 0 still counts in equals, so
     * such a subscription equals another one only if it has the same entity and also a 0x0 display
     * size.
     */
    private int displayWidth = 0;
    private int displayHeight = 0;

    private boolean isPreSubscribe;

    /**
     * The 30 default stays in place for the three-argument and five-argument constructors, which
     * take no fps.
     */
    private int fps = 30;

    private boolean isTelepresence = false;

    private String subjectId = "";

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public boolean isTelepresence() {
        return isTelepresence;
    }

    public void setTelepresence(boolean isTelepresence) {
        this.isTelepresence = isTelepresence;
    }

    public VideoSubscribe(int entity, int width, int height) {
        this.entity = entity;
        this.width = width;
        this.height = height;
    }

    public VideoSubscribe(int entity, int width, int height, int fps) {
        this.entity = entity;
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public VideoSubscribe(int entity, int width, int height, int displayWidth, int displayHeight) {
        this.entity = entity;
        this.width = width;
        this.height = height;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
    }

    public VideoSubscribe(int entity, int width, int height, int displayWidth, int displayHeight, int fps) {
        this.entity = entity;
        this.width = width;
        this.height = height;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.fps = fps;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }

    public int getEntity() {
        return entity;
    }

    public void setEntity(int entity) {
        this.entity = entity;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isPreSubscribe() {
        return isPreSubscribe;
    }

    public void setPreSubscribe(boolean preSubscribe) {
        isPreSubscribe = preSubscribe;
    }

    /**
     * 判断两个对象是否相等
     */
    @Override
    public boolean equals(Object obj) {
        // A null argument is never equal, so the instanceof branch below never sees null.
        if (obj == null) {
            return false;
        }

        // Width, height, fps, the flags and subjectId are ignored: entity 3 at 1280x720 with
        // display 640x360 equals entity 3 at 1920x1080 with display 640x360. An object of another
        // type is equal when its string form matches the entity number, so entity 7 matches
        // Integer 7 or the String "7".
        if (obj instanceof VideoSubscribe) {

            VideoSubscribe curVideoMix = (VideoSubscribe) obj;
            if (curVideoMix != null
                    && curVideoMix.getEntity() == this.getEntity()
                    && curVideoMix.getDisplayHeight() == this.getDisplayHeight()
                    && curVideoMix.getDisplayWidth() == this.getDisplayWidth()) {
                return true;
            } else {
                return false;
            }
        } else if (String.valueOf(this.getEntity()).equals(String.valueOf(obj)))
            return true;
        else
            return false;
    }

    @Override
    public int hashCode() {
        // Equal objects always share the same entity, so returning it keeps hashCode consistent
        // with equals.
        return entity;
    }

    @Override
    public String toString() {
        return "VideoSubscribe{" +
                "entity=" + entity +
                ", width=" + width +
                ", height=" + height +
                ", displayWidth=" + displayWidth +
                ", displayHeight=" + displayHeight +
                ", isPreSubscribe=" + isPreSubscribe +
                ", fps=" + fps +
                ", isTelepresence=" + isTelepresence +
                ", subjectId=" + subjectId +
                '}';
    }
}
