/*
 * Lists business categories as int constants: None = -1, then Im = 0 through Favorite = 5. The -1
 * matches the default of the business-type fields in the result classes.
 */
package com.lanvilio.aqua.permission_security;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BusinessType {

    int None = -1;

    /**
     * 即时消息
     */
    int Im = 0;

    /**
     * 公告
     */
    int Announcement = 1;

    /**
     * 问卷
     */
    int Question = 2;

    /**
     * 日程
     */
    int Schedule = 3;

    /**
     * 云文档
     */
    int CloudDoc = 4;

    /**
     * 收藏
     */
    int Favorite = 5;


    final class Data {

        public Data(int type){
            mData = type;
        }

        public int getData() {
            return this.mData;
        }

        final int mData;
    }
}
