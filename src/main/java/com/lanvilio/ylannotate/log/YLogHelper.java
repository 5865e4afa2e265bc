/*
 * Formats and writes log lines through YLog at info or error level, building each line from a
 * short prefix that marks its kind: "+[name] " for set calls, "-[name] " for get calls, "$[event]
 * " for events and " [name] " for plain calls, with " @" plus the callback's hash code added when
 * a callback is given. Most logging methods write "prefix:value" and hand back only the prefix,
 * while logINoticeEvent and the Event group return the whole message. The nested Get, Set and
 * Event groups repeat the same pattern with String arguments and an optional "=> Result" suffix.
 * No state is kept between calls.
 */
package com.lanvilio.ylannotate.log;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;

/**
 * log 输出的辅助方法
 */
public class YLogHelper {

    /**
     * Writes one info line of the form "msgId:[cid] => Success [bizCode:900200 msg:ok] ...", where
     * only code 900200 counts as success and any other code is logged as Failure; a null cid or
     * msgId prints as "null".
     */
    public static void logResponse(String tag, int code, String msg, String msgId, Object cid, Object responseData) {
        StringBuilder builder = new StringBuilder();
        builder.append("[").append(cid).append("] ");
        builder.append(code == 900200 ? "=> Success " : "=> Failure ").append("[bizCode:").append(code).append(" msg:").append(msg).append("] ");
        // A non-null payload goes on its own line through toString, while a null payload is marked
        // with "responseData: []" on the same line.
        if (responseData != null) {
            builder.append("\nrspData:").append(responseData.toString());
        } else {
            builder.append("responseData: []");
        }
        YLog.i(tag, msgId + ":" + builder.toString());
    }

    /**
     * 输出响应返回
     *
     * @param tag
     * @param method
     * @param ret
     */
    public static String logIGet(String tag, String method, Object ret) {
        // Builds "-[method] " with no callback and logs it followed by ":" and ret, e.g. method
        // "volume" and ret 5 give "-[volume] :5"; only the prefix is returned.
        String getMethodStr = getGetMethodStr(method);
        YLog.i(tag, getMethodStr + ":" + ret);
        return getMethodStr;
    }

    /**
     * 输出响应返回
     *
     * @param method
     */
    public static String logIGet(String tag, String method) {
        String getMethodStr = getGetMethodStr(method);
        YLog.i(tag, getMethodStr);
        return getMethodStr;
    }

    /**
     * 输出响应返回
     *
     * @param method
     */
    public static String logIGet(String tag, String method, CallBack callBack) {
        // The callback's hashCode goes into the prefix, e.g. "-[volume @12345] ", so lines from
        // the same callback object can be matched; a null callback gives the plain form.
        String getMethodStr = getGetMethodStr(method, callBack);
        YLog.i(tag, getMethodStr);
        return getMethodStr;
    }

    /**
     * 输出响应返回
     *
     * @param tag
     * @param method
     * @param callBack
     */
    public static String logIGet(String tag, String method, Object ret, CallBack callBack) {
        String getMethodStr = getGetMethodStr(method, callBack);
        YLog.i(tag, getMethodStr + ":" + ret);
        return getMethodStr;
    }

    /***
     * 输出设置命令
     */
    public static String logISet(String tag, String method, Object cid) {
        // Same shape as logIGet but with the "+[" set prefix; cid appears after ":" only in the
        // logged message, not in the returned string.
        String setMethodStr = getSetMethodStr(method);
        YLog.i(tag, setMethodStr + ":" + cid);
        return setMethodStr;
    }


    /***
     * 输出设置命令
     */
    public static String logISet(String tag, String method) {
        String setMethodStr = getSetMethodStr(method);
        YLog.i(tag, setMethodStr);
        return setMethodStr;
    }

    /***
     * 输出设置命令
     */
    public static String logISet(String tag, String method, Object cid, CallBack callBack) {
        String setMethodStr = getSetMethodStr(method, callBack);
        YLog.i(tag, setMethodStr + ":" + cid);
        return setMethodStr;
    }

