package com.lanvilio.aqua.abnormal_event;

import java.util.HashMap;

/**
 * Abnormal event information
 */
public final class AbnormalEventInfo {
    @Override
    public String toString() {
        // The result ends with a comma before the closing brace, e.g.
        // "AbnormalEventInfo{scenes=,keyId=,attributes={},}" for a default object.
        return "AbnormalEventInfo{"
            + "scenes=" + mScenes + ","
            + "keyId=" + mKeyId + ","
            + "attributes=" + mAttributes + ","
            + "}";
    }

    /**
    * Default Constructor
    */
    public AbnormalEventInfo() {
        // A fresh object holds empty strings and an empty map, so the getters return no null until
        // a setter or the other constructor stores one.
        mScenes = "";
        mKeyId = "";
        mAttributes = new HashMap<>();
    }

    /**
     * Constructor
     *
     * @param scenes Abnormal event scenes
     * @param keyId Abnormal event id
     * @param attributes Abnormal event additional information, key-value pairs
     */
    public AbnormalEventInfo(String scenes,String keyId,HashMap<String,String> attributes) {
        mScenes = scenes;
        mKeyId = keyId;
        // The map is kept by reference, so the caller's later changes to it show in getAttributes
        // and toString.
        mAttributes = attributes;
    }

    /**
    * Abnormal event scenes
    */
    private String mScenes;

    /**
     * Abnormal event scenes
     */
    public String getScenes() {
        return mScenes;
    }

    /**
     * Abnormal event scenes
     */
    public AbnormalEventInfo setScenes(String scenes) {
        mScenes = scenes;
        return this;
    }

    /**
    * Abnormal event id
    */
    private String mKeyId;

    /**
     * Abnormal event id
     */
    public String getKeyId() {
        return mKeyId;
    }

    /**
     * Abnormal event id
     */
    public AbnormalEventInfo setKeyId(String keyId) {
        mKeyId = keyId;
        return this;
    }

    /**
    * Abnormal event additional information, key-value pairs
    */
    private HashMap<String,String> mAttributes;

    /**
     * Abnormal event additional information, key-value pairs
     */
    public HashMap<String,String> getAttributes() {
        return mAttributes;
    }

    /**
     * Abnormal event additional information, key-value pairs
     */
    public AbnormalEventInfo setAttributes(HashMap<String,String> attributes) {
        mAttributes = attributes;
        return this;
    }
}
