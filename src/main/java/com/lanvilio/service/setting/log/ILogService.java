/*
 * Logging contract: set up with a path and two sizes, log by tag and message at five levels, and
 * refresh the encryption flag on demand.
 */
package com.lanvilio.service.setting.log;

public interface ILogService {
    void initialize(String path, long cls, long plussz);
    boolean isInitialized();
    void uninitialize();

    void e(String tag, String message);
    void w(String tag, String message);
    void i(String tag, String message);
    void v(String tag, String message);
    void d(String tag, String message);

    void updateLogEncrypt();
}
