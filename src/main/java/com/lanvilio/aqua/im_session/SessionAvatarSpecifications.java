/*
 * Names the two avatar sizes as int codes, Thumbnail 0 and Original 1, under a source-retained
 * annotation that compilation discards.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SessionAvatarSpecifications {
    final class Data {
        final int mData;  public Data(int data) { mData = data; }  public int getData() { return mData; } }

    int Thumbnail = 0x00000000;
    int Original = 0x00000001;
}
