/*
 * Defines the at-mention kinds as int codes 0, 1 and 2 under a source-retained annotation, so only
 * the ints survive compilation.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SessionAtType {
    final class Data {
        final int mData;  public Data(int data) { mData = data; }  public int getData() { return mData; } }

    int None = 0x00000000;
    int AtAll = 0x00000001;
    int AtMe = 0x00000002;
}
