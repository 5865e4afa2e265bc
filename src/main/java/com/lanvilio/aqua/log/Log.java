/*
 * Static JNI front end: every method is native and comes from the abase library, which the static
 * initializer loads when the class is first used. Calls name a logger by its id, and levels are
 * passed as plain ints.
 */
package com.lanvilio.aqua.log;

public class Log {
    static {
        // Runs once at class initialization; if the library cannot be found, loadLibrary throws
        // UnsatisfiedLinkError and Log cannot be initialized.
        System.loadLibrary("abase");
    }

    public static native void setLogger(String loggerId, int sinkType, int logFlag);
    public static native boolean getEnableRaw(String loggerId);
    public static native void setEnableRaw(String loggerId, boolean state);
    public static native boolean getEnableConsole(String loggerId);
    public static native void setEnableConsole(String loggerId, boolean state);
    public static native int getLevel(String loggerId);
    public static native void setLevel(String loggerId, int level);
    public static native void setLogSize(int logMaxSize, int logMaxCount);
    public static native void setLastLogSize(int size);
    public static native String getLastLog();
    public static native void trace(String loggerId, String category, String logString);
    public static native void debug(String loggerId, String category, String logString);
    public static native void info(String loggerId, String category, String logString);
    public static native void warn(String loggerId, String category, String logString);
    public static native void err(String loggerId, String category, String logString);
    public static native void off(String loggerId, String category, String logString);
}
