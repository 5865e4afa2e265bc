/*
 * Declares int sort-rule codes on a source-only annotation, with None at -1; Data boxes one code
 * in an immutable object.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SortRule {
    int None                 = -1; //不排序
    int MeetingRoomVideoFirst = 0; //会议室：视频会议室在前，其余在后
    
    final class Data{
        final int mData;
        public Data(int data) { mData = data; }
        public int getData(){return mData;}
    };
};
