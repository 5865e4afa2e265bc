/*
 * Names four transport protocols as int constants 0 to 3. The annotation has SOURCE retention, and
 * Data wraps one such int without checking its range.
 */
package com.lanvilio.aqua.pairing_host;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ProtocolType {

    /**
     * grpc
     */
    int Grpc = 0;

    /**
     * websocket
     */
    int Websocket = 1;

    /**
     * http
     */
    int Http = 2;

    /**
     * tcp
     */
    int Tcp = 3;


    final class Data {

        public Data(int type){
            mData = type;
        }

        public int getData() {
            return this.mData;
        }

        final int mData;
    }
}
