/*
 * Runs notification handlers for one cid: most entry points run a Function only when the incoming
 * cid equals the stored one, and every path that runs it catches any Exception the handler throws
 * so it is logged rather than propagated. The variants differ in whether they log, filter by cid
 * or throttle logging by time. executeFrame also calls onRelease when the cid differs or doIt
 * throws, so the frame is released on every path except success. The static methods skip cid
 * filtering and log through YLogHelper with a caller-given tag.
 */
package com.lanvilio.ylservice.call.helper;

import android.text.TextUtils;

public class NoticeHelper {
    private int mCid = 0;
    private String mTag = "";

    /**
     * Shared by both executeNoticeByInterval overloads, so calls to either one throttle the other.
     */
    private long mLastLogTime = 0;

    /**
     * Created once with cid 0; setCid and setTag update it in place instead of replacing it.
     */
    private final CidLogHelper mLogHelper = new CidLogHelper(mCid, mTag);

    public void setCid(int cid) {
        mCid = cid;
        mLogHelper.setCid(mCid);
    }

    public void setTag(String tag) {
        mTag = tag;
        // A null or empty tag changes mTag but leaves the log helper on its previous tag.
        if (!TextUtils.isEmpty(mTag))
            mLogHelper.setTag(mTag);
    }

    public String getTag() {
        return mTag == null ? "" : mTag;
    }

    /**
     * 如果cid != mCid，过滤此回调
     */
    public void executeNotice(int cid, String methodStr, Function function) {
        if (mCid == cid) {
            String logTag = mLogHelper.logIEvent(methodStr);
            actualExecute(cid, logTag, function);
        }
    }

    /**
     * 如果cid != mCid，过滤此回调
     */
    public void executeNotice(int cid, String methodStr, Object arg, Function function) {
        if (mCid == cid) {
            actualExecute(cid, arg == null ? mLogHelper.logIEvent(methodStr) : mLogHelper.logIEvent(methodStr, arg), function);
        }
    }

    /**
     * 添加时间间隔日志打印和过滤cid
     */
    public void executeNoticeByInterval(int cid, String methodStr, Object arg, long interval, Function function) {
        long now = System.currentTimeMillis();
        // Starting from 0, the first call for the own cid always logs. With an interval of 1000,
        // logs appear at most once a second, but the function runs on every call.
        if (mCid == cid && now - mLastLogTime > interval) {
            mLastLogTime = now;
            mLogHelper.logIEvent(methodStr, arg);
        }
        // actualExecute filters by cid again, so a foreign cid neither logs nor runs.
        actualExecute(cid, methodStr, function);
    }

    /**
     * 添加时间间隔日志打印
     */
    public void executeNoticeByInterval(String methodStr, Object arg, long interval, Function function) {
        long now = System.currentTimeMillis();
        if (now - mLastLogTime > interval) {
            mLastLogTime = now;
            mLogHelper.logIEvent(methodStr, arg);
        }
        // Goes to the static actualExecute, so the function runs for any cid and failures are
        // logged under getTag() without a cid prefix.
        actualExecute(getTag(), methodStr, function);
    }

    /**
     * 高频、精细模块日志的过滤
     * 此回调不打印日志，如果cid不一致则过滤
     */
    public void executeNoticeSilent(int cid, String methodStr, Function function) {
        if (mCid == cid) {
            actualExecute(cid, methodStr, function);
        }
    }

    /**
     * 打印日志，不过滤cid
     */
    public void executeNoticeEvent(String methodStr, Object arg, Function function) {
        methodStr = mLogHelper.logINoticeEvent(methodStr, arg);
        try {
            function.doIt();
        } catch (Exception e) {
            // Reuses the decorated name returned by logINoticeEvent, so the exception line matches
            // the event line.
            mLogHelper.logException(methodStr, e.getLocalizedMessage());
        }
    }

    /**
     * 过滤cid和打印日志
     */
    public void executeNoticeEvent(int cid, String methodStr, Object arg, Function function) {
        if (mCid == cid) {
            methodStr = mLogHelper.logINoticeEvent(methodStr, arg);
            actualExecute(cid, methodStr, function);
        }
    }

    /**
     * 执行代码，捕获异常
     */
    public void actualExecute(int cid, String methodStr, Function function) {
        if (mCid == cid) {
            try {
                function.doIt();
            } catch (Exception e) {
                mLogHelper.logException(methodStr, e.getLocalizedMessage());
            }
        }
    }

    /**
     * 执行失败或cid不一致时调用onRelease
     */
    public void executeFrame(int cid, String methodStr, FrameFunction function) {
        if (mCid == cid) {
            try {
                function.doIt();
            } catch (Exception e) {
                // Only the failure path decorates the name, since success logs nothing here.
                methodStr = YLogHelper.getEventMethodStr(methodStr);
                mLogHelper.logException(methodStr, e.getLocalizedMessage());
                function.onRelease();
            }
        } else {
            function.onRelease();
        }
    }

    public static void executeNote(String tag, String method, Function function) {
        method = YLogHelper.logIEvent(tag, method);
        actualExecute(tag, method, function);
    }

    public static void executeNote(String tag, String method, Object arg, Function function) {
        method = YLogHelper.logIEvent(tag, method, arg);
        actualExecute(tag, method, function);
    }

    public static void actualExecute(String tag, String methodStr, Function function) {
        try {
            function.doIt();
        } catch (Exception e) {
            YLogHelper.logException(tag, methodStr, e.getLocalizedMessage());
        }
    }

    /**
     * doIt declares no checked exceptions, so the catch blocks here only ever see unchecked ones.
     */
    public interface Function {
        void doIt();
    }

    public interface FrameFunction extends Function {
        void onRelease();
    }
}
