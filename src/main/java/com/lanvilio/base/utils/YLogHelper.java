/*
 * Builds bracketed prefixes for log lines about API calls and sends the finished lines to YLog at
 * info or error level. The getXxxStr methods make the prefixes: " [name] " for plain methods,
 * "+[name] " for set calls, "-[name] " for get calls, "$[name] " for events and "(#id) " for
 * callback ids, while getParamStr renders key/value pairs. The top-level logI/logE methods and the
 * nested Set, Get and Event classes each pick one prefix, add the message, log the line and return
 * a string the caller can reuse. Only the Event methods and the two-argument logI/logE return the
 * full logged text; the others return just the prefix.
 */
package com.lanvilio.base.utils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;

public class YLogHelper {
    /**
     * Shared text fragments for assembling log lines. BRACKET_RIGHT and BRACKET_RIGHT_CID end with
     * a space, so whatever follows is set apart from the bracket.
     */
    public static final String BIZ_CODE = "bizCode:";
    public static final String EMPTY_STR = "";
    public static final String NULL = "null";
    public static final String COMMA = ", ";
    public static final String COLON = ":";
    public static final String BRACKET_LEFT = "[";
    public static final String BRACKET_RIGHT = "] ";
    public static final String BRACKET_LEFT_SET = "+[";
    public static final String BRACKET_LEFT_GET = "-[";
    public static final String BRACKET_LEFT_EVENT = "$[";
    public static final String BRACKET_LEFT_METHOD = " [";
    public static final String BRACKET_LEFT_CID = "(#";
    public static final String BRACKET_RIGHT_CID = ") ";
    public static final String RESPONSE_EMPTY_DATA = "result: []";
    public static final String RESPONSE_DATA = "result: ";
    public static final String CALL_BACK_RELEASE = " callBack release";
    public static final String HASH_TAG = " @";
    public static final String MSG = " msg:";
    public static final String EXCEPTION = " Exception: ";
    public static final String SUCCESS = "=> Success ";
    public static final String FAILURE = "=> Failure ";
    public static final String ERROR_MODEL = " error :";
    public static final String LINE_BREAK = "\n";

    /**
     * Logs " [methodName] :msg" at info level: methodName "open" with msg "ok" gives " [open]
     * :ok". A null msg prints as "null". Only the prefix " [open] " is returned, so callers can
     * start further lines with it.
     */
    public static String logI(String TAB, String methodName, Object msg) {
        StringBuilder builder = new StringBuilder();
        builder.append(getMethodStr(methodName))
                .append(YLogHelper.COLON)
                .append(msg);
        String logMsg = builder.toString();
        YLog.i(TAB, logMsg);
        return getMethodStr(methodName);
    }

    /**
     * With no message the logged text is the prefix itself, so here the return value equals
     * exactly what was logged.
     */
    public static String logI(String TAB, String methodName) {
        String logMsg = getMethodStr(methodName);
        YLog.i(TAB, logMsg);
        return logMsg;
    }

    /**
     * Same layout as the three-argument logI but logged at error level; again only the prefix is
     * returned.
     */
    public static String logE(String TAB, String methodName, Object msg) {
        StringBuilder builder = new StringBuilder();
        builder.append(getMethodStr(methodName))
                .append(YLogHelper.COLON)
                .append(msg);
        String logMsg = builder.toString();
        YLog.e(TAB, logMsg);
        return getMethodStr(methodName);
    }

    public static String logE(String TAB, String methodName) {
        String logMsg = getMethodStr(methodName);
        YLog.e(TAB, logMsg);
        return logMsg;
    }

    /**
     * Produces "<exception> Exception: <msg>", e.g. "IOException Exception: timeout", and logs it
     * at error level without returning it.
     */
    public static void logException(String TAB, String exception, String msg) {
        StringBuilder builder = new StringBuilder();
        builder.append(exception).append(EXCEPTION).append(msg);
        String logMsg = builder.toString();
        YLog.e(TAB, logMsg);
    }

