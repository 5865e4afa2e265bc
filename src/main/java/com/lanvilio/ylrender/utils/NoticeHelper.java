/*
 * Runs notice and frame callbacks only when the caller's cid equals the stored one. It logs the
 * notice before the call and catches any Exception from it, so the failure is logged rather than
 * thrown. Instance methods share one CidLogHelper whose cid and tag follow setCid and setTag, and
 * the label it returns from the notice log names the operation in the exception log. executeFrame
 * also hands ownership back through onRelease when the cid differs or doIt throws. The static
 * executeNote and actualExecute forms skip the cid check and log under a tag the caller gives.
 */
package com.lanvilio.ylrender.utils;

import android.text.TextUtils;

public class NoticeHelper {
    private int mCid;
    private String mTag;
    private final CidLogHelper mLogHelper;

    public interface Function {
        void doIt();
    }

    public interface FrameFunction extends Function {
        void onRelease();
    }

    /**
     * Starts at cid 0 with an empty tag, so until setCid runs only calls that pass cid 0 execute.
     */
    public NoticeHelper() {
        mCid = 0;
        mTag = "";
        mLogHelper = new CidLogHelper(mCid, mTag);
    }

    public void setCid(int cid) {
        mCid = cid;
        mLogHelper.setCid(mCid);
    }

    /**
     * A null or empty tag is kept in mTag but not forwarded, so the log helper keeps writing under
     * its previous tag.
     */
    public void setTag(String szTag) {
        mTag = szTag;
        if (!TextUtils.isEmpty(mTag)) {
            mLogHelper.setTag(mTag);
        }
    }

    public String getTag() {
        return mTag == null ? "" : mTag;
    }

    public void executeNotice(int cid, String method, Function func) {
        if (mCid == cid) {
            String msg = mLogHelper.logIEvent(method);
            actualExecute(cid, msg, func);
        }
    }

    public void executeNotice(int cid, String method, Object data, Function func) {
        if (mCid == cid) {
            // Null data takes the overload without data, so no colon or null text is logged.
            String msg = data == null ? mLogHelper.logIEvent(method) : mLogHelper.logIEvent(method, data);
            actualExecute(cid, msg, func);
        }
    }

    /**
     * Nothing is logged up front; msg serves only as the label if doIt throws.
     */
    public void executeNoticeSilent(int cid, String msg, Function func) {
        if (mCid == cid) {
            actualExecute(cid, msg, func);
        }
    }

    public void executeNoticeEvent(int cid, String notice, Object event, Function func) {
        if (mCid == cid) {
            String msg = mLogHelper.logINoticeEvent(notice, event);
            actualExecute(cid, msg, func);
        }
    }

    /**
     * The cid is checked again, so direct callers of this public method are filtered too; only
     * Exception subclasses are caught, not Errors.
     */
    public void actualExecute(int cid, String method, Function func) {
        if (mCid == cid) {
            try {
                func.doIt();
            } catch (Exception e) {
                mLogHelper.logException(method, e.getLocalizedMessage());
            }
        }
    }

    /**
     * When doIt finishes normally, onRelease is not called here. It runs only on a thrown
     * Exception or on a cid mismatch, and in the mismatch case the frame is released without doIt
     * ever running.
     */
    public void executeFrame(int cid, String method, FrameFunction func) {
        if (mCid == cid) {
            try {
                func.doIt();
            } catch (Exception e) {
                mLogHelper.logException(YLogHelper.getEventMethodStr(method), e.getLocalizedMessage());
                func.onRelease();
            }
        } else {
            func.onRelease();
        }
    }

    public static void executeNote(String szTag, String method, Function func) {
        String msg = YLogHelper.logIEvent(szTag, method);
        actualExecute(szTag, msg, func);

    }

    public static void executeNote(String szTag, String notice, Object data, Function func) {
        String http = YLogHelper.logIEvent(szTag, notice, data);
        actualExecute(szTag, http, func);
    }

    /**
     * No cid check: the callback always runs, and a failure is logged under szTag with msg as its
     * label.
     */
    public static void actualExecute(String szTag, String msg, Function func) {
        try {
            func.doIt();
        } catch (Exception e) {
            YLogHelper.logException(szTag, msg, e.getLocalizedMessage());
        }
    }

}
