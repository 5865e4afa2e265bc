/*
 * Lazily created singleton that registers one PhoneStateListener for call-state changes and
 * forwards ringing, off-hook and idle events to the registered PhoneStateChangeListener objects.
 * getInstance attempts the system registration on every call until it succeeds, so a permission
 * granted later takes effect on the next getInstance. Listeners are kept in a copy-on-write list,
 * so they can register or unregister without disturbing a dispatch loop in progress.
 */
package com.lanvilio.base.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 电话状态
 */
public class TelephoneManager {

    private static final String TAG = "TelephoneManager";

    /**
     * Copy-on-write, so each iteration in onCallStateChanged sees a snapshot even if listeners
     * change concurrently.
     */
    private final List<PhoneStateChangeListener> mPhoneStateChangeLsnrs = new CopyOnWriteArrayList<>();


    private final PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            YLog.i(TAG, "onCallStateChanged state:" + state);
            // Call states other than these three are only logged.
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                YLog.i(TAG, "onCallStateChanged CALL_STATE_OFFHOOK");
                for (PhoneStateChangeListener listener : mPhoneStateChangeLsnrs) {
                    listener.onOffHook();
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                YLog.i(TAG, "onCallStateChanged CALL_STATE_IDLE");
                for (PhoneStateChangeListener listener : mPhoneStateChangeLsnrs) {
                    listener.onIdle();
                }
            } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                YLog.i(TAG, "onCallStateChanged CALL_STATE_RINGING");
                for (PhoneStateChangeListener listener : mPhoneStateChangeLsnrs) {
                    listener.onRinging();
                }
            }
        }
    };

    private TelephoneManager() {

    }


    public static TelephoneManager getInstance() {
        // Registration is retried on each call; listen returns at once after it has succeeded.
        TelephoneManagerHolder.mInstance.listen();
        return TelephoneManagerHolder.mInstance;
    }

    /**
     * Holder class: the instance is built on first access through getInstance, and class
     * initialisation ensures it is created once.
     */
    private static final class TelephoneManagerHolder {
        static final TelephoneManager mInstance = new TelephoneManager();
    }


    /**
     * Set to true only after telephonyManager.listen succeeds; it stays false on missing
     * permission, a missing service or an exception, so the next getInstance tries again.
     */
    private boolean listen = false;

    private void listen() {
        if (listen) {
            return;
        }
        // On Android 12 and above, when the app also targets 12 or higher, call-state listening
        // needs READ_PHONE_STATE, so registration is skipped unless that permission is granted.
        int targetSdkVersion = AppWrapper.getApp().getApplicationInfo().targetSdkVersion;
        //适配处理Android12及以上
        if (targetSdkVersion >= Build.VERSION_CODES.S && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && !PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.READ_PHONE_STATE.permission)){
            return;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppWrapper.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return;
            }
            telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            listen = true;
        } catch (Exception e) {
            e.printStackTrace();
            YLog.e(TAG, "listen", e);
            listen = false;
        }
    }

    /**
     * Synchronized so that the contains check and the add act as one step, keeping each listener
     * in the list at most once.
     */
    public synchronized void registerListener(PhoneStateChangeListener listener) {
        if (!mPhoneStateChangeLsnrs.contains(listener)) {
            mPhoneStateChangeLsnrs.add(listener);
        }
    }

    public synchronized void unregisterListener(PhoneStateChangeListener listener) {
        mPhoneStateChangeLsnrs.remove(listener);
    }

    public interface PhoneStateChangeListener {
        void onRinging();

        void onOffHook();

        void onIdle();
    }
}
