/*
 * Prefixes YLogHelper.getCIdStr(cid) to the message or method name of each log call, under a tag
 * that can be changed later. Most methods decorate the method name with a YLogHelper form (get,
 * set, event or plain), log at info, warning or error level, mostly append ':' and the argument,
 * and return the decorated name without the cid prefix. That return value lets callers such as
 * NoticeHelper reuse it in logException, which adds the prefix once. logResponse and logException
 * instead prefix the name and leave the formatting to YLogHelper.
 */
package com.lanvilio.ylservice.call.helper;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;

/**
 * 需要区分不同的独立的视频会议实体
 * 日志添加meetingCid或者anonymousCid
 */
public class CidLogHelper {
    /**
     * Read on every log call, so setCid changes only lines written afterwards; the tag behaves the
     * same way.
     */
    private int mCid;
    private String mTag;

    public CidLogHelper(int cid, String tag) {
        mCid = cid;
        mTag = tag;
    }

    public void setTag(String tag) {
        mTag = tag;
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

    public void logResponse(int bizCode, String msg, String method, Object logExtra, Object result) {
        // Unlike the returning methods, the prefix goes into the method string handed to
        // YLogHelper, which does the formatting.
        method = YLogHelper.getCIdStr(mCid) + method;
        YLogHelper.logResponse(mTag, bizCode, msg, method, logExtra, result);
    }

    public void logReleasedCallback(String method, Object logExtra) {
        // String concatenation prints a null logExtra as null, so a missing extra still yields a
        // line.
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + method + ":" + logExtra + " callBack release");
    }

    public String logWGet(String method, Object result) {
        method = YLogHelper.getGetMethodStr(method);
        YLog.w(mTag, YLogHelper.getCIdStr(mCid) + method + ":" + result);
        return method;
    }

    public String logIGet(String method, Object result) {
        method = YLogHelper.getGetMethodStr(method);
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + method + ":" + result);
        return method;
    }

    public String logIGet(String method) {
        method = YLogHelper.getGetMethodStr(method);
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + method);
        return method;
    }

    public String logIGet(String method, CallBack callBack) {
        // Callback variants use the getGetMethodStr overload that also takes the callback, so the
        // callback affects the text logged.
        method = YLogHelper.getGetMethodStr(method, callBack);
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + method);
        return method;
    }

    public String logIGet(String method, Object arg, CallBack callBack) {
        method = YLogHelper.getGetMethodStr(method, callBack);
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + method + ":" + arg);
        return method;
    }

    public String logISet(String method, Object result) {
        method = YLogHelper.getSetMethodStr(method);
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + method + ":" + result);
        return method;
    }

    public String logISet(String method) {
        method = YLogHelper.getSetMethodStr(method);
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + method);
        return method;
    }

    public String logISet(String method, Object arg, CallBack callBack) {
        method = YLogHelper.getSetMethodStr(method, callBack);
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + method + ":" + arg);
        return method;
    }

    public String logISet(String method, CallBack callBack) {
        method = YLogHelper.getSetMethodStr(method, callBack);
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + method);
        return method;
    }

    public String logIEvent(String method) {
        method = YLogHelper.getEventMethodStr(method);
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + method);
        return method;
    }

    public String logIEvent(String method, Object arg) {
        method = YLogHelper.getEventMethodStr(method);
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + method + ":" + arg);
        return method;
    }

    /**
     * Joins the plain method form with the event form of arg, with no ':' between them, and
     * returns that joined string.
     */
    public String logINoticeEvent(String method, Object arg) {
        method = YLogHelper.getMethodStr(method) +
                YLogHelper.getEventMethodStr(arg);
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + method);
        return method;
    }

    public String logI(String method, Object arg) {
        method = YLogHelper.getMethodStr(method);
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + method + ":" + arg);
        return method;
    }

    public String logI(String method) {
        method = YLogHelper.getMethodStr(method);
        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + method);
        return method;
    }

    public String logE(String method, Object arg) {
        method = YLogHelper.getMethodStr(method);
        YLog.e(mTag, YLogHelper.getCIdStr(mCid) + method + ":" + arg);
        return method;
    }

    public String logESet(String method, Object arg) {
        method = YLogHelper.getSetMethodStr(method);
        YLog.e(mTag, YLogHelper.getCIdStr(mCid) + method + ":" + arg);
        return method;
    }

    public String logEGet(String method, Object arg){
        method = YLogHelper.getGetMethodStr(method);
        YLog.e(mTag, YLogHelper.getCIdStr(mCid) + method + ":" + arg);
        return method;
    }

    public void logException(String method, String msg) {
        // Adds the cid prefix here, so passing a name returned by the other methods, which lack
        // it, gives exactly one prefix.
        method = YLogHelper.getCIdStr(mCid) + method;
        YLogHelper.logException(mTag, method, msg);
    }
}
