/*
 * Integer codes for a terminal's operating system, numbered 0 to 4 in declaration order, with a
 * Data class that holds one code. The source-retained IntDef checks values only at build time.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@androidx.annotation.IntDef(flag = true, value = { TerminalOsType.Android, TerminalOsType.Ios, TerminalOsType.Windows, TerminalOsType.Macos, TerminalOsType.Linux})
@Retention(RetentionPolicy.SOURCE)
public @interface TerminalOsType {

    /**
     * android
     */
    int Android = 0x00000000;

    /**
     * ios
     */
    int Ios = 0x00000001;

    /**
     * windows
     */
    int Windows = 0x00000002;

    /**
     * macos
     */
    int Macos = 0x00000003;

    /**
     * linux
     */
    int Linux = 0x00000004;

    // mData is final and has no setter, so a Data keeps the code it was built with; comparing two
    // of them needs getData().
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
