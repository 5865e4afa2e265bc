/*
 * Integer codes for the kind of terminal, plus a Data holder for one code. SubjectInfo's
 * no-argument constructor sets its terminal type to 0, which is Invalid here, until a caller sets
 * one.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@androidx.annotation.IntDef(flag = true, value = { TerminalType.Invalid, TerminalType.LanvilioRoom, TerminalType.Sip, TerminalType.Video, TerminalType.Normal})
@Retention(RetentionPolicy.SOURCE)
public @interface TerminalType {

    /**
     * 无效的类型
     */
    int Invalid = 0x00000000;

    /**
     * 会议室设备
     */
    int LanvilioRoom = 0x00000001;

    /**
     * sip 终端类型
     */
    int Sip = 0x00000002;

    /**
     * 会议室视频终端设备
     */
    int Video = 0x00000003;

    /**
     * 普通用户的终端类型
     */
    int Normal = 0x00000004;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
