package com.lanvilio.ylservice.watermark;

import com.lanvilio.ylservice.watermark.entity.WatermarkConfigEntity;

/**
 * 水印配置变化监听，由 WatermarkService 通知。
 */
public interface IWatermarkListener {
    void OnWatermarkConfigUpdate(WatermarkConfigEntity config);
}
