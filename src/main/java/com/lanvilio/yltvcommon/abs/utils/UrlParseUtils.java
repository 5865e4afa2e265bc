package com.lanvilio.yltvcommon.abs.utils;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlParseUtils {

    private static final String TAG = "UrlParseUtils";

    /**
     * 根据url参数名获取参数值
     * @param url
     * @param key
     * @return
     */
    public static String getValueFromUrl(String url, String key) {
        Map<String, String> params = UrlParseUtils.urlParse(url);
        if (params == null) {
            return null;
        }
        return params.get(key);
    }

    /**
     * 获取参数
     * url格式为?keyName=value&keyName2=value2
     *
     * @param url 包含参数的url
     * @return map
     */
    public static Map<String, String> urlParse(String url) {

        String[] params;
        String[] kv;
        Map<String, String> map = new HashMap<String, String>();
        // Only the text between the first and second '?' is parsed. For example, "a?x=1?y=2"
        // yields just {x=1}.
        String preUrl = TruncateUrlPage(url);
        if (preUrl == null) {
            return map;
        }
        params = preUrl.split("[&]");
        for (String param : params) {
            // There is no URL decoding. Only the first '=' splits, so "k=a=b" maps k to "a=b".
            // "k=" maps k to "", "=v" maps the empty key to "v", and a repeated key keeps its
            // last value.
            kv = param.split("[=]", 2);
            if (kv.length > 1) {
                map.put(kv[0], kv[1]);
            } else {
                String key = kv[0];
                if (!"".equals(key)) {
                    map.put(key, "");
                }
            }
        }

        return map;
    }


    /**
     * 截取url, ? 后面的部分
     *
     * @param strURL url地址
     * @return url ? 之后的字符串
     */
    private static String TruncateUrlPage(String strURL) {

        String[] arrSplit;
        // strURL must not be null, since split is called on it directly. A null url therefore
        // fails here, and urlParse does not return an empty map for it.
        arrSplit = strURL.split("[?]");

        // A url of one character or less, or with nothing after '?', returns null. For example,
        // "a?" splits to ["a"]. urlParse turns that null into an empty map.
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    return arrSplit[1];
                }
            }
        }
        return null;
    }

    /**
     * Appends the device language as a lang parameter. For example, "h/p" becomes
     * "h/p?lang=<language>" and "h/p?a=1" becomes "h/p?a=1&lang=<language>". An existing lang
     * parameter is not replaced. An empty or null url returns null.
     */
    public static String getUrlWithInternational(String url) {
        if (TextUtils.isEmpty(url)) {
            YLog.i(TAG, "getUrlWithInternational: url is empty");
            return null;
        }
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(url);
        if (url.contains("?")) {
            urlBuilder.append("&lang=").append(DeviceUtils.getLanguage());
        } else {
            urlBuilder.append("?lang=").append(DeviceUtils.getLanguage());
        }
        YLog.i(TAG, "getUrlWithInternational: " + urlBuilder.toString());
        return urlBuilder.toString();
    }

}
