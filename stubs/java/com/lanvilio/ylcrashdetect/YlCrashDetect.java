// Stand-in for the native crash catcher (library ylcrashdetect): start makes the dump folder that
// native crash reports would be written to; there is no native code to catch or raise a crash here.
package com.lanvilio.ylcrashdetect;

import java.io.File;

public class YlCrashDetect {

    public static void start(String crashFilePath) {
        if (crashFilePath != null) {
            new File(crashFilePath).mkdirs();
        }
    }

    /** Raises no native crash: there is no native library behind this stand-in. */
    public static void CrashGwpTest(int type) {
    }
}
