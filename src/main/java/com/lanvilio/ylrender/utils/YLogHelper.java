/*
 * Formats log lines and writes them at info or error level through YLog, each tagged with a
 * bracketed prefix that marks the kind of call: "+[...]" for set, "-[...]" for get, "$[...]" for
 * event and " [...]" for a plain method. Set and get prefixes can also carry a callback's hash
 * code, so lines from one callback can be matched. Most log methods return the prefix string
 * alone, without the logged response, so callers can reuse it. The nested Set, Get and Event
 * groups use the same prefix builders with String arguments and add a "=> Result" form.
 */
package com.lanvilio.ylrender.utils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;

public class YLogHelper {

    /**
     * Only bizCode 900200 is labelled Success. Any other code is labelled Failure.
     */
    public static void logResponse(String moduleName, int code, String msg, String response, Object request, Object responseData) {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(request).append("] ")
                .append(code == 900200 ? "=> Success " : "=> Failure ")
                .append("[bizCode:").append(code).append(" msg:").append(msg)
                .append("] ");
        // When responseData is present it goes on a new line after "rspData:". When it is null,
        // the literal "responseData: []" stays on the same line.
        if (responseData != null)
            sb.append("\nrspData:").append(responseData.toString());
        else
            sb.append("responseData: []");

        // The response string leads the line. Example: response "getUser", request "req", code
        // 900200, msg "ok" and null data log "getUser:[req] => Success [bizCode:900200 msg:ok]
        // responseData: []".
        YLog.i(moduleName, response + ":" + sb.toString());
    }

    /**
     * The returned value is the "-[api] " prefix alone. The response is appended only to the
     * logged line.
     */
    public static String logIGet(String moduleName, String api, Object response) {
        String msg = getGetMethodStr(api);
        YLog.i(moduleName, msg + ":" + response);
        return msg;
    }

    public static String logIGet(String moduleName, String api) {
        String msg = getGetMethodStr(api);
        YLog.i(moduleName, msg);
        return msg;
    }
    /**
     * The callback overloads add " @" plus the callback's hashCode inside the brackets. A null
     * callback gives the plain prefix.
     */
    public static String logIGet(String moduleName, String api, CallBack callBack) {
        String msg = getGetMethodStr(api, callBack);
        YLog.i(moduleName, msg);
        return msg;
    }

    public static String logIGet(String moduleName, String api, Object response, CallBack callBack) {
        String msg = getGetMethodStr(api, callBack);
        YLog.i(moduleName, msg + ":" + response);
        return msg;
    }

    public static String logISet(String moduleName, String api, Object response) {
        String msg = getSetMethodStr(api);
        YLog.i(moduleName, msg + ":" + response);
        return msg;
    }

    public static String logISet(String moduleName, String api) {
        String msg = getSetMethodStr(api);
        YLog.i(moduleName, msg);
        return msg;
    }

    public static String logISet(String moduleName, String api, Object response, CallBack callBack) {
        String msg = getSetMethodStr(api, callBack);
        YLog.i(moduleName, msg + ":" + response);
        return msg;
    }
    public static String logISet(String moduleName, String api, CallBack callBack) {
        String msg = getSetMethodStr(api, callBack);
        YLog.i(moduleName, msg);
        return msg;
    }

    public static String logIEvent(String moduleName, String event) {
        String msg = getEventMethodStr(event);
        YLog.i(moduleName, msg);
        return msg;
    }

    public static String logIEvent(String moduleName, String event, Object response) {
        String msg = getEventMethodStr(event);
        YLog.i(moduleName, msg + ":" + response);
        return msg;
    }

    /**
     * Joins the plain and event brackets into one line with no colon. Example: event "notify" with
     * response 3 logs " [notify] $[3] ".
     */
    public static String logINoticeEvent(String moduleName, String event, Object response) {
        String msg = getMethodStr(event) + getEventMethodStr(response);
        YLog.i(moduleName, msg);
        return msg;
    }

    public static String logI(String moduleName, String api, Object response) {
        String msg = getMethodStr(api);
        YLog.i(moduleName, msg + ":" + response);
        return msg;
    }

    public static String logI(String moduleName, String api) {
        String msg = getMethodStr(api);
        YLog.i(moduleName, msg);
        return msg;
    }

    /**
     * Same format as logI, but written at error level.
     */
    public static String logE(String moduleName, String api, Object response) {
        String msg = getMethodStr(api);
        YLog.e(moduleName, msg + ":" + response);
        return msg;
    }

    public static String logE(String moduleName, String api) {
        String msg = getMethodStr(api);
        YLog.e(moduleName, msg);
        return msg;
    }

    public static String logESet(String moduleName, String api, Object response) {
        String msg = getSetMethodStr(api);
        YLog.e(moduleName, msg + ":" + response);
        return msg;
    }

    public static String logEGet(String moduleName, String api, Object response) {
        String msg = getGetMethodStr(api);
        YLog.e(moduleName, msg + ":" + response);
        return msg;
    }


