/*
 * Gathers three kinds of system events for the voice engine (audio focus, phone call state, and
 * ringer mode with ring vibration) behind one facade whose public methods null-check a helper and
 * delegate to it. The constructor builds all three helpers, Start registers the call-state and
 * ringer-mode listeners, and Stop abandons focus and unregisters both. Focus and call status are
 * cached inside the helpers and updated both by direct queries and by system callbacks, which then
 * pass an internal status code to the listener given through the matching setter. The call-state
 * callbacks invoke their listener without a null check, so SetSystemCallListener must come before
 * Start.
 */
package org.lanvilio.adm.voiceengine;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.RequiresApi;
import androidx.core.app.AppOpsManagerCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.lanvilio.adm.ContextUtils;
import org.lanvilio.adm.Logging;

public class SystemEventManager {
    /**
     * Shared by the inner helpers: focus requests and ringer-mode reads both go through this one
     * AudioManager.
     */
    private final AudioManager m_audioManager;
    private AudioFocusManager m_audioFocusManager;
    private SystemCallManager m_systemCallManager;
    private SystemRingModeManager m_systemRingModeManager;

    /**
     * All three helpers are built here and never cleared in the shown code, so the null checks in
     * the delegating methods only guard the default return values.
     */
    public SystemEventManager() {
        m_audioManager =
                (AudioManager) ContextUtils.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        m_audioFocusManager = new AudioFocusManager();
        m_systemCallManager = new SystemCallManager();
        m_systemRingModeManager = new SystemRingModeManager();
    }

    /**
     * Start does not take audio focus; focus is requested separately through RequestAudioFocus.
     */
    public void Start() {
        if (m_systemCallManager != null) {
            m_systemCallManager.Start();
        }
        if (m_systemRingModeManager != null) {
            m_systemRingModeManager.Start();
        }
    }

    /**
     * Stop unregisters the ringer-mode receiver, so Start must run first: unregistering a receiver
     * that was never registered throws IllegalArgumentException.
     */
    public void Stop() {
        if (m_audioFocusManager != null) {
            m_audioFocusManager.AbandonAudioFocus();
        }
        if (m_systemCallManager != null) {
            m_systemCallManager.Stop();
        }
        if (m_systemRingModeManager != null) {
            m_systemRingModeManager.Stop();
        }
    }

    /**
     * Returns true only for an immediate grant; a delayed grant returns false and is reported
     * later through the focus listener.
     */
    public boolean RequestAudioFocus() {
        if (m_audioFocusManager != null) {
            return m_audioFocusManager.RequestAudioFocus();
        }
        return false;
    }

    public void AbandonAudioFocus() {
        if (m_audioFocusManager != null) {
            m_audioFocusManager.AbandonAudioFocus();
        }
    }

    /**
     * Returns Idel without a helper, and the helper also returns Idel when READ_PHONE_STATE is
     * missing, so Idel can mean unknown.
     */
    public int GetSystemCallStatus() {
        if (m_systemCallManager != null) {
            return m_systemCallManager.GetSystemCallStatus();
        }

        return SystemCallStatus.Idel;
    }

    public int GetAudioFocusStatus() {
        if (m_audioFocusManager != null) {
            return m_audioFocusManager.GetAudioFocusStatus();
        }

        return AudioFocusStatus.Audio_Focus_None;
    }

    /**
     * The fallback RINGER_MODE_NORMAL matches the default the ringer-mode receiver uses when the
     * broadcast lacks its extra.
     */
    public int GetSystemRingMode() {
        if (m_systemRingModeManager != null) {
            return m_systemRingModeManager.GetSystemRingMode();
        }

        return AudioManager.RINGER_MODE_NORMAL;
    }

    public void StartRingingVibration() {
        if (m_systemRingModeManager != null) {
            m_systemRingModeManager.StartRingingVibration();
        }
    }

    public void StopRingingVibration() {
        if (m_systemRingModeManager != null) {
            m_systemRingModeManager.StopRingingVibration();
        }
    }

