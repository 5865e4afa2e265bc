/*
 * Names the integer codes for why a session ended: user logout 0, kick 1 and USB key disconnect 2.
 * Data wraps one code as a final int.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogoutReason {
    /**
     * 用户主动登出
     */
    int Normal = 0;
    /**
     * 账号被踢
     */
    int Kick = 1;
    /**
     * USB 断开登出
     */
    int UsbKeyDisconnect = 2;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
