/*
 * Wraps the data URI of a push Intent and reads the push type from its scheme and the call fields
 * from its query parameters. The constructor replaces a missing URI with Uri.EMPTY. Each getter
 * catches exceptions and returns a fallback: INVALID, an empty string, or -1.
 */
package com.lanvilio.mobile.phone.p2p.push;

import android.content.Intent;
import android.net.Uri;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.call.helper.YLogHelper;

/**
 * Title: 推送uri处理
 */
public class PushUriHelper {
    private static final String TAG = "PushUriHelper";
    /**
     * Matched exactly, and case-sensitively, against the URI scheme in getPushType.
     */
    public static final String SCHEME_INCOMING = "incoming";
    public static final String SCHEME_MEETING_INVITE = "meetinginvite";
    //来电信息拼接到uri中
    public static final String KEY_CALLID = "callid";
    public static final String KEY_STATE = "state";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_CREDENTIAL = "credential";

    //会议邀请
    public static final String KEY_MEETINGNUM = "meetingNum";
    public static final String KEY_INVITETRANSID = "inviteTransID";

    public PushUriHelper(Intent data) {
        try {
            // A null Intent throws here and is caught, which leaves mUri null; each getter then
            // falls back through its own catch.
            mUri = data.getData();
            if (mUri == null) {
                mUri = Uri.EMPTY;
            }
            YLog.i(TAG, "construct " + mUri.getScheme());
        } catch (Exception e) {
            YLogHelper.logE(TAG, "getIncomingParam", e.getLocalizedMessage());
        }
    }

    public enum PushType {
        INVALID,
        INCOMING,
        MEETING_INVITE,
    }

    private Uri mUri;

    public PushType getPushType() {
        try {
            // A URI with no scheme, such as Uri.EMPTY, yields null here, and switching on a null
            // String throws, which the catch turns into INVALID.
            switch (mUri.getScheme()) {
                case SCHEME_INCOMING:
                    return PushType.INCOMING;
                case SCHEME_MEETING_INVITE:
                    return PushType.MEETING_INVITE;
                default:
                    return PushType.INVALID;
            }
        } catch (Exception e) {
            YLog.i(TAG, "getPushType " + e.getLocalizedMessage());
            return PushType.INVALID;
        }
    }

    public String getCallId() {
        try {
            // An absent parameter returns null, not ""; the empty string is returned only when an
            // exception occurs.
            return mUri.getQueryParameter(KEY_CALLID);
        } catch (Exception e) {
            YLog.e(TAG, "getCallId " + e.getLocalizedMessage());
            return "";
        }
    }

    public int getState() {
        try {
            // A missing or non-numeric value makes Integer.valueOf throw; for example, state=abc
            // returns -1. The Integer is unboxed to int.
            return Integer.valueOf(mUri.getQueryParameter(KEY_STATE));
        } catch (Exception e) {
            YLog.e(TAG, "getState " + e.getLocalizedMessage());
            return -1;
        }
    }
}
