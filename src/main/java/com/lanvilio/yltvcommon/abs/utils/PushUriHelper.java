/*
 * Wraps the data Uri of an Intent and reads push-jump fields from it: the push type from the Uri
 * scheme, and individual query parameters. The constructor substitutes Uri.EMPTY when the Intent
 * has no data. Each accessor catches its own exceptions, logs them and returns a fallback:
 * INVALID, -1 or an empty string.
 */
package com.lanvilio.yltvcommon.abs.utils;

import android.content.Intent;
import android.net.Uri;

import com.lanvilio.base.debug.YLog;

/**
 * <p>
 * 解析推送跳转数据
 * <p>
 * 来电demo：  Demo：demo://incoming?callid=7488489&state=
 * <p>
 * 会议邀请demo：demo://meetinginvite?location=xx1&meetingNum=&credential=&inviteTransID=
 */

public class PushUriHelper {
    private static final String TAG = "PushUriHelper";

    public static final String SCHEME_INCOMING = "incoming";
    public static final String SCHEME_MEETING_INVITE = "meetinginvite";

    private Uri mUri;

    public static final String KEY_CALLID = "callid";
    public static final String KEY_STATE = "state";

    public static final String KEY_LOCATION = "location";
    public static final String KEY_MEETINGNUM = "meetingNum";
    public static final String KEY_CREDENTIAL = "credential";
    public static final String KEY_INVITETRANSID = "inviteTransID";

    public PushUriHelper(Intent intent) {
        try {
            // If intent is null, the exception is caught below and mUri stays null. Each accessor
            // then fails inside its own try and returns its fallback.
            mUri = intent.getData();
            if (mUri == null) {
                mUri = Uri.EMPTY;
            }
            YLog.i(TAG, "construct " + mUri.getScheme());
        } catch (Exception e) {
            YLog.e(TAG, "getIncomingParam" + e.getLocalizedMessage());
        }
    }

    public PushType getPushType() {
        try {
            String scheme = mUri.getScheme();
            // Switching on a null String throws NullPointerException, which the catch turns into
            // INVALID. This is what happens for a Uri with no scheme, such as Uri.EMPTY.
            switch (scheme) {
                case SCHEME_INCOMING:
                    return PushType.INCOMING;
                case SCHEME_MEETING_INVITE:
                    return PushType.MEETING_INVITE;
            }
        } catch (Exception e) {
            YLog.i(TAG, "getPushType " + e.getLocalizedMessage());
        }

        return PushType.INVALID;
    }

    public String getCallId() {
        try {
            // A missing parameter returns null, not "". The empty-string fallback here and in the
            // other string getters is returned only when getQueryParameter throws, for example on
            // a non-hierarchical Uri.
            return mUri.getQueryParameter(KEY_CALLID);
        } catch (Exception e) {
            YLog.e(TAG, "getCallId " + e.getLocalizedMessage());
        }
        return "";
    }

    public int getState() {
        try {
            // A missing or non-numeric state makes Integer.valueOf throw, so both cases give -1;
            // state=3 gives 3.
            return Integer.valueOf(mUri.getQueryParameter(KEY_STATE));
        } catch (Exception e) {
            YLog.e(TAG, "getState " + e.getLocalizedMessage());
        }
        return -1;
    }

    public String getLocation() {
        try {
            return mUri.getQueryParameter(KEY_LOCATION);
        } catch (Exception e) {
            YLog.e(TAG, "getLocation " + e.getLocalizedMessage());
        }
        return "";
    }

    public String getMeetingnum() {
        try {
            return mUri.getQueryParameter(KEY_MEETINGNUM);
        } catch (Exception e) {
            YLog.e(TAG, "getMeetingnum " + e.getLocalizedMessage());
        }
        return "";
    }

    public String getCredential() {
        try {
            return mUri.getQueryParameter(KEY_CREDENTIAL);
        } catch (Exception e) {
            YLog.e(TAG, "getCredential " + e.getLocalizedMessage());
        }
        return "";
    }

    public String getInvitetransid() {
        try {
            return mUri.getQueryParameter(KEY_INVITETRANSID);
        } catch (Exception e) {
            YLog.e(TAG, "getInvitetransid " + e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * INVALID covers any scheme other than the two scheme constants, a missing scheme, and any
     * failure while reading it.
     */
    public enum PushType {
        INVALID,
        INCOMING,
        MEETING_INVITE,
    }
}
