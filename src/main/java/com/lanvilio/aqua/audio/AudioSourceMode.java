/*
 * Int constants choosing how the audio capture source is set up, checked only at source level
 * through @IntDef.
 */
package com.lanvilio.aqua.audio;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        AudioSourceMode.ModeDefault,
        AudioSourceMode.ModeMic,
        AudioSourceMode.ModeCommunication,
})
public @interface AudioSourceMode {
    /**
     * <pre>缺省模式(由媒体侧自己选择)</pre>
     */
    int ModeDefault = 0;
    /**
     * <pre>MIC硬件信号模式(尽可能无音频处理)</pre>
     */
    int ModeMic = 1;
    /**
     * <pre>带3A的MIC模式(由硬件厂家定义3A实现，无法保证相同平台在不同设备的3A效果一致)</pre>
     */
    int ModeCommunication = 2;

    // Data stores any int as given, with no check against ModeDefault, ModeMic or
    // ModeCommunication.
    public static final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