    /**
     * Use for api set method
     * e.g.: +[SetPeopleCounting ]:cid=1
     *
     * @param methodName api method name
     * @return +[$methodName @$code] or +[$methodName] when callBack is null
     */
    public static String getSetMethodStr(String methodName, CallBack callBack) {
        StringBuilder builder = new StringBuilder();
        builder.append(BRACKET_LEFT_SET);
        builder.append(methodName);

        // Adds " @" and the callback's hashCode, giving e.g. "+[SetX @12345] ", so lines logged
        // for the same callback object can be matched.
        if (callBack != null) {
            builder.append(HASH_TAG).append(callBack.hashCode());
        }

        builder.append(BRACKET_RIGHT);
        return builder.toString();
    }

    /**
     * Always leaves out the callback tag, giving e.g. "+[SetX] ".
     */
    public static String getSetMethodStr(String methodName) {
        return getSetMethodStr(methodName, null);
    }

    /**
     * Use for api get method
     * e.g.: -[GetPeopleCounting ]:cid=1
     *
     * @param methodName api method name
     * @return -[$methodName @$code] or -[$methodName] when callBack is null
     */
    private static String getGetMethodStr(String methodName, CallBack callBack) {
        StringBuilder builder = new StringBuilder();
        builder.append(BRACKET_LEFT_GET);
        builder.append(methodName);

        if (callBack != null) {
            builder.append(HASH_TAG).append(callBack.hashCode());
        }

        builder.append(BRACKET_RIGHT);
        return builder.toString();
    }

    /**
     * The two-argument form is private, so callers outside this class always get the untagged
     * form, e.g. "-[GetX] ".
     */
    public static String getGetMethodStr(String methodName) {
        return getGetMethodStr(methodName, null);
    }

    /**
     * Use for api event receive
     * e.g.: $[EV_CACHED_CALL] $logMsg
     *
     * @param eventName api event name
     * @return $[$eventName]
     */
    public static String getEventMethodStr(Object eventName) {
        StringBuilder builder = new StringBuilder();
        builder.append(BRACKET_LEFT_EVENT);
        // eventName is appended through its text form, with null printed as "null", so enums or
        // other objects can be passed directly.
        builder.append(eventName);
        builder.append(BRACKET_RIGHT);
        return builder.toString();
    }

    /**
     * e.g.:  [$method]
     *
     * @param method api method name
     * @return  [$method]
     */
    public static String getMethodStr(Object method) {
        StringBuilder builder = new StringBuilder();
        builder.append(BRACKET_LEFT_METHOD);
        builder.append(method);
        builder.append(BRACKET_RIGHT);
        return builder.toString();
    }

    /**
     * api call back id
     *
     * @param cId cid
     * @return (#cId)
     */
    public static String getCIdStr(int cId) {
        StringBuilder builder = new StringBuilder();
        builder.append(BRACKET_LEFT_CID);
        // cId 7 gives "(#7) "; a negative id keeps its minus sign, as in "(#-1) ".
        builder.append(cId);
        builder.append(BRACKET_RIGHT_CID);
        return builder.toString();
    }

    /**
     * can be use no empty parameters
     * e.g.: $key:$value, $key:$value, ...
     *
     * @param array alternating keys and values
     * @return to String
     */
    public static String getParamStr(Object... array) {
        // A null or empty argument list gives "", so the result can always be appended without a
        // check.
        if (array == null || array.length == 0) {
            return EMPTY_STR;
        }

        // A single argument is returned as plain text with no colon, e.g. getParamStr("ready")
        // gives "ready".
        if (array.length == 1) {
            return array[0] != null ? array[0].toString() : NULL;
        }


        StringBuilder builder = new StringBuilder();
        // Even indices are keys followed by ":" and odd indices are values followed by ", ". So
        // ("cid", 1, "ch", 2) gives "cid:1, ch:2, " with the separator kept after the last value,
        // and an odd count ends with a colon: ("a", 1, "b") gives "a:1, b:".
        for (int i = 0; i < array.length; i++) {
            // A null entry prints as "null" instead of throwing.
            String text = array[i] == null ? NULL : array[i].toString();

            if (i % 2 == 0) {
                builder.append(text).append(COLON);
            } else {
                builder.append(text).append(COMMA);
            }
        }

        return builder.toString();
    }

    /**
     * Set-call logging. Every line starts with the untagged "+[name] " prefix followed by ":" and
     * the message, e.g. "+[SetX] :cid=1".
     */
    public abstract static class Set {

