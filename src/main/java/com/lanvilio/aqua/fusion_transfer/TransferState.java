/*
 * Source-retained annotation naming four transfer states numbered 0 to 3, the values TransferInfo
 * keeps in its int state field; Data wraps one such int.
 */
package com.lanvilio.aqua.fusion_transfer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * @ingroup FusionTransfer
 * 传输状态
 * */
@Retention(RetentionPolicy.SOURCE)
public @interface TransferState {
    /// 等待
    public static final int Pending = 0;
    /// 协商中
    public static final int Negotiating = 1;
    /// 文件传输中
    public static final int Transferring = 2;
    /// 传输终止
    public static final int Finished = 3;

    /**
     * Data keeps any int, so a value outside 0 to 3 is stored as is.
     */
    public static final class Data {
        public Data(int value) {
            mData = value;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
