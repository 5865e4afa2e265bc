/*
 * Gets the device location through several map SDKs and opens a map screen for a given point. The
 * JSON-based startLocation picks a provider from the cached map type. When that provider fails, it
 * walks a fixed chain of other providers and records each failure object, so the final failure
 * report carries all of them. The simpler startLocation uses only BaiduLocationUtil or
 * GaoDeLocationUtil, with no fallback. Every provider result passes through needReturn before
 * reaching the caller, and destroy releases the Baidu and GaoDe helpers; destroy also runs when
 * the activity captured by init is destroyed. init must run first, because both startLocation
 * methods throw without a context.
 */
package com.zalmevel.maplocation;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.activitymanager.AppActivityManager;
import com.zalmevel.app.util.activitymanager.callbacks.AppActivityLifecycleCallback;
import com.zalmevel.app.util.autoservice.EmobileServiceLoader;
import com.zalmevel.app.util.avoidOnResult.AvoidOnResult;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.location.EmLocationApi;
import com.zalmevel.app.util.location.IGoogleLocationApi;
import com.zalmevel.app.util.location.LocationDataListener;
import com.zalmevel.app.util.location.LocationResult;
import com.zalmevel.app.util.location.LocationResultListener;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.maplocation.activity.WeaverLocationActivity;
import com.zalmevel.maplocation.selectlocation.TencentLocationUtils;

import org.json.JSONObject;

public class EmLocationManager implements EmLocationApi {
    /**
     * Default provider. The JSON-based startLocation overwrites it for Baidu, Tencent and Google,
     * but leaves it unchanged when the cached type is amap.
     */
    private EmLocationApi.LocationType locationType = EmLocationApi.LocationType.AMap;
    /**
     * Handed to the Baidu and GaoDe helpers only when they are constructed, so changing it later
     * has no effect on an existing helper until destroy clears it.
     */
    private boolean onceLocation = true;
    private Context context;
    private BaiduLocationUtil baiduLocationUtil;
    private GaoDeLocationUtil gaoDeLocationUtil;
    /**
     * Activity resolved from the init context. When that activity is destroyed, destroy runs and
     * this field is cleared.
     */
    private Activity currentResumeActivity;

    /**
     * Per-provider failure objects for the current request. They are reset at the start of each
     * JSON-based startLocation and read by formatFailObject to attach earlier failures to the
     * final error.
     */
    private JSONObject mFailJSONObject, mBaiDuFailJSONObject, mTencentFailJSONObject, mGaoDeFailJSONObject;

    @Override
    public EmLocationApi init(Context context) {
        this.context = context;
        // When no activity can be resolved from the context, this stays null and the lifecycle
        // callback never triggers destroy.
        currentResumeActivity = ActivityUtils.getActivityByContext(context);
        registActivityLife();
        return this;
    }

    @Override
    public EmLocationApi setLocationType(EmLocationApi.LocationType locationType) {
        this.locationType = locationType;
        return this;
    }

    @Override
    public EmLocationApi setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    @Override
    public EmLocationApi.LocationType getLocationType() {
        return this.locationType;
    }

    @Override
    public void startLocation(LocationDataListener locationListener) {
        // Throws before anything else, so init must have run. A null listener is then ignored
        // without any callback.
        if (context == null) throw new IllegalArgumentException("Context参数不能为null");
        if (locationListener == null) return;
        // Only Baidu is singled out here. Every other type, including Tencent and Google, uses
        // GaoDeLocationUtil, and no other provider is tried on failure.
        if (locationType == LocationType.BaiduMap) {
            if (baiduLocationUtil == null) {
                baiduLocationUtil = new BaiduLocationUtil(context, onceLocation);
            }
            // Results are dropped, never delivered, when needReturn is false.
            baiduLocationUtil.startLocation(new LocationDataListener() {
                @Override
                public void success(LocationResult locationResult) {
                    if (!needReturn()) return;
                    locationListener.success(locationResult);
                }

                @Override
                public void fail(LocationResult locationResult) {
                    if (!needReturn()) return;
                    locationListener.fail(locationResult);
                }
            });
        } else {
            if (gaoDeLocationUtil == null) {
                // Construction can throw. The caller then gets fail(null), and the field stays
                // null, so the next call tries construction again.
                try {
                    gaoDeLocationUtil = new GaoDeLocationUtil(context, onceLocation);
                } catch (Exception e) {
                    e.printStackTrace();
                    locationListener.fail(null);
                    return;
                }
            }
            gaoDeLocationUtil.startLocation(new LocationDataListener() {
                @Override
                public void success(LocationResult locationResult) {
                    if (!needReturn()) return;
                    locationListener.success(locationResult);
                }

                @Override
                public void fail(LocationResult locationResult) {
                    if (!needReturn()) return;
                    locationListener.fail(locationResult);
                }
            });
        }
    }

