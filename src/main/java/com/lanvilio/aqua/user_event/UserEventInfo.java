/*
 * Holds one user event as scenes and key id strings plus a string map of attributes, with chained
 * setters, so a caller can build it and pass it to UserEvent.addEvent or addEvents.
 */
package com.lanvilio.aqua.user_event;

import java.util.HashMap;

public final class UserEventInfo {
    private String mScenes = "";//[Initial value is empty]

    private String mKeyId = "";//[Initial value is empty]

    /**
     * Starts as an empty map; the constructor and setAttributes replace it with the caller's own
     * map reference.
     */
    private HashMap<String, String> mAttributes = new HashMap<String, String>();//[Initial value is empty]



    public UserEventInfo() {
    }

    public UserEventInfo(
            String scenes,
            String keyId,
            HashMap<String, String> attributes
    ) {
        this.mScenes = scenes;
        this.mKeyId = keyId;
        this.mAttributes = attributes;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("UserEventInfo{");
        // Null fields print as null, and the output keeps a comma before the closing brace, e.g.
        // UserEventInfo{scenes=a,keyId=b,attributes={},}.
        s.append("scenes=").append(mScenes).append(",");
        s.append("keyId=").append(mKeyId).append(",");
        s.append("attributes=").append(mAttributes).append(",");
        s.append("}");
        return s.toString();
    }

    public String getScenes() {
        return this.mScenes;
    }

    public UserEventInfo setScenes(String scenes) {
        this.mScenes = scenes;
        return this;
    }

    public String getKeyId() {
        return this.mKeyId;
    }

    public UserEventInfo setKeyId(String keyId) {
        this.mKeyId = keyId;
        return this;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this event.
     */
    public HashMap<String, String> getAttributes() {
        return this.mAttributes;
    }

    public UserEventInfo setAttributes(HashMap<String, String> attributes) {
        this.mAttributes = attributes;
        return this;
    }
}