    /**
     * Unlike the other helpers, this one returns nothing. It logs "<method> Exception:
     * <exception>" at error level.
     */
    public static void logException(String moduleName, String method, String exception) {
        YLog.e(moduleName, method + " Exception: " + exception);
    }





    public static String getSetMethodStr(String request) {
        // Delegates with a null callback, so the result has no hash suffix.
        return getSetMethodStr(request, null);
    }

    public static String getSetMethodStr(String request, CallBack callBack) {
        String msg;
        if(callBack == null){
            msg = "+[" + request + "] ";
        }
        else {
            // Example: request "setVolume" with a callback whose hashCode is 12345 gives
            // "+[setVolume @12345] ". The trailing space is part of every prefix.
            msg = "+[" + request + " @" + callBack.hashCode() + "] ";
        }
        return msg;
    }

    public static String getGetMethodStr(String request, CallBack callBack) {
        String msg;
        if(callBack == null){
            msg = "-[" + request + "] ";
        }
        else {
            msg = "-[" + request + " @" + callBack.hashCode() + "] ";
        }
        return msg;
    }

    public static String getGetMethodStr(String request) {
        return getGetMethodStr(request, null);
    }
    public static String getEventMethodStr(Object event) {
        // Takes any Object. String concatenation turns null into "$[null] ".
        return "$[" + event + "] ";
    }
    public static String getMethodStr(Object method) {
        return " [" + method + "] ";
    }

    public static String getCIdStr(int cId) {
        // Example: 7 gives "(#7) ".
        return "(#" + cId + ") ";
    }
    public static String getParamStr(Object... param) {
        // Handles both an explicit null array and a call with no arguments.
        if(param == null || param.length == 0){
            return "";
        }
        if(param.length == 1) {
            // A single value is returned without any separator, and a null element becomes "null".
            return param[0] != null ? param[0].toString() : "null";
        }

        StringBuilder sb = new StringBuilder();
        String str;
        for (int i = 0; i < param.length; i++) {
            sb.append(param[i] != null ? param[i].toString() : "null");
            // Even indexes get ":" after them and odd indexes get ", ", so the values read as
            // key/value pairs with a separator after the last one. ("w",1920,"h",1080) gives
            // "w:1920, h:1080, ". ("a",1,"b") gives "a:1, b:".
            str = (i % 2 == 0 ? ":" : ", ");
            sb.append(str);
        }

        return sb.toString();
    }




    /**
     * Abstract with only static members, so it serves as a namespace for set-style logging and is
     * never instantiated.
     */
    public static abstract class Set {

        public static String logE(String moduleName, String request, String response) {
            String msg = getSetMethodStr(request);
            YLog.e(moduleName, msg + ":" + response);
            return msg;
        }
        public static String logI(String moduleName, String request, String response) {
            String msg = getSetMethodStr(request);
            YLog.i(moduleName, msg + ":" + response);
            return msg;
        }

        /**
         * Example: request "mute", result "ok", response "1" logs "+[mute] :ok=> Result 1". The
         * return value is still just "+[mute] ".
         */
        public static String logE(String moduleName, String request, String result, String response) {
            String msg = getSetMethodStr(request);
            YLog.e(moduleName, msg + ":" + result + "=> Result " + response);
            return msg;
        }
        public static String logI(String moduleName, String request, String result, String response) {
            String msg = getSetMethodStr(request);
            YLog.i(moduleName, msg + ":" + result + "=> Result " + response);
            return msg;
        }
    }


    /**
     * Mirrors Set but builds the "-[" get prefix.
     */
    public static abstract class Get {

        public static String logE(String moduleName, String request, String response) {
            String msg = getGetMethodStr(request);
            YLog.e(moduleName, msg + ":" + response);
            return msg;
        }
        public static String logI(String moduleName, String request, String response) {
            String msg = getGetMethodStr(request);
            YLog.i(moduleName, msg + ":" + response);
            return msg;
        }

        public static String logE(String moduleName, String request, String result, String response) {
            String msg = getGetMethodStr(request);
            YLog.e(moduleName, msg + ":" + result + "=> Result " + response);
            return msg;
        }
        public static String logI(String moduleName, String request, String result, String response) {
            String msg = getGetMethodStr(request);
            YLog.i(moduleName, msg + ":" + result + "=> Result " + response);
            return msg;
        }
    }

    public static abstract class Event {

        public static String logI(String moduleName, String response, String result) {
            // The result follows the event bracket directly, with no colon. Unlike the other
            // helpers, the returned string includes the result.
            String msg = getEventMethodStr(response) + result;
            YLog.i(moduleName, msg);
            return msg;
        }

        public static String logI(String moduleName, String response, String subResponse, String result) {
            // Main and sub event are joined with "-" inside one bracket. "join" and "video" give
            // "$[join-video] ".
            String msg = getEventMethodStr(response + "-" + subResponse) + result;
            YLog.i(moduleName, msg);
            return msg;
        }
    }

}
