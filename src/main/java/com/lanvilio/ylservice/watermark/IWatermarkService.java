/*
 * Contract for reading the watermark configuration and for registering listeners told of changes
 * to it.
 */
package com.lanvilio.ylservice.watermark;

import com.lanvilio.ylservice.watermark.entity.WatermarkConfigEntity;

public interface IWatermarkService {
    void addListener(IWatermarkListener lsnr);

    void removeListener(IWatermarkListener lsnr);

    WatermarkConfigEntity getWatermarkConfig();

    boolean isPhoneEnable();
}
