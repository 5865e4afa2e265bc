/*
 * Static native entry points. exportLog exports logs into a directory and answers through a
 * callback, while registered observers get progress strings.
 */
package com.lanvilio.aqua.log_export;

import com.lanvilio.aqua.Callback;

/**
 * 日志导出服务
 */
public class LogExport {

    /**
     * 导出日志
     *
     * @param archiveDir 日志存放目录
     * @param callback   导出回调
     */
    public static native void exportLog(String archiveDir, Callback<Void> callback);

    /**
     * Add an observer here and remove the same instance with removeObserver.
     */
    public static native void addObserver(LogExportObserver observer);

    public static native void removeObserver(LogExportObserver observer);
}
