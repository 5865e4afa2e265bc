/*
 * Defines the codes for an external video-meeting platform, checked by lint through @IntDef only
 * at build time; Data wraps one code.
 */
package com.lanvilio.aqua.schedule;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The set holds 0 to 6 and then 11, so lint rejects 7 to 10, and code should not treat these
 * values as a dense range, for example as array indices.
 */
@IntDef({
        ThirdVideoPlatformType.Invalid,
        ThirdVideoPlatformType.TencentMeeting,
        ThirdVideoPlatformType.WeChatWork,
        ThirdVideoPlatformType.DingTalk,
        ThirdVideoPlatformType.Lark,
        ThirdVideoPlatformType.Ume,
        ThirdVideoPlatformType.LanvilioMeeting,
        ThirdVideoPlatformType.TeamsMeeting,
})
@Retention(RetentionPolicy.SOURCE)
public @interface ThirdVideoPlatformType
{
    /**
     * 预约第三方视频会议平台
     */
    int Invalid = 0;

    /**
     * 腾讯会议
     */
    int TencentMeeting = 1;

    /**
     * 企业微信会议
     */
    int WeChatWork = 2;

    /**
     * 钉钉会议
     */
    int DingTalk = 3;

    /**
     * 飞书会议
     */
    int Lark = 4;

    /**
     * UME会议
     */
    int Ume = 5;

    /**
     * 易联随会
     */
    int LanvilioMeeting = 6;

    /**
     * TEAMS Meeting
     */
    int TeamsMeeting = 11;

    final class Data {
        final int mData;

        /**
         * Any int is stored at runtime.
         */
        public Data(@ThirdVideoPlatformType int data) {
            mData = data;
        }

        public @ThirdVideoPlatformType
        int getData() {
            return mData;
        }
    }
}
