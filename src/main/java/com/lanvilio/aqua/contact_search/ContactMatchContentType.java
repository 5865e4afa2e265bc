/*
 * Source-only int codes naming which contact field a match came from, with 0 as Unknown. The
 * numbers are not a dense range: after ContactTitle at 6 they jump to ContactAccount at 12, so 7
 * to 11 are unused here and code indexing by these values cannot assume consecutive numbers.
 */
package com.lanvilio.aqua.contact_search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactMatchContentType {
    int Unknown = 0;
    int ContactName = 1; //联系人真实姓名
    int ContactAlias = 2; //联系人别名
    int ContactTelephone = 3; //主电话
    int ContactPhoneExtension = 4; //分机号
    int ContactEmail = 5; //邮件
    int ContactTitle = 6; //职位
    int ContactAccount = 12; //会务云电话会议账号，服务器搜索不会用到，不影响本地搜索
    int ContactPosition = 13; //会议室位置

    int CustomField = 14; //自定义字段
    int FileAssistant = 15; //文件助理
    int ContactFax = 16; //传真
    int ContactWorkPhone = 17; //工作号码
    int ContactFamilyPhone = 18; //家庭号码
    int ContactEnterpriseName = 19; //组织名称
    
    final class Data{
        final int mData;
        public Data(int data) { mData = data; }
        public int getData(){return mData;}
    };
};
