/*
 * Source-only int codes choosing which contact fields a search matches, numbered 0 to 9 with no
 * gaps; Data boxes one code for ContactSearchCondition's search-field list.
 */
package com.lanvilio.aqua.contact_search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactSearchField {
    int Name = 0;               //联系人名字，包括真实姓名、别名、英文名字
    int FileAssist = 1;         //文件助理
    int EnterpriseName = 2;     //组织名称
    int Alias = 3;              //别名(英文名)
    int Telephone = 4;          //手机号码    
    int Account = 5;            //账号
    int PhoneExtension = 6;     //分机号
    int Email = 7;              //邮箱
    int Title = 8;              //职位
    int RoomPosition = 9;       //会议室位置
    
    final class Data{
        final int mData;
        public Data(int data) { mData = data; }
        public int getData(){return mData;}
    };
};
