/*
 * Models one buried point event as a scene, a key id and a string-to-string attribute map, with
 * setters that return the same instance for chaining; EventTrack.uploadBuriedPointEvent takes it
 * as its argument.
 */
package com.lanvilio.aqua.event_track;

import java.util.HashMap;

public final class BuriedPointEvent {
    private String mScenes = "";

    private String mKeyId = "";

    /**
     * Starts as an empty map, so a default-constructed event has no attributes rather than null.
     */
    private HashMap<String, String> mAttributes = new HashMap<String, String>();

    public BuriedPointEvent() {
    }

    /**
     * Keeps the given map itself, not a copy, so later changes by the caller show in the event; a
     * null map is stored as given.
     */
    public BuriedPointEvent(String scenes, String keyId, HashMap<String, String> attributes) {
        this.mScenes = scenes;
        this.mKeyId = keyId;
        this.mAttributes = attributes;
    }

    /**
     * For example, it builds
     * BuriedPointEvent{scenes=homepage,keyId=JoinMeetingHome,attributes={is_invite=true},}, with a
     * trailing comma before the closing brace.
     */
    public String toString() {
        return "BuriedPointEvent{"
        + "scenes=" + mScenes

        + ",keyId=" + mKeyId

        + ",attributes=" + mAttributes

        + ",}";
    }

    public String getScenes() {
        return mScenes;
    }

    public BuriedPointEvent setScenes(String scenes) {
        this.mScenes = scenes;
        return this;
    }

    public String getKeyId() {
        return mKeyId;
    }

    public BuriedPointEvent setKeyId(String keyId) {
        this.mKeyId = keyId;
        return this;
    }

    /**
     * Returns the live map, so adding to it changes this event.
     */
    public HashMap<String, String> getAttributes() {
        return mAttributes;
    }

    public BuriedPointEvent setAttributes(HashMap<String, String> attributes) {
        this.mAttributes = attributes;
        return this;
    }
}
