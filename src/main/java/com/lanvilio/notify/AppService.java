/*
 * Runs the app's foreground service and tracks in the static flag sStart whether it should be
 * running. On Android O and later, start binds to the service; the connection then calls
 * startForegroundService and startForeground with AppNotify's notification, and unbinds. Older
 * versions use startService. onCreate registers a receiver for the close and restart broadcasts
 * and starts native init if needed; when init finishes, the listener logs in automatically. stop
 * leaves the service running when the PROCESS_APP_SERVICE preference is true.
 */
package com.lanvilio.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlService;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.core.NativeInit;
import com.lanvilio.core.NativeInitListener;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;

public class AppService extends YlService {
    private static final String TAG = "AppService";
    public static Object transferData;

    static final String ACTION_CLOSE = "foreground.service.action.close";
    private static final String ACTION_RESTART = "foreground.service.action.restart";

    /**
     * Looked up once per service instance; it may be null, which the init listener checks.
     */
    IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");

    @Override
    public IBinder onBind(Intent intent) {
        // Hands this instance to in-process clients; it is cleared on unbind so the binder keeps
        // no stale reference.
        binder.setService(this);
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        binder.setService(null);
        return super.onUnbind(intent);
    }

    /**
     * Same-process binder: the connection casts the IBinder to this type, which works only when
     * the service runs in the caller's process.
     */
    private static class LocalBinder extends Binder{
        private AppService service;
        public void setService(AppService service) {
            this.service = service;
        }
        public AppService getService() {
            return service;
        }
    }

    private final LocalBinder binder = new LocalBinder();

    /**
     * Static and shared, so the same connection object is bound in start and unbound in
     * onServiceConnected.
     */
    private static final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            YLog.i("PROCESS_APP_SERVICE", TAG + ":onServiceConnected");
            AppService appService = ((LocalBinder) service).getService();
            Intent intent = new Intent(AppWrapper.getApp(), AppService.class);
            try {
                // Starting the service as well as binding it keeps it alive after the unbind
                // below; sStart is checked again because stop may have run in the meantime.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && sStart) {
                    AppWrapper.getApp().startForegroundService(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e(TAG, "onServiceConnected", e);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && sStart) {
                YLog.i("PROCESS_APP_SERVICE", TAG + ":onServiceConnected startForeground");
                // Calls startForeground straight away on the bound instance, because a service
                // started with startForegroundService must enter the foreground promptly.
                appService.startForeground(AppNotify.getInstance(AppWrapper.getApp()).getId(), AppNotify.getInstance(AppWrapper.getApp()).getNotification());
            }
            // One-shot binding: the connection exists only to obtain the service instance.
            AppWrapper.getApp().unbindService(this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            YLog.i("PROCESS_APP_SERVICE", TAG + ":onServiceDisconnected Service is disconnected..");
        }

        @Override
        public void onBindingDied(ComponentName name) {
            YLog.i("PROCESS_APP_SERVICE", TAG + ":onBindingDied Binding has dead.");
        }

        @Override
        public void onNullBinding(ComponentName name) {
            YLog.i("PROCESS_APP_SERVICE", TAG + ":onNullBinding Bind was null.");
        }
    };

    /**
     * True from start until stop, onDestroy or a failed start; onStartCommand also sets it when
     * the system recreates the sticky service.
     */
    private static boolean sStart = false;

