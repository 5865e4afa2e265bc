/*
 * Source-retained annotation naming the two transfer directions, Download 0 and Upload 1; the
 * explicit public static final modifiers are implicit in an annotation body anyway.
 */
package com.lanvilio.aqua.fusion_transfer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * @ingroup FusionTransfer
 * 传输方向
 * */
@Retention(RetentionPolicy.SOURCE)
public @interface TransferDirection {
    /// 取回
    public static final int Download = 0;
    /// 投递
    public static final int Upload = 1;

    /**
     * Data wraps one direction int, while TransferInfo stores the same value as a bare int.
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
