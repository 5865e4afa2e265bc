/*
 * Source-retained int constants naming service abilities, 1 through 9 with 0 as Invalid. Data
 * wraps one such int unchecked, and a list of Data is what Schedule.getServiceAbility takes to ask
 * about several abilities at once.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ServiceAbility {

    int Invalid = 0;
    /**
     * 穿越墙
     */
    int Traversal = 1;
    /**
     * 端口（硬终端）
     */
    int HardwarePort = 2;
    /**
     * 端口（软终端）
     */
    int SoftwarePort = 3;
    /**
     * VMR
     */
    int Vmr = 4;
    /**
     * 研讨会
     */
    int Seminar = 5;
    /**
     * 第三方集成
     */
    int ThirdParty = 6;
    /**
     * PSTN
     */
    int Pstn = 7;
    /**
     * 云存储
     */
    int CloudStorage = 8;
    int Rtmp = 9;

    /**
     * Holds one int fixed at construction; any int is accepted, not only the listed ones.
     */
    final class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }

}
