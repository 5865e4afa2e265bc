/*
 * Int constants 0 to 4 naming network probe states: good, bottleneck, draining, startup probing
 * and send suspended. The annotation is kept only in source, and Data wraps one value immutably.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
* @ingroup AQUAVIDEO_layer_Implement_Struct_Enum
*/
@Retention(RetentionPolicy.SOURCE)
public @interface SfuNetProbeIndication {
    /**
    * Data
    */  
    final class Data {
        final int mData;
        public Data(int data) {
            this.mData = data;
        }
        public int getData() {
            return this.mData;
        }
        
    }

    /** good */
    int NetPbGood = 0;
    /** bottleneck */
    int NetPbBottleneck = 1;      			
    /**  draining */
    int NetPbDrain = 2;
    /** probing */
    int NetPbStartupProbe = 3;
    /** send suspended */
    int NetPbSendSuspend = 4;
}
