/*
 * Filters incoming notifications by cid and runs their handlers with logging, so an exception from
 * a handler is logged instead of thrown. The instance holds the cid it serves and a CidLogHelper
 * that setCid and setTag keep in step with it. The strict methods run a handler only when the
 * notification cid equals mCid. The Default, Silent and shouldExecute paths also let everything
 * through while mCid is 0, its starting value. The annotation-share path also asks MeetingSelf
 * whether a different cid is accepted, and the static executeNote methods do no filtering.
 */
package com.lanvilio.ylannotate.log;

import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_self.MeetingSelf;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylannotate.entity.AnnotateConstant;

public class NoticeHelper {

    private int mCid = 0;
    private String mTag = "";
    private final CidLogHelper mLogHelper;

    /**
     * The log helper starts with cid 0 and an empty tag, and is updated only through setCid and
     * setTag.
     */
    public NoticeHelper() {
        mLogHelper = new CidLogHelper(mCid, mTag);
    }

    public void setCid(int cid) {
        this.mCid = cid;
        mLogHelper.setCid(cid);
    }

    public boolean shouldExecute(int cid) {
        boolean result = false;
        YLog.i(getTag(), "shouldExecute mCid:" + mCid + " cid:" + cid);
        if (mCid == cid || mCid == 0) {
            result = true;
        }
        return result;
    }

    /**
     * An empty or null tag is stored here but not forwarded, so log lines keep the previous tag
     * while getTag returns the empty string.
     */
    public void setTag(String tag) {
        mTag = tag;

        if (!TextUtils.isEmpty(mTag)) {
            mLogHelper.setTag(mTag);
        }
    }


    public String getTag() {
        return null == mTag ? "" : mTag;
    }

    /**
     * Strict filter: when mCid is 0, only a notification whose cid is also 0 gets through, unlike
     * executeNoticeDefault.
     */
    public void executeNotice(int notifyCid, String methodName, Function function) {
        if (mCid == notifyCid) {
            String methodStr = mLogHelper.logIEvent(methodName);
            actualExecute(notifyCid, methodStr, function);
        }
    }

    public void executeNotice(int notifyCid, String methodName, Object value, Function function) {
        if (mCid == notifyCid) {
            // A null value logs the bare event name instead of appending ':null'.
            String methodStr = value == null ? mLogHelper.logIEvent(methodName) : mLogHelper.logIEvent(methodName, value);
            actualExecute(notifyCid, methodStr, function);
        }
    }

    public void executeNoticeDefault(int notifyCid, String methodName, Object value, Function function) {
        if (mCid == notifyCid || mCid == 0) {
            String methodStr = value == null ? mLogHelper.logIEvent(methodName) : mLogHelper.logIEvent(methodName, value);
            actualExecuteDefault(notifyCid, methodStr, function);
        } else {
            YLog.w(getTag(), methodName + " return because talkId filter mCid:" + mCid + " cid:" + notifyCid);
        }
    }

    /**
     * Repeats the filter so that callers invoking this directly get the same check. For example,
     * with mCid 5 a notification with cid 5 runs doIt, as does any cid while mCid is 0, but cid 7
     * logs a warning and skips it.
     */
    public void actualExecuteDefault(int notifyCid, String methodStr, Function function) {
        if (mCid == notifyCid || mCid == 0) {
            try {
                function.doIt();
            } catch (Exception e) {
                mLogHelper.logException(methodStr, e.getLocalizedMessage());
            }

        } else {
            YLog.w(getTag(), " return because talkId filter mCid:" + mCid + " cid:" + notifyCid);
        }
    }

    public void executeAnnotationShareNoticeDefault(int notifyCid, String methodName, Object value, Function function) {
        if (shouldExecuteAnnotationShare(notifyCid)) {
            String methodStr = value == null ? mLogHelper.logIEvent(methodName) : mLogHelper.logIEvent(methodName, value);
            actualAnnotationShareExecuteDefault(methodStr, function);
        } else {
            YLog.w(getTag(), methodName + " return because talkId filter mCid:" + mCid + " cid:" + notifyCid);
        }
    }


    public void actualAnnotationShareExecuteDefault(String methodStr, Function function) {
        try {
            function.doIt();
        } catch (Exception e) {
            mLogHelper.logException(methodStr, e.getLocalizedMessage());
        }
    }

    /**
     * With mCid 5 and cid 7, the handler runs only if isMainRoomShareRecv(7) returns bizCode
     * 900200 with data Boolean.TRUE. False, null or non-Boolean data, or any other code, skips it.
     */
    private boolean shouldExecuteAnnotationShare(int cid) {
        boolean result = false;
        YLog.i(getTag(), "shouldExecuteAnnotationShare mCid:" + mCid + " cid:" + cid);
        if (mCid == cid || mCid == 0) {
            result = true;
        } else {
            Response mainRecvAnnotation = MeetingSelf.isMainRoomShareRecv(cid);
            YLog.i(getTag(), "shouldExecuteAnnotationShare bizCode:" + mainRecvAnnotation.getBizCode() + "result:" + mainRecvAnnotation.getData());
            if (mainRecvAnnotation.getBizCode() == AnnotateConstant.BIZ_CODE_SUCCESS && Boolean.TRUE.equals(mainRecvAnnotation.getData())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Writes no event line before running, and uses methodStr as given in the warning and in any
     * exception log.
     */
    public void executeNoticeSilent(int notifyCid, String methodStr, Function function) {
        if (mCid == notifyCid || mCid == 0) {
            actualExecuteDefault(notifyCid, methodStr, function);
        } else {
            YLog.w(getTag(), methodStr + " return because talkId filter mCid:" + mCid + " cid:" + notifyCid);
        }
    }

    public void executeNoticeEvent(int cid, String methodName, Object value, Function function) {
        if (mCid == cid) {
            String methodStr = mLogHelper.logINoticeEvent(methodName, value);
            actualExecute(cid, methodStr, function);
        }
    }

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
     * onRelease runs when the cid does not match or when doIt throws; after a successful doIt it
     * is not called here. An exception thrown by onRelease itself is not caught.
     */
    public void executeFrame(int cid, String methodName, FrameFunction function) {
        if (mCid == cid) {
            try {
                function.doIt();
            } catch (Exception e) {
                String methodStr = YLogHelper.getEventMethodStr(methodName);
                mLogHelper.logException(methodStr, e.getLocalizedMessage());
                function.onRelease();
            }
        } else {
            function.onRelease();
        }
    }


    public static void executeNote(String tag, String methodName, Function function) {
        String methodStr = YLogHelper.logIEvent(tag, methodName);
        actualExecute(tag, methodStr, function);
    }

    public static void executeNote(String tag, String methodName, Object value, Function function) {
        String methodStr = YLogHelper.logIEvent(tag, methodName, value);
        actualExecute(tag, methodStr, function);
    }

    /**
     * Logs through YLogHelper under the given tag with no cid prefix, because the static paths
     * have no instance cid.
     */
    public static void actualExecute(String tag, String methodStr, Function function) {
        try {
            function.doIt();
        } catch (Exception e) {
            YLogHelper.logException(tag, methodStr, e.getLocalizedMessage());
        }
    }

    /**
     * The handler that the execute methods run takes no arguments and returns nothing, so it must
     * capture any data it needs.
     */
    public interface Function {

        void doIt();

    }

    public interface FrameFunction extends Function {
        void onRelease();
    }
}