    @Override
    public void startLocation(LocationResultListener locationListener) {
        if (context == null) throw new IllegalArgumentException("Context参数不能为null");
        // Clears failures from any previous request, so the final error only carries this
        // request's attempts.
        mFailJSONObject = mBaiDuFailJSONObject = mTencentFailJSONObject = mGaoDeFailJSONObject = null;
        // A missing entry falls back to amap. A stored name that matches no MapType constant makes
        // valueOf throw IllegalArgumentException.
        MapType mapType = MapType.valueOf(AppCacheUtils.get("KEY_MAP_TYPE", MapType.amap.name()));
        if (mapType == MapType.bdmap) {
            locationType = EmLocationApi.LocationType.BaiduMap;
        } else if (mapType == MapType.txmap) {
            locationType = EmLocationApi.LocationType.TencentMap;
        } else if (mapType == MapType.googlemap) {
            locationType = EmLocationApi.LocationType.GoogleMap;
        }
        if (locationListener == null) return;
        // Each entry point starts a chain: AMap, then Tencent, then Baidu; Baidu, then AMap, then
        // Tencent; Tencent, then AMap, then Baidu; Google, then AMap, then Baidu.
        if (locationType == LocationType.AMap) {
            onGaoDeLocation(locationListener);
        } else if (locationType == LocationType.BaiduMap) {
            //百度
            onBaiDuLocation(locationListener);
        } else if (locationType == LocationType.TencentMap) {
            //腾讯
            onTencentLocation(locationListener);
        } else if (locationType == LocationType.GoogleMap) {
            String googlekey = Constants.GOOGLE_KEY;
            if (!TextUtils.isEmpty(googlekey)) {
                onGoogleLocation(locationListener, googlekey);
            } else {
                // With no key, Google is not tried and no fallback runs. The caller immediately
                // gets errorCode -1 with mapType 4.
                try {
                    JSONObject jSONObject = new JSONObject();
                    setMapType(jSONObject, 4);
                    jSONObject.put("errorCode", -1);
                    jSONObject.put("errorMsg", LanguageUtil.getTextFromId("208397", "谷歌定位的key为空"));
                    locationListener.faile(jSONObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 高德
     */
    private void onGaoDeLocation(LocationResultListener locationListener) {
        // The pair (txmap, 1) tells onGaoDeLocationFail to try Tencent next. Tencent receives
        // (bdmap, 2) and so falls back to Baidu.
        onGaoDeLocation(locationListener, MapType.txmap, 1);
    }

    /**
     * type and mapType do not name the provider used here. Together they encode which provider the
     * failure handler tries next, and mapType counts the step in the chain.
     */
    private void onGaoDeLocation(LocationResultListener locationListener, MapType type, int mapType) {
        AppLog.i("GetLocation", "onGaoDeLocation");
        if (gaoDeLocationUtil == null) {
            try {
                gaoDeLocationUtil = new GaoDeLocationUtil(context, onceLocation);
            } catch (Exception e) {
                e.printStackTrace();
                // Builds a failure object from the exception, so the chain can continue and the
                // final report still records why GaoDe failed. String.valueOf turns a null message
                // into the text "null".
                JSONObject failObject = new JSONObject();
                try {
                    failObject.put("errorMsg", String.valueOf(e.getMessage()));
                } catch (Exception ignored) {
                }
                mGaoDeFailJSONObject = failObject;
                mFailJSONObject = failObject;
                onGaoDeLocationFail(type, mapType, failObject, locationListener);
                return;
            }
        }
        gaoDeLocationUtil.startLocation(new LocationResultListener() {
            @Override
            public void success(JSONObject jSONObject) {
                if (!needReturn()) return;
                if (jSONObject != null) writeGetLocationLog("success", jSONObject);
                // 1 tags a GaoDe result; Baidu uses 2, Tencent 3 and Google 4.
                setMapType(jSONObject, 1);
                locationListener.success(jSONObject);
            }

            @Override
            public void faile(JSONObject jSONObject) {
                if (!needReturn()) return;
                // Recorded before moving on, so formatFailObject can attach it if a later provider
                // also fails.
                mGaoDeFailJSONObject = jSONObject;
                if (jSONObject != null) writeGetLocationLog("fail", jSONObject);
                mFailJSONObject = jSONObject;
                // Stopped before the next provider starts. The field still holds the instance,
                // which the next request reuses.
                gaoDeLocationUtil.destroyLocation();
                onGaoDeLocationFail(type, mapType, jSONObject, locationListener);
            }
        });
    }

    /**
     * 格式化返回的失败对象
     */
    private void formatFailObject(JSONObject jsonObject) {
        // Adds each recorded provider failure as a JSON string under its own key, skipping keys
        // already present, and changes the passed object in place. Example: if GaoDe fails and
        // then Tencent fails last, the final object gains gaoDeFailObject and tencentFailObject.
        if (jsonObject == null) return;
        try {
            AppLog.i("formatFailObject", "formatFailObject");
            if (mBaiDuFailJSONObject != null && !jsonObject.has("baiduFailObject")) {
                jsonObject.put("baiduFailObject", mBaiDuFailJSONObject.toString());
            }
            if (mTencentFailJSONObject != null && !jsonObject.has("tencentFailObject")) {
                jsonObject.put("tencentFailObject", mTencentFailJSONObject.toString());
            }
            if (mGaoDeFailJSONObject != null && !jsonObject.has("gaoDeFailObject")) {
                jsonObject.put("gaoDeFailObject", mGaoDeFailJSONObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onGaoDeLocationFail(MapType type, int mapType, JSONObject jSONObject, LocationResultListener locationListener) {
        // Three routes lead on from here. An AMap entry failing with (txmap, 1) moves to Tencent.
        // A Baidu entry reaches GaoDe with (txmap, 2) and tries Tencent as its last step. Tencent
        // and Google entries reach GaoDe with (bdmap, 2) and try Baidu last.
        if (type == MapType.txmap && mapType == 1) {
            onTencentLocation(locationListener, MapType.bdmap, 2);
        } else if (type == MapType.txmap && mapType == 2) {
            onTencentLocation(locationListener, null, 3);
        } else if (type == MapType.bdmap && mapType == 2) {
            onBaiDuLocation(locationListener, null, 3);
        } else {
            // End of the chain: the last failure is tagged with mapType 1 and carries the earlier
            // failures.
            formatFailObject(jSONObject);
            setMapType(jSONObject, 1);
            locationListener.faile(jSONObject);
        }
    }


    /**
     * 谷歌定位
     */
    private void onGoogleLocation(LocationResultListener locationListener, String googlekey) {
        // With (amap, 1), a Google failure continues with GaoDe using (bdmap, 2), which then ends
        // at Baidu.
        onGoogleLocation(locationListener, MapType.amap, 1, googlekey);
    }

    private void onGoogleLocation(LocationResultListener locationListener, MapType type, int mapType, String googlekey) {
        AppLog.i("GetLocation", "onGoogleLocation");
        // Google support is loaded as a service at run time. When none is found, the request
        // starts directly at GaoDe and then Baidu.
        IGoogleLocationApi googleApi = EmobileServiceLoader.load(IGoogleLocationApi.class);
        if (googleApi != null) {
            googleApi.getGooglePlaces(context, googlekey, new IGoogleLocationApi.OnGooglePlacesListener() {
                @Override
                public void onGoogleLocationSuccess(JSONObject jSONObject) {
                    if (!needReturn()) return;
                    if (jSONObject != null) writeGetLocationLog("success", jSONObject);
                    setMapType(jSONObject, 4);
                    locationListener.success(jSONObject);
                }

                @Override
                public void onGoogleLocationFail(JSONObject jSONObject) {
                    if (!needReturn()) return;
                    if (jSONObject != null) writeGetLocationLog("fail", jSONObject);
                    // Stops Google location before falling back to another provider.
                    googleApi.destoryGoogleLocation(context);
                    if (type == MapType.amap && mapType == 1) {
                        onGaoDeLocation(locationListener, MapType.bdmap, 2);
                    } else if (type == MapType.bdmap && mapType == 2) {
                        onBaiDuLocation(locationListener, MapType.txmap, 3);
                    } else if (type == MapType.amap && mapType == 3) {
                        onTencentLocation(locationListener, null, 4);
                    } else {
                        setMapType(jSONObject, 4);
                        formatFailObject(jSONObject);
                        locationListener.faile(jSONObject);
                    }

                }
            });
        } else {
            onGaoDeLocation(locationListener, MapType.bdmap, 2);
        }

    }

    /**
     * 腾讯定位
     */
    private void onTencentLocation(LocationResultListener locationListener) {
        onTencentLocation(locationListener, MapType.amap, 1);
    }

    private void onTencentLocation(LocationResultListener locationListener, MapType type, int mapType) {
        AppLog.i("GetLocation", "onTencentLocation");
        // The Tencent helper is a shared singleton, so the current onceLocation is pushed on every
        // request rather than at construction.
        TencentLocationUtils.getInstance().setOnceLocation(onceLocation);
        TencentLocationUtils.getInstance().location(new LocationResultListener() {
            @Override
            public void success(JSONObject jSONObject) {
                if (!needReturn()) return;
                if (jSONObject != null) writeGetLocationLog("success", jSONObject);
                setMapType(jSONObject, 3);
                locationListener.success(jSONObject);
            }

            @Override
            public void faile(JSONObject jSONObject) {
                if (!needReturn()) return;
                mTencentFailJSONObject = jSONObject;
                if (jSONObject != null) writeGetLocationLog("fail", jSONObject);
                mFailJSONObject = jSONObject;
                // Stopped before the next provider runs or the failure is reported.
                TencentLocationUtils.getInstance().stop();
                onTencentLocationFail(locationListener, type, mapType, jSONObject);
            }
        });
    }

    private void onTencentLocationFail(LocationResultListener locationListener, MapType type, int mapType, JSONObject jSONObject) {
        // Tencent as the second step of the AMap chain goes on to Baidu. Tencent as the entry
        // point goes to GaoDe, which then ends at Baidu. As a last step (null type), it reports
        // failure with mapType 3.
        if (type == MapType.bdmap && mapType == 2) {
            onBaiDuLocation(locationListener, null, 3);
        } else if (type == MapType.amap && mapType == 1) {
            onGaoDeLocation(locationListener, MapType.bdmap, 2);
        } else {
            setMapType(jSONObject, 3);
            formatFailObject(jSONObject);
            locationListener.faile(jSONObject);
        }
    }

    /**
     * 百度定位
     */
    private void onBaiDuLocation(LocationResultListener locationListener) {
        onBaiDuLocation(locationListener, MapType.amap, 1);
    }

    private void onBaiDuLocation(LocationResultListener locationListener, MapType type, int mapType) {
        AppLog.i("GetLocation", "onBaiDuLocation");
        if (baiduLocationUtil == null) {
            baiduLocationUtil = new BaiduLocationUtil(context, onceLocation);
        }
        baiduLocationUtil.startLocation(new LocationResultListener() {
            @Override
            public void success(JSONObject jSONObject) {
                if (!needReturn()) return;
                if (jSONObject != null) writeGetLocationLog("success", jSONObject);
                setMapType(jSONObject, 2);
                locationListener.success(jSONObject);
            }

            @Override
            public void faile(JSONObject jSONObject) {
                if (!needReturn()) return;
                mBaiDuFailJSONObject = jSONObject;
                if (jSONObject != null) writeGetLocationLog("fail", jSONObject);
                mFailJSONObject = jSONObject;
                // Stopped before the next provider runs. The instance is kept for reuse by later
                // requests.
                baiduLocationUtil.stop();
                onBaiDuLocationFail(locationListener, type, mapType, jSONObject);
            }
        });
    }

    private void onBaiDuLocationFail(LocationResultListener locationListener, MapType type, int mapType, JSONObject jSONObject) {
        // Only the Baidu entry (amap, 1) falls back, to GaoDe with (txmap, 2) and then Tencent. In
        // the other chains Baidu is the last step, so its failure is reported with mapType 2.
        if (type == MapType.amap && mapType == 1) {
            onGaoDeLocation(locationListener, MapType.txmap, 2);
        } else {
            setMapType(jSONObject, 2);
            formatFailObject(jSONObject);
            locationListener.faile(jSONObject);
        }
    }

    public interface LocationListener {
        void onSuccess(JSONObject jObject);

        void onFail(JSONObject jObject);
    }

    //公用返回类型
    public void setMapType(JSONObject jSONObject, int maptype) {
        // A null object is left as is, so a provider reporting null gives the caller null with no
        // mapType.
        if (jSONObject != null) {
            try {
                jSONObject.put("mapType", maptype);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private synchronized <T, V> void googleMapLocation(LocationListener locationListener) {

    }

    @Override
    public void openMapActivity(FragmentActivity activity, JSONObject jsonObject) {
        activity.startActivity(createMapIntent(activity, jsonObject));
    }

    private Intent createMapIntent(FragmentActivity activity, JSONObject jsonObject) {
        Intent mapIntent = new Intent(activity, WeaverLocationActivity.class);
        // A null or empty object yields an intent with no extras. A non-empty one must hold
        // numeric latitude and longitude, otherwise parseDouble throws NumberFormatException.
        if (jsonObject != null && jsonObject.length() != 0) {
            String latitude = jsonObject.optString("latitude");
            String longitude = jsonObject.optString("longitude");
            String address = jsonObject.optString("address");
            mapIntent.putExtra("latitude", Double.parseDouble(latitude));
            mapIntent.putExtra("longitude", Double.parseDouble(longitude));
            mapIntent.putExtra("address", address);
            // Missing flags default to false through optBoolean.
            mapIntent.putExtra("fromWebChooseAddress", jsonObject.optBoolean("fromWebChooseAddress"));
            mapIntent.putExtra("fromWeb", jsonObject.optBoolean("fromWeb"));
        }
        return mapIntent;
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Fields are nulled so the next start builds fresh helpers. The Tencent singleton is not
        // touched here.
        if (baiduLocationUtil != null) {
            baiduLocationUtil.ondestroy();
            baiduLocationUtil = null;
        }
        if (gaoDeLocationUtil != null) {
            gaoDeLocationUtil.destroyLocation();
            gaoDeLocationUtil = null;
        }
    }

    @Override
    public void openMapActivityForResult(FragmentActivity activity, JSONObject jsonObject, AvoidOnResult.Callback callback) {
        Intent mapIntent = createMapIntent(activity, jsonObject);
        // The wrapping callback forwards requestCode, resultCode and data unchanged to the
        // caller's callback.
        new AvoidOnResult(activity).startForResult(mapIntent, new AvoidOnResult.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        });
    }

    /**
     * 监听页面销毁
     */
    private void registActivityLife() {
        // A new callback is registered on every init call.
        AppActivityManager.getInstance().registerActivityLifecycle(new AppActivityLifecycleCallback() {
            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                // Compared by identity, so only the activity captured at init triggers cleanup.
                // Clearing the field afterwards stops that callback from running cleanup again.
                if (currentResumeActivity != null && currentResumeActivity == activity) {
                    EmLocationManager.this.destroy();
                    currentResumeActivity = null;
                }

            }
        });
    }

    /**
     * 判断是否需要异步方法的返回
     */
    private boolean needReturn() {
        // Provider results are delivered only while the context's activity is alive, or when the
        // context is a Service or Application. Otherwise callbacks drop the result and the caller
        // is never notified.
        if (ActivityUtils.isActivityAlive(context)) {
            return true;
        } else {
            if (context instanceof Service || context instanceof Application) return true;
            return false;
        }
    }

    private void writeGetLocationLog(String result, JSONObject object) {

    }

}
