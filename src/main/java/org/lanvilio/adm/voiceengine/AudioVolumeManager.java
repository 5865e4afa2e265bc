package org.lanvilio.adm.voiceengine;

import android.content.Context;
import android.media.AudioManager;

import org.lanvilio.adm.ContextUtils;
import org.lanvilio.adm.Logging;

/**
 * Reads and sets the system volume of one audio stream type.
 */
public class AudioVolumeManager {
    private static final String TAG = "AudioVolumeManager";
    private AudioManager m_audioManager;

    public void Start() {
        m_audioManager = (AudioManager) ContextUtils.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void Stop() {
        m_audioManager = null;
    }

    public void SetSystemStreamVolume(int type, int value) {
        if (m_audioManager != null) {
            m_audioManager.setStreamVolume(type, value, 0);
        } else {
            Logging.w(TAG, "SetSystemStreamVolume before Start");
        }
    }

    public int GetSystemStreamVolume(int type) {
        return m_audioManager != null ? m_audioManager.getStreamVolume(type) : 0;
    }

    public int GetSystemStreamMaxVolume(int type) {
        return m_audioManager != null ? m_audioManager.getStreamMaxVolume(type) : 0;
    }

    public int GetSystemStreamMinVolume(int type) {
        return m_audioManager != null ? m_audioManager.getStreamMinVolume(type) : 0;
    }
}
