/*
 * Drives a home-screen attendance widget: each update or click reads the login and network state,
 * gets a device location, asks the sign-condition API whether attendance is possible here, and
 * redraws the widget from the answer. A click on the attend button runs the same path and then
 * posts a shake-sign request, followed 500 ms later by one more sign-condition call that resets
 * the button. The flags KEY_ATTEND_WIDGET_REQUESTING, KEY_IS_NOT_WIDGET_ATTEND and
 * KEY_ATTEND_WIDGET_BUTTON_TEXT in AppCacheUtils connect separate broadcasts. Two handlers animate
 * the attend and refresh icons frame by frame until they are stopped.
 */
package com.zalmevel.app.businesskit.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.widget.RemoteViews;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.NetworkUtils;
import com.zalmevel.app.businesskit.R;
import com.zalmevel.app.businesskit.module.login.StartActivity;
import com.zalmevel.app.businesskit.task.helper.TaskInfoUtil;
import com.zalmevel.app.businesskit.util.OpenIntentUtility;
import com.zalmevel.app.businesslib.module.login.client.LoginClient;
import com.zalmevel.app.imlib.utils.DateTimeUtils;
import com.zalmevel.app.network.EmOkHttp;
import com.zalmevel.app.network.callback.JSONCallback;
import com.zalmevel.app.network.utils.NetException;
import com.zalmevel.app.util.AppCommonParams.NewAPIConst;
import com.zalmevel.app.util.UtilContext;
import com.zalmevel.app.util.cache.AppCacheUtils;
import com.zalmevel.app.util.cache.utils.CacheType;
import com.zalmevel.app.util.language.LanguageUtil;
import com.zalmevel.app.util.location.LocationResultListener;
import com.zalmevel.app.util.log.AppLog;
import com.zalmevel.app.util.utils.SharedPreferencesUtil;
import com.zalmevel.app.util.utils.Utils;
import com.zalmevel.app.web.WebAttendActivity;
import com.zalmevel.app.web.WebViewActivity;
import com.zalmevel.maplocation.GaoDeLocationUtil;
import com.zalmevel.maplocation.MobileLocationUtils;
import com.zalmevel.maplocation.location.LatLngUtils;
import com.zalmevel.maplocation.location.LocationUtils;

import org.json.JSONObject;

/**
 * Implementation of App Widget functionality.
 */
public class WeAppWidget extends AppWidgetProvider {

    /**
     * Context kept for the animation handlers and for the location fallback, which run later and
     * get no context passed in. It is set only when still null, so the first context seen by this
     * provider instance is the one kept.
     */
    private Context mContext;
    /**
     * Never broadcast in the code shown. It is passed to getAttendConfig as its action after a
     * successful sign request, and that action makes the response stop the attend spinner and
     * clear the requesting flag.
     */
    public static final String ATTEND_SUCCESS_REFRESH = "ATTEND_SUCCESS_REFRESH";
    /**
     * Broadcast action that the title area sends through getSelfPendingIntent. It forces a reload
     * and plays the refresh icon animation.
     */
    public static final String REFRESH_ICON_CLICK = "REFRESH_ICON_CLICK";
    /**
     * Broadcast action that the attend layout sends. It starts an attendance attempt when no
     * request is in flight and attendance is not blocked.
     */
    public static final String ATTEND_BUTTON_CLICK = "ATTEND_BUTTON_CLICK";
    /**
     * Action for a plain data reload. onReceive handles it like a refresh click but without the
     * refresh animation, and onUpdate passes it to getLocation.
     */
    public static final String REFRESH_DATA = "REFRESH_DATA";
    /**
     * Message codes that both animation handlers read in the what field. START draws the frame in
     * arg1 and schedules the next one, END restores the idle icon and drops pending frames.
     */
    private static final int START_ANIMATION = 1000;
    private static final int END_ANIMATION = 1001;

    /**
     * Static, so it holds across receiver instances. The attend animation loop only keeps
     * rescheduling itself while this is true, and an attend click sets it.
     */
    private static boolean mRunAnimation;
    /**
     * Handler with no arguments, bound to the looper of the thread that builds the provider. It
     * runs the delayed toast hide and the post-sign refresh.
     */
    Handler mHandler = new Handler();
    /**
     * Created on first use in the fallback location path and reused after that. It converts raw
     * GPS fixes into the coordinate system of the AMap SDK.
     */
    private CoordinateConverter mCoordinateConverter;

    /**
     * 30 frames of the attend button spinner, indexed by message.arg1 and advanced modulo the
     * array length.
     */
    private int[] mDrawable = {R.drawable.widget_do_attend_0, R.drawable.widget_do_attend_1
            , R.drawable.widget_do_attend_2, R.drawable.widget_do_attend_3, R.drawable.widget_do_attend_4
            , R.drawable.widget_do_attend_5, R.drawable.widget_do_attend_6, R.drawable.widget_do_attend_7
            , R.drawable.widget_do_attend_8, R.drawable.widget_do_attend_9, R.drawable.widget_do_attend_10
            , R.drawable.widget_do_attend_11, R.drawable.widget_do_attend_12, R.drawable.widget_do_attend_13
            , R.drawable.widget_do_attend_14, R.drawable.widget_do_attend_15, R.drawable.widget_do_attend_16
            , R.drawable.widget_do_attend_17, R.drawable.widget_do_attend_18, R.drawable.widget_do_attend_19
            , R.drawable.widget_do_attend_20, R.drawable.widget_do_attend_21, R.drawable.widget_do_attend_22
            , R.drawable.widget_do_attend_23, R.drawable.widget_do_attend_24, R.drawable.widget_do_attend_25
            , R.drawable.widget_do_attend_26, R.drawable.widget_do_attend_27, R.drawable.widget_do_attend_28
            , R.drawable.widget_do_attend_29,};

    /**
     * 15 frames of the refresh icon spinner. END_ANIMATION replaces them with the static
     * widget_refresh drawable.
     */
    private int[] mRefreshDrawable = {R.drawable.widget_refresh_1, R.drawable.widget_refresh_2
            , R.drawable.widget_refresh_3, R.drawable.widget_refresh_4, R.drawable.widget_refresh_5
            , R.drawable.widget_refresh_6, R.drawable.widget_refresh_7, R.drawable.widget_refresh_8
            , R.drawable.widget_refresh_9, R.drawable.widget_refresh_10, R.drawable.widget_refresh_11
            , R.drawable.widget_refresh_12, R.drawable.widget_refresh_13, R.drawable.widget_refresh_14
            , R.drawable.widget_refresh_15};

