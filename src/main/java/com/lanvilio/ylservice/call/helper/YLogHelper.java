/*
 * Builds one-line log text for calls and events and writes it through YLog at info or error level.
 * Each method picks a bracket marker: "+[name] " for a set, "-[name] " for a get, "$[name] " for
 * an event and " [name] " for anything else. Callback overloads add " @" and the callback's hash
 * code inside the brackets. Where a call id is passed, it is usually logged after a ":" and left
 * out of the returned prefix. logINoticeEvent and the nested Event methods instead fold the id
 * into the returned string.
 */
package com.lanvilio.ylservice.call.helper;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;

public class YLogHelper {
    /**
     * Only bizCode 900200 is labelled Success, and any other code, including 0, is labelled
     * Failure. With bizCode 200, msg "ok", cId 5 and no data, the logged text after curMsg and ":"
     * is "[5] => Failure [bizCode:200 msg:ok] responseData: []".
     */
    public static void logResponse(String appTag, int bizCode, String msg, String curMsg, Object cId, Object rspData) {
        final StringBuilder sb = new StringBuilder();
        sb.append("[").append(cId).append("] ").append(bizCode == 900200 ? "=> Success " : "=> Failure ")
                .append("[bizCode:").append(bizCode).append(" msg:").append(msg).append("] ");
        if (rspData != null) {
            // Non-null data starts on its own line and is rendered through its toString.
            sb.append("\nrspData:").append(rspData.toString());
        } else {
            sb.append("responseData: []");
        }
        YLog.i(appTag, curMsg + ":" + sb.toString());
    }

    /**
     * The id is logged after ":" but the returned string is only the "-[name] " prefix.
     */
    public static String logIGet(final String appTag, final String name, Object cId) {
        String methodStr = getGetMethodStr(name);
        YLog.i(appTag, methodStr + ":" + cId);
        return methodStr;
    }

    public static String logIGet(final String appTag, final String name) {
        String methodStr = getGetMethodStr(name);
        YLog.i(appTag, methodStr);
        return methodStr;
    }

    /**
     * A non-null callback puts its hashCode in the brackets, so lines logged with the same
     * callback instance carry the same number; a null callback gives the plain form.
     */
    public static String logIGet(final String appTag, final String name, CallBack cb) {
        String methodStr = getGetMethodStr(name, cb);
        YLog.i(appTag, methodStr);
        return methodStr;
    }

    public static String logIGet(final String appTag, final String name, Object cId, CallBack cb) {
        String methodStr = getGetMethodStr(name, cb);
        YLog.i(appTag, methodStr + ":" + cId);
        return methodStr;
    }

    public static String logISet(final String appTag, final String name, Object cId) {
        String methodStr = getSetMethodStr(name);
        YLog.i(appTag, methodStr + ":" + cId);
        return methodStr;
    }

    public static String logISet(final String appTag, final String name) {
        String methodStr = getSetMethodStr(name);
        YLog.i(appTag, methodStr);
        return methodStr;
    }

    public static String logISet(final String appTag, final String name, Object cId, CallBack cb) {
        String methodStr = getSetMethodStr(name, cb);
        YLog.i(appTag, methodStr + ":" + cId);
        return methodStr;
    }

    public static String logISet(final String appTag, final String name, CallBack cb) {
        String methodStr = getSetMethodStr(name, cb);
        YLog.i(appTag, methodStr);
        return methodStr;
    }

    public static String logIEvent(final String appTag, final String name) {
        String methodStr = getEventMethodStr(name);
        YLog.i(appTag, methodStr);
        return methodStr;
    }

    public static String logIEvent(final String appTag, final String name, Object cId) {
        String methodStr = getEventMethodStr(name);
        YLog.i(appTag, methodStr + ":" + cId);
        return methodStr;
    }

    /**
     * Joins two markers with no ":", so name "n" and id 3 give " [n] $[3] ", which is both logged
     * and returned.
     */
    public static String logINoticeEvent(final String appTag, final String name, Object cId) {
        String methodStr = getMethodStr(name) + getEventMethodStr(cId);
        YLog.i(appTag, methodStr);
        return methodStr;
    }

    public static String logI(final String appTag, final String name, Object cId) {
        String methodStr = getMethodStr(name);
        YLog.i(appTag, methodStr + ":" + cId);
        return methodStr;
    }

    public static String logI(final String appTag, final String name) {
        String methodStr = getMethodStr(name);
        YLog.i(appTag, methodStr);
        return methodStr;
    }

    public static String logE(final String appTag, final String name, Object cId) {
        String methodStr = getMethodStr(name);
        YLog.e(appTag, methodStr + ":" + cId);
        return methodStr;
    }

    public static String logE(final String appTag, final String name) {
        String methodStr = getMethodStr(name);
        YLog.e(appTag, methodStr);
        return methodStr;
    }

    public static String logESet(final String appTag, final String name, Object cId) {
        String methodStr = getSetMethodStr(name);
        YLog.e(appTag, methodStr + ":" + cId);
        return methodStr;
    }

