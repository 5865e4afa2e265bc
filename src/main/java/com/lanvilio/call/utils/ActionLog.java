/*
 * Debug logging helpers: reflection dumps one object's declared fields to the log, and two lookups
 * turn Bluetooth adapter and SCO audio state codes into readable labels. All methods are static
 * and keep no state.
 */
package com.lanvilio.call.utils;

import android.bluetooth.BluetoothAdapter;
import android.view.MotionEvent;

import com.lanvilio.base.debug.YLog;

import java.lang.reflect.Field;

public class ActionLog {

    public static final String TAG = "ActionLog";

    /**
     * Builds one string such as Name:{a:'1',b:'x',} from every field declared by p itself, so
     * inherited fields are left out and static fields read the same for any t. For instance fields
     * t must be an instance of p. Only IllegalAccessException is caught; it ends the dump before
     * anything is logged.
     */
    public static void logProperties(Object t, Class<?> p) {
        Field[] fields = p.getDeclaredFields();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(p.getSimpleName()).append(":{");
        Field.setAccessible(fields, true);
        try {
            for (Field f : fields) {//遍历类中的所有属性
                f.getGenericType().toString();
                stringBuffer.append(f.getName()).append(":'").append(f.get(t)).append("',");
            }
            stringBuffer.append("}");

            // Splits the dump to keep each log entry short: a 650-character dump logs [0,300),
            // [300,600) and [600,650), with the last end clamped to the length.
            for (int i = 0; i < stringBuffer.length(); i += 300) {
                int endIndex = (i + 300) > stringBuffer.length() ? stringBuffer.length() : i + 300;
                YLog.i("logProperties", stringBuffer.substring(i, endIndex).toString());
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs only the declared field whose name equals pro, under the caller's tag; if no field
     * matches, nothing is logged.
     */
    public static void logPropertie(Object t, Class<?> p, String tag, String pro) {
        Field[] fields = p.getDeclaredFields();
        Field.setAccessible(fields, true);
        try {
            for (Field f : fields) {//遍历类中的所有属性
                if (f.getName().equals(pro)) {
                    YLog.i(tag, pro + " " + f.get(t));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void logAction(MotionEvent event, String comment) {
    }

    public static void i(String content, String comment) {
    }

    /**
     * Turns an adapter state or connection-state constant into its name; a code matching none of
     * the cases keeps the default label.
     */
    public static String getBluetoothAdapterState(int code) {
        String state = "BluetoothAdapterState-Unknow";
        switch (code) {
            case BluetoothAdapter.STATE_OFF:
                state = "STATE_OFF";
                break;
            case BluetoothAdapter.STATE_ON:
                state = "STATE_ON";
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                state = "STATE_TURNING_OFF";
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                state = "STATE_TURNING_ON";
                break;
            case BluetoothAdapter.STATE_CONNECTED:
                state = "STATE_CONNECTED";
                break;
            case BluetoothAdapter.STATE_CONNECTING:
                state = "STATE_CONNECTING";
                break;
            case BluetoothAdapter.STATE_DISCONNECTED:
                state = "STATE_DISCONNECTED";
                break;
            case BluetoothAdapter.STATE_DISCONNECTING:
                state = "STATE_DISCONNECTING";
                break;
        }
        return state;
    }

    /**
     * Maps 0, 1, 2 and -1 to labels; any other code returns "Unknow".
     */
    public static String getScoAudioState(int code) {
        String state = "Unknow";
        switch (code) {
            case 0:
                state = "DISCONNECTED";
                break;
            case 1:
                state = "CONNECTED";
                break;
            case 2:
                state = "CONNECTING";
                break;
            case -1:
                state = "ERROR";
                break;
            default:
                break;
        }
        return state;
    }
}
