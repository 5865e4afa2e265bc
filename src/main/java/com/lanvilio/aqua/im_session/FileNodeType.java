/*
 * Lists the int codes None -1, File 0 and Folder 1. SOURCE retention drops the annotation after
 * compiling, and Data wraps one int.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FileNodeType
{
    final class Data {
        final int mData;
        public Data(int data)
        {
            mData = data;
        }
        public int getData()
        {
            return mData;
        }
    }
    int None = -1;
    int Folder = 1;
    int File = 0;
}
