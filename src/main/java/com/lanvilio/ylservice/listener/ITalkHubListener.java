/*
 * The callback defaults to a no-op; the nested TalkHubListener repeats that as an instantiable
 * class.
 */
package com.lanvilio.ylservice.listener;

public interface ITalkHubListener {
    default void onPromptSoundChanged(boolean isShow) {

    }

    class TalkHubListener implements ITalkHubListener {

        @Override
        public void onPromptSoundChanged(boolean isShow) {

        }
    }
}
