/*
 * Keeps the call process in a foreground service with an ongoing notification and a screen wake
 * lock while a call runs. Callers use the static start and stop methods, and each of them binds to
 * the service; the connection callback then starts the service and puts it in the foreground, or
 * takes it out. Below API 34 one shared connection does this and then unbinds. On API 34 and up,
 * each request carries its action and a type bitmask in the bind intent; onBind unpacks them into
 * a per-request binder and conn applies them. Static flags and the shared type set hold state
 * across instances, and start() must run first, because both connection callbacks ignore requests
 * while sLastIsStart is false.
 */
package com.lanvilio.call;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.collection.ArraySet;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlService;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.ScreenLockUtils;
import com.lanvilio.yltalk.R;

public class ForegroundService extends YlService {


    private final static String TAG = "ForegroundService";

    /**
     * Set once onStartCommand runs or a typed foreground start gets past startForeground; cleared
     * by stop() and onDestroy, and read through hasStarted().
     */
    private static boolean sHasStarted = false;
    /**
     * True between start() and stop(); both return early when it already has the value they would
     * set, and the connection callbacks drop requests while it is false.
     */
    private static boolean sLastIsStart = false;

    /**
     * Mask used by Api34Impl on explicit type values; only bits also set here reach
     * startForeground.
     */
    private final static int FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_U = 0x40000fff;

    /**
     * Requested foreground types, shared by all instances and combined by getServiceType();
     * start(int) adds, stop(int) removes, stop() clears, and startForegroundAskPermission replaces
     * the contents with types derived from permissions.
     */
    private static final ArraySet<Integer> serviceTypeSet = new ArraySet<>();

    /**
     * Prefixes of the bind intent's type, which onBind uses to tell a start request from a stop
     * request.
     */
    private static final String START_FOREGROUND = "START_FOREGROUND";
    private static final String STOP_FOREGROUND = "STOP_FOREGROUND";

    /**
     * Intent extra holding the request's type value; onBind reads 0 when it is absent.
     */
    private static final String SERVICE_TYPE = "service_type";

    /**
     * Shared connection for API levels below 34, used by startPriv(). The binding creates the
     * instance, so startForeground can be called on it directly after the service is started, and
     * the connection unbinds at the end so that only the started state keeps the service alive.
     */
    private final static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            YLog.i(TAG, "onServiceConnected");
            try {
                LocalBinder localBinder = (LocalBinder) binder;
                ForegroundService service = localBinder.getService();

                Intent intent = new Intent(AppWrapper.getApp(), ForegroundService.class);
                // Skipped if stop() ran between the bind and this callback; the unbind below still
                // runs.
                if (sLastIsStart) {
                    Notification notification = createNotification(AppWrapper.getString(R.string.tk_notification_text));
                    // startForegroundService obliges a later startForeground call, which is made
                    // only when a notification exists, so a missing notification falls through to
                    // plain startService.
                    if (notification != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        try {
                            AppWrapper.getApp().startForegroundService(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            YLog.e(TAG, "onServiceConnected", e);
                        }
                    } else {
                        AppWrapper.getApp().startService(intent);
                    }
                    if (notification != null) {
                        YLog.i(TAG, "startForeground");
                        service.startForeground(TALK_NOTIFICATION_ID, notification);
                    } else {
                        YLog.w(TAG, "onServiceConnected Notification null not startForeground");
                    }
                }
                AppWrapper.getApp().unbindService(this);
            } catch (Throwable e) {
                YLog.e(TAG, "onServiceConnected Failed!", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            YLog.w(TAG, "Service is disconnected..");
        }

        @Override
        public void onBindingDied(ComponentName name) {
            YLog.w(TAG, "Binding has dead.");
        }

        @Override
        public void onNullBinding(ComponentName name) {
            YLog.w(TAG, "Bind was null.");
        }
    };

    /**
     * Connection base that carries the IStartListener for typed starts on API 34+. Its only
     * instance is conn, so setCallback replaces the listener for every later request, and a start
     * call with a null listener leaves the previous listener in place.
     */
    private static class MyServiceConn implements ServiceConnection {
        protected IStartListener listener;

        public void setCallback(IStartListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private final static MyServiceConn conn = new MyServiceConn() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            YLog.i(TAG, "onServiceConnected for target34");
            try {
                LocalBinder34 localBinder = (LocalBinder34) binder;
                ForegroundService service = localBinder.getService();
                boolean start = localBinder.isStart();
                // Example: after start(), a call to start(FOREGROUND_SERVICE_TYPE_CAMERA) with an
                // empty set sends the camera value, so type > 0 and the typed branch runs; start()
                // with an empty set sends 0 and goes to startForegroundAskPermission.
                int type = localBinder.getType();

                Intent intent = new Intent(AppWrapper.getApp(), ForegroundService.class);
                // Requests that arrive after stop() are dropped here, but the per-request
                // connection still unbinds.
                if (sLastIsStart) {
                    Notification notification = createNotification(AppWrapper.getString(R.string.tk_notification_text));
                    if (notification != null) {
                        YLog.i(TAG, "onServiceConnected for target 34 start = " + start + ", type= " + type);
                        if (start) {
                            if (type > 0) {
                                // startForegroundService obliges the service to call
                                // startForeground soon after, which startForegroundPriv does next.
                                AppWrapper.getApp().startForegroundService(intent);
                                try {
                                    // startForegroundPriv turns any failure into an
                                    // IllegalStateException, so each failure from it reaches the
                                    // catch below.
                                    service.startForegroundPriv(type);
                                } catch (RuntimeException e) {
                                    // A service started but left out of the foreground is stopped again.
                                    if (service.getForegroundServiceType() == 0) {
                                        AppWrapper.getApp().stopService(intent);
                                    }
                                    // Every type still in the set is reported, not only the one
                                    // this request carried.
                                    if (listener != null) {
                                        for (int i = 0; i < serviceTypeSet.size(); i++) {
                                            listener.onStartFailed(serviceTypeSet.valueAt(i));
                                        }
                                    }
                                    throw e;
                                }
                                if (listener != null) {
                                    for (int i = 0; i < serviceTypeSet.size(); i++) {
                                        listener.onStartSuccess(serviceTypeSet.valueAt(i));
                                    }
                                }
                            } else {
                                // No type requested: pick types from granted permissions
                                service.startForegroundAskPermission();
                            }
                        } else {
                            YLog.i(TAG, "stopForeground for target 34, type= " + type);
                            // A stop whose type is 0 or less does nothing here.
                            if (type > 0) {
                                service.stopForegroundPriv(type);
                            }
                        }
                    } else {
                        YLog.w(TAG, "onServiceConnected for 34 Notification null not startForeground");
                    }
                }
                // The per-request connection unbinds once this returns. That leaves the service
                // running only if one of the start calls above took effect.
            } catch (Throwable e) {
                YLog.e(TAG, "onServiceConnected for 34 Failed!", e);
            }
        }
    };

    /**
     * One connection per bind, so unbinding one request leaves the other pending requests bound.
     */
    @RequiresApi(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private static ServiceConnection newRequestConn() {
        // conn catches every throwable itself, so the unbind after it runs even when applying the
        // request fails.
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                conn.onServiceConnected(name, binder);
                AppWrapper.getApp().unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                conn.onServiceDisconnected(name);
            }
        };
    }

