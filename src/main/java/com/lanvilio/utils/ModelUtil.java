package com.lanvilio.utils;

import com.lanvilio.aqua.water_mark.WaterMarkConfig;
import com.lanvilio.aqua.water_mark.WaterMarkDisplayType;
import com.lanvilio.aqua.water_mark.WaterMarkFontSize;
import com.lanvilio.aqua.water_mark.WaterMarkTransparency;
import com.lanvilio.ylservice.watermark.entity.WatermarkConfigEntity;

/**
 * Converts engine watermark settings into the UI model. Unknown engine codes become Invalid.
 */
public class ModelUtil {

    public static WatermarkConfigEntity convert(WaterMarkConfig config) {
        WatermarkConfigEntity entity = new WatermarkConfigEntity();
        if (config == null) {
            return entity;
        }
        entity.setEnable(config.getIsEnable());
        entity.setDisplayType(convertDisplayType(config.getDisplayType()));
        entity.setFontSize(convertFontSize(config.getFontSize()));
        entity.setTransparency(convertTransparency(config.getTransparency()));
        entity.setPhoneEnable(config.getIsPhoneEnable());
        entity.setWebAppEnable(config.getIsWebAppEnable());
        entity.setPhoneBrowserDisable(config.getIsPhoneBrowserDisable());
        entity.setContent(config.getContent());
        return entity;
    }

    private static int convertDisplayType(int displayType) {
        switch (displayType) {
            case WaterMarkDisplayType.Visible:
                return WatermarkConfigEntity.DisplayType.Visible;
            case WaterMarkDisplayType.Invisible:
                return WatermarkConfigEntity.DisplayType.Invisible;
            case WaterMarkDisplayType.VisibleAndInvisible:
                return WatermarkConfigEntity.DisplayType.VisibleAndInvisible;
            default:
                return WatermarkConfigEntity.DisplayType.Invalid;
        }
    }

    private static int convertFontSize(int fontSize) {
        switch (fontSize) {
            case WaterMarkFontSize.Large:
                return WatermarkConfigEntity.FontSize.Large;
            case WaterMarkFontSize.Medium:
                return WatermarkConfigEntity.FontSize.Medium;
            case WaterMarkFontSize.Small:
                return WatermarkConfigEntity.FontSize.Small;
            default:
                return WatermarkConfigEntity.FontSize.Invalid;
        }
    }

    private static int convertTransparency(int transparency) {
        switch (transparency) {
            case WaterMarkTransparency.Light:
                return WatermarkConfigEntity.WatermarkTransparency.Light;
            case WaterMarkTransparency.Standard:
                return WatermarkConfigEntity.WatermarkTransparency.Standard;
            case WaterMarkTransparency.Dark:
                return WatermarkConfigEntity.WatermarkTransparency.Dark;
            default:
                return WatermarkConfigEntity.WatermarkTransparency.Invalid;
        }
    }
}
