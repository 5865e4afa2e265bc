/*
 * Writes log lines for one cid. Each method starts the line with YLogHelper.getCIdStr of the
 * current cid and writes it under the current tag. The logI and logE families format the method
 * name with YLogHelper's get, set, event or plain formatter, log it with an optional ':value'
 * suffix, and return the formatted name without the cid prefix. Callers reuse that return value
 * for later response or exception logging, where logResponse and logException add the prefix once.
 * Tag and cid can be changed, so lines written after a setter call carry the new values.
 */
package com.lanvilio.ylannotate.log;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylannotate.entity.AnnotateConstant;

public class CidLogHelper {

    private int mCid;
    private String mTag;

    public CidLogHelper(int cid, String tag) {

        this.mCid = cid;
        this.mTag = tag;
    }

    /**
     * Changes the tag for all later lines. NoticeHelper forwards only non-empty tags here.
     */
    public void setTag(String tag) {

        this.mTag = tag;
    }

    public String getTag() {

        return this.mTag;
    }

    /**
     * NoticeHelper.setCid calls this so the prefix stays in step with its own filter cid.
     */
    public void setCid(int cid) {

        this.mCid = cid;
    }

    public int getCid() {

        return this.mCid;
    }


    /**
     * Adds the cid prefix before delegating, so pass a name without it, such as a string returned
     * by logIGet. A name that already carries the prefix would show it twice.
     */
    public void logResponse(int bizCode, String msg, String methodNameStr, Object reqData, Object rspData) {

        String methodStr = YLogHelper.getCIdStr(mCid) + methodNameStr;

        YLogHelper.logResponse(mTag, bizCode, msg, methodStr, reqData, rspData);
    }

    /**
     * Writes an info-level line for a callback skipped because it was released: the prefix, the
     * name, ':', the request data and the release marker.
     */
    public void logReleasedCallback(String methodNameStr, Object data) {

        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + methodNameStr + AnnotateConstant.COLON + data + AnnotateConstant.CALL_BACK_RELEASE);
    }

    public String logIGet(String methodNameStr, Object value) {

        String methodStr = YLogHelper.getGetMethodStr(methodNameStr);

        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + methodStr + AnnotateConstant.COLON + value);

        return methodStr;
    }

    public String logIGet(String methodNameStr) {

        String methodStr = YLogHelper.getGetMethodStr(methodNameStr);

        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + methodStr);

        return methodStr;
    }

    /**
     * The callback overloads pass the callback to YLogHelper's formatter along with the name, and
     * return that formatted string.
     */
    public String logIGet(String methodNameStr, CallBack callBack) {

        String methodStr = YLogHelper.getGetMethodStr(methodNameStr, callBack);

        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + methodStr);

        return methodStr;
    }

    public String logIGet(String methodNameStr, Object value, CallBack callBack) {

        String methodStr = YLogHelper.getGetMethodStr(methodNameStr, callBack);

        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + methodStr + AnnotateConstant.COLON + value);

        return methodStr;
    }

    public String logISet(String methodNameStr, Object value) {

        String methodStr = YLogHelper.getSetMethodStr(methodNameStr);

        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + methodStr + AnnotateConstant.COLON + value);

        return methodStr;
    }

    public String logISet(String methodNameStr) {

        String methodStr = YLogHelper.getSetMethodStr(methodNameStr);

        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + methodStr);

        return methodStr;
    }

    public String logISet(String methodNameStr, Object value, CallBack callBack) {

        String methodStr = YLogHelper.getSetMethodStr(methodNameStr, callBack);

        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + methodStr + AnnotateConstant.COLON + value);

        return methodStr;
    }

    public String logISet(String methodNameStr, CallBack callBack) {

        String methodStr = YLogHelper.getSetMethodStr(methodNameStr, callBack);

        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + methodStr);

        return methodStr;
    }

    public String logIEvent(String methodNameStr) {

        String methodStr = YLogHelper.getEventMethodStr(methodNameStr);

        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + methodStr);

        return methodStr;
    }

    public String logIEvent(String methodNameStr, Object value) {

        String methodStr = YLogHelper.getEventMethodStr(methodNameStr);

        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + methodStr + AnnotateConstant.COLON + value);

        return methodStr;
    }

    /**
     * Unlike logIEvent, here the value goes through the event formatter and is joined directly to
     * the plain-formatted name instead of following a colon.
     */
    public String logINoticeEvent(String methodNameStr, Object value) {

        String methodStr = YLogHelper.getMethodStr(methodNameStr) + YLogHelper.getEventMethodStr(value);

        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + methodStr);

        return methodStr;
    }

    public String logI(String methodNameStr, Object value) {

        String methodStr = YLogHelper.getMethodStr(methodNameStr);

        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + methodStr + AnnotateConstant.COLON + value);

        return methodStr;
    }

    public String logI(String methodNameStr) {

        String methodStr = YLogHelper.getMethodStr(methodNameStr);

        YLog.i(mTag, YLogHelper.getCIdStr(mCid) + methodStr);

        return methodStr;
    }

    /**
     * logE, logESet and logEGet work like logI, logISet and logIGet but write at error level.
     */
    public String logE(String methodNameStr, Object value) {

        String methodStr = YLogHelper.getMethodStr(methodNameStr);

        YLog.e(mTag, YLogHelper.getCIdStr(mCid) + methodStr + AnnotateConstant.COLON + value);

        return methodStr;
    }

    public String logESet(String methodNameStr, Object value) {

        String methodStr = YLogHelper.getSetMethodStr(methodNameStr);

        YLog.e(mTag, YLogHelper.getCIdStr(mCid) + methodStr + AnnotateConstant.COLON + value);

        return methodStr;
    }

    public String logEGet(String methodNameStr, Object value) {

        String methodStr = YLogHelper.getGetMethodStr(methodNameStr);

        YLog.e(mTag, YLogHelper.getCIdStr(mCid) + methodStr + AnnotateConstant.COLON + value);

        return methodStr;
    }

    /**
     * Adds the cid prefix itself, so pass the unprefixed string returned by the log methods.
     */
    public void logException(String methodStr, String exception) {

        methodStr = YLogHelper.getCIdStr(mCid) + methodStr;
        YLogHelper.logException(mTag, methodStr, exception);
    }
}
