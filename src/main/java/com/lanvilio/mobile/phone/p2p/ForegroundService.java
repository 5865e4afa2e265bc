/*
 * Keeps the talking notification in a foreground service, with two request paths chosen by the
 * device SDK level. From API 34 on, callers bind with an intent whose type string and extra carry
 * a start or stop request and a service type. onBind packs these into a fresh LocalBinder34, and
 * the shared conn handler starts or stops foreground with the bitwise OR of the types held in the
 * static serviceTypeSet. Below 34, startPriv binds through the shared connection, which starts the
 * service and calls startForeground, and onStartCommand also enters foreground and takes a screen
 * wakelock. Static flags sLastIsStart and sHasStarted track whether start() was requested and
 * whether foreground was reached, and bound requests act only while sLastIsStart is true.
 */
package com.lanvilio.mobile.phone.p2p;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.collection.ArraySet;
import androidx.core.app.ServiceCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlService;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.mobile.phone.p2p.push.TalkNotifyManager;
import com.lanvilio.service.phone.utils.ScreenLockUtils;

public class ForegroundService extends YlService {
    private static final String TAG = "ForegroundService";
    /**
     * Foreground service types requested on API 34+. start(int) adds one, stop(int) removes one,
     * and startForegroundAskPermission and stop() clear the set. getServiceType ORs its values,
     * and the listener callbacks report every member, not only the type just requested.
     */
    private static final ArraySet<Integer> serviceTypeSet = new ArraySet<>();
    /**
     * Prefix that onBind reads as a start request; any other intent type, including
     * STOP_FOREGROUND or null, counts as a stop request.
     */
    private static final String START_FOREGROUND = "START_FOREGROUND";
    private static final String STOP_FOREGROUND = "STOP_FOREGROUND";
    /**
     * Intent extra that carries the whole current mask for a start, and only the single removed
     * type for a stop.
     */
    private static final String SERVICE_TYPE = "service_type";

    /**
     * android 14 前台服务启动结果回调
     */
    public interface IStartListener {
        void onStartSuccess(int type);

        void onStartFailed(int type);
    }

    /**
     * Holds the listener shared by every API 34 request; its own callbacks are empty, and conn
     * overrides them.
     */
    private static class MyServiceConn implements ServiceConnection {
        protected IStartListener listener;

        public void setCallback(IStartListener listener) {
            // Replaces the previous listener. start(int, IStartListener) calls this only with a
            // non-null listener, so a later call with null keeps the old listener receiving
            // callbacks.
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Single handler for every API 34 request, reached through the per-request connections from
     * newRequestConn. It acts only while sLastIsStart is true, so a request still pending when
     * stop() runs does nothing. A start with a type above zero enters foreground with that mask,
     * and a start with type 0 (from start()) derives the types from granted permissions. A stop
     * with a type above zero is handed to stopForegroundPriv.
     */
    private static final MyServiceConn conn = new MyServiceConn() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            YLog.i(TAG, "onServiceConnected for target34");
            try {
                LocalBinder34 localBinder = (LocalBinder34) binder;
                ForegroundService service = localBinder.getService();
                boolean start = localBinder.isStart();
                int type = localBinder.getType();
                Intent intent = new Intent(AppWrapper.getApp(), ForegroundService.class);
                if (sLastIsStart) {
                    YLog.i(TAG, "onServiceConnected for target 34" + " start = " + start + ", type= " + type);
                    if (start) {
                        //已指定服务类型，直接按该类型启动前台服务
                        if (type > 0) {
                            // The service is started as well as bound, so it outlives the binding
                            // that the request connection drops right after this handler returns.
                            AppWrapper.getApp().startForegroundService(intent);
                            try {
                                // startForegroundPriv wraps every failure in
                                // IllegalStateException, so this catch of RuntimeException sees
                                // all of them.
                                service.startForegroundPriv(type);
                            } catch (RuntimeException e) {
                                // A service started but left out of the foreground is stopped again.
                                if (service.getForegroundServiceType() == 0) {
                                    AppWrapper.getApp().stopService(intent);
                                }
                                if (listener != null) {
                                    for (int i = 0; i < serviceTypeSet.size(); i++) {
                                        listener.onStartFailed(serviceTypeSet.valueAt(i));
                                    }
                                }
                                // The rethrow is caught by the outer catch and only logged, so the
                                // wrapping request connection still unbinds.
                                throw e;
                            }
                            // On success every type now in serviceTypeSet is reported. For
                            // example, after start(64) and then start(128), the second request
                            // reports onStartSuccess for both 64 and 128.
                            if (listener != null) {
                                for (int i = 0; i < serviceTypeSet.size(); i++) {
                                    listener.onStartSuccess(serviceTypeSet.valueAt(i));
                                }
                            }
                        } else {
                            //未指定服务类型，按已授予的权限启动前台服务
                            service.startForegroundAskPermission();
                        }
                    } else {
                        YLog.i(TAG, "stopForeground for target 34" + ", type= " + type);
                        if (type > 0) {
                            // The stop request's type is above zero here, but stopForegroundPriv
                            // works from the set that stop(int) has already shrunk and only logs
                            // the argument.
                            service.stopForegroundPriv(type);
                        }
                    }
                }
                // Each binding is used once to pass the request; the per-request connection
                // unbinds once this returns.
            } catch (Throwable throwable) {
                YLog.e(TAG, "onServiceConnected for 34 Failed!", throwable);
            }
        }
    };

