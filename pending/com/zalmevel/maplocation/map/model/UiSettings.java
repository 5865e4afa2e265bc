/*
 * Wraps the UI settings of one of three map SDKs and forwards each toggle to whichever SDK matches
 * the global MapKit.mapType. Each constructor fills only the fields for its own SDK. The
 * constructor used must therefore match MapKit.mapType at call time, or the chosen branch reads a
 * null field.
 */
package com.zalmevel.maplocation.map.model;

import com.baidu.mapapi.map.MapView;
import com.zalmevel.maplocation.MapKit;

/**
 * 地图逻辑上的UI配置类
 */

public class UiSettings {

    private com.amap.api.maps.UiSettings aMapUiSettings;
    private com.baidu.mapapi.map.UiSettings bdMapUiSettings;
    /**
     * Only showZoomControls reads this field; its Baidu branch toggles the zoom buttons on the
     * view rather than through bdMapUiSettings.
     */
    private MapView bdMapView;
    private com.tencent.tencentmap.mapsdk.maps.UiSettings txUiSetting;

    public UiSettings(com.baidu.mapapi.map.UiSettings bdMapUiSettings, MapView bdMapView) {
        this.bdMapUiSettings = bdMapUiSettings;
        this.bdMapView = bdMapView;
    }

    public UiSettings(com.amap.api.maps.UiSettings uiSetting) {
        this.aMapUiSettings = uiSetting;
    }

    public UiSettings(com.tencent.tencentmap.mapsdk.maps.UiSettings txUiSetting) {
        this.txUiSetting = txUiSetting;
    }


    public void showZoomControls(boolean show) {
        switch (MapKit.mapType) {
            case amap:
                aMapUiSettings.setZoomControlsEnabled(show);
                break;
            case bdmap:
                bdMapView.showZoomControls(show);
                break;
            case txmap:
                // The Tencent branch calls nothing, so a request to show or hide zoom controls has
                // no effect on that SDK.
                break;
            default:
                break;
        }
    }

    /**
     * 设置缩放手势
     */
    public void setZoomGesturesEnabled(boolean enable) {
        // A map type without a case here falls out of the switch and nothing is changed;
        // setCompassEnabled behaves the same way.
        switch (MapKit.mapType) {
            case amap:
                aMapUiSettings.setZoomGesturesEnabled(enable);
                break;
            case bdmap:
                bdMapUiSettings.setZoomGesturesEnabled(enable);
                break;
            case txmap:
                txUiSetting.setZoomGesturesEnabled(enable);
                break;
        }
    }
    /**
     * 设置指南针显示
     */
    public void setCompassEnabled(boolean enable) {
        switch (MapKit.mapType) {
            case amap:
                aMapUiSettings.setCompassEnabled(enable);
                break;
            case bdmap:
                bdMapUiSettings.setCompassEnabled(enable);
                break;
            case txmap:
                txUiSetting.setCompassEnabled(enable);
                break;
        }
    }
}
