/*
 * Integer codes for the command channel, passed to CtiClient.configPhone and stored in
 * RemoteEndpointInfo, which defaults to 0. SOURCE retention leaves only the int constants after
 * compiling.
 */
package com.lanvilio.aqua.cti_client;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProtocolType {
    /**
     * @~english WebSocket.
     * @~chinese WebSocket.
     */
    int WebSocket = 0;
    /**
     * @~english Http.
     * @~chinese Http.
     */
    int Http = 1;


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
