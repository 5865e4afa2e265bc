/*
 * Writes log lines that carry a cid prefix and a tag. Both are held as mutable state and read on
 * every call. Each logging method turns the method name into a label through one of the YLogHelper
 * formatters: plain, get, set or event, some also given a callback. It puts the
 * YLogHelper.getCIdStr prefix for the current cid in front, adds a colon and the data when data is
 * passed, and sends the line to YLog at info or error level. Most methods return the label without
 * the cid prefix, and NoticeHelper keeps that label to name the operation if a later exception is
 * logged.
 */
package com.lanvilio.ylrender.utils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;

public class CidLogHelper {
    /**
     * Read on every call rather than captured, so a setCid takes effect from the next message on.
     */
    private int mCid;
    /**
     * Tag handed to YLog and YLogHelper; NoticeHelper forwards only non-empty tags here, so an
     * empty tag set there never reaches this field.
     */
    private String mTag;

    public CidLogHelper(int cid, String szTag) {
        mCid = cid;
        mTag = szTag;
    }

    public void setTag(String szTag) {
        mTag = szTag;
    }

    public String getTag() {
        return mTag;
    }

    public void setCid(int cid) {
        mCid = cid;
    }

    public int getCid() {
        return mCid;
    }

    /**
     * Unlike the other methods, the caller supplies the already formatted methodStr; it gets the
     * cid prefix and is handed with the raw method, code, data and extra to
     * YLogHelper.logResponse, and nothing is returned.
     */
    public void logResponse(int code, String method, String methodStr, Object data,
                            Object extra) {
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLogHelper.logResponse(mTag, code, method, msg, data, extra);
    }

    /**
     * The method name is used raw, without any YLogHelper formatter, and the data plus a callBack
     * release suffix follow a colon at info level.
     */
    public void logReleasedCallback(String method, Object data) {
        String msg = YLogHelper.getCIdStr(mCid) + method;
        YLog.i(mTag, msg + ":" + data + " callBack release");
    }

    /**
     * Formats the name with getGetMethodStr, prefixes the cid string, then appends a colon and the
     * data; null data prints as null through string concatenation. Only the formatted name is
     * returned, without the cid prefix.
     */
    public String logIGet(String method, Object data) {
        String methodStr = YLogHelper.getGetMethodStr(method);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.i(mTag, msg + ":" + data);
        return methodStr;
    }

    /**
     * Same as above but with no data, so no colon is appended.
     */
    public String logIGet(String method) {
        String methodStr = YLogHelper.getGetMethodStr(method);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.i(mTag, msg);
        return methodStr;
    }

    /**
     * The callback overloads send the callback to getGetMethodStr as well, so the returned label
     * comes from that callback-aware formatter.
     */
    public String logIGet(String method, CallBack callBack) {
        String methodStr = YLogHelper.getGetMethodStr(method, callBack);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.i(mTag, msg);
        return methodStr;
    }

    public String logIGet(String method, Object data, CallBack callBack) {
        String methodStr = YLogHelper.getGetMethodStr(method, callBack);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.i(mTag, msg + ":" + data);
        return methodStr;
    }

    /**
     * Set-style counterparts of the logIGet overloads, using getSetMethodStr with the same prefix,
     * colon and return rules.
     */
    public String logISet(String method, Object data) {
        String methodStr = YLogHelper.getSetMethodStr(method);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.i(mTag, msg + ":" + data);
        return methodStr;
    }

    public String logISet(String method) {
        String methodStr = YLogHelper.getSetMethodStr(method);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.i(mTag, msg);
        return methodStr;
    }

    public String logISet(String method, Object data, CallBack callBack) {
        String methodStr = YLogHelper.getSetMethodStr(method, callBack);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.i(mTag, msg + ":" + data);
        return methodStr;
    }

    public String logISet(String method, CallBack callBack) {
        String methodStr = YLogHelper.getSetMethodStr(method, callBack);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.i(mTag, msg);
        return methodStr;
    }

    /**
     * Event-style logs use getEventMethodStr; NoticeHelper logs through these before running a
     * notice and keeps the returned label for its exception messages.
     */
    public String logIEvent(String method) {
        String methodStr = YLogHelper.getEventMethodStr(method);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.i(mTag, msg);
        return methodStr;
    }

    public String logIEvent(String method, Object data) {
        String methodStr = YLogHelper.getEventMethodStr(method);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.i(mTag, msg + ":" + data);
        return methodStr;
    }

    /**
     * Two labels are joined: the notice goes through the plain formatter and the data object, not
     * a method name, goes to getEventMethodStr. The return is that pair without the cid prefix.
     */
    public String logINoticeEvent(String notice, Object data) {
        String noticeStr = YLogHelper.getMethodStr(notice);
        String methodStr = YLogHelper.getEventMethodStr(data);
        String msg = YLogHelper.getCIdStr(mCid) + noticeStr + methodStr;
        YLog.i(mTag, msg);
        return noticeStr + methodStr;
    }


    /**
     * Plain info log through getMethodStr, with no get, set or event formatting.
     */
    public String logI(String method, Object data) {
        String methodStr = YLogHelper.getMethodStr(method);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.i(mTag, msg + ":" + data);
        return methodStr;
    }

    public String logI(String method) {
        String methodStr = YLogHelper.getMethodStr(method);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.i(mTag, msg);
        return methodStr;
    }

    /**
     * Error-level forms go to YLog.e; each takes data and follows the same prefix and return rules
     * as the info forms.
     */
    public String logE(String method, Object data) {
        String methodStr = YLogHelper.getMethodStr(method);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.e(mTag, msg + ":" + data);
        return methodStr;
    }

    public String logESet(String method, Object data) {
        String methodStr = YLogHelper.getSetMethodStr(method);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.e(mTag, msg + ":" + data);
        return methodStr;
    }

    public String logEGet(String method, Object data) {
        String methodStr = YLogHelper.getGetMethodStr(method);
        String msg = YLogHelper.getCIdStr(mCid) + methodStr;
        YLog.e(mTag, msg + ":" + data);
        return methodStr;
    }

    /**
     * The method string is used as-is, so callers pass a label that is already formatted,
     * typically one returned by the methods above; the exception text goes to
     * YLogHelper.logException under the current tag.
     */
    public void logException(String method, String msgInfo) {
        String msg = YLogHelper.getCIdStr(mCid) + method;
        YLogHelper.logException(mTag, msg, msgInfo);
    }
}
