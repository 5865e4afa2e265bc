package org.lanvilio.adm.voiceengine;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;

import org.lanvilio.adm.ContextUtils;
import org.lanvilio.adm.Logging;

/**
 * Follows the Bluetooth headset and routes call audio to it over SCO on request. Status values:
 * 1 no headset, 3 headset disconnected, 4 headset paired, 5 SCO audio disconnected, 7 SCO audio
 * connected.
 */
public class BluetoothManager {
    private static final String TAG = "BluetoothManager";
    public static final int STATUS_UNAVAILABLE = 1;
    public static final int STATUS_HEADSET_DISCONNECTED = 3;
    public static final int STATUS_HEADSET_PAIRED = 4;
    public static final int STATUS_SCO_DISCONNECTED = 5;
    public static final int STATUS_SCO_CONNECTED = 7;

    public interface BluetoothStatusListener {
        void UpdateBluetoothStatus(int newStatus, int originStatus);
    }

    private BluetoothStatusListener m_listener;
    private AudioManager m_audioManager;
    private boolean m_started;
    private int m_status = STATUS_UNAVAILABLE;

    private final BroadcastReceiver m_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    updateStatus(STATUS_HEADSET_PAIRED);
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    updateStatus(STATUS_HEADSET_DISCONNECTED);
                }
            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction())) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    updateStatus(STATUS_SCO_CONNECTED);
                } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED && m_status == STATUS_SCO_CONNECTED) {
                    updateStatus(STATUS_SCO_DISCONNECTED);
                }
            }
        }
    };

    public void SetBluetoothStatusListener(BluetoothStatusListener listener) {
        m_listener = listener;
    }

    private void updateStatus(int status) {
        int origin = m_status;
        m_status = status;
        Logging.i(TAG, "bluetooth status " + origin + " -> " + status);
        if (m_listener != null && origin != status) {
            m_listener.UpdateBluetoothStatus(status, origin);
        }
    }

    public void Start() {
        if (m_started) {
            return;
        }
        Context context = ContextUtils.getApplicationContext();
        m_audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        context.registerReceiver(m_receiver, filter);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (CheckBluetoothPermission() && adapter != null
                && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
            m_status = STATUS_HEADSET_PAIRED;
        }
        m_started = true;
    }

    public void Stop() {
        if (!m_started) {
            return;
        }
        DisconnectBluetoothDevice();
        ContextUtils.getApplicationContext().unregisterReceiver(m_receiver);
        m_status = STATUS_UNAVAILABLE;
        m_started = false;
    }

    public boolean IsStarted() {
        return m_started;
    }

    public boolean ConnectBluetoothDevice() {
        if (!m_started || m_status < STATUS_HEADSET_PAIRED) {
            return false;
        }
        m_audioManager.startBluetoothSco();
        m_audioManager.setBluetoothScoOn(true);
        return true;
    }

    public void DisconnectBluetoothDevice() {
        if (m_started && m_status == STATUS_SCO_CONNECTED) {
            m_audioManager.setBluetoothScoOn(false);
            m_audioManager.stopBluetoothSco();
            updateStatus(STATUS_HEADSET_PAIRED);
        }
    }

    public int GetBluetoothStatus() {
        return m_status;
    }

    public boolean HasBluetoothDevice() {
        return m_status >= STATUS_HEADSET_PAIRED;
    }

    public boolean CheckBluetoothPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return ContextUtils.getApplicationContext().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                == PackageManager.PERMISSION_GRANTED;
    }
}
