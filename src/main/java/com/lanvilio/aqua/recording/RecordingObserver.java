package com.lanvilio.aqua.recording;

/**
 * @class RecordingObserver
 * @brief 录制的回调
 */
public class RecordingObserver {
    /**
     * @brief 录制状态回调
     * @param status
     * @param path
     * @param errorCode
     * @param desc
     */
    public void onStatus(int status, String path, int errorCode, String desc){}
    /**
     * @brief 录制进度回调
     * @param used
     */
    public void onProgress(float used){}
}