    /***
     * 输出设置命令
     */
    public static String logISet(String tag, String method, CallBack callBack) {
        String setMethodStr = getSetMethodStr(method, callBack);
        YLog.i(tag, setMethodStr);
        return setMethodStr;
    }

    /**
     * 输出某些事件
     *
     * @param tag
     * @param eventType
     */
    public static String logIEvent(String tag, String eventType) {
        // The event type is wrapped as "$[...] ", e.g. "$[connected] ".
        String eventMethodStr = getEventMethodStr(eventType);
        YLog.i(tag, eventMethodStr);
        return eventMethodStr;
    }

    /**
     * 输出某些事件
     */
    public static String logIEvent(String tag, String eventType, Object msg) {
        String eventMethodStr = getEventMethodStr(eventType);
        YLog.i(tag, eventMethodStr + ":" + msg);
        return eventMethodStr;
    }

    /**
     * 输出系统通知
     */
    public static String logINoticeEvent(String tag, String method, Object msg) {
        // Logs and returns the whole message, e.g. method "onNotice" and msg 3 give " [onNotice]
        // $[3] ".
        String noticeStr = getMethodStr(method) + getEventMethodStr(msg);
        YLog.i(tag, noticeStr);
        return noticeStr;
    }

    /**
     * 输出一般调用方法
     *
     * @param tag
     * @param method
     * @param msg
     */
    public static String logI(String tag, String method, Object msg) {
        // The plain-call prefix carries a leading space, " [method] ".
        String methodStr = getMethodStr(method);
        YLog.i(tag, methodStr + ":" + msg);
        return methodStr;
    }

    /**
     * 输出一般调用方法
     *
     * @param tag
     * @param method
     */
    public static String logI(String tag, String method) {
        String methodStr = getMethodStr(method);
        YLog.i(tag, methodStr);
        return methodStr;
    }

    /**
     * 输出一般调用方法
     *
     * @param tag
     * @param method
     * @param msg
     */
    public static String logE(String tag, String method, Object msg) {
        // Error-level counterpart of logI; same text, written through YLog.e.
        String methodStr = getMethodStr(method);
        YLog.e(tag, methodStr + ":" + msg);
        return methodStr;
    }

    /**
     * 输出一般调用方法
     *
     * @param tag
     * @param method
     */
    public static String logE(String tag, String method) {
        String methodStr = getMethodStr(method);
        YLog.e(tag, methodStr);
        return methodStr;
    }

    /***
     * 输出设置命令
     */
    public static String logESet(String tag, String method, Object cid) {
        String setMethodStr = getSetMethodStr(method);
        YLog.e(tag, setMethodStr + ":" + cid);
        return setMethodStr;
    }

    /**
     * 输出响应返回
     *
     * @param tag
     * @param method
     * @param ret
     */
    public static String logEGet(String tag, String method, Object ret) {
        String getMethodStr = getGetMethodStr(method);
        YLog.e(tag, getMethodStr + ":" + ret);
        return getMethodStr;
    }

    /**
     * 输出异常
     *
     * @param tag
     * @param method
     * @param msg
     */
    public static void logException(String tag, String method, String msg) {
        // Logs "method Exception: msg" at error level with no prefix and returns nothing.
        YLog.e(tag, method + " Exception: " + msg);
    }


    public static String getSetMethodStr(String methodName, CallBack callBack) {
        // Example: methodName "mute" with a callback whose hashCode is 42 gives "+[mute @42] ";
        // both forms end with a space so callers can append text directly.
        return callBack == null ? ("+[" + methodName + "] ") : ("+[" + methodName + " @" + callBack.hashCode() + "] ");
    }

    public static String getSetMethodStr(String methodName) {
        // Delegates with a null callback, which selects the form without "@".
        return getSetMethodStr(methodName, null);
    }

    public static String getGetMethodStr(String methodName, CallBack callBack) {
        return callBack == null ? ("-[" + methodName + "] ") : ("-[" + methodName + " @" + callBack.hashCode() + "] ");
    }

    public static String getGetMethodStr(String methodName) {
        return getGetMethodStr(methodName, null);
    }

    public static String getEventMethodStr(Object event) {
        // Any object is accepted; its toString, or "null", goes between the brackets.
        return "$[" + event + "] ";
    }

