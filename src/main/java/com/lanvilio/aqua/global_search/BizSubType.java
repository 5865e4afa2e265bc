/*
 * Source-retained annotation naming three contact subtypes, 0 to 2, with 0 as the invalid value;
 * Data wraps one such int without checking its range.
 */
package com.lanvilio.aqua.global_search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * @ingroup GlobalSearch
 * @brief 搜索结果 - 联系人子类型
 * */
@Retention(RetentionPolicy.SOURCE)
public @interface BizSubType {
    /// 无效值
    public static final int Unknown = 0;
    /// 组织结构联系人
    public static final int Organization = 1;
    /// 个人联系人
    public static final int PersonalContact = 2;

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
