/*
 * Describes one audio codec entry as public fields (name, priority, parameter string, payload
 * type, sample rate and enable flag), with the codec name strings declared as constants.
 */
package com.lanvilio.service.meeting.ylservice.model;

import com.lanvilio.ylservice.model.IModel;

public class CodecSetting implements IModel {
    public static final String OPUS_FB = "OPUS-FB(48KHZ)";
    public static final String G7221_24 = "G.722.1(24kb/s)";
    public static final String G7221C_24 = "G.722.1C(24kb/s)";
    public static final String G7221C_32 = "G.722.1C(32kb/s)";
    public static final String G7221C_48 = "G.722.1C(48kb/s)";
    public static final String ARES = "ARES";
    public static final String G722 = "G722";
    public static final String PCMU = "PCMU";
    public static final String PCMA = "PCMA";

    public String name;
    public int priority;
    public String para;
    /**
     * Kept as a String, not an int, and stored as given.
     */
    public String payloadType; // 动态PT
    public int sampleRate; // 编码格式的采样率
    public boolean enable; // 是否使能
}