        public static String logI(String TAB, String methodName, Object msg) {
            StringBuilder builder = new StringBuilder();
            builder.append(YLogHelper.getSetMethodStr(methodName))
                    .append(YLogHelper.COLON)
                    .append(msg);
            String logMsg = builder.toString();
            YLog.i(TAB, logMsg);
            return YLogHelper.getSetMethodStr(methodName);
        }

        public static String logE(String TAB, String methodName, Object msg) {
            StringBuilder builder = new StringBuilder();
            builder.append(YLogHelper.getSetMethodStr(methodName))
                    .append(YLogHelper.COLON)
                    .append(msg);
            String logMsg = builder.toString();
            YLog.e(TAB, logMsg);
            return YLogHelper.getSetMethodStr(methodName);
        }

        /**
         * "=> Result " and the result follow the message with no space between, so msg "cid=1" and
         * result "ok" log "+[SetX] :cid=1=> Result ok". Only the prefix is returned.
         */
        public static String logI(String TAB, String methodName, Object msg, String result) {
            StringBuilder builder = new StringBuilder();
            builder.append(YLogHelper.getSetMethodStr(methodName))
                    .append(YLogHelper.COLON)
                    .append(msg)
                    .append("=> Result ")
                    .append(result);
            String logMsg = builder.toString();
            YLog.i(TAB, logMsg);
            return YLogHelper.getSetMethodStr(methodName);
        }

        public static String logE(String TAB, String methodName, Object msg, String result) {
            StringBuilder builder = new StringBuilder();
            builder.append(YLogHelper.getSetMethodStr(methodName))
                    .append(YLogHelper.COLON)
                    .append(msg)
                    .append("=> Result ")
                    .append(result);
            String logMsg = builder.toString();
            YLog.e(TAB, logMsg);
            return YLogHelper.getSetMethodStr(methodName);
        }
    }

    /**
     * Same four methods as Set but with the "-[name] " get prefix, e.g. "-[GetX] :cid=1".
     */
    public abstract static class Get {

        public static String logI(String TAB, String methodName, Object msg) {
            StringBuilder builder = new StringBuilder();
            builder.append(YLogHelper.getGetMethodStr(methodName))
                    .append(YLogHelper.COLON)
                    .append(msg);
            String logMsg = builder.toString();
            YLog.i(TAB, logMsg);
            return YLogHelper.getGetMethodStr(methodName);
        }

        public static String logE(String TAB, String methodName, Object msg) {
            StringBuilder builder = new StringBuilder();
            builder.append(YLogHelper.getGetMethodStr(methodName))
                    .append(YLogHelper.COLON)
                    .append(msg);
            String logMsg = builder.toString();
            YLog.e(TAB, logMsg);
            return YLogHelper.getGetMethodStr(methodName);
        }

        public static String logI(String TAB, String methodName, Object msg, String result) {
            StringBuilder builder = new StringBuilder();
            builder.append(YLogHelper.getGetMethodStr(methodName))
                    .append(YLogHelper.COLON)
                    .append(msg)
                    .append("=> Result ")
                    .append(result);
            String logMsg = builder.toString();
            YLog.i(TAB, logMsg);
            return YLogHelper.getGetMethodStr(methodName);
        }

        public static String logE(String TAB, String methodName, Object msg, String result) {
            StringBuilder builder = new StringBuilder();
            builder.append(YLogHelper.getGetMethodStr(methodName))
                    .append(YLogHelper.COLON)
                    .append(msg)
                    .append("=> Result ")
                    .append(result);
            String logMsg = builder.toString();
            YLog.e(TAB, logMsg);
            return YLogHelper.getGetMethodStr(methodName);
        }
    }

    /**
     * Event lines join the prefix and the message with no colon, e.g. "$[onState] idle", and
     * return that full line.
     */
    public abstract static class Event {

        public static String logI(String TAB, String methodName, Object msg) {
            String logMsg = getEventMethodStr(methodName) + msg;
            YLog.i(TAB, logMsg);
            return logMsg;
        }

        public static String logI(String TAB, String methodName, String eventName, Object msg) {
            // Folds the event name into the bracket with a hyphen, so "onEvent" and "EV_CALL" give
            // "$[onEvent-EV_CALL] " before the message.
            methodName = methodName + "-" + eventName;
            String logMsg = getEventMethodStr(methodName) + msg;
            YLog.i(TAB, logMsg);
            return logMsg;
        }
    }
}
