package com.lanvilio.aqua.log_export;

/**
 * Base class with empty bodies, so a subclass overrides only what it needs. Progress arrives as a
 * string, not a number.
 */
public class LogExportObserver {
    /**
     * 日志导出状态
     *
     * @param progress 进度
     */
    public void onLogExport(String progress) {
    }
}
