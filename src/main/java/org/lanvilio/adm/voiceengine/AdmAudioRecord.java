package org.lanvilio.adm.voiceengine;

import android.media.MediaRecorder;

/**
 * Recording settings that the native audio device module reads when it opens the microphone.
 */
public class AdmAudioRecord {
    private static int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;

    public static synchronized void setAudioSource(int source) {
        audioSource = source;
    }

    public static synchronized int getAudioSource() {
        return audioSource;
    }
}
