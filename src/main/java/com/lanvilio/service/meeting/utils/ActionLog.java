/*
 * Logging helpers for meeting diagnostics: reflection dumps of an object's fields, and mappings of
 * Bluetooth adapter and SCO audio state integers to readable names. The touch-event and info
 * methods have empty bodies and log nothing. Both reflection methods read only the fields declared
 * directly on the given class, not inherited ones, and make them accessible first so that private
 * fields can be read.
 */
package com.lanvilio.service.meeting.utils;

import android.bluetooth.BluetoothAdapter;
import android.media.AudioManager;
import android.view.MotionEvent;

import com.lanvilio.base.debug.YLog;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public class ActionLog {

    public static final String TAG = "ActionLog";

    public static void logAction(MotionEvent event,String tag) {
    }

    public static void i(String tag,String info) {
    }

    /**
     * Logs the declared field whose name equals prop as "prop value" under the given tag; if no
     * field has that name, nothing is logged.
     */
    public static void logPropertie(Object obj, Class<?> clazz, String tag, String prop) {
        final Field[] methods = clazz.getDeclaredFields();
        Field.setAccessible(methods, true);
        try {
            for (Field method : methods) {
                String fieldName = method.getName();
                if(fieldName.equals(prop)) {
                    // Field.get ignores obj for a static field; for an instance field, obj must be
                    // an instance of clazz.
                    Object s = method.get(obj);
                    YLog.i(tag, prop + " " + s);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one string of the form SimpleName:{name:'value',...} from every declared field; for
     * example, class Foo with a=1 and b=null gives Foo:{a:'1',b:'null',}.
     */
    public static void logProperties(Object obj, Class<?> clazz) {
        final Field[] methods = clazz.getDeclaredFields();
        final StringBuffer buffer = new StringBuffer();
        buffer.append(clazz.getSimpleName()).append(":{");
        Field.setAccessible(methods, true);
        try {
            for (Field method : methods) {
                final Type type = method.getGenericType();
                final String typeStr = type.toString();
                final String fieldName = method.getName();
                buffer.append(fieldName).append(":'");
                final Object s = method.get(obj);
                buffer.append(s);
                buffer.append("',");
            }
            buffer.append("}");
            // Logs the text in 300-character slices; for example, a 650-character buffer prints
            // 0-300, 300-600 and then 600-650, with end clamped to the length on the last pass.
            int limit = 300;
            int off = 0;
            int total = buffer.length();
            while (off < total) {
                int end = off + limit;
                if (end > total) {
                    end = total;
                }
                String str = buffer.substring(off,end).toString();
                YLog.i("logProperties", str);//直接打印超过4k会截断
                off += limit;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any value outside the eight adapter constants returns an unknown label instead of throwing.
     */
    public static String getBluetoothAdapterState(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_DISCONNECTED:
                return "STATE_DISCONNECTED";
            case BluetoothAdapter.STATE_CONNECTED:
                return "STATE_CONNECTED";
            case BluetoothAdapter.STATE_CONNECTING:
                return "STATE_CONNECTING";
            case BluetoothAdapter.STATE_DISCONNECTING:
                return "STATE_DISCONNECTING";
            case BluetoothAdapter.STATE_OFF:
                return "STATE_OFF";
            case BluetoothAdapter.STATE_ON:
                return "STATE_ON";
            case BluetoothAdapter.STATE_TURNING_ON:
                return "STATE_TURNING_ON";
            case BluetoothAdapter.STATE_TURNING_OFF:
                return "STATE_TURNING_OFF";
            default:
                return "BluetoothAdapterState-Unknow";
        }
    }

    /**
     * Maps the four SCO audio states; any other value gives Unknow.
     */
    public static String getScoAudioState(int state) {
        switch (state) {
            case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                return "DISCONNECTED";
            case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                return "CONNECTED";
            case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                return "CONNECTING";
            case AudioManager.SCO_AUDIO_STATE_ERROR:
                return "ERROR";
            default:
                return "Unknow";
        }
    }

}
