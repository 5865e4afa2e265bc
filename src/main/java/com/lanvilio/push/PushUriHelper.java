/*
 * Reads a push intent's data URI: the scheme selects a PushType, and the query parameters supply
 * call and meeting fields. Every accessor catches its own exceptions and falls back to a default
 * (INVALID, "" or -1), so callers get no exception from a malformed or missing URI.
 */
package com.lanvilio.push;

import android.content.Intent;
import android.net.Uri;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.call.helper.YLogHelper;

public class PushUriHelper {
    private static final String TAG = "PushUriHelper";

    public static final String SCHEME_INCOMING = "incoming";
    public static final String KEY_CALLID = "callid";
    public static final String KEY_STATE = "state";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_MEETINGNUM = "meetingNum";
    public static final String KEY_CREDENTIAL = "credential";
    public static final String KEY_INVITETRANSID = "inviteTransID";
    public static final String SCHEME_MEETING_INVITE = "meetinginvite";

    private Uri mUri;

    public enum PushType {INVALID, INCOMING, MEETING_INVITE}

    /**
     * A null data URI becomes Uri.EMPTY. A null intent throws inside the try and leaves mUri null;
     * each getter then lands in its catch and returns its default.
     */
    public PushUriHelper(Intent intent) {
        try {
            mUri = intent.getData();
            if (mUri == null) {
                mUri = Uri.EMPTY;
            }
            YLog.i(TAG, "construct " + mUri.getScheme());
        } catch (Exception e) {
            YLogHelper.logE(TAG, "getIncomingParam", e.getLocalizedMessage());
        }
    }

    public PushType getPushType() {
        try {
            // Switching on a null scheme, as with Uri.EMPTY, throws NullPointerException, which is
            // caught and yields INVALID. Any other scheme, such as "https", falls out of the
            // switch and also yields INVALID.
            switch (mUri.getScheme()) {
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
            // Returns null, not "", when the parameter is absent. "" comes back only after an
            // exception, such as an opaque URI rejecting the query lookup.
            return mUri.getQueryParameter(KEY_CALLID);
        } catch (Exception e) {
            YLog.e(TAG, "getCallId " + e.getLocalizedMessage());
        }
        return "";
    }

    public int getState() {
        try {
            // A missing parameter leads to Integer.valueOf(null), which throws
            // NumberFormatException. So "state=2" yields 2, while a missing or non-numeric value
            // yields -1.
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

}
