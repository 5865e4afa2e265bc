/*
 * Handles "getLocationList". It saves the optional latitude, longitude and address params, opens a
 * location picker over the current activity, and answers the page with the chosen point. The
 * cached map type and the host's isActivityLaunchMode decide the picker: googlemap uses the Google
 * picker, and the other types use LocationContainActivity or a map-specific select fragment. Every
 * result passes through dealWithLocationInfo to normalise coordinates, then onDataCallBack to
 * reply. No reply is sent if the host is not a BaseUIActivity, if the picker returns nothing, or
 * if an exception is caught.
 */
package com.zalmevel.app.businesskit.command.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.zalmevel.app.basekit.base.BaseUIActivity;
import com.zalmevel.app.basekit.util.AppFragmentInterfaceManager;
import com.zalmevel.app.googlelocation.api.activity.GoogleContainActivity;
import com.zalmevel.app.googlelocation.api.fragment.GoogleFragment;
import com.zalmevel.app.googlelocation.api.model.GoogleLatLng;
import com.zalmevel.app.googlelocation.api.model.GoogleLocationInfo;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.avoidOnResult.AvoidOnResult;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.js.AppJsonUtils;
import com.zalmevel.app.web.webviewprocess.command.MainProCommand;
import com.zalmevel.app.web.webviewprocess.jsbridge.CallBackFunction;
import com.zalmevel.maplocation.MapType;
import com.zalmevel.maplocation.activity.LocationContainActivity;
import com.zalmevel.maplocation.location.LatLngUtils;
import com.zalmevel.maplocation.map.model.LatLng;
import com.zalmevel.maplocation.map.model.LocationInfo;
import com.zalmevel.maplocation.selectlocation.fragment.FragmentBaiDuSelectAdr;
import com.zalmevel.maplocation.selectlocation.fragment.FragmentGaoDeSelectAdr;
import com.zalmevel.maplocation.selectlocation.fragment.FragmentTencentSelectAdr;
import com.zalmevel.maplocation.selectlocation.fragment.MapBaseFragment;

import org.json.JSONObject;

public class CommandGetLocationList implements MainProCommand {
    /**
     * Held across the picker round trip. Each result that arrives replies through it.
     */
    private CallBackFunction mFunction;
    private FragmentActivity mActivity;

    private double mLatitude;
    private double mLongitude;
    private String mAddress;

    @Override
    public void execute(JSONObject params, CallBackFunction dataCallBack) throws Exception {
        try {
            mFunction = dataCallBack;
            // Null params throw here and are caught below, so no reply is sent. Each key is cached
            // only when present; an absent key leaves its cached value untouched.
            if (params.has("latitude")) {
                mLatitude = params.optDouble("latitude");
                AppCacheUtils.putDouble("KEY_GET_LOCATION_LIST_LATITUDE", mLatitude);
            }
            if (params.has("longitude")) {
                mLongitude = params.optDouble("longitude");
                AppCacheUtils.putDouble("KEY_GET_LOCATION_LIST_LONGITUDE", mLongitude);
            }
            if (params.has("address")) {
                mAddress = params.optString("address");
                AppCacheUtils.putString("KEY_GET_LOCATION_LIST_ADRESS", mAddress);
            }
            // The cast throws if the current activity is not a FragmentActivity. The exception is
            // caught and no reply is sent.
            FragmentActivity activity = (FragmentActivity) AppActivityManager.getInstance().getCurrentActivity();
            mActivity = activity;

            if (activity instanceof BaseUIActivity) {
                boolean launchModel = ((BaseUIActivity) activity).isActivityLaunchMode();
                // Checked before the launch mode, so the Google path handles both activity and
                // fragment modes itself.
                if (isGoogleMap()) {
                    selectGoogleLocation(launchModel);
                    return;
                }
                if (launchModel) {
                    Intent intent = new Intent(mActivity, LocationContainActivity.class);

                    new AvoidOnResult(mActivity).startForResult(intent, new AvoidOnResult.Callback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            LocationInfo locationInfo;
                            // Only a RESULT_OK with data is used. A cancelled picker gives the
                            // page no reply.
                            if (data != null && resultCode == Activity.RESULT_OK) {
                                locationInfo = data.getParcelableExtra("EXTRA_RESULT");
                                if (locationInfo != null) {
                                    dealWithLocationInfo(locationInfo);
                                }
                            }
                        }
                    });
                } else {
                    // Falls back to amap when no type has been cached.
                    MapType mapType = MapType.valueOf(AppCacheUtils.get(
                            "KEY_MAP_TYPE",
                            MapType.amap.name())
                    );

                    // googlemap has already returned above. Any type other than the three handled
                    // here leaves the fragment null.
                    MapBaseFragment fragment = null;
                    if (mapType == MapType.amap) {
                        fragment = new FragmentGaoDeSelectAdr();
                    } else if (mapType == MapType.bdmap) {
                        fragment = new FragmentBaiDuSelectAdr();
                    } else if (mapType == MapType.txmap) {
                        fragment = new FragmentTencentSelectAdr();
                    }

                    AppFragmentInterfaceManager.getInstance().startFragmentForResult(
                            mActivity,
                            fragment,
                            new AppFragmentInterfaceManager.IFragmentInterface() {
                                @Override
                                public void onFragmentResult(Bundle args) {
                                    if (args != null) {
                                        // Defers handling to a later message on the current
                                        // thread's looper. A null parcelable passes through, and
                                        // dealWithLocationInfo ignores it.
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                LocationInfo locationInfo = args.getParcelable("EXTRA_RESULT");
                                                dealWithLocationInfo(locationInfo);
                                            }
                                        });
                                    }
                                }
                            }
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否谷歌地图
     */
    private boolean isGoogleMap() {
        // Reads the cache on every call, so the check follows the latest syncMapType result.
        MapType mapType = MapType.valueOf(AppCacheUtils.get(
                "KEY_MAP_TYPE",
                MapType.amap.name())
        );
        return mapType == MapType.googlemap;
    }

