/*
 * Int constants 0 through 10 tagging what a search targets or what a result holds; with source
 * retention, nothing enforces them at runtime.
 */
package com.lanvilio.ylsearch.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchType {
    /**
     * Unknown equals the default of any unset int field.
     */
    int Unknown = 0;
    /*搜索联系人、成员*/
    int Contact = 1;
    /*搜索会话标题*/
    int ImSession = 2;
    /**
     * 搜索聊天内容
     */
    int ImChat = 3;
    int DownloadFile = 4;

    /**
     * 搜索组织架构
     */
    int Org = 5;

    /*搜索聊天会话中文件*/
    int ImSessionFile = 6;

    /*搜索历史记录*/
    int HistoryRecord = 7;

    /*搜索会话箱*/
    int ImSessionBox = 8;

    /**
     * 收藏
     */
    int Favourite = 9;

    /***
     * 没有联系人搜索结果
     */
    int CustomContactNotFound = 10;
}