    public boolean SystemCallStatusPermission() {
        if (m_systemCallManager != null) {
            return m_systemCallManager.SystemCallStatusPermission();
        }

        return false;
    }

    /**
     * Only acts when the call helper is not started, for example when Start returned early because
     * READ_PHONE_STATE was missing. Stop runs first to drop any pending post and stale
     * registration, then Start checks the permission again.
     */
    public void RestartSystemCallManager() {
        if (m_systemCallManager != null && !m_systemCallManager.IsStarted()) {
            m_systemCallManager.Stop();
            m_systemCallManager.Start();
        }
    }

    public void SetAudioFocusChangeListener(AudioFocusChangeListener changeListener) {
        if (m_audioFocusManager != null) {
            m_audioFocusManager.SetAudioFocusChangeListener(changeListener);
        }
    }

    public void SetSystemCallListener(SystemCallListener systemCallStatusChangeListener) {
        if (m_systemCallManager != null) {
            m_systemCallManager.SetSystemCallListener(systemCallStatusChangeListener);
        }
    }

    public void SetSystemRingModeListener(SystemRingModeListener systemRingModeListener) {
        if (m_systemRingModeManager != null) {
            m_systemRingModeManager.SetSystemRingModeListener(systemRingModeListener);
        }
    }

    /**
     * Internal codes, not AudioManager constants; onAudioFocusChange only produces Gain, Lost and
     * Lost_Transient_Can_Duck, and requests add None.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AudioFocusStatus.Audio_Focus_None, AudioFocusStatus.Audio_Focus_Gain, AudioFocusStatus.Audio_Focus_Gain_Transint, AudioFocusStatus.Audio_Focus_Gain_Transint_May_Duck,
            AudioFocusStatus.Audio_Focus_Gain_Transint_Exclusive, AudioFocusStatus.Audio_Focus_Lost, AudioFocusStatus.Audio_Focus_Lost_Transint, AudioFocusStatus.Audio_Focus_Lost_Transient_Can_Duck})
    public @interface AudioFocusStatus {
        int Audio_Focus_None = 0;
        int Audio_Focus_Gain = 1;
        int Audio_Focus_Gain_Transint = 2;
        int Audio_Focus_Gain_Transint_May_Duck = 3;
        int Audio_Focus_Gain_Transint_Exclusive = 4;
        int Audio_Focus_Lost = 5;
        int Audio_Focus_Lost_Transint = 6;
        int Audio_Focus_Lost_Transient_Can_Duck = 7;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SystemCallStatus.Idel, SystemCallStatus.Ringing, SystemCallStatus.OffHook})
    public @interface SystemCallStatus {
        int Idel = 0;
        int Ringing = 1;
        int OffHook = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AppStatus.InFront, AppStatus.InBackground})
    public @interface AppStatus {
        int InFront = 0;
        int InBackground = 1;
    }

    public interface AudioFocusChangeListener {
        void OnAudioFocusChange(@AudioFocusStatus int focusChange);
    }

    public interface SystemCallListener {
        void OnSystemCallStatusChange(@SystemCallStatus int callStatus);
    }

    public interface SystemRingModeListener {
        /**
         * ringMode is the raw AudioManager ringer-mode value taken from the broadcast extra, not
         * an internal code.
         */
        void OnSystemRingModeChanged(int ringMode);
    }


    /**
     * Requests and abandons voice-call audio focus and caches the last known focus state; it is
     * also the system focus callback.
     */
    private class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
        private static final String TAG = "AudioFocusManager";
        private @AudioFocusStatus
        int m_audioFocusStatus = AudioFocusStatus.Audio_Focus_None;
        private AudioFocusChangeListener m_audioFocusChangeListener;
        /**
         * Kept so that abandoning on API 26+ passes the same request object that was used to gain
         * focus.
         */
        private AudioFocusRequest m_audioFocusRequest;

        /**
         * On API 26+ it builds a voice-communication request that accepts delayed gain and pauses
         * when ducked; older versions use the stream-based call. The AudioManager result is then
         * mapped to a cached status and a boolean.
         */
        public boolean RequestAudioFocus() {
            Logging.i(TAG, "RequestAudioFocus");

            int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes audioAttributes =
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                .build();

                m_audioFocusRequest =
                        new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                .setAudioAttributes(audioAttributes)
                                .setWillPauseWhenDucked(true)
                                .setAcceptsDelayedFocusGain(true)
                                .setOnAudioFocusChangeListener(this)
                                .build();
                result = m_audioManager.requestAudioFocus(m_audioFocusRequest);
            } else {
                result =
                        m_audioManager.requestAudioFocus(
                                this, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
            }

            Logging.i(TAG, "requestFocus: result=" + result);

            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Logging.i(TAG, "Audio focus request granted for VOICE_CALL streams");

                m_audioFocusStatus = AudioFocusStatus.Audio_Focus_Gain;
                return true;
            } else if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                Logging.e(TAG, "Audio focus request failed");

                m_audioFocusStatus = AudioFocusStatus.Audio_Focus_None;
                return false;
            } else if (result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                // A delayed grant is recorded as Lost; the later AUDIOFOCUS_GAIN callback changes
                // it to Gain.
                m_audioFocusStatus = AudioFocusStatus.Audio_Focus_Lost;
                return false;
            } else {
                // Any other result leaves the cached status unchanged.
                return false;
            }
        }

        /**
         * Exceptions from the system call are caught and logged, and the status becomes Lost
         * either way, so callers always see focus as released.
         */
        public void AbandonAudioFocus() {
            Logging.i(TAG, "AbandonAudioFocus");

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    m_audioManager.abandonAudioFocusRequest(m_audioFocusRequest);
                } else {
                    m_audioManager.abandonAudioFocus(this);
                }
            } catch (Exception e) {
                Logging.e(TAG, "abandon audio focus failed, exception: " + e.getLocalizedMessage());
            }

            m_audioFocusStatus = AudioFocusStatus.Audio_Focus_Lost;
        }

        public void SetAudioFocusChangeListener(AudioFocusChangeListener changeListener) {
            m_audioFocusChangeListener = changeListener;
        }

        public @AudioFocusStatus
        int GetAudioFocusStatus() {
            return m_audioFocusStatus;
        }

        /**
         * The four gain kinds all collapse to Gain, permanent and transient loss both become Lost,
         * and can-duck loss keeps its own code. Any other value leaves the status unchanged, but
         * the listener is still called with the current status.
         */
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logging.e(TAG, "onAudioFocusChange = " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                    m_audioFocusStatus = AudioFocusStatus.Audio_Focus_Gain;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    m_audioFocusStatus = AudioFocusStatus.Audio_Focus_Lost;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    m_audioFocusStatus = AudioFocusStatus.Audio_Focus_Lost_Transient_Can_Duck;
                    break;
            }

            if (m_audioFocusChangeListener != null) {
                m_audioFocusChangeListener.OnAudioFocusChange(m_audioFocusStatus);
            }
        }
    }

    /**
     * Tracks phone call state through the API-level-appropriate callback and keeps the last state
     * in m_systemCallStatus for polling.
     */
    private class SystemCallManager {
        private static final String TAG = "SystemCallManager";
        private @SystemCallStatus
        int m_systemCallStatus = SystemCallStatus.Idel;
        private TelephonyManager m_telephonyManager;
        private PhoneStateListerImpl m_phoneStateListerImpl;
        private TelephonyCallbackImpl m_telephonyCallbackImpl;
        private SystemCallListener m_systemCallListener;
        private Handler m_handler;
        /**
         * m_started records that Start passed the permission check; m_register records that a
         * listener was actually registered with TelephonyManager.
         */
        private boolean m_started = false;
        private boolean m_register = false;

        /**
         * Without READ_PHONE_STATE it returns before setting m_started, which is what makes
         * RestartSystemCallManager retry later. Below API 31, the PhoneStateListener is created
         * and registered inside a post to the main looper, because that listener delivers its
         * callbacks on the looper of the thread that creates it. m_started is set before that post
         * runs.
         */
        public void Start() {
            Logging.i(TAG, "SystemCallManager start");
            if (!IsGranted(Manifest.permission.READ_PHONE_STATE)) {
                Logging.i(TAG, "SystemCallManager start no permission");
                return;
            }
            m_telephonyManager =
                    (TelephonyManager)
                            ContextUtils.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                m_handler = new Handler(Looper.getMainLooper());
                m_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        m_phoneStateListerImpl = new PhoneStateListerImpl();
                        RegisterReceiver();
                    }
                });
            } else {
                m_telephonyCallbackImpl = new TelephonyCallbackImpl();
                RegisterReceiver();
            }
            m_started = true;
            Logging.i(TAG, "SystemCallManager start end");
        }

        /**
         * Pending posts are removed before unregistering, so a Stop soon after Start cannot have
         * the posted runnable register afterwards.
         */
        public void Stop() {
            Logging.i(TAG, "SystemCallManager stop");
            m_started = false;
            if (m_handler != null) {
                m_handler.removeCallbacksAndMessages(null);
            }
            UnregisterReceiver();
            Logging.i(TAG, "SystemCallManager stop end");
        }

        public boolean IsStarted() {
            Logging.i(TAG, "started = " + m_started);
            return m_started;
        }

        /**
         * Polls getCallState directly rather than trusting the callback cache; an unrecognised
         * state leaves the previous cached value. The manager is fetched lazily because Start may
         * have returned before creating it.
         */
        public @SystemCallStatus
        int GetSystemCallStatus() {
            Logging.i(TAG, "GetSystemCallStatus");
            if (!IsGranted(Manifest.permission.READ_PHONE_STATE)) {
                return SystemCallStatus.Idel;
            }
            if (m_telephonyManager == null) {
                m_telephonyManager =
                        (TelephonyManager)
                                ContextUtils.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            }
            int state = m_telephonyManager.getCallState();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    m_systemCallStatus = SystemCallStatus.Idel;
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    m_systemCallStatus = SystemCallStatus.Ringing;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    m_systemCallStatus = SystemCallStatus.OffHook;
                    break;
            }

            return m_systemCallStatus;
        }

        public void SetSystemCallListener(SystemCallListener systemCallListener) {
            m_systemCallListener = systemCallListener;
        }

        public boolean SystemCallStatusPermission() {
            return IsGranted(Manifest.permission.READ_PHONE_STATE);
        }

        /**
         * An empty or null permission name counts as not granted.
         */
        private boolean IsGranted(String permission) {
            if (TextUtils.isEmpty(permission)) return false;
            boolean isGranted = getGranted(permission) == PackageManager.PERMISSION_GRANTED;
            Logging.i(TAG, "permission: " + permission + ", isGranted: " + isGranted);
            return isGranted;
        }

        // Granted only when both the package permission and the matching app op allow it
        private int getGranted(String permission) {
            // Holds the PackageManager check result; it starts at -1, which equals
            // PERMISSION_DENIED, so a failure before the check reads as denied.
            int targetSDK = -1;
            // Defaults to allowed, so when there is no AppOpsManager or the permission has no app
            // op, only the package check decides.
            int opPermission = AppOpsManager.MODE_ALLOWED;
            try {
                targetSDK = ContextUtils.getApplicationContext().getPackageManager().
                        checkPermission(permission, ContextUtils.getApplicationContext().getPackageName());
                AppOpsManager appOps = (AppOpsManager) ContextUtils.getApplicationContext().getSystemService(Context.APP_OPS_SERVICE);
                if (null != appOps) {
                    String op = AppOpsManagerCompat.permissionToOp(permission);
                    if (!TextUtils.isEmpty(op)) {
                        opPermission = appOps.checkOpNoThrow(op, Process.myUid(), ContextUtils.getApplicationContext().getPackageName());
                    }
                }
            } catch (Exception e) {
                Logging.e(TAG, "getGranted " + permission + ",exception: " + e.getLocalizedMessage());
                // On an exception the app-op result is ignored and only the package check result,
                // or -1 if that check itself threw, is returned.
                return targetSDK;
            }

            // Both checks must pass: a package grant of 0 with an op mode of MODE_IGNORED still
            // yields PERMISSION_DENIED.
            if (targetSDK == PackageManager.PERMISSION_GRANTED && opPermission == AppOpsManager.MODE_ALLOWED) {
                return PackageManager.PERMISSION_GRANTED;
            }
            return PackageManager.PERMISSION_DENIED;
        }

        /**
         * The legacy listener is preferred when one exists; m_register is set only when a
         * registration call is actually made.
         */
        private void RegisterReceiver() {
            Logging.i(TAG, "RegisterReceiver register = " + m_register);
            if (m_telephonyManager != null && m_phoneStateListerImpl != null) {
                Logging.i(TAG, "RegisterReceiver m_phoneStateListerImpl");
                m_telephonyManager.listen(m_phoneStateListerImpl, PhoneStateListener.LISTEN_CALL_STATE);
                m_register = true;
            } else if (m_telephonyManager != null &&
                    m_telephonyCallbackImpl != null &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Logging.i(TAG, "RegisterReceiver m_telephonyCallbackImpl");
                m_telephonyManager.registerTelephonyCallback(
                        ContextUtils.getApplicationContext().getMainExecutor(), m_telephonyCallbackImpl);
                m_register = true;
            }
        }

        /**
         * Returns early when nothing was registered, so Stop is harmless before Start or after a
         * failed permission check.
         */
        private void UnregisterReceiver() {
            Logging.i(TAG, "UnregisterReceiver register = " + m_register);
            if (!m_register) return;

            if (m_telephonyManager != null && m_phoneStateListerImpl != null) {
                Logging.i(TAG, "UnregisterReceiver m_phoneStateListerImpl");
                m_telephonyManager.listen(m_phoneStateListerImpl, PhoneStateListener.LISTEN_NONE);
                m_register = false;
            } else if (m_telephonyManager != null &&
                    m_telephonyCallbackImpl != null &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Logging.i(TAG, "UnregisterReceiver m_telephonyCallbackImpl");
                m_telephonyManager.unregisterTelephonyCallback(m_telephonyCallbackImpl);
                m_register = false;
            }
        }

        /**
         * Runs on the main looper because it is created inside the main-thread post. It caches the
         * mapped state and forwards it.
         */
        public class PhoneStateListerImpl extends PhoneStateListener {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                Logging.i(TAG, "PhoneStateListerImpl onCallStateChanged = " + state);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        m_systemCallStatus = SystemCallStatus.Idel;
                        m_systemCallListener.OnSystemCallStatusChange(SystemCallStatus.Idel);
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        m_systemCallStatus = SystemCallStatus.Ringing;
                        m_systemCallListener.OnSystemCallStatusChange(SystemCallStatus.Ringing);
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        m_systemCallStatus = SystemCallStatus.OffHook;
                        m_systemCallListener.OnSystemCallStatusChange(SystemCallStatus.OffHook);
                        break;
                }
            }
        }

        /**
         * API 31+ counterpart of the legacy listener, delivered on the main executor given at
         * registration, with the same mapping.
         */
        @RequiresApi(api = Build.VERSION_CODES.S)
        public class TelephonyCallbackImpl extends TelephonyCallback implements TelephonyCallback.CallStateListener {
            @Override
            public void onCallStateChanged(int state) {
                Logging.i(TAG, "TelephonyCallbackImpl onCallStateChanged = " + state);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        m_systemCallStatus = SystemCallStatus.Idel;
                        m_systemCallListener.OnSystemCallStatusChange(SystemCallStatus.Idel);
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        m_systemCallStatus = SystemCallStatus.Ringing;
                        m_systemCallListener.OnSystemCallStatusChange(SystemCallStatus.Ringing);
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        m_systemCallStatus = SystemCallStatus.OffHook;
                        m_systemCallListener.OnSystemCallStatusChange(SystemCallStatus.OffHook);
                        break;
                }
            }
        }
    }

    /**
     * Reports ringer-mode changes from the system broadcast and drives a looping ring vibration.
     */
    private class SystemRingModeManager {
        private static final String TAG = "SystemRingModeManager";

        private Vibrator m_vibrator;
        /**
         * Vibrator.vibrate reads the first entry as a delay and then alternates on and off times,
         * and the repeat index 0 used below restarts from the first entry, so the cycle runs until
         * cancelled.
         */
        public final long[] RING_VIBRATE_PATTERN = new long[]{2000, 1000, 2000, 1000};//振动策略，静音 2s，振动1s,循环
        private RingerModeReceiver m_ringerModeReceiver;
        private IntentFilter m_systemRingModeFilter;
        private SystemRingModeListener m_systemRingModeListener;

        /**
         * API 31+ takes the default vibrator from VibratorManager, while older versions use the
         * legacy vibrator service.
         */
        private SystemRingModeManager() {
            m_ringerModeReceiver = new RingerModeReceiver();
            m_systemRingModeFilter = new IntentFilter();
            m_systemRingModeFilter.addAction("android.media.RINGER_MODE_CHANGED");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager vibratorManager = (VibratorManager) ContextUtils.getApplicationContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                m_vibrator = vibratorManager.getDefaultVibrator();
            } else {
                m_vibrator = (Vibrator) ContextUtils.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
        }

        public void Start() {
            RegisterRecviver();
        }

        public void Stop() {
            UnregisterRecviver();
        }

        public void SetSystemRingModeListener(SystemRingModeListener listener) {
            m_systemRingModeListener = listener;
        }

        public int GetSystemRingMode() {
            Logging.i(TAG, "GetSystemRingMode");
            return m_audioManager.getRingerMode();
        }

        /**
         * With repeat index 0 the vibration never ends by itself; StopRingingVibration has to
         * cancel it.
         */
        public void StartRingingVibration() {
            Logging.i(TAG, "StartRingingVibration");
            if (!HasPermission(Manifest.permission.VIBRATE)) {
                Logging.w(TAG, "no vibrate permission");
                return;
            }

            m_vibrator.vibrate(RING_VIBRATE_PATTERN,0);
        }

        /**
         * Cancelling is gated by the same VIBRATE check, and m_vibrator is null-checked before
         * cancel.
         */
        public void StopRingingVibration() {
            Logging.i(TAG, "StopRingingVibration");
            if (!HasPermission(Manifest.permission.VIBRATE)) {
                Logging.w(TAG, "no vibrate permission");
                return;
            }

            if (m_vibrator != null) {
                m_vibrator.cancel();
            }
        }

        private void RegisterRecviver() {
            ContextUtils.getApplicationContext().registerReceiver(m_ringerModeReceiver, m_systemRingModeFilter);
        }

        private void UnregisterRecviver() {
            ContextUtils.getApplicationContext().unregisterReceiver(m_ringerModeReceiver);
        }

        /**
         * Checks the permission for this app's own process and uid.
         */
        protected boolean HasPermission(String permission) {
            if (ContextUtils.getApplicationContext().checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        }

        private class RingerModeReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("android.media.RINGER_MODE_CHANGED")) {
                    // The default 2 is RINGER_MODE_NORMAL, used when the broadcast has no
                    // ringer-mode extra.
                    int state = intent.getIntExtra("android.media.EXTRA_RINGER_MODE", 2);
                    Logging.i(TAG, "RingerModeReceiver onReceive state = " + state);
                    if (m_systemRingModeListener != null) {
                        m_systemRingModeListener.OnSystemRingModeChanged(state);
                    }

                }
            }
        }
    }
}
