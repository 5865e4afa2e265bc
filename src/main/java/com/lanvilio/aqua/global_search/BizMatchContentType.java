/*
 * Source-retained annotation listing 23 match content kinds numbered 0 to 22 without gaps, where 0
 * marks an invalid value. The names fall into contact fields, instant messaging session and
 * message matches, file names and favourites. Being source-only, the annotation leaves no trace at
 * runtime, so values travel as plain ints.
 */
package com.lanvilio.aqua.global_search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * @ingroup GlobalSearch
 * @brief 全局搜索 - 匹配内容类型
 * */
@Retention(RetentionPolicy.SOURCE)
public @interface BizMatchContentType {
    /// 无效值
    public static final int Unknown = 0;
    /// 联系人显示名字
    public static final int ContactName = 1;
    /// 联系人别名
    public static final int ContactAlias = 2;
    /// 联系人电话
    public static final int ContactTelephone = 3;
    /// 联系人分机号
    public static final int ContactPhoneExtension = 4;
    /// 联系人邮箱
    public static final int ContactEmail = 5;
    /// 联系人title
    public static final int ContactTitle = 6;
    /// 即时通讯会话名字
    public static final int ImSessionName = 7;
    /// 即时通讯会话成员
    public static final int ImSessionMember = 8;
    /// 即时通讯消息内容
    public static final int ImMessage = 9;
    /// 下载文件名字
    public static final int DownloadFileName = 10;
    /// 即时通讯会话文件名字
    public static final int ImSessionFileName = 11;
    /// 联系人账号
    public static final int ContactAccount = 12;
    /// 联系人职位
    public static final int ContactPosition = 13;
    /// 联系人自定义字段
    public static final int CustomField = 14;
    /// 文件助手
    public static final int FileAssistant = 15;
    /// 联系人传真号码
    public static final int ContactFax = 16;
    /// 联系人工作号码
    public static final int ContactWorkPhone = 17;
    /// 联系人家庭号码
    public static final int ContactFamilyPhone = 18;
    /// 联系人公司名字
    public static final int ContactEnterpriseName = 19;
    /// 收藏的内容
    public static final int FavouriteContent = 20;
    /// 收藏的内容的发送者
    public static final int FavouriteSender = 21;
    /// 收藏的内容来自的会话
    public static final int FavouriteFromSession = 22;

    /**
     * Data wraps one of these ints, and its constructor does not check that the value lies in 0 to
     * 22, so new Data(99).getData() returns 99.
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
