/*
 * Holds app-wide constants: a shared-preference key, the encoding and MIME type for HTML content,
 * a viewport header snippet for pages, and one business code.
 */
package com.lanvilio.service.entranceservice;

public class Constance {

    public static String KEY_SHARED_PREF_REGISTRATION = "KEY_SHARED_PREF_REGISTRATION";

    public static String HTML_ENCODING_UTF8 = "UTF-8";
    public static String HTML_MIME_TYPE = "text/html";
    /**
     * 页面头部的 viewport 配置：宽度适配设备宽度，并禁止用户缩放
     */
    public static String HTML_PATTERN =
            "<header>" +
                    "<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1, minimum-scale=0.8, user-scalable=no'>" +
                    "</header>";

    public static int BIZCODE_UNABLE_CONNECT_SERVER = 900599;


}
