/*
 * Source-only int codes for business kinds, numbered 0 to 8 without gaps and with 0 as Unknown;
 * Data boxes a single code in an immutable object.
 */
package com.lanvilio.aqua.contact_search;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BizType {
    int Unknown = 0;
    int Contact = 1;
    int ImSession = 2;
    int ImChat = 3;
    int DownloadFile = 4; // t20业务
    int Organization = 5;
    int ImSessionFile = 6;
    int ImSessionBox = 7; // Im聊天记录

    int Favourite = 8; //收藏

    final class Data{
        final int mData;
        public Data(int data) { mData = data; }
        public int getData(){return mData;}
    };
};