    /**
     * 处理谷歌地图返回数据
     */
    private LocationInfo transformGoogleLocationInfo(GoogleLocationInfo googleLocationInfo) {
        // A null input gives null, which dealWithLocationInfo ignores.
        LocationInfo locationInfo = null;
        if (googleLocationInfo != null) {
            GoogleLatLng latLng = googleLocationInfo.getLatLng();
            locationInfo = new LocationInfo(
                    new LatLng(latLng.latitude, latLng.longitude),
                    googleLocationInfo.getName(),
                    googleLocationInfo.getAddress()
            );
        }
        return locationInfo;
    }

    /**
     * 选择谷歌地图
     */
    private void selectGoogleLocation(boolean isActivity) {
        // Reads the current activity again instead of using mActivity.
        final FragmentActivity activity = (FragmentActivity) AppActivityManager.getInstance().getCurrentActivity();
        if (isActivity) {
            Intent intent = new Intent(activity, GoogleContainActivity.class);
            new AvoidOnResult(activity).startForResult(intent, new AvoidOnResult.Callback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Unlike the LocationContainActivity path, any result code is accepted as long
                    // as data is present.
                    if (data != null) {
                        GoogleLocationInfo googleLocationInfo = data.getParcelableExtra(
                                "EXTRA_RESULT");
                        if (googleLocationInfo != null) {
                            dealWithLocationInfo(transformGoogleLocationInfo(googleLocationInfo));
                        }
                    }
                }
            });
        } else {
            AppFragmentInterfaceManager.getInstance().startFragmentForResult(
                    activity,
                    new GoogleFragment(),
                    new AppFragmentInterfaceManager.IFragmentInterface() {
                        @Override
                        public void onFragmentResult(Bundle bundle) {
                            if (bundle != null) {
                                GoogleLocationInfo googleLocationInfo = bundle.getParcelable("EXTRA_RESULT");
                                if (googleLocationInfo != null) {
                                    dealWithLocationInfo(transformGoogleLocationInfo(googleLocationInfo));
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * 处理地址结果
     */
    private void dealWithLocationInfo(LocationInfo locationInfo) {
        double latitude;
        double longitude;
        if (locationInfo != null) {
            LatLng latLng = locationInfo.getLatLng();
            MapType mapType = MapType.valueOf(AppCacheUtils.get(
                    "KEY_MAP_TYPE",
                    MapType.amap.name()));
            double[] latLngBaiDu;
            // bdmap coordinates pass through unchanged, and every other type goes through
            // gcj02ToBd09. The reply is therefore always in the form the bdmap branch returns
            // as-is.
            if (mapType == MapType.bdmap) {
                latLngBaiDu = new double[2];
                latLngBaiDu[0] = latLng.latitude;
                latLngBaiDu[1] = latLng.longitude;
            } else {
                //否则需要转换成百度经纬度
                latLngBaiDu = LatLngUtils.gcj02ToBd09(latLng.latitude, latLng.longitude);
            }
            latitude = latLngBaiDu[0];
            longitude = latLngBaiDu[1];

            // The place name is what reaches the "title" field. The LocationInfo address is not
            // sent.
            onDataCallBack(latitude, longitude, locationInfo.getName());
        }
    }

    /**
     * 获取到的数据返回
     */
    private void onDataCallBack(double latitude, double longitude, String address) {
        try {
            // With no stored callback the result is dropped without error.
            if (mFunction != null) {
                JSONObject jsonObject = AppJsonUtils.getSuccessObject();
                jsonObject.put("latitude", latitude);
                jsonObject.put("longitude", longitude);
                jsonObject.put("title", address);
                mFunction.onCallBack(jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String name() {
        return "getLocationList";
    }
}
