/*
 * Stateless static helpers for the call service: splitting ids, converting milliseconds to days,
 * checking IP and host strings, reading the default language, filling a CallSession from a call
 * response, parsing URI queries and mapping finish-reason codes to strings.
 */
package com.lanvilio.service.meeting.ylservice.call;

import android.net.Uri;
import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.call.CallInfo;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.CallSession;
import com.lanvilio.service.meeting.ylservice.model.CallInfoModel;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.model.PhoneDirection;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CallUtils {

    private static final String TAG = "CallService";

    /**
     * Returns the text before the first dot, e.g. "12.34" gives "12"; an id without dots comes
     * back whole, and empty input gives "". A string of only dots splits to an empty array, which
     * the length check turns into "".
     */
    public static String getCompanyId(String userId) {
        String companyId = "";
        if (TextUtils.isEmpty(userId)) {
            return companyId;
        }
        String[] strings = userId.split("\\.");
        if (null != strings && strings.length > 0) {
            companyId = strings[0];
        }

        return companyId;
    }

    /**
     * Truncating whole days: 90,000,000 ms / 60 / 60 / 24 / 1000 gives 1.
     */
    public static long getDay(long mis) {
        return mis / 60 / 60 / 24 / 1000;
    }

    public static boolean isIp(String ip) {

        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        Pattern p = Pattern
                .compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");
        Matcher m = p.matcher(ip);
        return m.matches();
    }

    public static boolean isHost(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            return false;
        }
        Pattern p = Pattern.compile("[a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z][-a-zA-Z]{1,62})+\\.?");
        Matcher m = p.matcher(hostname);
        return m.matches();
    }

    public static String getLanguage() {
        Locale l = Locale.getDefault();
        String language = l.getLanguage();
        YLog.i(TAG, "getLanguage " + language);
        return language;
    }

    /**
     * Fills cs only when the response has biz code 900200; for a null response or any other code
     * cs is left as it was and an error is logged. An INCOMING direction marks the session as an
     * offer.
     */
    public static void convertSession(Response<CallInfo> response, CallSession cs) {
        if (cs == null) {
            YLog.e(TAG, "convertCallSession cs is null!");
            return;
        }
        if (response != null && response.getBizCode() == 900200) {
            CallInfoModel mi = ModelUtil.convert(response.getData());
            cs.setOffer(PhoneDirection.INCOMING.equals(mi.getDirection()) ? true : false);
            cs.setEncrypted(true);
            cs.setNumber(mi.getNumber());
            // A non-empty display name from the response wins; otherwise the number is used, but
            // only when cs has no display name yet.
            if (!TextUtils.isEmpty(mi.getDisplayName())) {
                cs.setDisplayName(mi.getDisplayName());
            } else if (TextUtils.isEmpty(cs.getDisplayName())) {
                cs.setDisplayName(mi.getNumber());
            }

            cs.setUserAgent(response.getData().getUserAgent());
            cs.setEnableVideo(mi.isSupportVideo());
            cs.setEnableAudio(true);
            cs.setTimeCreate(response.getData().getStartTimestamp());

            if (cs.isOffer()) {
                cs.setLocalSubId(-1);
                cs.setRemoteSubId(0);
            } else {
                cs.setLocalSubId(-1);
                cs.setRemoteSubId(0);
            }
        } else {
            YLog.e(TAG, "convertCallSession mi is null!");
        }
    }

    /**
     * Splits the encoded query on '&' and each pair at its first '=', decoding both sides. The map
     * keeps insertion order, a repeated name keeps its last value, and opaque URIs or URIs with no
     * query give an empty map.
     */
    public static Map<String, String> getQueryParameter(Uri uri) {
        if (uri.isOpaque()) {
            return Collections.emptyMap();
        }

        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptyMap();
        }

        Map<String, String> result = new LinkedHashMap<String, String>();
        int start = 0;

        // do-while runs at least once, so an empty query yields one entry with an empty name and
        // an empty value.
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            // An '=' past this pair's end belongs to a later pair, so the name runs to end. For
            // "a&b=2" the first pass finds '=' at 3 beyond end 1 and stores a -> "", and the next
            // pass stores b -> "2".
            int separator = query.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            // separator + 1 < end holds only when at least one character follows '='; both "k="
            // and "k" give an empty value.
            String value = (separator + 1 < end) ? query.substring(separator + 1, end) : "";
            result.put(Uri.decode(name), Uri.decode(value));

            // Move start past the '&' to the next parameter.
            start = end + 1;
        } while (start < query.length());

        return Collections.unmodifiableMap(result);
    }

    /**
     * Known reason codes map to a string repeating the code with a text label; any other code
     * gives "auto".
     */
    public static String finishReason(int reason) {
        switch (reason) {
        case 405001:
            return "APOLLO;cause=405001;text=\"RefuseByUser\"";
        case 405002:
            return "APOLLO;cause=405002;text=\"RefuseByCapability\"";
        case 405021:
            return "APOLLO;cause=405021;text=\"CancelByUser\"";
        case 405022:
            return "APOLLO;cause=405022;text=\"CancelByTimeout\"";
        case 405023:
            return "APOLLO;cause=405023;text=\"CancelByAccountOffline\"";
        case 405101:
            return "APOLLO;cause=405101;text=\"HangupByUser\"";
        case 405102:
            return "APOLLO;cause=405102;text=\"HangupByAccountOffline\"";
        case 405103:
            return "APOLLO;cause=405103;text=\"HangupByIceRestartFailed\"";
        case 405104:
            return "APOLLO;cause=405104;text=\"HangupByMediaBroken\"";
        case 405105:
            return "APOLLO;cause=405105;text=\"HangupByReferDone\"";
        case 405106:
            return "APOLLO;cause=405106;text=\"HangupByReplaceDone\"";
        case 405107:
            return "APOLLO;cause=405107;text=\"HangupByReferToMeeting\"";
        default:
            return "auto";
        }
    }
}
