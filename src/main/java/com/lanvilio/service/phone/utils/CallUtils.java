/*
 * Static helpers for the phone layer: parsing account strings and URI queries, validating IPv4
 * addresses and host names, classifying call records, and turning an SDK CallInfo response into
 * the fields of a CallSession. convertSession is the main path. It copies call state and
 * normalizes the audio occupancy and recording codes through the private converters. finishReason
 * maps numeric end causes to fixed reason strings.
 */
package com.lanvilio.service.phone.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.call.CallInfo;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.ylservice.call.impl.phone.PhoneCallStatus;
import com.lanvilio.ylservice.model.PhoneCallRecordEntity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class CallUtils {

    private static final String TAG = "CallUtils";

    /**
     * 将账号转为companyId
     */
    public static String getCompanyId(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        // Returns the text before the first dot: "abc.user" gives "abc" and an account with no dot
        // is returned whole. ".x" and "." give "", because the first piece is empty or split drops
        // all trailing empty pieces and leaves an empty array.
        String[] account_strings = account.split("\\.");
        if (account_strings != null && account_strings.length > 0) {
            return account_strings[0];
        }
        return "";
    }

    /**
     * 毫秒转化成天数
     */
    public static long getDay(long msec) {
        // Integer division truncates to whole days: 172800000 ms gives 2, and 86399999 ms gives 0.
        return msec / 60 / 60 / 24 / 1000;
    }

    /**
     * 未接记录判定规则
     *
     * @return true 未接来电
     */
    public static boolean isMissCalllog(PhoneCallRecordEntity record) {
        // Both missed and refused calls count as missed; the record must not be null.
        PhoneCallStatus status = record.getCallStatus();
        return PhoneCallStatus.MISSED.equals(status) || PhoneCallStatus.REFUSED.equals(status);
    }

    public static boolean isIp(String ipAddr) {
        if (TextUtils.isEmpty(ipAddr)) {
            return false;
        }
        String regex = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";
        Pattern p = Pattern.compile(regex);
        return p.matcher(ipAddr).matches();
    }

    public static boolean isHost(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String regex = "[a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z][-a-zA-Z]{1,62})+\\.?";
        Pattern p = Pattern.compile(regex);
        return p.matcher(str).matches();
    }

    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        YLog.i("CallUtils", "getLanguage " + language);
        return language;
    }


    public static void convertSession(Response<CallInfo> response, CallSession cs) {
        if (cs == null) {
            YLog.e(TAG, "convertCallSession cs is null!");
            return;
        }
        // Only a response with biz code 900200 and non-null data is copied; otherwise cs keeps its
        // current values.
        if (response == null || response.getBizCode() != 900200 ||
                response.getData() == null) {
            YLog.e(TAG, "convertCallSession callinfo is null!");
            return;
        }
        CallInfo callinfo = response.getData();
        YLog.i(TAG, "convertCallSession " + callinfo);
        // Direction 0 is treated as incoming; every other value as outgoing.
        boolean isIncoming = callinfo.getCallDirection() == 0;
        cs.setIncoming(isIncoming);
        cs.setEncrypted(true);
        cs.setNumber(callinfo.getNumber());
        // The display name falls back to the number, then to an empty string, so this method never
        // sets it to null.
        if (!TextUtils.isEmpty(callinfo.getDisplayName())) {
            cs.setDisplayName(callinfo.getDisplayName());
        } else if (!TextUtils.isEmpty(callinfo.getNumber())) {
            cs.setDisplayName(callinfo.getNumber());
        } else {
            cs.setDisplayName("");
        }
        cs.setPeerUserRoleType(callinfo.getPeerUserRoleType());
        cs.setSelfUserRoleType(callinfo.getSelfUserRoleType());
        cs.setSupportUpdateMeeting(callinfo.getSupportUpdateMeeting());
        cs.setSubjId(callinfo.getPeerSubjectId());
        cs.setUserAgent(callinfo.getUserAgent());
        cs.setEnableVideo(callinfo.getSupportVideo());
        cs.setEnableShare(callinfo.getSupportShare());
        cs.setEnableAudio(true);

        // A zero or negative start timestamp leaves the session's existing creation time
        // untouched.
        if (callinfo.getStartTimestamp() > 0) {
            cs.setTimeCreate(callinfo.getStartTimestamp());
        }

        cs.setHoldByLocal(callinfo.getLocalHold());
        cs.setHoldByRemote(callinfo.getRemoteHold());
        cs.setTransferUserInfo(ModelUtil.convert(callinfo.getReferToUserInfo()));
        cs.setAccountInfo(ModelUtil.convert(callinfo.getAccountInfo()));
        cs.setDivUserInfo(ModelUtil.convert(callinfo.getDivUserInfo()));
        cs.setTransferState(ModelUtil.convertTransferState(callinfo.getTransferState()));
        cs.setVideoCapture(cs.isEnableVideo() && callinfo.getVideoCapture());
        cs.setMeeting(callinfo.getIsMeeting());

        cs.setAudioOccupyType(convertAudioOccupancy(callinfo.getAudioOccupancy()));
        cs.setSupportAudioRecord(callinfo.getSupportAudioRecord());
        cs.setRecordingStatus(convertAudioRecordStatus(callinfo.getAudioRecordStatus()));
        cs.setLocalSubId(-1);
        cs.setRemoteSubId(0);
    }

    public static Map<String, String> getQueryParameter(Uri uri) {
        if (uri.isOpaque()) {
            return Collections.emptyMap();
        } else {
            String query = uri.getEncodedQuery();
            if (query == null) {
                return Collections.emptyMap();
            } else {
                Map<String, String> result = new LinkedHashMap<>();
                int start = 0;

                do {
                    int next = query.indexOf('&', start);
                    int end = next == -1 ? query.length() : next;
                    // An '=' beyond the current '&' belongs to a later pair, so the separator
                    // falls back to the pair's end and the value becomes empty.
                    int separator = query.indexOf('=', start);
                    if (separator > end || separator == -1) {
                        separator = end;
                    }

                    String name = query.substring(start, separator);
                    String value = separator < end ? query.substring(separator + 1, end) : "";
                    // Example: "a=1&b&c=x=y" yields a="1", b="" and c="x=y". A repeated name keeps
                    // its first position but takes the last value, and an empty query string
                    // yields one entry with an empty name and value.
                    result.put(Uri.decode(name), Uri.decode(value));
                    // Stepping past the '&' means a trailing '&' ends the loop without adding an
                    // empty entry.
                    start = end + 1;
                } while (start < query.length());

                return Collections.unmodifiableMap(result);
            }
        }
    }


    /**
     * Passes codes 0, 1 and 2 through and maps any other value to 0; convertAudioRecordStatus
     * applies the same rule to recording status.
     */
    private static int convertAudioOccupancy(int audioOccupyType) {
        switch (audioOccupyType) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return 0;
    }

    private static int convertAudioRecordStatus(int audioRecordStatus) {
        switch (audioRecordStatus) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return 0;
    }

    public static String finishReason(int cause) {
        final String AUTO = "auto";
        String causeText;
        // Each known cause returns a fixed string of the form APOLLO;cause=<code>;text="<reason>",
        // for example 405022 gives text "CancelByTimeout"; unknown causes return "auto".
        switch (cause) {
            case 405001:
                causeText = "APOLLO;cause=405001;text=\"RefuseByUser\"";
                break;
            case 405002:
                causeText = "APOLLO;cause=405002;text=\"RefuseByCapability\"";
                break;
            case 405021:
                causeText = "APOLLO;cause=405021;text=\"CancelByUser\"";
                break;
            case 405022:
                causeText = "APOLLO;cause=405022;text=\"CancelByTimeout\"";
                break;
            case 405023:
                causeText = "APOLLO;cause=405023;text=\"CancelByAccountOffline\"";
                break;
            case 405101:
                causeText = "APOLLO;cause=405101;text=\"HangupByUser\"";
                break;
            case 405102:
                causeText = "APOLLO;cause=405102;text=\"HangupByAccountOffline\"";
                break;
            case 405103:
                causeText = "APOLLO;cause=405103;text=\"HangupByIceRestartFailed\"";
                break;
            case 405104:
                causeText = "APOLLO;cause=405104;text=\"HangupByMediaBroken\"";
                break;
            case 405105:
                causeText = "APOLLO;cause=405105;text=\"HangupByReferDone\"";
                break;
            case 405106:
                causeText = "APOLLO;cause=405106;text=\"HangupByReplaceDone\"";
                break;
            case 405107:
                causeText = "APOLLO;cause=405107;text=\"HangupByReferToMeeting\"";
                break;
            default:
                causeText = AUTO;
        }
        return causeText;

    }
}
