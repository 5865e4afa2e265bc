package com.lanvilio.ylrender.entity;

/**
 * 日志等级
 */
public final class LevelEntity {
    /**
     * Fatal
     */
    public static final int kFatal = 0;
    /**
     * error
     */
    public static final int kError = 1;
    /**
     * Warning
     */
    public static final int kWarn = 2;
    /**
     * Information
     */
    public static final int kInfo = 3;
    /**
     * Debug
     */
    public static final int kDebug = 4;
    /**
     * Verbose
     */
    public static final int kVerbose = 5;
}
