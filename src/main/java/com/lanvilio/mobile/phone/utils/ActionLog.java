package com.lanvilio.mobile.phone.utils;

import android.bluetooth.BluetoothAdapter;
import android.media.AudioManager;
import android.view.MotionEvent;

import com.lanvilio.base.debug.YLog;

import java.lang.reflect.Field;

/**
 * Debug logging helpers. The touch-flow methods log only when Config.DEBUG_TOUCH_FLOW is true, and
 * it is a false constant.
 */
public class ActionLog {

    public static final String TAG = "ActionLog";

    public static void logAction(MotionEvent event, String action) {
        if (Config.DEBUG_TOUCH_FLOW) {
            YLog.i(TAG, action + ":" + event);
        }
    }

    public static void i(String tag, String msg) {
        if (Config.DEBUG_TOUCH_FLOW) {
            YLog.i(tag, msg);
        }
    }

    /**
     * Logs the fields declared directly on clazz, not inherited ones, with their values in obj, as
     * "Name:{field:'value',...}". obj must be an instance of clazz.
     */
    public static void logProperties(Object obj, Class<?> clazz) {
        Field[] fields = clazz.getDeclaredFields();
        StringBuffer buffer = new StringBuffer();
        buffer.append(clazz.getSimpleName()).append(":{");
        // Without this, reading private fields throws IllegalAccessException.
        Field.setAccessible(fields, true);
        try {
            int len = fields.length;
            for (int i = 0; i < len; i++) {
                Field field = fields[i];
                String type = field.getGenericType().toString();
                buffer.append(field.getName()).append(":'");
                buffer.append(field.get(obj));
                buffer.append("',");
            }
            buffer.append("}");
            // Log in chunks of 300 characters
            for (int i = 0; i < buffer.length(); ) {
                StringBuffer cache;
                // The last chunk takes what remains. For example, 650 characters are logged as
                // 0-300, 300-600 and 600-650.
                if (i + 300 < buffer.length()) {
                    cache = new StringBuffer(buffer.substring(i, i + 300));
                } else {
                    cache = new StringBuffer(buffer.substring(i, buffer.length()));
                }
                YLog.i("logProperties", cache.toString());
                i = i + 300;
            }
        } catch (IllegalAccessException e) {
            // Chunks are logged only after every field is read, so one failing field means nothing
            // is logged.
            e.printStackTrace();
        }
    }

    /**
     * Logs only the declared field whose name equals name. If no field matches, nothing is logged.
     */
    public static void logPropertie(Object obj, Class<?> clazz, String tag, String name) {
        Field[] fields = clazz.getDeclaredFields();
        Field.setAccessible(fields, true);
        try {
            int len = fields.length;
            for (int i = 0; i < len; i++) {
                Field field = fields[i];
                if (field.getName().equals(name)) {
                    YLog.i(tag, name + " " + field.get(obj));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a BluetoothAdapter state or connection-state constant into a name for logs. Any other
     * value gives "BluetoothAdapterState-Unknow".
     */
    public static String getBluetoothAdapterState(int state) {
        String stateStr;
        switch (state) {
            case BluetoothAdapter.STATE_ON:
                stateStr = "STATE_ON";
                break;
            case BluetoothAdapter.STATE_OFF:
                stateStr = "STATE_OFF";
                break;
            case BluetoothAdapter.STATE_CONNECTED:
                stateStr = "STATE_CONNECTED";
                break;
            case BluetoothAdapter.STATE_CONNECTING:
                stateStr = "STATE_CONNECTING";
                break;
            case BluetoothAdapter.STATE_DISCONNECTED:
                stateStr = "STATE_DISCONNECTED";
                break;
            case BluetoothAdapter.STATE_DISCONNECTING:
                stateStr = "STATE_DISCONNECTING";
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                stateStr = "STATE_TURNING_OFF";
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                stateStr = "STATE_TURNING_ON";
                break;
            default:
                stateStr = "BluetoothAdapterState-Unknow";
                break;
        }
        return stateStr;
    }

    /**
     * Turns an SCO audio state into a name for logs. Any other value gives "Unknow".
     */
    public static String getScoAudioState(int state) {
        String stateStr;
        switch (state) {
            case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                stateStr = "CONNECTED";
                break;
            case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                stateStr = "CONNECTING";
                break;
            case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                stateStr = "DISCONNECTED";
                break;
            case AudioManager.SCO_AUDIO_STATE_ERROR:
                stateStr = "ERROR";
                break;
            default:
                stateStr = "Unknow";
        }
        return stateStr;
    }
}
