/*
 * Int codes for pairing status, which CtiServerObserver.onPairingStatusChanged receives as its
 * data argument; the IntDef has source retention, so lint checks these ints and nothing remains at
 * runtime.
 */
package com.lanvilio.aqua.cti_server;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({PairingStatus.Idle, PairingStatus.StartPairing, PairingStatus.PairingSuccess, PairingStatus.PairingEnded})
@Retention(RetentionPolicy.SOURCE)
public @interface PairingStatus {
    /**
     * 空闲.<br/>
     * 开启配对.<br/>
     * 配对成功.<br/>
     * 配对结束.<br/>
     */
    int Idle = 0;
    int StartPairing = 1;
    int PairingSuccess = 2;
    int PairingEnded = 3;

    // Holds one code as an object, for use where a generic type needs one.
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
