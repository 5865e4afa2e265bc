/*
 * Defines the four allowed invite call-type codes, 0 to 3, as an Android @IntDef, so lint can flag
 * an int marked with it that gets any other value. SOURCE retention means the annotation does not
 * survive compilation.
 */
package com.lanvilio.aqua.meeting_history;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 邀请的呼叫类型
 **/
@IntDef({
        InviteType.Invalid,
        InviteType.Meeting,
        InviteType.Sip,
        InviteType.H323,

})
@Retention(RetentionPolicy.SOURCE)
public @interface InviteType {
    /**
     * 无效
     */
    int Invalid = 0;

    /**
     * 会议号
     */
    int Meeting = 1;

    /**
     * sip呼叫
     */
    int Sip = 2;

    /**
     * H323呼叫
     */
    int H323 = 3;

    // Wraps one code in an immutable holder. The constructor accepts any int, not just the four
    // constants.
    final class Data {
        final int mData;
        public Data(int enumValue){
            this.mData = enumValue;
        }

        public int getData() {
            return mData;
        }
    }
}