    /**
     * Binder returned below API 34; the service holds one instance and points it at itself on each
     * bind.
     */
    private final LocalBinder binder = new LocalBinder();

    /**
     * Screen wake lock taken after each successful foreground start and released in onDestroy.
     */
    private final ScreenLockUtils mScreenLockUtils = new ScreenLockUtils();


    public ForegroundService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // On API 34+ a fresh LocalBinder34 records this request's action and type. The timestamp
        // that start and stop append to the intent type makes each bind intent distinct, so the
        // system calls onBind again for every request instead of reusing a binder cached for an
        // equal intent.
        if (isTargetOver34()) {
            String type = intent.getType();
            YLog.i(TAG, "onBind type= " + type);
            // Example: a type of START_FOREGROUND followed by digits is a start; a STOP_FOREGROUND
            // type, or no type at all, is treated as a stop.
            boolean isStart = type != null && type.startsWith(START_FOREGROUND);
            int serviceType = intent.getIntExtra(SERVICE_TYPE, 0);
            LocalBinder34 requestBinder = new LocalBinder34();
            requestBinder.setService(this, isStart, serviceType);
            return requestBinder;
        } else {
            binder.setService(this);
            return binder;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Drops the service reference so the binder does not keep this instance reachable after
        // unbinding.
        binder.setService(null);
        return super.onUnbind(intent);
    }

