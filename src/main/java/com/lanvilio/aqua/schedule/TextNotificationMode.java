/*
 * Defines the codes 0 to 4 that choose which attendees get text-message notices, checked by lint
 * through @IntDef only at build time; Data wraps one code.
 */
package com.lanvilio.aqua.schedule;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @brief 发送短信模式
 */
@IntDef({
        TextNotificationMode.Invalid,
        TextNotificationMode.Close,
        TextNotificationMode.Attendee,
        TextNotificationMode.Authenticated,
        TextNotificationMode.All,
})
@Retention(RetentionPolicy.SOURCE)
public @interface TextNotificationMode
{
    // 0 is in the set, so lint accepts it, yet it is distinct from Close (1), which explicitly
    // sends no messages.
    int Invalid = 0;

    /**
     * 不向任何参会人员发送短信
     */
    int Close = 1;

    /**
     * 向外部参与人发送短信
     */
    int Attendee = 2;

    /**
     * 向企业在外部参与人和认证与会人发送短信
     */
    int Authenticated = 3;

    /**
     * 向企业内部人员和内部会议室发送短信
     */
    int All = 4;

    /**
     * @brief 封装调用类
     */
    final class Data {
        final int mData;

        public Data(@TextNotificationMode int data) {
            mData = data;
        }

        public @TextNotificationMode int getData() {
            return mData;
        }
    }
}
