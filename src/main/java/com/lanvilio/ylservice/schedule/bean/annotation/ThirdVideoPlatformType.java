/*
 * Source-only IntDef that lists video-platform ints, with 0 invalid, 1 to 5 for third-party
 * platforms and 6 for this product's own meeting.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
    ThirdVideoPlatformType.Invalid,
    ThirdVideoPlatformType.TencentMeeting,
    ThirdVideoPlatformType.WeChatWork,
    ThirdVideoPlatformType.DingTalk,
    ThirdVideoPlatformType.Lark,
    ThirdVideoPlatformType.Ume,
    ThirdVideoPlatformType.LanvilioMeeting,
    ThirdVideoPlatformType.TeamsMeeting
})
public @interface ThirdVideoPlatformType {
    int Invalid = 0;
    //third party
    int TencentMeeting = 1;
    int WeChatWork = 2;
    int DingTalk = 3;
    int Lark = 4;
    int Ume = 5;
    //yl video
    int LanvilioMeeting = 6;
    // This value jumps to 11, so 7 to 10 fall outside the IntDef and lint flags them.
    int TeamsMeeting = 11;
}
