/*
 * Mutable holder for a user action event: a scene string, a key id and a string-to-string
 * attribute map. Each is set by the constructor or a setter, and the no-argument constructor
 * leaves all three null.
 */
package com.lanvilio.ylservice.chat;

import java.util.HashMap;

public class UserActionEventInfo {

    private String mScenes;
    private String mKeyId;
    /**
     * The map is stored and returned as the same reference, so changes made through a getter's
     * result show up in this object.
     */
    private HashMap<String, String> mAttributes;

    public UserActionEventInfo() {
    }

    public UserActionEventInfo(String mScenes, String mKeyId, HashMap<String, String> mAttributes) {
        this.mScenes = mScenes;
        this.mKeyId = mKeyId;
        this.mAttributes = mAttributes;
    }

    public String getScenes() {
        return mScenes;
    }

    public void setScenes(String mScenes) {
        this.mScenes = mScenes;
    }

    public String getKeyId() {
        return mKeyId;
    }

    public void setKeyId(String mKeyId) {
        this.mKeyId = mKeyId;
    }

    public HashMap<String, String> getAttributes() {
        return mAttributes;
    }

    public void setAttributes(HashMap<String, String> mAttributes) {
        this.mAttributes = mAttributes;
    }

    /**
     * Only the scene and key id are printed; the attribute map is left out.
     */
    @Override
    public String toString() {
        return "UserActionEventInfo{" +
                "mScenes='" + mScenes + '\'' +
                ", mKeyId='" + mKeyId +
                '}';
    }
}