    /**
     * Gives the below-34 connection the service instance; the cast in connection only works when
     * the service runs in the caller's process.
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

    /**
     * Per-request binder on API 34+; besides the service it carries the start flag and the type
     * value, all set once in onBind.
     */
    @RequiresApi(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    public static class LocalBinder34 extends Binder {
        private ForegroundService service;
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

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    static class Api34Impl {

        private Api34Impl() {
        }

        @DoNotInline
        static void startForeground(Service service, int id, Notification notification, int type) {
            // NONE and MANIFEST are passed through unchanged; any other value is ANDed with the
            // mask, so its bits outside the mask are cleared before the call.
            if (type == ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE || type == ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST) {
                if (isTargetOver34()) {
                    service.startForeground(id, notification, type);
                }
            } else {
                if (isTargetOver34()) {
                    // foregroundServiceType is int value of bitmasked constants which need to be a subset of foregroundServiceType specified in the manifest(android 12 or higher).
                    int allowedTypes = type & FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_U;
                    service.startForeground(id, notification, allowedTypes);
                }
            }
        }
    }

    /**
     * Puts the service in the foreground with an explicit type on API 34+. Any failure, including
     * one thrown by startForeground, is logged and rethrown as IllegalStateException so that conn
     * can stop the service again; sHasStarted and the wake lock change only after startForeground
     * returns.
     */
    private void startForegroundPriv(int serviceType) {
        if (isTargetOver34()) {
            try {
                Notification notification = createNotification(AppWrapper.getString(R.string.tk_notification_text));
                if (notification != null) {
                    YLog.i(TAG, "startForegroundPriv service type " + serviceType);
                    Api34Impl.startForeground(this, TALK_NOTIFICATION_ID, notification, serviceType);
                    sHasStarted = true;
                    mScreenLockUtils.acquireScreenWakelock();
                } else {
                    YLog.w(TAG, "startForegroundPriv is null, not to startForeground");
                }
            } catch (Throwable e) {
                YLog.e(TAG, " startForegroundPriv error ", e);
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs after stop(int) has removed a type. If types remain, startForeground is called again
     * with the union of the rest, which narrows the foreground type; when the set is empty the
     * service leaves the foreground. Failures are only logged. Example: with camera and microphone
     * requested, stopping camera repeats startForeground with the microphone type alone.
     */
    private void stopForegroundPriv(int serviceType) {
        if (isTargetOver34()) {
            try {
                YLog.i(TAG, "stopForegroundPriv service type " + serviceType);
                if (serviceTypeSet.size() > 0) {
                    Notification notification = createNotification(AppWrapper.getString(R.string.tk_notification_text));
                    if (notification != null) {
                        Api34Impl.startForeground(this, TALK_NOTIFICATION_ID, notification, getServiceType());
                    }
                } else {
                    ServiceCompat.stopForeground(this, Service.STOP_FOREGROUND_LEGACY);
                }
            } catch (Throwable e) {
                YLog.e(TAG, " stopForegroundPriv error ", e);
            }
        }
    }

    /**
     * Rebuilds serviceTypeSet from the camera and audio permissions, so types added earlier
     * through start(int) are discarded. With neither permission granted the set stays empty and
     * nothing is started. On a failure the service is stopped, because startForegroundService has
     * already been issued.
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
                    Notification notification = createNotification(AppWrapper.getString(R.string.tk_notification_text));
                    if (notification != null) {
                        YLog.i(TAG, "startForegroundAskPermission startForeground service type set= " + serviceTypeSet + ", union=" + getServiceType());
                        Api34Impl.startForeground(this, TALK_NOTIFICATION_ID, notification, getServiceType());
                        sHasStarted = true;
                        mScreenLockUtils.acquireScreenWakelock();
                    } else {
                        YLog.w(TAG, "startForegroundAskPermission Notification is null, not to startForeground");
                    }
                } catch (Throwable e) {
                    YLog.e(TAG, "startForegroundAskPermission startForeground error ", e);
                    AppWrapper.getApp().stopService(intent);
                }
            }
        }
    }

    /**
     * Bitwise OR of all requested types, or 0 for an empty set; for example, a set holding the
     * camera and microphone constants yields one value with both bits.
     */
    private static int getServiceType() {
        int serviceType = 0;
        for (int i = 0; i < serviceTypeSet.size(); i++) {
            serviceType = serviceType | serviceTypeSet.valueAt(i);
        }
        return serviceType;
    }

    /**
     * Stores the type (values of 0 or less are not stored) and queues a start request carrying the
     * union of all stored types, not only this one. conn applies it only after start() has set
     * sLastIsStart.
     */
    public static synchronized void start(int serviceType, IStartListener listener) {
        if (serviceType > 0) {
            serviceTypeSet.add(serviceType);
        }
        YLog.i(TAG, "ForegroundService above 34 start current service type set= " + serviceTypeSet);
        Intent intent = new Intent(AppWrapper.getApp(), ForegroundService.class);
        // The timestamp keeps each call's intent distinct; the union embedded before it matches
        // the value put in the extra.
        intent.setType(START_FOREGROUND + getServiceType() + System.currentTimeMillis());
        intent.putExtra(SERVICE_TYPE, getServiceType());
        try {
            if (listener != null) {
                conn.setCallback(listener);
            }
            AppWrapper.getApp().bindService(intent, newRequestConn(), BIND_AUTO_CREATE);
        } catch (Throwable e) {
            YLog.e(TAG, "ForegroundService above 34 bindService Failed!");
        }
    }

    public static synchronized void start(int serviceType) {
        start(serviceType, null);
    }

    /**
     * Removes the type and queues a stop request naming it; conn then narrows or drops the
     * foreground types, and only while sLastIsStart is true.
     */
    public static synchronized void stop(int serviceType) {
        serviceTypeSet.remove(serviceType);
        YLog.i(TAG, "ForegroundService above 34 stop current service type= " + serviceType + ", set=" + serviceTypeSet);
        Intent intent = new Intent(AppWrapper.getApp(), ForegroundService.class);
        intent.setType(STOP_FOREGROUND + getServiceType() + System.currentTimeMillis());
        intent.putExtra(SERVICE_TYPE, serviceType);
        try {
            AppWrapper.getApp().bindService(intent, newRequestConn(), BIND_AUTO_CREATE);
        } catch (Throwable e) {
            YLog.e(TAG, "ForegroundService above 34 bindService Failed!");
        }
    }

    /**
     * Entry point for a call. It sets sLastIsStart; on API 34+ it then issues an untyped request,
     * which resolves to the stored types or, if there are none, to the types derived from
     * permissions; below 34 it binds through the shared connection. Repeated calls before stop()
     * do nothing.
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
     * Start path below API 34. If bindService throws, on Android O and up the service is started
     * directly, and onStartCommand then puts it in the foreground.
     */
    public static synchronized void startPriv() {
        YLog.i(TAG, "ForegroundService start");
        Intent intent = new Intent(AppWrapper.getApp(), ForegroundService.class);
        try {
            AppWrapper.getApp().bindService(intent, connection, BIND_AUTO_CREATE);
        } catch (Throwable e) {
            YLog.e(TAG, "bindService Failed!");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    AppWrapper.getApp().startForegroundService(intent);
                } catch (Throwable throwable) {
                    YLog.e(TAG, "startForegroundService Failed!", throwable);
                }
            }
        }
    }

    public interface IStartListener {
        void onStartSuccess(int serviceType);

        void onStartFailed(int serviceType);
    }

    /**
     * Resets all static state first, so any connection callback still pending sees sLastIsStart
     * false and does nothing. stopService ends the service once no binding holds it, and onDestroy
     * then releases the wake lock and removes the notification.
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
        } catch (Throwable e) {
            YLog.e(TAG, "stopService Failed!", e);
        }
    }

    public static boolean hasStarted() {
        return sHasStarted;
    }

    // notification id must > 0
    public static int TALK_NOTIFICATION_ID = 100;

    /**
     * Marks the service started on every API level, but puts it in the foreground here only below
     * 34; on API 34+ that happens in the binder path with explicit types.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sHasStarted = true;
        if (!isTargetOver34()) {
            YLog.i(TAG, "onStartCommand " + startId);
            try {
                Notification notification = createNotification(AppWrapper.getString(R.string.tk_notification_text));
                if (notification != null) {
                    startForeground(TALK_NOTIFICATION_ID, notification);
                    mScreenLockUtils.acquireScreenWakelock();
                } else {
                    YLog.w(TAG, "Notification is null, not to startForeground");
                }
            } catch (Throwable e) {
                YLog.e(TAG, "startForeground", e);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        sHasStarted = false;
        // The wake lock is released before stopForeground; a failure in stopForeground is only
        // logged.
        mScreenLockUtils.releaseScreenWakelock();
        super.onDestroy();
        try {
            stopForeground(true);
        } catch (Throwable e) {
            YLog.e(TAG, "stopForeground", e);
        }
    }

    /**
     * Builds the ongoing call notification, or returns null below Android O or while the call UI
     * is IDLE; every caller treats null as a reason not to enter the foreground. Only the MEETING
     * state gets a tap target, which opens MeetingNotificationEntryActivity; other states that are
     * not idle get a notification without one.
     */
    private static Notification createNotification(String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent pendingIntent = null;
            int requestCode = 0;
            int flag;
            // From Android S a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = PendingIntent.FLAG_IMMUTABLE;
            } else {
                flag = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            switch (MeetingUiController.getInstance().getCallUiState()) {
                case MEETING:
                    Intent resumeIntent = new Intent(AppWrapper.getApp(), MeetingNotificationEntryActivity.class);
                    pendingIntent = PendingIntent.getActivity(AppWrapper.getApp(), requestCode, resumeIntent, flag);
                    break;
                case IDLE:
                    return null;
                default:
                    break;
            }

            return new NotificationCompat.Builder(AppWrapper.getApp(), "CHANNEL_ID_FORE")
                    .setContentText(content)
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSmallIcon(com.lanvilio.basic.resource.R.drawable.welcome_logo)
                    .build();
        }
        return null;
    }

    /**
     * Checks the device's API level, not the app's target SDK.
     */
    private static boolean isTargetOver34() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }
}
