/*
 * Contract for a tagged log sink at five levels, with setup from a folder path and two size
 * limits, plus archiving the log folder through a callback.
 */
package com.lanvilio.service.entranceservice.log;

import com.lanvilio.base.callback.CallBack;

public interface ILogService {

    void initialize(String path, long maxSize, long tarSize);
    boolean isInitialized();
    void uninitialize();

    void e(String tag, String message);
    void w(String tag, String message);
    void i(String tag, String message);
    void v(String tag, String message);
    void d(String tag, String message);

    /**
     * 日志打包功能
     */
    void tarLogFile(CallBack<String, String> callBack);

    void updateLogEncrypt();
}
