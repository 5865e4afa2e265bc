/*
 * Watermark text paired with a WatermarkSetting layout. The no-arg constructor creates a fresh
 * setting, so getSetting is not null by default. The two-argument constructor and setSetting store
 * whatever reference they get, null included.
 */
package com.lanvilio.aqua.recording;

import com.lanvilio.aqua.talk_common.WatermarkSetting;

public final class RecordWatermark {
    private String mContent = "";//水印内容
    private WatermarkSetting mSetting;//水印布局
    public RecordWatermark() {
        this.mSetting = new WatermarkSetting();
    }

    public RecordWatermark(String content, WatermarkSetting setting) {
        this.mContent = content;
        this.mSetting = setting;
    }

    @Override
    public String toString() {
        // A null setting prints as null through string concatenation.
        return "RecordWatermark{content=" + mContent + ",setting=" + mSetting + ",}";
    }

    public String getContent() {
        return this.mContent;
    }

    public RecordWatermark setContent(String content) {
        this.mContent = content;
        return this;
    }

    public WatermarkSetting getSetting() {
        return this.mSetting;
    }

    public RecordWatermark setSetting(WatermarkSetting setting) {
        this.mSetting = setting;
        return this;
    }
}
