/*
 * Collects the string keys shared with the projection side: action names for asking the host to
 * open, close or page views, a method name, view identifiers and preference keys. Only constants
 * are declared here, with no behaviour.
 */
package com.lanvilio.projection;

public class ProjectionAppBridgeConfig {

    /**
     * Non-static inner class that holds only compile-time constants, so they are read as
     * OpenViewParam.VIEW_HELP_CENTER without any instance.
     */
    public class OpenViewParam {

        public static final String VIEW_HELP_CENTER = "helpCenter";
        public static final String VIEW_DOWN_LOAD = "downloadView";
    }

    /**
     * 向投屏请求打开/关闭视图相关函数
     */
    public static final String ACTION_HOST_OPEN_VIEW = "com.lanvilio.action.request_host_open_view";

    /**
     * 向投屏请求关闭下载页
     */
    public static final String REQUEST_HOST_CLOSE_DOWNLOAD_CLIENT = "com.lanvilio.action.request_host_close_download";

    /**
     * 请求帮助页面中上下页翻页
     */
    public static final String ACTION_PROJECTOPN_TURN_PAGE = "com.lanvilio.action.request_host_turn_page";

    /**
     * 请求打开投屏门户
     */
    public static final String ACTION_PROJECTOPN_TYPE_LIST = "com.lanvilio.action.request_host_projection_type";

    public static final String ACTION_HOST_CLOSE_HELP_CENTER = "com.lanvilio.action.request_host_close_helperCenter";

    /**
     * 辅流升主流
     */
    public static final String METHOD_UPGRADE_SHARE_TO_MEETING = "upgradeShareToMeeting";

    /**
     * Preference key names. KEY_LOCAL_KEY holds the string "KEY_LOCAL_CODE", so stored data is
     * matched by that value and not by the field name.
     */
    public class BridgePreferenceKey {
        /**
         * 设备轮询参数
         */
        public static final String KEY_PROJECTION_DEVICE = "KEY_PROJECTION_DEVICE";

        /**
         * 投屏引导
         */
        public static final String KEY_GUIDE_FIRST_PAGE = "KEY_GUIDE_FIRST_PAGE";

        /**
         * wifi投屏，本地
         */
        public static final String KEY_WIFI_ENABLE = "KEY_WIFI_ENABLE";
        public static final String KEY_VIDEO_PREVIEW_ENABLE = "KEY_VIDEO_PREVIEW_ENABLE";
        public static final String KEY_SERVER_CODE = "KEY_SERVER_CODE";
        public static final String KEY_LOCAL_KEY = "KEY_LOCAL_CODE";
        public static final String KEY_PREVIEW_PTZ_ENABLE = "KEY_PREVIEW_PTZ_ENABLE";
        public static final String KEY_PREVIEW_LIVE = "KEY_PREVIEW_LIVE";
        public static final String KEY_PROJECTION_TYPE_DATA = "KEY_PROJECTION_TYPE_DATA";

    }

}