    /**
     * Returns at once while sStart is true. Binding first lets the connection call startForeground
     * itself; if bindService throws, it falls back to startForegroundService and clears sStart if
     * that fails too.
     */
    public static void start() {
        if (sStart) {
            return;
        }
        sStart = true;

        YLog.i("PROCESS_APP_SERVICE", TAG + ":" +"ForegroundService start");
        Intent intent = new Intent(AppWrapper.getApp(), AppService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                AppWrapper.getApp().bindService(intent, connection, Context.BIND_AUTO_CREATE);
            } catch (RuntimeException e) {
                YLog.i("PROCESS_APP_SERVICE", TAG + ":" + "bindService Failed! " + Log.getStackTraceString(e.getCause()));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        AppWrapper.getApp().startForegroundService(intent);
                    } catch (Exception e1) {
                        YLog.i("PROCESS_APP_SERVICE", TAG + ":" + "startForegroundService error " + Log.getStackTraceString(e1.getCause()));
                        // reset start status for error.
                        sStart = false;
                    }
                }

            }

        } else {
            AppWrapper.getApp().startService(intent);
        }
    }

    /**
     * Clears the flag so that start does not return early.
     */
    public static void restart() {
        YLog.i("PROCESS_APP_SERVICE", TAG + ":" +"restart");
        sStart = false;
        start();
    }

    /**
     * Does nothing if the service was never started or if the preference asks to keep it always
     * running; only otherwise is the flag cleared and stopService sent.
     */
    public static void stop() {
        if (!sStart) {
            return;
        }

        boolean startAlways = SharedPreferencesHelper.getInstance().getBoolean("PROCESS_APP_SERVICE", false);
        YLog.i("PROCESS_APP_SERVICE", TAG + ":" +"stop startAlways=" + startAlways);
        if(startAlways){
            return;
        }

        sStart = false;
        YLog.i("PROCESS_APP_SERVICE", TAG + ":" +"ForegroundService stop");
        Intent intent = new Intent(AppWrapper.getApp(), AppService.class);

        AppWrapper.getApp().stopService(intent);

    }

    public static boolean hasStarted() {
        return sStart;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        YLog.i("PROCESS_APP_SERVICE", TAG + ":" +"onCreate");

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CLOSE);
        filter.addAction(ACTION_RESTART);
        // From Android 13 an export flag can be given; RECEIVER_NOT_EXPORTED accepts only
        // broadcasts from this app, such as AppNotify's close action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }

        // Registers the listener before calling init, and skips both when native init has already
        // happened.
        if(!NativeInit.isInited()){
            YLog.i("PROCESS_APP_SERVICE", TAG + ":" +"onCreate init native");
            NativeInit.registerListener(mListener);
            NativeInit.init(getApplication(), LanvilioSdk.getInitParams());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        YLog.i("PROCESS_APP_SERVICE", TAG + ":" +"onStartCommand");
        // Each start command enters the foreground again with the same id, so the existing
        // notification is updated rather than a second one added; before O the notification is
        // simply posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(AppNotify.getInstance(this).getId(), AppNotify.getInstance(this).getNotification());
        } else {
            Notification notification = AppNotify.getInstance(this).getNotification();
            NotificationManager manager = (NotificationManager) AppWrapper.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(AppNotify.getInstance(this).getId(), notification);
        }
        sStart = true;
        // START_STICKY asks the system to recreate the service after it is killed, which is why
        // sStart is also set here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        YLog.i("PROCESS_APP_SERVICE", TAG + ":" +"onDestroy");

        if(mListener != null){
            NativeInit.unregisterListener(mListener);
        }

        // Before O the notification was posted by hand in onStartCommand, so it is cancelled by
        // hand here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            NotificationManagerCompat.from(AppWrapper.getApp()).cancel(AppNotify.getInstance(this).getId());
        }

        sStart = false;
        super.onDestroy();
        try {
            // Guarded because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            unregisterReceiver(mReceiver);
        }catch (Exception e){
            YLog.i("PROCESS_APP_SERVICE", TAG + ":" + "unregisterReceiver " + Log.getStackTraceString(e.getCause()));
        }
        stopForeground(true);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getAction();
            YLog.i("PROCESS_APP_SERVICE", TAG + ":" +"onReceive " + name);
            // Close only leaves the foreground state and removes the notification; the service
            // keeps running and sStart stays true.
            if (ACTION_CLOSE.equals(name)) {
                YLog.i("PROCESS_APP_SERVICE", TAG + ":" + "receive close service");
                stopForeground(true);
            } else if (ACTION_RESTART.equals(name)) {
                YLog.i("PROCESS_APP_SERVICE", TAG + ":" + "receive restart service");
                // Stops this instance, then calls restart, which clears sStart and runs start
                // again.
                stopSelf();
                restart();
            }
        }
    };

    private NativeInitListener mListener = new NativeInitListener() {
        @Override
        public void onInitFinish() {
            YLog.i("PROCESS_APP_SERVICE", TAG + ":" + "onInitFinish");
            // Logs in automatically only when the account router exists and no user is logged in,
            // passing a null callback.
            if (accountServiceRouter != null) {
                if (!accountServiceRouter.isLogined()) {
                    YLog.i("PROCESS_APP_SERVICE", TAG + ":" + "onInitFinish autoLogin");
                    accountServiceRouter.autoLogin(null);
                }
            }
        }

        @Override
        public void onNativeError(int errorCode) {

        }
    };
}
