/*
 * Integer codes for projection entry types. NONE and CONNECTED_LIST are negative, so they never
 * clash with the positive type codes.
 */
package com.lanvilio.projection;

public interface ProjectionItemType {
    int NONE = -1;
    int WIFI = 1;
    int CODE = 2;
    /**
     * hdmi有线投屏
     */
    int HDMI = 3;
    int AIRPLAY = 4;
    int MIRACAST = 5;
    /**
     * 手机本地相册投屏
     */
    int Share = 6;
    int GOOGLE = 7;
    /**
     * 连接列表
     */
    int CONNECTED_LIST = -100;

}
