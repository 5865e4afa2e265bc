/*
 * Gives the two server states, Idle = 0 and Listening = 1, as the int that
 * PairingHostObserver.onStateChanged receives.
 */
package com.lanvilio.aqua.pairing_host;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 服务状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ServerState {

    /**
     * 空闲状态
     */
    int Idle = 0;

    /**
     * 监听中
     */
    int Listening = 1;


    /**
     * Data accepts any int, unchecked.
     */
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
