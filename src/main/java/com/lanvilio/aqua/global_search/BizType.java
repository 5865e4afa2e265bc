/*
 * Source-retained annotation naming nine searchable business types numbered 0 to 8, where 0 is
 * undefined. After compilation the values exist only as int constants. Data wraps one of them
 * without checks, so new Data(BizType.Favourite).getData() returns 8.
 */
package com.lanvilio.aqua.global_search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * @ingroup GlobalSearch
 * 需要搜索的业务类型
 * */
@Retention(RetentionPolicy.SOURCE)
public @interface BizType {
    /// 未定义的值
    public static final int Unknown = 0;
    /// 联系人
    public static final int Contact = 1;
    /// 即时通讯中的联系人
    public static final int ImSession = 2;
    /// 即时通讯消息
    public static final int ImChat = 3;
    /// 企业网盘下载资源
    public static final int DownloadFile = 4;
    /// 企业组织层级名字
    public static final int Organization = 5;
    /// 即时通讯消息 –-文件匹配
    public static final int ImSessionFile = 6;
    /// 企业网盘下载资源 --仅文件名匹配
    public static final int ImSessionBox = 7;
    /// 收藏内容
    public static final int Favourite = 8;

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