    /**
     * One connection per bind, so unbinding one request leaves the other pending requests bound.
     */
    private static ServiceConnection newRequestConn() {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                conn.onServiceConnected(name, binder);
                // Unbinding after conn has run drops only this request's binding; conn catches
                // every Throwable, so this line is reached whenever the connection succeeds.
                AppWrapper.getApp().unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Delegates to the MyServiceConn callback, which conn does not override and which
                // is empty.
                conn.onServiceDisconnected(name);
            }
        };
    }

    /**
     * Shared connection for the path below API 34, used by startPriv. If start() is still in
     * effect, it starts the service and puts it in foreground with the talking notification. It
     * then unbinds itself, so the binding serves only to reach the running instance.
     */
    private static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            YLog.i(TAG, "onServiceConnected");
            try {
                LocalBinder localBinder = (LocalBinder) service;
                ForegroundService foregroundService = localBinder.getService();
                Intent intent = new Intent(AppWrapper.getApp(), ForegroundService.class);
                if (sLastIsStart) {
                    // From O on, the service is started with startForegroundService and
                    // startForeground is called right after; a failed start is logged and
                    // startForeground is still attempted. Older versions use plain startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            AppWrapper.getApp().startForegroundService(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            YLog.e(TAG, "onServiceConnected", e);
                        }
                    } else {
                        AppWrapper.getApp().startService(intent);
                    }
                    YLog.i(TAG, "startForeground");
                    foregroundService.startForeground(TalkNotifyManager.getInstance().getTalkingNotificationId(),
                            TalkNotifyManager.getInstance().getTalkingNotification());
                }
                AppWrapper.getApp().unbindService(this);
            } catch (Throwable throwable) {
                YLog.e(TAG, "onServiceConnected Failed!", throwable);
            }
        }

        @Override
        public void onBindingDied(ComponentName name) {
            YLog.w(TAG, "Binding has dead.");
        }

        @Override
        public void onNullBinding(ComponentName name) {
            YLog.w(TAG, "Bind was null.");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            YLog.w(TAG, "Service is disconnected..");
        }
    };

    /**
     * True from start() until stop(). Every bound request checks it, so clearing it also cancels
     * requests whose binding has not yet connected.
     */
    private static boolean sLastIsStart;
    /**
     * Set once foreground was entered or onStartCommand ran, and cleared by stop() and onDestroy;
     * read through hasStarted().
     */
    private static boolean sHasStarted;

    /**
     * Returned from onBind below API 34; from 34 on each bind gets a LocalBinder34 of its own.
     */
    private final LocalBinder binder = new LocalBinder();

    /**
     * binder for target34
     */
    public static class LocalBinder34 extends Binder {
        private ForegroundService service;

        /**
         * Request data captured in onBind, which conn reads to choose between starting and
         * stopping and to get the type.
         */
        private boolean start;
        private int type;

        public void setService(ForegroundService service, boolean start, int type) {
            this.service = service;
            this.start = start;
            this.type = type;
        }

        public ForegroundService getService() {
            return service;
        }

        public boolean isStart() {
            return start;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Binder for the path below API 34, shared by all binds; it points at the running instance
     * until onUnbind clears it.
     */
    public static class LocalBinder extends Binder {
        private ForegroundService service;

        public void setService(ForegroundService service) {
            this.service = service;
        }

        public ForegroundService getService() {
            return service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Android calls onBind once per distinct intent and reuses the binder for equal ones. The
        // timestamp in the type makes each request distinct, so every bind gets its own
        // LocalBinder34 with its own flags.
        if (isTargetOver34()) {
            String type = intent.getType();
            YLog.i(TAG, "onBind type= " + type);
            // Example: a type of "START_FOREGROUND64" followed by the time gives start true and
            // takes 64 from the extra, while a "STOP_FOREGROUND" type gives false.
            boolean start = type != null && type.startsWith(START_FOREGROUND);
            int serviceType = intent.getIntExtra(SERVICE_TYPE, 0);
            LocalBinder34 requestBinder = new LocalBinder34();
            requestBinder.setService(this, start, serviceType);
            return requestBinder;
        } else {
            binder.setService(this);
            return binder;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clears the binder so a stale service reference is not kept after unbinding.
        binder.setService(null);
        return super.onUnbind(intent);
    }

    /**
     * Enters foreground on API 34+ with the mask conn passes from the request, and below 34 does
     * nothing. Any failure is logged and rethrown as IllegalStateException, so conn can tell the
     * listener and stop a service left outside foreground.
     */
    private void startForegroundPriv(int serviceType) {
        if (isTargetOver34()) {
            try {
                Api34Impl.startForeground(ForegroundService.this,
                        TalkNotifyManager.getInstance().getTalkingNotificationId(),
                        TalkNotifyManager.getInstance().getTalkingNotification(), serviceType);
                sHasStarted = true;
            } catch (Throwable throwable) {
                YLog.e(TAG, " startForegroundPriv error ", throwable);
                throw new IllegalStateException(throwable);
            }
        }
    }

    /**
     * Drops a type by re-entering foreground with the remaining mask, or leaves foreground when
     * nothing remains; errors are only logged. Example: with the set {64, 128}, stop(64) leaves
     * {128}, so foreground is redone with 128; a later stop(128) empties the set, and foreground
     * stops.
     */
    private void stopForegroundPriv(int serviceType) {
        if (isTargetOver34()) {
            try {
                YLog.i(TAG, "stopForegroundPriv service type " + serviceType);
                if (serviceTypeSet.size() > 0) {
                    Api34Impl.startForeground(ForegroundService.this, TalkNotifyManager.getInstance().getTalkingNotificationId(),
                            TalkNotifyManager.getInstance().getTalkingNotification(), getServiceType());
                } else {
                    ServiceCompat.stopForeground(ForegroundService.this, Service.STOP_FOREGROUND_LEGACY);
                }
            } catch (Throwable throwable) {
                YLog.e(TAG, " stopForegroundPriv error ", throwable);
            }
        }
    }

    /**
     * Used for start() on API 34+. It rebuilds serviceTypeSet from scratch, dropping types added
     * earlier by start(int), and adds camera and microphone only for permissions already granted.
     * With at least one granted, it starts the service and enters foreground with their OR, and on
     * failure stops the started service again. With neither granted, nothing is started and the
     * service stays only bound.
     */
    public void startForegroundAskPermission() {
        if (isTargetOver34()) {
            serviceTypeSet.clear();
            YLog.i(TAG, "startForegroundAskPermission startForeground above 34 start");
            if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA.permission)) {
                YLog.i(TAG, "startForegroundAskPermission granted camera");
                serviceTypeSet.add(ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
            }
            if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO.permission)) {
                YLog.i(TAG, "startForegroundAskPermission granted audio");
                serviceTypeSet.add(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
            }
            if (serviceTypeSet.size() > 0) {
                Intent intent = new Intent(AppWrapper.getApp(), ForegroundService.class);
                try {
                    AppWrapper.getApp().startForegroundService(intent);
                    Api34Impl.startForeground(ForegroundService.this, TalkNotifyManager.getInstance().getTalkingNotificationId(),
                            TalkNotifyManager.getInstance().getTalkingNotification(), ForegroundService.getServiceType());
                    sHasStarted = true;
                } catch (Throwable throwable) {
                    YLog.e(TAG, "startForegroundAskPermission startForeground error ", throwable);
                    AppWrapper.getApp().stopService(intent);
                }
            }
        }
    }

    /**
     * ORs every type in serviceTypeSet, and an empty set gives 0. Example: camera 0x40 and
     * microphone 0x80 give 0xC0.
     */
    private static int getServiceType() {
        int serviceType = 0;
        for (int i = 0; i < serviceTypeSet.size(); i++) {
            serviceType = serviceType | serviceTypeSet.valueAt(i);
        }
        return serviceType;
    }

    /**
     * 仅用于target34
     *
     * @param serviceType 服务类型
     * @param listener    监听
     */
    public static synchronized void start(int serviceType, IStartListener listener) {
        // 0 is not stored, so start(0) from start() sends the current mask unchanged.
        if (serviceType > 0) {
            serviceTypeSet.add(serviceType);
        }
        YLog.i(TAG, "ForegroundService above 34 start current service type set= " + serviceTypeSet);
        Intent intent = new Intent(AppWrapper.getApp(), ForegroundService.class);
        // The mask and the current time make every bind intent distinct, so onBind runs for each
        // one. onBind checks only the prefix and takes the mask from the extra.
        intent.setType(START_FOREGROUND + getServiceType() + System.currentTimeMillis());
        intent.putExtra(SERVICE_TYPE, getServiceType());
        try {
            if (listener != null) {
                conn.setCallback(listener);
            }
            // A bind failure is only logged, and the listener gets no callback for it.
            AppWrapper.getApp().bindService(intent, newRequestConn(), Context.BIND_AUTO_CREATE);
        } catch (Throwable throwable) {
            YLog.e(TAG, "ForegroundService above 34 bindService Failed!");
        }
    }

    /**
     * 仅用于target34
     *
     * @param type 服务类型
     */
    public static synchronized void start(int type) {
        start(type, null);
    }

    /**
     * 仅用于target34
     *
     * @param type 服务类型
     */
    public static synchronized void stop(int type) {
        // The type is removed before the request is sent, so the stop handler sees only the
        // remaining types. A type not in the set leaves the set unchanged but still sends a stop
        // request.
        serviceTypeSet.remove(type);
        YLog.i(TAG, "ForegroundService above 34 stop current service type= " + type + ", set=" + serviceTypeSet);
        Intent intent = new Intent(AppWrapper.getApp(), ForegroundService.class);
        intent.setType(STOP_FOREGROUND + getServiceType() + System.currentTimeMillis());
        intent.putExtra(SERVICE_TYPE, type);
        try {
            AppWrapper.getApp().bindService(intent, newRequestConn(), Context.BIND_AUTO_CREATE);
        } catch (Throwable throwable) {
            YLog.e(TAG, "ForegroundService above 34 bindService Failed!");
        }
    }

    /**
     * A second call while running returns at once. sLastIsStart is set first because every bound
     * request checks it; then the API 34 bind path or startPriv is chosen.
     */
    public static synchronized void start() {
        if (sLastIsStart) {
            return;
        }
        sLastIsStart = true;
        if (isTargetOver34()) {
            start(0);
        } else {
            startPriv();
        }
    }

    /**
     * 用于target34以下
     */
    public static synchronized void startPriv() {
        YLog.i(TAG, "ForegroundService start");
        Intent intent = new Intent(AppWrapper.getApp(), ForegroundService.class);
        try {
            // Reuses the shared connection. If binding throws, O and later fall back to
            // startForegroundService alone, leaving onStartCommand to enter foreground.
            AppWrapper.getApp().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Throwable throwable) {
            YLog.e(TAG, "bindService Failed!");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    AppWrapper.getApp().startForegroundService(intent);
                } catch (Throwable forError) {
                    YLog.e(TAG, "startForegroundService Failed!", forError);
                }
            }
        }
    }

    /**
     * Clears both flags and the type set before stopService, so any request whose binding connects
     * afterwards does nothing.
     */
    public static synchronized void stop() {
        if (!sLastIsStart) {
            return;
        }
        sHasStarted = false;
        sLastIsStart = false;
        serviceTypeSet.clear();
        YLog.i(TAG, "ForegroundService stop");
        Intent intent = new Intent(AppWrapper.getApp(), ForegroundService.class);
        try {
            AppWrapper.getApp().stopService(intent);
        } catch (Throwable throwable) {
            YLog.e(TAG, "stopService Failed!", throwable);
        }
    }

    public static boolean hasStarted() {
        return sHasStarted;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set on every start command, on both paths.
        sHasStarted = true;
        // Below API 34, foreground and the screen wakelock are handled here; from 34 on, conn
        // enters foreground and this method only sets the flag.
        if (!isTargetOver34()) {
            YLog.i(TAG, "onStartCommand");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                YLog.i(TAG, "onStartCommand");
                ForegroundService.this.startForeground(TalkNotifyManager.getInstance().getTalkingNotificationId(),
                        TalkNotifyManager.getInstance().getTalkingNotification());
            }
            ScreenLockUtils.getInstance().acquireScreenWakelock();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        sHasStarted = false;
        // Clears sHasStarted and releases the screen wakelock that onStartCommand takes below API
        // 34.
        ScreenLockUtils.getInstance().releaseScreenWakelock();
        super.onDestroy();
    }

    private static boolean isTargetOver34() {
        // Checks the SDK level of the device the app runs on.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /**
     * android 14 上允许的前台服务类型掩码
     */
    private static final int FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_U = 0x40000fff;

    /**
     * Wraps the three-argument startForeground. Type 0 and FOREGROUND_SERVICE_TYPE_MANIFEST pass
     * through unchanged, and any other mask is ANDed with FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_U,
     * so bits outside it are dropped. Nothing is called below API 34.
     */
    static class Api34Impl {
        private Api34Impl() {
            // This class is not instantiable.
        }

        static void startForeground(Service service, int notificationId, Notification notification,
                                    int type) {
            if (type == 0 || type == ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST) {
                if (isTargetOver34()) {
                    service.startForeground(notificationId, notification, type);
                }
            } else {
                // typeCamera holds the whole masked value, not just the camera bit.
                int typeCamera = FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_U & type;
                if (isTargetOver34()) {
                    service.startForeground(notificationId, notification, typeCamera);
                }
            }
        }
    }
}