    public static String logEGet(final String appTag, final String name, Object cId) {
        String methodStr = getGetMethodStr(name);
        YLog.e(appTag, methodStr + ":" + cId);
        return methodStr;
    }

    /**
     * Logs name and message at error level with no bracket marker, and returns nothing.
     */
    public static void logException(String appTag, String name, String msg) {
        YLog.e(appTag, name + " Exception: " + msg);
    }

    public static String getSetMethodStr(String method, CallBack cb) {
        if (cb == null) {
            return "+[" + method + "] ";
        }
        return "+[" + method + " @" + cb.hashCode() + "] ";
    }

    public static String getSetMethodStr(String method) {
        return getSetMethodStr(method, null);
    }

    /**
     * Same shape as the set form but with a "-" marker, e.g. "-[mute] ".
     */
    public static String getGetMethodStr(String method, CallBack cb) {
        if (cb == null) {
            return "-[" + method + "] ";
        }
        return "-[" + method + " @" + cb.hashCode() + "] ";
    }

    public static String getGetMethodStr(String method) {
        return getGetMethodStr(method, null);
    }

    public static String getEventMethodStr(Object eventName) {
        return "$[" + eventName + "] ";
    }

    public static String getMethodStr(Object eventName) {
        return " [" + eventName + "] ";
    }

    /**
     * Id 7 gives "(#7) ".
     */
    public static String getCIdStr(int id) {
        return "(#" + id + ") ";
    }

    /**
     * Even positions are keys followed by ":", and odd positions are values followed by ", ". For
     * ("w", 1, "h", null) the result is "w:1, h:null, ". An odd count such as ("w", 1, "h") ends
     * in "h:".
     */
    public static String getParamStr(Object ...params) {
        // A null or empty varargs array yields the empty string.
        if (params == null || params.length == 0) {
            return "";
        }
        if (params.length == 1 && params[0] != null) {
            return params[0].toString();
        }
        // Reached only when the single element is null, which prints as the text null.
        if (params.length == 1) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            // Null elements are rendered as "null" instead of throwing.
            String param = params[i] == null ? "null" : params[i].toString();
            if (i % 2 == 0) {
                sb.append(param).append(":");
            } else {
                sb.append(param).append(", ");
            }

        }
        return sb.toString();
    }

    /**
     * Abstract with only static members, so it cannot be instantiated directly. It repeats the set
     * logging for string ids and adds a result form.
     */
    public static abstract class Set {
        public static String logE(final String appTag, final String name, String cId) {
            String methodStr = getSetMethodStr(name);
            YLog.e(appTag, methodStr + ":" + cId);
            return methodStr;
        }

        public static String logI(final String appTag, final String name, String cId) {
            String methodStr = getSetMethodStr(name);
            YLog.i(appTag, methodStr + ":" + cId);
            return methodStr;
        }

        public static String logE(final String appTag, final String name, String cId, String rspData) {
            String methodStr = getSetMethodStr(name);
            // Id "9" and result "ok" log "+[name] :9=> Result ok"; only the prefix is returned.
            YLog.e(appTag, methodStr + ":" + cId + "=> Result " + rspData);
            return methodStr;
        }

        public static String logI(final String appTag, final String name, String cId, String rspData) {
            String methodStr = getSetMethodStr(name);
            YLog.i(appTag, methodStr + ":" + cId + "=> Result " + rspData);
            return methodStr;
        }
    }

    /**
     * Mirrors Set with the "-" get marker.
     */
    public static abstract class Get {
        public static String logE(final String appTag, final String name, String cId) {
            String methodStr = getGetMethodStr(name);
            YLog.e(appTag, methodStr + ":" + cId);
            return methodStr;
        }

        public static String logI(final String appTag, final String name, String cId) {
            String methodStr = getGetMethodStr(name);
            YLog.i(appTag, methodStr + ":" + cId);
            return methodStr;
        }

        public static String logE(final String appTag, final String name, String cId, String rspData) {
            String methodStr = getGetMethodStr(name);
            YLog.e(appTag, methodStr + ":" + cId + "=> Result " + rspData);
            return methodStr;
        }

        public static String logI(final String appTag, final String name, String cId, String rspData) {
            String methodStr = getGetMethodStr(name);
            YLog.i(appTag, methodStr + ":" + cId + "=> Result " + rspData);
            return methodStr;
        }
    }

    /**
     * Unlike the outer event methods, these append the id straight after the marker and return it
     * as part of the string.
     */
    public static abstract class Event {
        public static String logI(final String appTag, String name, String eventName, String cId) {
            // Name "cam", event "move" and id "c1" give "$[cam-move] c1".
            String methodStr = getEventMethodStr(name + "-" + eventName) + cId;
            YLog.i(appTag, methodStr);
            return methodStr;
        }

        public static String logI(final String appTag, String eventName, String cId) {
            String methodStr = getEventMethodStr(eventName) + cId;
            YLog.i(appTag, methodStr);
            return methodStr;
        }
    }
}
