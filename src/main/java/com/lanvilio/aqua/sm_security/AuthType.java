/*
 * Names the two authentication type codes, 0 and 1, for lint checking. Data wraps one code so that
 * RegisterInfo can keep a list of supported types.
 */
package com.lanvilio.aqua.sm_security;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AuthType.Normal, AuthType.UsbKey})
@Retention(RetentionPolicy.SOURCE)
public @interface AuthType {
    int Normal = 0;
    int UsbKey = 1;

    final class Data {
        final int mData;

        public Data(@AuthType int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