    /**
     * System update callback. It schedules the early-boot retry, clears any leftover in-flight
     * flag, and reloads the widget without starting any animation.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        AppLog.i("getSignConditionApi","onUpdate");

        // Runs first, so a widget updated shortly after boot is refreshed once more after a delay.
        loadDelay(context);

        Utils.writeAttendWidgetLog("onUpdate", "onUpdate");
        if (mContext == null) {
            mContext = context;
        }

        // Clears the in-flight flag so that a request left unfinished by an earlier run cannot
        // keep blocking attend clicks after a fresh update.
        AppCacheUtils.putBoolean("KEY_ATTEND_WIDGET_REQUESTING", false);
        // REFRESH_DATA matches none of the action checks in getAttendConfig, so this call only
        // redraws layouts and touches no animation or request flag.
        getLocation(context, REFRESH_DATA);

    }

    /**
     * Shortly after boot the location and network services may not be ready yet, so the first load
     * can fail. If the device has been up less than 180000 ms, a widget refresh is posted 3000 ms
     * later. For example, at 120000 ms uptime one refresh is scheduled, and at 200000 ms nothing
     * is.
     */
    private void loadDelay(final Context context) {
        // SystemClock.elapsedRealtime counts milliseconds since boot, including deep sleep, even
        // though the log label calls it uptimeMillis.
        long remainTime = SystemClock.elapsedRealtime();
        Utils.writeAttendWidgetLog("开机以来毫秒数", "uptimeMillis：" + remainTime);
        if (remainTime < 180000) {
            // A new Handler on the calling thread's looper, so the delayed refresh runs on that
            // thread. OpenIntentUtility.refreshWidget decides what a refresh actually sends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.writeAttendWidgetLog("refreshWidget", "refreshWidget");
                    OpenIntentUtility.refreshWidget(context);
                }
            }, 3000);
        }
    }

    /**
     * Handles the custom click actions. super.onReceive first dispatches the standard widget
     * broadcasts to onUpdate, onEnabled and the other callbacks, and those standard actions then
     * match no branch below. Any exception is printed and swallowed, so a failed click never
     * crashes the receiver.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);
        AppLog.i("getSignConditionApi","onReceive");

        Utils.writeAttendWidgetLog("onReceive", "onReceive");

        AppLog.i("WeAppWidgetLog", "onReceive");

        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            if (appWidgetManager == null) {
                return;
            }

            // One RemoteViews for this broadcast. It is pushed with partiallyUpdateAppWidget,
            // which merges only the changes set on it into the live widget instead of replacing
            // the whole layout.
            final ComponentName componentName = new ComponentName(context, WeAppWidget.class);
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_desk_widget);


            if (mContext == null) {
                mContext = context;
            }

            if (intent != null) {
                String action = intent.getAction();
                AppLog.i("WeAppWidgetLog", "action" + action);

                // A refresh click and REFRESH_DATA share this branch. Both clear the in-flight
                // flag, which also cancels the block left by an attend request that never
                // finished.
                if (REFRESH_ICON_CLICK.equals(action) || REFRESH_DATA.equals(action)) {
                    AppCacheUtils.putBoolean("KEY_ATTEND_WIDGET_REQUESTING", false);
                    Utils.writeAttendWidgetLog("REFRESH_ICON_CLICK", "REFRESH_ICON_CLICK");
                    // REFRESH_ICON_CLICK is passed for both actions, so the response path ends the
                    // refresh spinner either way. Only a real click starts it, and ending a
                    // spinner that never ran just shows the static icon.
                    getLocation(context, REFRESH_ICON_CLICK);
                    if (REFRESH_ICON_CLICK.equals(action)) {
                        // Cancels any attend spinner before the refresh spinner starts at frame 0.
                        stopAnimation(appWidgetManager, remoteViews, componentName);

                        Message msg = mRefreshAnimationHandler.obtainMessage(START_ANIMATION);
                        msg.arg1 = 0;
                        mRefreshAnimationHandler.sendMessage(msg);
                    }
                } else if (ATTEND_BUTTON_CLICK.equals(action)) {

                    // Set by getAttendConfig whenever the server returned a dontAttendMsg. The
                    // click is ignored until a later config response clears it.
                    Boolean isWidgetNotAttend
                            = AppCacheUtils.get(CacheType.DEFAULT,
                            "KEY_IS_NOT_WIDGET_ATTEND", false);
                    if (isWidgetNotAttend) {
                        // attendance is not allowed right now, ignore the click
                        return;
                    }

                    // Guards against double submission. A second tap while an attend request is in
                    // flight does nothing.
                    Boolean isRequesting = AppCacheUtils.get("KEY_ATTEND_WIDGET_REQUESTING", false);
                    if (isRequesting) {
                        return;
                    }

                    // Set before the asynchronous work starts. Every failure or no-sign path in
                    // getAttendConfig and doAttend clears it again, and so does the
                    // ATTEND_SUCCESS_REFRESH response.
                    AppCacheUtils.putBoolean("KEY_ATTEND_WIDGET_REQUESTING", true);

                    // Shows a pending label on the button at once through a partial update. The
                    // sign-status branch in getAttendConfig does not overwrite it while the flag
                    // stays set.
                    String attendButtonText = LanguageUtil.getTextFromId("220683", "请求中");
                    remoteViews.setTextViewText(R.id.widget_attend_state, attendButtonText);
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(componentName), remoteViews);
                    Utils.writeAttendWidgetLog("ATTEND_BUTTON_CLICK", "ATTEND_BUTTON_CLICK");
                    getLocation(context, ATTEND_BUTTON_CLICK);

                    // Drops every queued frame message before the loop restarts at frame 0, so two
                    // frame chains never interleave.
                    stopAnimation(appWidgetManager, remoteViews, componentName);

                    mRunAnimation = true;
                    // Starts the loop at frame 0. Each frame schedules the next one 30 ms later
                    // until stopAnimation or END_ANIMATION clears the queue.
                    Message msg = mAnimationHandler.obtainMessage(START_ANIMATION);
                    msg.arg1 = 0;

                    mAnimationHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when individual widget instances are removed. It only logs.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        AppLog.i("getSignConditionApi","onDeleted");
        Utils.writeAttendWidgetLog("onDeleted", "onDeleted");
    }

    /**
     * Called when the last instance of this widget is removed. It records in the cache that no
     * widget is placed.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AppCacheUtils.putBoolean(CacheType.DEFAULT, "KEY_WE_APP_WIDGET_NUMBER", false);
        AppLog.i("getSignConditionApi","onDisabled");
        Utils.writeAttendWidgetLog("onDisabled", "onDisabled");
    }


    /**
     * Called when the first instance is placed. It records the placed flag and schedules the
     * early-boot retry, while the data itself loads in onUpdate.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AppCacheUtils.putBoolean(CacheType.DEFAULT, "KEY_WE_APP_WIDGET_NUMBER", true);
        AppLog.i("getSignConditionApi","onEnabled");
        loadDelay(context);
        Utils.writeAttendWidgetLog("onEnabled", "onEnabled");
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Utils.writeAttendWidgetLog("onAppWidgetOptionsChanged", "onAppWidgetOptionsChanged");
    }

    /**
     * Called when widgets are restored from a backup with new ids. It only logs, and the next
     * update redraws them.
     */
    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        AppLog.e("当小部件从备份恢复时调用该方法");
        Utils.writeAttendWidgetLog("onRestored", "onRestored");
    }

    /**
     * Makes a tap on the out-of-scope panel open the attendance-rule web page in WebViewActivity,
     * with the current position in the query string.
     */
    private void addOutOfScopeOnClickListener(Context context, RemoteViews remoteViews, double latitude, double longitude) {
        Intent intent = new Intent(context, WebViewActivity.class);
        //gcj02转bd09
        double[] bd09Arr = LatLngUtils.gcj02ToBd09(latitude, longitude);
        AppLog.i("addOutOfScopeOnClickListener"
                , formatUrl(NewAPIConst.attendRuleUrl + "?latitude=" + bd09Arr[0] + "&longitude=" + bd09Arr[1]));
        intent.putExtra("url", formatUrl(NewAPIConst.attendRuleUrl + "?latitude=" + +bd09Arr[0] + "&longitude=" + bd09Arr[1]));//打开h5页面
        PendingIntent pendingIntent;
        // Android 12 and later reject a PendingIntent that declares no mutability flag, so
        // FLAG_IMMUTABLE is used there and no flags on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        }

        // Only the click target is set on remoteViews here. It takes effect when the caller pushes
        // the views.
        remoteViews.setOnClickPendingIntent(R.id.widget_out_of_scope, pendingIntent);
    }

    /**
     * Turns an API path from NewAPIConst into a full URL by prefixing the host cached under
     * "host", which defaults to NewAPIConst.HOST. When the host is empty, the path is returned
     * unchanged.
     */
    private String formatUrl(String url) {
        String host = AppCacheUtils.get(CacheType.DEFAULT, "host", NewAPIConst.HOST);
        if (!TextUtils.isEmpty(host)){
            url = host +url;
        }
        AppLog.i("formatUrl", url);
        return url;
    }

    /**
     * Makes a tap on the location-failure panel open the attendance web page in WebAttendActivity,
     * where the user can still sign in.
     */
    private void addLocationFailOnClickListener(Context context, RemoteViews remoteViews) {
        Intent intent = new Intent(context, WebAttendActivity.class);
        intent.putExtra("url", formatUrl(NewAPIConst.attendUrl));//打开h5页面
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        }

        remoteViews.setOnClickPendingIntent(R.id.widget_location_fail, pendingIntent);
    }

    /**
     * Builds a broadcast back to this provider that carries the given action, which onReceive then
     * dispatches. Both click intents use request code 0 and differ only by action, and the action
     * is part of PendingIntent identity, so they do not replace each other.
     */
    public static PendingIntent getSelfPendingIntent(Context context, String action) {
        Intent onClickIntent = new Intent(context, WeAppWidget.class);
        onClickIntent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, onClickIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Entry point for every reload. It wires the click targets, short-circuits to the logged-out
     * or offline layout, prepares the request parameters, and starts an AMap location request. The
     * outcome flows into onLocationSuccessCallBack or onLocationFailCallBack and from there into
     * getAttendConfig. action is passed along unchanged to decide which animations and flags the
     * response touches.
     */
    private void getLocation(final Context context, final String action) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (appWidgetManager == null) {
            return;
        }

        final ComponentName componentName = new ComponentName(context, WeAppWidget.class);
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.app_desk_widget);
        // The whole attend layout, not only the button text, sends ATTEND_BUTTON_CLICK, and the
        // title area sends REFRESH_ICON_CLICK.
        remoteViews.setOnClickPendingIntent(R.id.widget_attend_layout, getSelfPendingIntent(context, ATTEND_BUTTON_CLICK));

        remoteViews.setOnClickPendingIntent(R.id.widget_title_layout, getSelfPendingIntent(context, REFRESH_ICON_CLICK));

        // Logged out: shows the login prompt and stops. Only the refresh spinner needs stopping
        // here, and it is delayed 1000 ms so the spin stays visible. An attend click cannot reach
        // this point with its spinner running, because a logged-out widget shows no attend layout.
        if (!LoginClient.hasLogin()) {
            addLogOutOnClickListener(context, remoteViews);
            showLogoutLayout(appWidgetManager, remoteViews, componentName);

            if (REFRESH_ICON_CLICK.equals(action)) {
                stopRefreshAnimationDelay();
            }

            return;
        } else {
            // Hides the login prompt left over from an earlier logged-out render.
            remoteViews.setViewVisibility(R.id.widget_logout_layout, View.GONE);
        }

        // No connection: shows the network-error layout and skips the location and API calls,
        // stopping the refresh spinner after the same 1000 ms delay.
        if (!NetworkUtils.isConnected()) {
            showDisconnectLayout(appWidgetManager, remoteViews, componentName);
            if (REFRESH_ICON_CLICK.equals(action)) {
                stopRefreshAnimationDelay();
            }

            return;
        }

        // When the translation map is empty, for example when the widget runs without the app
        // having loaded it, it is rebuilt from the language id and the attendance translation text
        // kept in SharedPreferences. This way getTextFromId returns translations instead of its
        // built-in defaults.
        String languageId;
        if (LanguageUtil.getInstance().getMultiLanguageHashMap() == null
                || LanguageUtil.getInstance().getMultiLanguageHashMap().size() == 0) {
            languageId = SharedPreferencesUtil.getString(UtilContext.getApp(), "languageID");
            if (!TextUtils.isEmpty(languageId)) {
                String multiLanguagData = SharedPreferencesUtil.getString(UtilContext.getApp(), "KEY_MULTI_LAN_ATTEND_DATA");
                if (!TextUtils.isEmpty(multiLanguagData)) {
                    LanguageUtil.saveMultiLanguageCacheData(multiLanguagData, languageId);
                }
            }
        }

        // The second constructor argument is passed as true. Its meaning lies inside
        // GaoDeLocationUtil.
        final GaoDeLocationUtil gaoDeLocationUtil = new GaoDeLocationUtil(context, true);
        remoteViews.setTextViewText(R.id.widget_default_attend_text, LanguageUtil.getTextFromId("223110", "正在初始化数据"));
        remoteViews.setTextViewText(R.id.widget_title, LanguageUtil.getTextFromId("220578", "考勤签到"));

        // Request body shared by the sign-condition and sign calls. onLocationSuccessCallBack adds
        // the converted coordinates to it later.
        final JSONObject jsonObjectParam = new JSONObject();
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiinfo = wifiManager.getConnectionInfo();
                if (wifiinfo != null) {
                    // The BSSID of the connected Wi-Fi access point goes into the request as
                    // wifiId. It may be null when not connected or without location permission.
                    String bssid = wifiinfo.getBSSID();
                    jsonObjectParam.put("wifiId", bssid);
                }
            }
            jsonObjectParam.put("ETEAMSID", Utils.getLoginKeyValue());
            // With a login key present, the cookie store is initialized and EmOkHttp syncs the key
            // as a cookie, so web requests carry the session.
            if (!TextUtils.isEmpty(Utils.getLoginKeyValue())) {
                CookieSyncManager.createInstance(context);
                EmOkHttp.syncCookie(Utils.getLoginKeyValue());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Utils.writeAttendWidgetLog("getLocation start", "");
        // The callbacks fire asynchronously. They reuse the remoteViews, manager and parameters
        // captured here, so all later updates for this reload go through the same RemoteViews
        // object.
        gaoDeLocationUtil.startLocation(new LocationResultListener() {
            @Override
            public void success(JSONObject jsonObject) {
                onLocationSuccessCallBack(jsonObject, jsonObjectParam, appWidgetManager, remoteViews, componentName, action, context);
            }

            @Override
            public void faile(JSONObject jsonObject) {
                try {
                    // A failure whose JSON text contains "0601" is retried with
                    // MobileLocationUtils. Every other failure goes straight to the failure path.
                    if (jsonObject.toString().contains("0601")) {
                        try {
                            Utils.writeAttendWidgetLog("getLocation  0601 start", "");
                            // Uses the stored mContext rather than the context argument for the
                            // fallback lookup.
                            MobileLocationUtils mobileLocationUtils = new MobileLocationUtils(mContext);
                            mobileLocationUtils.getLocation(new LocationResultListener() {
                                @Override
                                public void success(JSONObject jsonObject) {
                                    Utils.writeAttendWidgetLog("getLocation  0601 success", "i");
                                    try {
                                        double latitude = jsonObject.optDouble("latitude");
                                        double longitude = jsonObject.optDouble("longitude");
                                        LatLng sourceLatLng = new LatLng(latitude, longitude);
                                        // The fallback fix is treated as raw GPS and converted
                                        // into the AMap coordinate system, so
                                        // onLocationSuccessCallBack can handle it like an AMap
                                        // fix.
                                        if (mCoordinateConverter == null) {
                                            mCoordinateConverter = new CoordinateConverter(mContext);
                                        }
                                        mCoordinateConverter.from(CoordinateConverter.CoordType.GPS);
                                        // sourceLatLng待转换坐标点
                                        mCoordinateConverter.coord(sourceLatLng);
                                        // 执行转换操作
                                        LatLng desLatLng = mCoordinateConverter.convert();

                                        // The converted values overwrite the raw ones in place. If
                                        // the conversion throws, the raw GPS values stay and the
                                        // flow still continues as a success.
                                        jsonObject.put("latitude", desLatLng.latitude);
                                        jsonObject.put("longitude", desLatLng.longitude);

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    onLocationSuccessCallBack(jsonObject, jsonObjectParam, appWidgetManager, remoteViews, componentName, action, context);

                                }

                                @Override
                                public void faile(JSONObject jsonObject) {
                                    Utils.writeAttendWidgetLog("getLocation  0601 fail", "");
                                    onLocationFailCallBack(jsonObject, jsonObjectParam, appWidgetManager, remoteViews, componentName, action, context);
                                }
                            }, 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Non-"0601" failures skip the fallback and render as a failed location.
                        onLocationFailCallBack(jsonObject, jsonObjectParam, appWidgetManager, remoteViews, componentName, action, context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Renders a successful fix: shows the address if one is present, hides the placeholder and
     * failure layouts, stamps the current time, and wires the out-of-scope link. When both
     * coordinates are nonzero, they are converted to BD-09 and the sign condition is requested.
     * The views are pushed at the end, before the asynchronous config answer arrives, and a null
     * result does nothing.
     */
    private void onLocationSuccessCallBack(JSONObject jsonObject, JSONObject jsonObjectParam, AppWidgetManager appWidgetManager, RemoteViews remoteViews, ComponentName componentName, String action, Context context) {
        if (jsonObject != null) {
            try {

                Utils.writeAttendWidgetLog("getLocationSuccess", jsonObject.toString());
                AppLog.i("WeAppWidgetLog", "getLocation\n" + jsonObject.toString());
                String address = jsonObject.optString("address");
                double latitude = jsonObject.optDouble("latitude");
                double longitude = jsonObject.optDouble("longitude");
                if (!TextUtils.isEmpty(address)) {
                    remoteViews.setTextViewText(R.id.widget_address, address);
                }

                // The placeholder that holds the initializing text is hidden once a fix exists.
                remoteViews.setViewVisibility(R.id.widget_default_layout, View.GONE);
                addOutOfScopeOnClickListener(context, remoteViews, latitude, longitude);
                remoteViews.setViewVisibility(R.id.widget_location_fail, View.GONE);
                remoteViews.setTextViewText(R.id.widget_attend_time, DateTimeUtils.getHMTimeDisplay(System.currentTimeMillis()));
                if (latitude != 0 && longitude != 0) {
                    // GCJ-02 to BD-09 conversion. The BD-09 values are written to both the request
                    // parameters and the location object, so the sign request sends them as well.
                    double[] bd09Arr = LatLngUtils.gcj02ToBd09(latitude, longitude);
                    try {
                        jsonObjectParam.put("latitude", bd09Arr[0]);
                        jsonObjectParam.put("longitude", bd09Arr[1]);
                        jsonObject.put("latitude", bd09Arr[0]);
                        jsonObject.put("longitude", bd09Arr[1]);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The config request is asynchronous. This call only queues it, and the update
                    // just below pushes the location details first.
                    getAttendConfig(jsonObject, jsonObjectParam, appWidgetManager, remoteViews, componentName, action, context);
                }

                appWidgetManager.updateAppWidget(componentName, remoteViews);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Logs the failure and still asks the server for the sign condition, so the widget can show
     * the sign status next to a location-failure panel. The tap target for the web attendance page
     * is set here, but it only shows up with the next push of these views.
     */
    private void onLocationFailCallBack(JSONObject jsonObject, JSONObject jsonObjectParam, AppWidgetManager appWidgetManager, RemoteViews remoteViews, ComponentName componentName, String action, Context context) {
        if (jsonObject != null) {
            Utils.writeAttendWidgetLog("getLocationFail", jsonObject.toString());
            AppLog.i("WeAppWidgetLog", "fail\n" + jsonObject.toString());
        }

        getAttendConfig(jsonObject, jsonObjectParam, appWidgetManager, remoteViews, componentName, action, context);
        addLocationFailOnClickListener(context, remoteViews);
    }

    /**
     * Posts the shared parameters to the sign-condition API and redraws from the response. The
     * response ends the animations named by action, shows the disabled, in-range or out-of-range
     * layout, updates the button label from signStatus, and on ATTEND_BUTTON_CLICK hands over to
     * doAttend when signing is allowed. Any path that does not call doAttend for an attend click
     * clears KEY_ATTEND_WIDGET_REQUESTING.
     */
    final void getAttendConfig(final JSONObject jsonObject, final JSONObject jsonObjectParam, final AppWidgetManager appWidgetManager,
                               final RemoteViews remoteViews, final ComponentName componentName, final String action, final Context context) {

        // A location counts as failed only when both keys are absent. A fix from
        // onLocationSuccessCallBack always carries them.
        final boolean isLocationFail
                = !jsonObject.has("latitude") && !jsonObject.has("longitude");

        String getSignConditionApi = formatUrl(NewAPIConst.getSignConditionApi);
        AppLog.i("getSignConditionApi","getSignConditionApi");
        Utils.writeAttendWidgetLog("getAttendConfig begin request", "");
        EmOkHttp.postJson()
                .content(jsonObjectParam.toString())
                .url(getSignConditionApi).build().enqueue(new JSONCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response != null) {
                    try {
                        // Ends the refresh spinner once an answer arrives, whatever its content.
                        if (REFRESH_ICON_CLICK.equals(action)) {
                            stopRefreshAnimation();
                        }

                        Utils.writeAttendWidgetLog("getAttendConfigSuccess", response.toString());
                        // Reached after a sign request. The flag is cleared here first, so the
                        // sign-status branch below may update the button label.
                        if (ATTEND_SUCCESS_REFRESH.equals(action)) {
                            stopAnimation(appWidgetManager, remoteViews, componentName);
                            AppCacheUtils.putBoolean("KEY_ATTEND_WIDGET_REQUESTING", false);
                        }

                        AppLog.i("WeAppWidgetLog", "getAttendConfig\n" + response.toString());
                        JSONObject data = response.optJSONObject("data");

                        if (data != null) {

                            // attendEnable false means attendance is switched off: the disabled
                            // layout is shown, any attend click is released, and no other part of
                            // the response is used.
                            if (data.has("attendEnable")) {
                                boolean attendEnable = data.optBoolean("attendEnable");
                                if (!attendEnable) {
                                    showAttendDisableLayout(appWidgetManager, remoteViews, componentName);
                                    if (ATTEND_BUTTON_CLICK.equals(action)) {
                                        stopAnimation(appWidgetManager, remoteViews, componentName);
                                        AppCacheUtils.putBoolean("KEY_ATTEND_WIDGET_REQUESTING", false);
                                    }
                                    return;
                                }

                                // Brings the attend panels back, which showAttendDisableLayout may
                                // have hidden. Skipped when the location failed, because
                                // showLocationFailLayout decides those panels.
                                if (!isLocationFail) {
                                    hideAttendDisableLayout(appWidgetManager, remoteViews, componentName);
                                }
                            }

                            if (data != null) {
                                // Missing keys read as false and an empty string, so an answer
                                // without isInRange renders as out of range.
                                boolean isInRange = data.optBoolean("isInRange");
                                String dontAttendMsg = data.optString("dontAttendMsg");
                                if (!isLocationFail) {
                                    if (isInRange) {
                                        showAttendInArrange(remoteViews);
                                    } else {
                                        showAttendOutOfArrange(remoteViews);
                                    }

                                    // A non-empty dontAttendMsg blocks further clicks through
                                    // KEY_IS_NOT_WIDGET_ATTEND and replaces the out-of-scope hint
                                    // with the server's message. An empty one clears the block.
                                    // Both happen only when the location succeeded.
                                    if (!TextUtils.isEmpty(dontAttendMsg)) {
                                        AppCacheUtils.putBoolean
                                                (CacheType.DEFAULT, "KEY_IS_NOT_WIDGET_ATTEND",
                                                        true);
                                        remoteViews.setViewVisibility(R.id.widget_in_scope,
                                                View.GONE);
                                        remoteViews.setViewVisibility(R.id.widget_out_of_scope,
                                                View.VISIBLE);
                                        remoteViews.setTextViewText(R.id.widget_bottom_remind,
                                                dontAttendMsg);
                                    } else {
                                        AppCacheUtils.putBoolean
                                                (CacheType.DEFAULT, "KEY_IS_NOT_WIDGET_ATTEND",
                                                        false);
                                    }
                                }

                                // For a click, this condition is the exact opposite of the
                                // doAttend condition below: an empty signStatus or a dontAttendMsg
                                // means no sign request follows. So the saved label is restored
                                // and the flag is released here. The flag therefore stays set only
                                // when doAttend runs.
                                String signStatus = data.optString("signStatus");
                                if (ATTEND_BUTTON_CLICK.equals(action)
                                        && (TextUtils.isEmpty(signStatus) || !TextUtils.isEmpty(dontAttendMsg))) {
                                    String attendButtonText = AppCacheUtils.get("KEY_ATTEND_WIDGET_BUTTON_TEXT", "");
                                    if (!TextUtils.isEmpty(attendButtonText)) {
                                        remoteViews.setTextViewText(R.id.widget_attend_state, attendButtonText);
                                    }
                                    stopAnimation(appWidgetManager, remoteViews, componentName);
                                    AppCacheUtils.putBoolean("KEY_ATTEND_WIDGET_REQUESTING", false);
                                }
                                if (!TextUtils.isEmpty(signStatus)) {
                                    // The label changes only when no request is in flight, so a
                                    // click in progress keeps its pending text. "CHECKIN" selects
                                    // the sign-in label, and any other non-empty status selects
                                    // sign-out. The chosen label is cached for later restores.
                                    if (!AppCacheUtils.get("KEY_ATTEND_WIDGET_REQUESTING", false)) {
                                        if ("CHECKIN".equals(signStatus)) {
                                            AppCacheUtils.putString("KEY_ATTEND_WIDGET_BUTTON_TEXT", LanguageUtil.getTextFromId("226143", "签到"));
                                            remoteViews.setTextViewText(R.id.widget_attend_state, LanguageUtil.getTextFromId("226143", "签到"));
                                        } else {
                                            AppCacheUtils.putString("KEY_ATTEND_WIDGET_BUTTON_TEXT", LanguageUtil.getTextFromId("226144", "签退"));
                                            remoteViews.setTextViewText(R.id.widget_attend_state, LanguageUtil.getTextFromId("226144", "签退"));
                                        }

                                    }

                                    // The sign request itself, sent only on a click where the
                                    // server gave a status and no blocking message.
                                    if (ATTEND_BUTTON_CLICK.equals(action) && TextUtils.isEmpty(dontAttendMsg)) {
                                        doAttend(jsonObject, jsonObjectParam, appWidgetManager, remoteViews, componentName, context);
                                    }
                                }

                                // Drawn after the sign status is known, so the failure layout can
                                // show the correct button label.
                                if (isLocationFail) {
                                    showLocationFailLayout(jsonObject, appWidgetManager, remoteViews, componentName, signStatus);
                                }

                                appWidgetManager.updateAppWidget(componentName, remoteViews);
                            }
                        } else {
                            // A response without data is shown as a network or API error, and a
                            // pending click is released.
                            showDisconnectLayout(appWidgetManager, remoteViews, componentName);
                            if (ATTEND_BUTTON_CLICK.equals(action)) {
                                stopAnimation(appWidgetManager, remoteViews, componentName);
                                AppCacheUtils.putBoolean("KEY_ATTEND_WIDGET_REQUESTING", false);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(NetException ex) {
                try {
                    if (ex != null) {
                        Utils.writeAttendWidgetLog("getAttendConfigOnError", ex.getMessage());
                    }
                    if (REFRESH_ICON_CLICK.equals(action)) {
                        stopRefreshAnimation();
                    }

                    if (ATTEND_SUCCESS_REFRESH.equals(action) || ATTEND_BUTTON_CLICK.equals(action)) {
                        stopAnimation(appWidgetManager, remoteViews, componentName);
                        AppCacheUtils.putBoolean("KEY_ATTEND_WIDGET_REQUESTING", false);
                    }

                    if (!LoginClient.hasLogin()) {
                        addLogOutOnClickListener(context, remoteViews);
                        showLogoutLayout(appWidgetManager, remoteViews, componentName);

                        return;
                    } else {
                        if (ex != null) {
                            AppLog.i("WeAppWidgetLog", "getAttendConfigError\n" + ex.getMessage());
                            showDisconnectLayout(appWidgetManager, remoteViews, componentName);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends END_ANIMATION to the refresh handler at once. arg1 is set to 0 because the handler
     * indexes the frame array with it before it checks the message code.
     */
    private void stopRefreshAnimation() {
        Message msg = mRefreshAnimationHandler.obtainMessage(END_ANIMATION);
        msg.arg1 = 0;
        mRefreshAnimationHandler.sendMessage(msg);
    }

    /**
     * Same as stopRefreshAnimation but 1000 ms later, used on the early exits of getLocation where
     * no network round trip would otherwise keep the spinner visible.
     */
    private void stopRefreshAnimationDelay() {
        Message msg = mRefreshAnimationHandler.obtainMessage(END_ANIMATION);
        msg.arg1 = 0;
        mRefreshAnimationHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Removes every queued frame message from the attend handler, which cuts the loop, and hides
     * the spinner icon with a partial update.
     */
    final void stopAnimation(AppWidgetManager appWidgetManager, RemoteViews remoteViews,
                             ComponentName componentName) {
        mAnimationHandler.removeCallbacksAndMessages(null);
        remoteViews.setViewVisibility(R.id.widget_attend_state_icon, View.GONE);
        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(componentName), remoteViews);
    }

    /**
     * Sends the sign request. It first refuses when virtual-location checking is configured and a
     * mock location is detected, restoring the button and showing the detector's message. On a
     * response it shows any actionSetting text and then re-runs getAttendConfig with
     * ATTEND_SUCCESS_REFRESH to release the button. On error it restores the label and shows an
     * error note.
     */
    private void doAttend(final JSONObject jsonObject, final JSONObject jsonObjectParam, final AppWidgetManager appWidgetManager,
                          final RemoteViews remoteViews, final ComponentName componentName, final Context context) {
        try {
            //虚拟定位
            String locationStr = LocationUtils.isMockLocation2(context);
            String virtualLocationConfig = AppCacheUtils.get(CacheType.DEFAULT, "KEY_VIRTUAL_CONFIG", "");
            // Only the cached config value "1" enables the check. A non-empty string from
            // isMockLocation2 counts as a detection and is used as the toast text.
            if (!TextUtils.isEmpty(virtualLocationConfig) && "1".equals(virtualLocationConfig) && !TextUtils.isEmpty(locationStr)) {
                String attendButtonText = AppCacheUtils.get("KEY_ATTEND_WIDGET_BUTTON_TEXT", "");
                if (!TextUtils.isEmpty(attendButtonText)) {
                    remoteViews.setTextViewText(R.id.widget_attend_state, attendButtonText);
                }

                showToast(appWidgetManager, remoteViews, componentName, locationStr);
                stopAnimation(appWidgetManager, remoteViews, componentName);
                AppCacheUtils.putBoolean("KEY_ATTEND_WIDGET_REQUESTING", false);

                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            final String attend = "doAttend";
            AppLog.i("-WeAppWidgetLog-" + attend, attend);
            final JSONObject apiParamter = new JSONObject();
            apiParamter.put("reportType", "6");
            // taskId joins a fixed prefix, the login uid and the current milliseconds. For uid 42
            // at time T it reads hrm_shake_sign_userid_42_T, so each tap gets a distinct id.
            apiParamter.put("taskId", "hrm_shake_sign_userid_" + LoginClient.getLoginUid() + "_" + System.currentTimeMillis());
            apiParamter.put("taskType", "2");

            // Sends the whole location object, whose coordinates onLocationSuccessCallBack has
            // already rewritten to BD-09.
            apiParamter.put("locationInfo", jsonObject);
            apiParamter.put("clientInfo", TaskInfoUtil.setClient_info());
            apiParamter.put("clientType", "1");
            apiParamter.put("ETEAMSID", Utils.getLoginKeyValue());
            apiParamter.put("attendSource", "AppComponent");

            String attendApi = formatUrl(NewAPIConst.shakeSignApi);
            Utils.writeAttendWidgetLog("doAttend begin request", "");
            EmOkHttp.postJson()
                    .url(attendApi)
                    .content(apiParamter.toString())
                    .build().enqueue(new JSONCallback() {
                @Override
                public void onResponse(JSONObject response, int id) {
                    if (response != null) {
                        Utils.writeAttendWidgetLog(attend + "Success", response.toString());
                        AppLog.i("-WeAppWidgetLog-" + attend, attend + "\n" + response.toString());
                        if (response.has("data")) {
                            JSONObject data = response.optJSONObject("data");
                            if (data != null) {
                                String actionSetting = data.optString("actionSetting");
                                if (!TextUtils.isEmpty(actionSetting)) {
                                    showToast(appWidgetManager, remoteViews, componentName, actionSetting);
                                }
                            }
                        }

                        // After 500 ms the sign condition is fetched again with
                        // ATTEND_SUCCESS_REFRESH. That call stops the spinner, clears the flag and
                        // sets the new sign label.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getAttendConfig(jsonObject,
                                        jsonObjectParam, appWidgetManager,
                                        remoteViews, componentName,
                                        ATTEND_SUCCESS_REFRESH, context);
                            }
                        }, 500);
                    }
                }

                @Override
                public void onError(NetException ex) {
                    // Releases the button only when an exception object is passed. The label, the
                    // toast, the spinner and the flag are all restored inside this check.
                    if (ex != null) {
                        Utils.writeAttendWidgetLog(attend + "Success", ex.getMessage());
                        String attendButtonText = AppCacheUtils.get("KEY_ATTEND_WIDGET_BUTTON_TEXT", "");
                        if (!TextUtils.isEmpty(attendButtonText)) {
                            remoteViews.setTextViewText(R.id.widget_attend_state, attendButtonText);
                        }

                        showToast(appWidgetManager, remoteViews, componentName, LanguageUtil.getTextFromId("138920", "接口请求异常"));
                        stopAnimation(appWidgetManager, remoteViews, componentName);
                        AppCacheUtils.putBoolean("KEY_ATTEND_WIDGET_REQUESTING", false);
                        AppLog.i("WeAppWidgetLog", ex.getMessage());
                    }
                }
            });
        } catch (Exception ex) {
            AppLog.i("WeAppWidgetLog", ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Shows text in the attend_remind view as a transient message and hides it again after 2000 ms
     * on mHandler. It reuses the same RemoteViews, so the hide push also resends everything else
     * set on it.
     */
    final void showToast(final AppWidgetManager appWidgetManager,
                         final RemoteViews remoteViews, final ComponentName componentName, String text) {
        remoteViews.setViewVisibility(R.id.attend_remind, View.VISIBLE);
        remoteViews.setTextViewText(R.id.attend_remind, text);
        appWidgetManager.updateAppWidget(componentName, remoteViews);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                remoteViews.setViewVisibility(R.id.attend_remind, View.GONE);
                appWidgetManager.updateAppWidget(componentName, remoteViews);
            }
        }, 2000);
    }

    /**
     * Brings back the attend panel, the scope panels and the address. It only edits remoteViews,
     * so the caller must push the views. The appWidgetManager and componentName arguments go
     * unused.
     */
    private void hideAttendDisableLayout(AppWidgetManager appWidgetManager, RemoteViews remoteViews, ComponentName componentName) {
        remoteViews.setViewVisibility(R.id.widget_default_layout, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_no_attend_layout, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_attend_layout, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_in_scope, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_out_of_scope, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_address, View.VISIBLE);
    }

    /**
     * Shows only the attendance-disabled message and pushes right away, since getAttendConfig
     * returns straight after calling this.
     */
    private void showAttendDisableLayout(AppWidgetManager appWidgetManager, RemoteViews remoteViews, ComponentName componentName) {
        remoteViews.setViewVisibility(R.id.widget_default_layout, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_logout_layout, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_no_attend_layout, View.VISIBLE);
        remoteViews.setTextViewText(R.id.widget_no_attend_text, LanguageUtil.getTextFromId("211105", "未开启考勤应用"));

        remoteViews.setViewVisibility(R.id.widget_attend_layout, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_in_scope, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_out_of_scope, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_address, View.GONE);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * In-range state: shows the in-scope panel with its hint and hides the out-of-scope one.
     * Nothing is pushed here.
     */
    private void showAttendInArrange(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.widget_in_scope, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_out_of_scope, View.GONE);
        remoteViews.setTextViewText(R.id.widget_in_bottom_remind, LanguageUtil.getTextFromId("226145", "您已经进入考勤范围内"));
    }

    /**
     * Out-of-range state. The out-of-scope panel's text can be overwritten afterwards by a server
     * dontAttendMsg.
     */
    private void showAttendOutOfArrange(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.widget_in_scope, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_out_of_scope, View.VISIBLE);
        remoteViews.setTextViewText(R.id.widget_bottom_remind, LanguageUtil.getTextFromId("226146", "当前不在考勤范围内"));
    }

    /**
     * Failure layout for a location that could not be fixed. If the failure JSON contains
     * "ErrCode:13", only the placeholder is shown, with a retry message. Otherwise the attend
     * panel and the failure panel are shown, with a sign label based on signStatus unless a
     * request is in flight.
     */
    private void showLocationFailLayout(final JSONObject jsonObject,
                                        AppWidgetManager appWidgetManager,
                                        RemoteViews remoteViews,
                                        ComponentName componentName, String signStatus) {
        hideAllLayout(remoteViews);
        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())
                && jsonObject.toString().contains("ErrCode:13")) {
            remoteViews.setTextViewText(R.id.widget_default_attend_text, LanguageUtil.getTextFromId("223111", "网络定位失败，请刷新重试"));
            remoteViews.setViewVisibility(R.id.widget_default_layout, View.VISIBLE);
            appWidgetManager.updateAppWidget(componentName, remoteViews);
            return;
        }

        // Same label rule as getAttendConfig, but the label is not cached and an empty status
        // falls into the sign-out branch.
        if (!AppCacheUtils.get("KEY_ATTEND_WIDGET_REQUESTING", false)) {
            if ("CHECKIN".equals(signStatus)) {
                remoteViews.setTextViewText(R.id.widget_attend_state, LanguageUtil.getTextFromId("226143", "签到"));
            } else {
                remoteViews.setTextViewText(R.id.widget_attend_state, LanguageUtil.getTextFromId("226144", "签退"));
            }

        }

        remoteViews.setTextViewText(R.id.widget_location_fail_text, LanguageUtil.getTextFromId("207638", "定位失败"));
        remoteViews.setViewVisibility(R.id.widget_attend_layout, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widget_location_fail, View.VISIBLE);
        remoteViews.setTextViewText(R.id.widget_attend_time, DateTimeUtils.getHMTimeDisplay(System.currentTimeMillis()));

        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * Clears every panel and shows the network-or-API error text in the no-attend panel, then
     * pushes.
     */
    private void showDisconnectLayout(AppWidgetManager appWidgetManager, RemoteViews remoteViews, ComponentName componentName) {

        hideAllLayout(remoteViews);

        remoteViews.setViewVisibility(R.id.widget_no_attend_layout, View.VISIBLE);
        remoteViews.setTextViewText(R.id.widget_no_attend_text, LanguageUtil.getTextFromId("219256", "网络异常或接口请求失败"));
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * Resets every mutually exclusive panel to GONE. The show methods call this first and then
     * switch on exactly the panels they need.
     */
    private void hideAllLayout(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.widget_default_layout, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_logout_layout, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_no_attend_layout, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_attend_layout, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_location_fail, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_in_scope, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_out_of_scope, View.GONE);
        remoteViews.setViewVisibility(R.id.widget_address, View.GONE);
    }

    /**
     * Clears every panel and shows the login prompt, then pushes. addLogOutOnClickListener must
     * run before it for the prompt to be tappable.
     */
    private void showLogoutLayout(AppWidgetManager appWidgetManager, RemoteViews remoteViews, ComponentName componentName) {

        hideAllLayout(remoteViews);

        remoteViews.setViewVisibility(R.id.widget_logout_layout, View.VISIBLE);
        remoteViews.setTextViewText(R.id.widget_logout_text, LanguageUtil.getTextFromId("219672", "APP未登录，请打开APP登录后再操作"));
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * Makes the login prompt open StartActivity. It checks the login state again and leaves the
     * click target unset once logged in.
     */
    private void addLogOutOnClickListener(Context context, RemoteViews remoteViews) {

        if (!LoginClient.hasLogin()) {
            Intent intent = new Intent(context, StartActivity.class);
            PendingIntent pendingIntent;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            }
            remoteViews.setOnClickPendingIntent(R.id.widget_logout_layout, pendingIntent);
        }
    }

    /**
     * Attend spinner loop on the constructing thread's looper. Each START message draws frame arg1
     * with a partial update and queues frame arg1 + 1 after 30 ms while mRunAnimation holds. END
     * hides the icon and empties the queue. Every message builds its own RemoteViews from
     * mContext, so it needs no other state.
     */
    private Handler mAnimationHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (mContext == null) {
                return;
            }

            RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.app_desk_widget);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);

            if (appWidgetManager == null) {
                return;
            }

            // arg1 must lie in 0 to 29. Every sender sets it to 0 or to the wrapped next index,
            // and END messages need a valid index too, because this line runs before the what
            // check.
            int imageSource = mDrawable[message.arg1];
            remoteViews.setImageViewResource(R.id.widget_attend_state_icon, imageSource);

            ComponentName componentName = new ComponentName(mContext, WeAppWidget.class);
            // The icon is made visible before the branch, but an END message resets it to GONE
            // before its push, and a START that stops early pushes nothing.
            remoteViews.setViewVisibility(R.id.widget_attend_state_icon, View.VISIBLE);
            if (message.what == START_ANIMATION) {
                if (!mRunAnimation) {
                    return;
                }

                if (mContext != null) {
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(componentName), remoteViews);
                    Message msg = mAnimationHandler.obtainMessage(START_ANIMATION);
                    // Wraps around the frames: after frame 29 comes (29 + 1) % 30 = 0, so the
                    // spinner loops about every 900 ms.
                    msg.arg1 = (message.arg1 + 1) % mDrawable.length;
                    mAnimationHandler.sendMessageDelayed(msg, 30);
                }
            } else if (message.what == END_ANIMATION) {
                remoteViews.setViewVisibility(R.id.widget_attend_state_icon, View.GONE);
                mAnimationHandler.removeCallbacksAndMessages(null);
                appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(componentName), remoteViews);
            }
        }
    };

    /**
     * Refresh spinner loop with the same design as mAnimationHandler but 15 frames and no running
     * flag. START continues until an END message or a call that clears the queue.
     */
    private Handler mRefreshAnimationHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (mContext == null) {
                return;
            }

            RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.app_desk_widget);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(mContext);

            if (appWidgetManager == null) {
                return;
            }
            // arg1 must lie in 0 to 14. This runs for END as well, which is why
            // stopRefreshAnimation sets arg1 to 0.
            remoteViews.setImageViewResource(R.id.widget_refresh_icon, mRefreshDrawable[message.arg1]);

            ComponentName componentName = new ComponentName(mContext, WeAppWidget.class);
            if (message.what == START_ANIMATION) {
                if (mContext != null) {
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(componentName), remoteViews);
                    Message msg = mRefreshAnimationHandler.obtainMessage(START_ANIMATION);
                    // Wraps around the frames: after frame 14 comes (14 + 1) % 15 = 0, one turn
                    // about every 450 ms.
                    msg.arg1 = (message.arg1 + 1) % mRefreshDrawable.length;
                    mRefreshAnimationHandler.sendMessageDelayed(msg, 30);
                }
            } else if (message.what == END_ANIMATION) {
                // Restores the static refresh icon over whatever frame was last shown, then drops
                // all pending frames.
                remoteViews.setImageViewResource(R.id.widget_refresh_icon, R.drawable.widget_refresh);
                mRefreshAnimationHandler.removeCallbacksAndMessages(null);
                appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(componentName), remoteViews);
            }
        }
    };
}
