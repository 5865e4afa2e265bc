/*
 * Lists message notification modes as sequential int codes 0 to 3. They are not bit flags, since
 * All | OwnerAdmin equals NoNotify.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SessionImMessageNotifyMode {
    final class Data {
        final int mData;  public Data(int data) { mData = data; }  public int getData() { return mData; } }

    int None = 0x00000000;
    int All = 0x00000001;
    int OwnerAdmin = 0x00000002;
    int NoNotify = 0x00000003;
}
