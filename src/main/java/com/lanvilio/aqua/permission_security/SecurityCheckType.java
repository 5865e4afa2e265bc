/*
 * Lists the int codes for the kind of content a security check covers, with -1 for none. SOURCE
 * retention drops the annotation at compile time, so only the inlined int constants remain.
 */
package com.lanvilio.aqua.permission_security;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SecurityCheckType {

    final class Data{
        final int mData;
        public Data(int data) { mData = data; }
        public int getData() {return mData;}
    }
    /**None*/
    int None = -1;
    /**文件*/
    int File = 0;
    /**图片*/
    int Image = 1;
    /**表情*/
    int Emoticon = 2;
    /**视频*/
    int Video = 3;
}
