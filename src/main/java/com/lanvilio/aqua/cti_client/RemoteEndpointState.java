package com.lanvilio.aqua.cti_client;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values run from Idle = 0 to Binded = 3. A default RemoteEndpointInfo starts at 0, which is Idle.
 * Source retention leaves only plain ints at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RemoteEndpointState {
    /**
     * @~english Idle.
     * @~chinese 未连接.
     */
    int Idle = 0;
    /**
     * @~english Connecting.
     * @~chinese 连接中.
     */
    int Connecting = 1;
    /**
     * @~english Authorizing.
     * @~chinese 鉴权中.
     */
    int Authorizing = 2;
    /**
     * @~english Binded.
     * @~chinese 被绑定.
     */
    int Binded = 3;


    /**
     * Wraps any int as given; values outside 0 to 3 are not rejected.
     */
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
