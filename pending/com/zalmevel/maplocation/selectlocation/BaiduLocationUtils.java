/*
 * Starts Baidu location SDK requests with one fixed set of options and hands each fix to a
 * callback supplied by the caller. A lazily created single instance holds the one LocationClient,
 * so getLocate and stop act on the same client. getLocate stops any earlier client, builds a new
 * one, registers a listener, applies the options and starts it. stop halts whichever client
 * getLocate built last.
 */
package com.zalmevel.maplocation.selectlocation;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zalmevel.app.basekit.base.BaseApplication;

/**
 * 功能描述：百度定位
 */

public class BaiduLocationUtils {

    /**
     * Declared volatile so that the double-checked lock in getInstance gives other threads a fully
     * built instance.
     */
    private static volatile BaiduLocationUtils mInstance;
    /**
     * Replaced on each getLocate call, so stop always acts on the client built most recently.
     */
    private LocationClient locationClient;
    private LocationClientOption locationOption;

    private BaiduLocationUtils() {
    }

    public static BaiduLocationUtils getInstance() {
        if (mInstance == null) {
            synchronized (TencentLocationUtils.class) {
                if (mInstance == null) {
                    mInstance = new BaiduLocationUtils();
                }
            }
        }
        return mInstance;
    }


    public interface BaiDuLocationCallBack {
        void onReturnBaiDuLocation(BDLocation location);
    }

    /**
     * Each call stops the previous LocationClient before building a new one, so stop() reaches the
     * only running client. A null callBack means received fixes are dropped.
     */
    public void getLocate(BaiDuLocationCallBack callBack, String coorType) {
        if (locationClient != null)
            locationClient.stop();
        try {
            locationClient = new LocationClient(BaseApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The anonymous listener captures callBack, so each client reports only to the callback
        // passed with the call that created it.
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (callBack != null)
                    callBack.onReturnBaiDuLocation(bdLocation);
            }
        });
        locationOption = new LocationClientOption();
        //设置定位模式：高精度
        locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
//设置返回经纬度坐标类型
        locationOption.setCoorType(coorType);
//设置发起定位请求的间隔，单位ms
        locationOption.setScanSpan(30000);
        locationOption.setIsNeedAddress(true);
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setNeedDeviceDirect(false);
//设置是否当GPS有效时按照1S/1次频率输出GPS结果
        locationOption.setLocationNotify(true);
//定位SDK内部是一个service，并放到了独立进程。
//设置是否在stop的时候杀死这个进程
        locationOption.setIgnoreKillProcess(true);
//获取当前位置位置描述信息
        locationOption.setIsNeedLocationDescribe(true);
//获取当前位置周边Poi
        locationOption.setIsNeedLocationPoiList(true);
//设置是否收集Crash信息，参数为false即收集
        locationOption.SetIgnoreCacheException(false);
//设置是否开启Gps定位
        locationOption.setOpenGps(true);
//设置定位时是否需要海拔高度信息
        locationOption.setIsNeedAltitude(false);
//设置打开自动回调位置模式，该开关打开后，期间只要定位SDK检测到位置变化就会主动回调给开发者
        locationOption.setOpenAutoNotifyMode();
        locationOption.setOpenAutoNotifyMode(3000, 1, 1);

        // The options are applied before start so that the first request already uses them.
        locationClient.setLocOption(locationOption);
        locationClient.start();
    }

    /**
     * 停止定位
     */
    public void stop() {
        // Stays null until getLocate first runs, so calling stop before any request does nothing.
        if (locationClient != null)
            locationClient.stop();
    }
}
