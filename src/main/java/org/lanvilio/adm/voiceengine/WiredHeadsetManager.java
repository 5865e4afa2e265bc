/*
 * Tracks wired headset plug state from the HEADSET_PLUG broadcast, caches it as Connected or
 * Disconnected, and notifies one listener on each plug event. Start and Stop register and
 * unregister the receiver. Because that broadcast is sticky, registering delivers the last plug
 * state right away. The status stays Disconnected until a broadcast arrives. The speaker methods
 * only switch speakerphone and never touch the cached status.
 */
package org.lanvilio.adm.voiceengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.lanvilio.adm.ContextUtils;
import org.lanvilio.adm.Logging;

public class WiredHeadsetManager {
    private static final String TAG = "WiredHeadsetManager";

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({WiredHeadsetStatus.Connected, WiredHeadsetStatus.Disconnected})
    public @interface WiredHeadsetStatus {
        int Connected = 0;
        int Disconnected = 1;
    }

    private @WiredHeadsetStatus
    int m_wiredHeadsetStatus = WiredHeadsetStatus.Disconnected;
    private final AudioManager m_audioManager;
    private HeadsetReceiver m_headsetReceiver;
    private WireHeadsetStatusListener m_wireHeadsetStatusListener;
    private IntentFilter m_filter;

    public WiredHeadsetManager() {
        m_audioManager =
                (AudioManager) ContextUtils.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        m_headsetReceiver = new HeadsetReceiver();
        m_filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
    }

    public void Start() {
        RegisterReceiver();
    }

    /**
     * Must follow Start: unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    public void Stop() {
        UnregisterReceiver();
    }

    /**
     * Turning speakerphone off lets audio route to the plugged headset; the disconnect method
     * turns it back on.
     */
    public void ConnectHeadsetDevice() {
        Logging.i(TAG, "ConnectHeadsetDevice");
        m_audioManager.setSpeakerphoneOn(false);
    }

    public void DisconnectHeadsetDevice() {
        Logging.i(TAG, "DisconnectHeadsetDevice");
        m_audioManager.setSpeakerphoneOn(true);
    }

    public void SetWireHeadsetStatusListener(WireHeadsetStatusListener wireHeadsetStatusListener) {
        m_wireHeadsetStatusListener = wireHeadsetStatusListener;
    }

    /**
     * Reflects only the last broadcast received while registered, not a live hardware query.
     */
    public boolean HasWiredHeadset() {
        return m_wiredHeadsetStatus == WiredHeadsetStatus.Connected;
    }

    private void RegisterReceiver() {
        ContextUtils.getApplicationContext().registerReceiver(m_headsetReceiver, m_filter);
    }

    private void UnregisterReceiver() {
        ContextUtils.getApplicationContext().unregisterReceiver(m_headsetReceiver);
    }

    public class HeadsetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // The state extra is 0 for unplugged and 1 for plugged; a missing extra (-1) or
                // any other value leaves the status unchanged, yet the listener is still called
                // with the previous status.
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        Logging.i(TAG, "Headset unplugged.");
                        m_wiredHeadsetStatus = WiredHeadsetStatus.Disconnected;
                        break;
                    case 1:
                        Logging.i(TAG, "Headset plugged.");
                        m_wiredHeadsetStatus = WiredHeadsetStatus.Connected;
                        break;
                }

                if (m_wireHeadsetStatusListener != null) {
                    m_wireHeadsetStatusListener.OnWireHeadsetStatusChanged(m_wiredHeadsetStatus);
                }
            }

        }
    }

    public interface WireHeadsetStatusListener {
        void OnWireHeadsetStatusChanged(@WiredHeadsetStatus int wiredHeadsetStatus);
    }
}
