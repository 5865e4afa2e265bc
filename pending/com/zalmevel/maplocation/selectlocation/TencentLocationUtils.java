/*
 * Wraps the Tencent location manager in a lazily created single instance that registers one shared
 * listener for periodic updates. That listener sends each result to up to two consumers. A
 * LocationResultListener gets a JSON success object with position and address fields, or an error
 * object. A TencentLocationCallBack gets the raw TencentLocation. Both location overloads reuse
 * the same request and listener and store their consumer in a field, so a later call replaces that
 * consumer but leaves the other in place. Updates stop through stop, after one result when
 * setOnceLocation(true) was set, or when Constants.isStopLocation is found set.
 */
package com.zalmevel.maplocation.selectlocation;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.zalmevel.app.basekit.base.BaseApplication;
import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.js.AppJsonUtils;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.location.LocationResultListener;
import com.zalmevel.app.util.log.AppLog;

import org.json.JSONObject;

/**
 * 功能描述：腾讯定位
 */

public class TencentLocationUtils {

    /**
     * Obtained once in the constructor from the application context and shared by both location
     * overloads and by stop.
     */
    private TencentLocationManager mLocationManager;
    private LocationResultListener mListener;
    private TencentLocationCallBack mCallBack;
    /**
     * Built in the constructor; updates repeat every 2 seconds until the listener is removed.
     */
    private TencentLocationRequest mReequest;
    /**
     * Checked after each result; when true, the listener unregisters itself once it has delivered
     * that result.
     */
    private boolean onceLocation;

    private static volatile TencentLocationUtils mInstance;

    private TencentLocationUtils() {
        if (mReequest == null) {
            mReequest = TencentLocationRequest.create();
            // 设置定位周期(位置监听器回调周期)为2s
            mReequest.setInterval(2 * 1000);
            mReequest.setRequestLevel(3);
        }
        if (mLocationManager == null)
            mLocationManager = TencentLocationManager.getInstance(BaseApplication.getInstance());
    }

    public static TencentLocationUtils getInstance() {
        if (mInstance == null) {
            synchronized (TencentLocationUtils.class) {
                if (mInstance == null) {
                    mInstance = new TencentLocationUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置是否是单次定位
     */
    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void location(LocationResultListener listener) {
        // Stored before registering, so both the failure report below and later updates reach it.
        mListener = listener;
        int error = mLocationManager.requestLocationUpdates(mReequest, tencentLocationListener);
        // A non-zero return from registration is reported as an error object with code -2 and a
        // localized message.
        if (error != 0) {
            mListener.faile(AppJsonUtils.getErrorObject(-2,LanguageUtil.getTextFromId("209042","注册位置监听器失败")));
        }
    }

    /**
     * Unlike the other overload, this one does not check the registration result.
     */
    public void location(TencentLocationCallBack callBack) {
        // 监听事件绑定,监听位置变化
        mLocationManager.requestLocationUpdates(mReequest, tencentLocationListener);
        mCallBack = callBack;
    }

    public interface TencentLocationCallBack {
        void onReturnTencentLocation(TencentLocation locate);
    }

    /**
     * 定位监听器
     */
    private TencentLocationListener tencentLocationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            AppLog.i("onLocationChanged", "TencentLocationUtils-onLocationChanged");

            // The shared flag asks for a stop; clearing it makes the stop happen once, and the
            // current result is still delivered below.
            if (Constants.isStopLocation){
                Constants.isStopLocation = false;
                stop();
            }

            if (mListener != null) {
                // A fix counts as valid only when it is non-null and error is 0; any other case
                // produces the -2 error object.
                if (tencentLocation != null && error == 0) {
                    try {
                        JSONObject object = AppJsonUtils.getSuccessObject();
                        object.put("latitude", tencentLocation.getLatitude());
                        object.put("longitude", tencentLocation.getLongitude());
                        object.put("address", tencentLocation.getAddress());
                        object.put("city", tencentLocation.getCity());
                        object.put("province", tencentLocation.getProvince());
                        object.put("speed", tencentLocation.getSpeed());
                        object.put("accuracy", tencentLocation.getAccuracy());
                        mListener.success(object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mListener.faile(AppJsonUtils.getErrorObject(-2, LanguageUtil.getTextFromId("209041","获取定位信息失败")));
                }
            }


            // The raw object is passed on even when error is non-zero, so the callback may receive
            // null.
            if (mCallBack != null) {
                try {
                    mCallBack.onReturnTencentLocation(tencentLocation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // In single-shot mode both consumers still get this result before the listener is
            // unregistered.
            if (onceLocation)
                stop();
        }

        @Override
        public void onStatusUpdate(String s, int i, String s1) {
        }
    };

    /**
     * 停止定位
     */
    public void stop() {
        // Removing the shared listener ends updates for both consumers at once. mListener and
        // mCallBack stay set, so a later location call with one consumer also feeds the other.
        if (mLocationManager != null)
            mLocationManager.removeUpdates(tencentLocationListener);
    }
}
