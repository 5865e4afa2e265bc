/*
 * Int codes for the kind of call, as held in CallRule's call type; the source-only IntDef lets
 * lint flag ints outside these four values.
 */
package com.lanvilio.aqua.dial_plan;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({CallType.Invalid, CallType.Meeting, CallType.Phone, CallType.ThirdParty})
@Retention(RetentionPolicy.SOURCE)
public @interface CallType {
    /**
     * 无效.<br/>
     * 会议.<br/>
     * 电话.<br/>
     * 第三方.<br/>
     */
    int Invalid = 0;
    int Meeting = 1;
    int Phone = 2;
    int ThirdParty = 3;

    // Boxes one code so it can travel inside a generic result.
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
