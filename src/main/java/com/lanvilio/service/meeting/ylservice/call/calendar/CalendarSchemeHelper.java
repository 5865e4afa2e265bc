package com.lanvilio.service.meeting.ylservice.call.calendar;

import android.net.Uri;

import java.util.Map;

/**
 * scheme 关键字
 */
public class CalendarSchemeHelper {
    // scheme 协议类型
    public static final String SCHEME = "scheme";

    // 服务 IP 地址
    public static final String HOST = "host";

    // 端口号
    public static final String PORT = "port";

    // 路径
    public static final String PATH = "path";

    // 会议 id
    public static final String MEETINGID = "meetingId";

    // 会议密码
    public static final String MEETINGPWB = "meetingPwd";

    // 主题
    public static final String MEETINGTITLE = "meetingTitle";

    private Map<String, String> mDetailValueMap = null;
    private Map<String, String> mSchemeMap = null;
    /**
     * Holds the last string built by setScheme, so getScheme returns an empty string until
     * setScheme is first called.
     */
    private StringBuilder mSchemeUri = new StringBuilder();

    private static CalendarSchemeHelper mInstance;

    private CalendarSchemeHelper() {
    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static final synchronized CalendarSchemeHelper getInstance() {
        if (mInstance == null) {
            mInstance = new CalendarSchemeHelper();
        }
        return mInstance;
    }

    public String setScheme(Map<String, String> keyValue, Map<String, String> detailValueMap) {
        mSchemeMap = keyValue;
        mDetailValueMap = detailValueMap;
        mSchemeUri = new StringBuilder();
        String value;
        for (Map.Entry<String, String> map : keyValue.entrySet()) {
            String key = map.getKey();
            switch (key) {
                case SCHEME:
                    value = map.getValue();
                    mSchemeUri.append(value);
                    break;
                case HOST:
                    value = map.getValue();
                    mSchemeUri.append("://").append(value);
                    break;
                case PATH:
                    value = map.getValue();
                    mSchemeUri.append("/").append(value);
                    break;
                case PORT:
                    value = map.getValue();
                    mSchemeUri.append(":").append(value);
                    break;
                default:
                    break;
            }
        }

        // With {meetingId: "7"} this adds "?meetingId=7". A null or empty map adds nothing.
        if (detailValueMap != null && !detailValueMap.isEmpty()) {
            // query parameters: "?k1=v1&k2=v2", trailing "&" removed below
            mSchemeUri.append("?");
            for (Map.Entry<String, String> map : detailValueMap.entrySet()) {
                mSchemeUri.append(map.getKey());
                mSchemeUri.append("=");
                mSchemeUri.append(map.getValue());
                mSchemeUri.append("&");
            }

            if (mSchemeUri.length() > 0) {
                mSchemeUri.deleteCharAt(mSchemeUri.length() - 1);
            }
        }
        return mSchemeUri.toString();
    }

    public String getScheme() {
        return mSchemeUri.toString();
    }

    /**
     * Returns the decoded value of the first matching query parameter, or null if the key is
     * absent.
     */
    public String getIntentValue(Uri uri, String key) {
        return uri.getQueryParameter(key);
    }

}
