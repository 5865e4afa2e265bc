/*
 * Source-retained annotation naming four contact matching modes numbered 0 to 3, which remain
 * plain ints at runtime.
 */
package com.lanvilio.aqua.global_search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * @ingroup GlobalSearch
 *
 * @brief 联系人匹配类型
 * */
@Retention(RetentionPolicy.SOURCE)
public @interface ContactMatchType {
    /// 使用平台对应的搜索字段
    public static final int Normal = 0;
    /// 按照桌面拨号匹配
    public static final int PcDial = 1;
    /// 按照手机拨号匹配
    public static final int MobileDial = 2;
    /// 用SearchField指定的字段
    public static final int UseSpecifyField = 3;

    /**
     * Data wraps one mode int and accepts values outside 0 to 3 unchanged.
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
