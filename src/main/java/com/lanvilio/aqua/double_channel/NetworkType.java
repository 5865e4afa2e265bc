/*
 * Int codes for a link's network type, held in NetworkState's type and returned by
 * DoubleChannel.getNewNetworkType; Unknown is -1, matching NetworkState's default type.
 */
package com.lanvilio.aqua.double_channel;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({NetworkType.Unknown, NetworkType.Wifi, NetworkType.Cellular})
@Retention(RetentionPolicy.SOURCE)
public @interface NetworkType {
    /**
     * 网络错误.<br/>
     * wifi.<br/>
     * Cellular 数据网.<br/>
     */
    int Unknown = -1;
    int Wifi = 0;
    int Cellular = 1;

    // Lets a code fit a generic Response.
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