    public static String getMethodStr(Object method) {
        return " [" + method + "] ";
    }

    public static String getCIdStr(int cid) {
        // Example: cid 7 gives "(#7) ".
        return "(#" + cid + ") ";
    }

    public static String getParamStr(Object... params) {

        // Null or empty varargs yield an empty string.
        if (params == null || params.length == 0) {
            return "";
        }

        // A single argument is returned bare, with no ":" or separator.
        if (params.length == 1) {
            Object param = params[0];
            return param != null ? param.toString() : "null";
        }

        StringBuilder stringBuilder = new StringBuilder();

        // With two or more arguments, even positions are keys followed by ":" and odd positions
        // are values followed by ", ", so ("a", 1, "b", 2) gives "a:1, b:2, " with a trailing
        // separator and ("a", 1, "b") gives "a:1, b:".
        for (int i = 0; i < params.length; i++) {
            Object param = params[i];
            String paramStr = param == null ? "null" : param.toString();
            if (i % 2 == 0) {
                stringBuilder.append(paramStr).append(":");
            } else {
                stringBuilder.append(paramStr).append(", ");
            }
        }

        return stringBuilder.toString();

    }

    /**
     * Declared abstract and holding only static methods, this class just groups get-style logging;
     * the four-argument forms add "=> Result " and result after ret.
     */
    public abstract static class Get {
        public static String logI(String tag, String method, String ret) {
            String getMethodStr = YLogHelper.getGetMethodStr(method);
            YLog.i(tag, getMethodStr + ":" + ret);
            return getMethodStr;
        }

        public static String logE(String tag, String method, String ret, String result) {
            String getMethodStr = YLogHelper.getGetMethodStr(method);
            // Example: method "volume", ret "5" and result "ok" log "-[volume] :5=> Result ok" at
            // error level.
            YLog.e(tag, getMethodStr + ":" + ret + "=> Result " + result);
            return getMethodStr;
        }

        public static String logE(String tag, String method, String ret) {
            String getMethodStr = YLogHelper.getGetMethodStr(method);
            YLog.e(tag, getMethodStr + ":" + ret);
            return getMethodStr;
        }

        public static String logI(String tag, String method, String ret, String result) {
            String getMethodStr = YLogHelper.getGetMethodStr(method);
            YLog.i(tag, getMethodStr + ":" + ret + "=> Result " + result);
            return getMethodStr;
        }
    }

    /**
     * Unlike the other groups, these methods return the full message, event prefix included.
     */
    public abstract static class Event {
        public static String logI(String tag, String event, String msg) {
            String msgStr = YLogHelper.getEventMethodStr(event) + msg;
            YLog.i(tag, msgStr);
            return msgStr;
        }

        public static String logI(String tag, String event, String type, String msg) {
            // Event and type are joined with "-", e.g. event "join" and type "audio" give
            // "$[join-audio] " followed by msg.
            String msgStr = YLogHelper.getEventMethodStr(event + "-" + type) + msg;
            YLog.i(tag, msgStr);
            return msgStr;
        }
    }

    /**
     * Set-style counterpart of Get, using the "+[" prefix.
     */
    public abstract static class Set {

        public static String logE(String tag, String method, String ret) {
            String setMethodStr = YLogHelper.getSetMethodStr(method);
            YLog.e(tag, setMethodStr + ":" + ret);
            return setMethodStr;
        }

        public static String logI(String tag, String method, String ret) {
            String setMethodStr = YLogHelper.getSetMethodStr(method);
            YLog.i(tag, setMethodStr + ":" + ret);
            return setMethodStr;
        }

        public static String logE(String tag, String method, String ret, String result) {
            String setMethodStr = YLogHelper.getSetMethodStr(method);
            YLog.e(tag, setMethodStr + ":" + ret + "=> Result " + result);
            return setMethodStr;
        }

        public static String logI(String tag, String method, String ret, String result) {
            String setMethodStr = YLogHelper.getSetMethodStr(method);
            YLog.i(tag, setMethodStr + ":" + ret + "=> Result " + result);
            return setMethodStr;
        }
    }

}
