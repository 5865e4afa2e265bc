/*
 * Receives typed change events that a client relays from server notifications. Default gives empty
 * bodies, so a caller can extend it and override only the types it needs.
 */
package com.lanvilio.appbridge.preference;

public interface IPreferenceListener {

    /**
     * key and value come from the pair the server broadcast after a write changed the stored
     * value.
     */
    void onBooleanPreferenceChanged(String key, boolean value);

    void onStringPreferenceChanged(String key, String value);

    void onIntPreferenceChanged(String key, int value);

    void onLongPreferenceChanged(String key, long value);

    class Default implements IPreferenceListener {

        @Override
        public void onBooleanPreferenceChanged(String key, boolean value) {

        }

        @Override
        public void onStringPreferenceChanged(String key, String value) {

        }

        @Override
        public void onIntPreferenceChanged(String key, int value) {

        }

        @Override
        public void onLongPreferenceChanged(String key, long value) {

        }

    }
}
