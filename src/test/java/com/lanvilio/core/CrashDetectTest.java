package com.lanvilio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.LogObserverService;
import com.lanvilio.base.debug.WatchDogJobService;
import com.lanvilio.base.debug.WatchDogService;
import com.lanvilio.base.debug.monitor.UiMonitorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * J164: with crash detection on, the engine start watches files/ylcrashdetect; a crash dump found
 * there is reported once and then marked as seen; the SDK's start writes Java crashes there. The jank monitor that each screen start starts, the crash log
 * observer and the watchdog are services of the app, and the monitor and the observer run with the settings it gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashDetectTest {

    private static Boolean check() throws InterruptedException {
        List<Boolean> results = new ArrayList<>();
        YppCrashDetect.YppCrashDetectListener listener = results::add;
        YppCrashDetect.getInstance().addListener(listener);
        YppCrashDetect.getInstance().checkCrash();
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        YppCrashDetect.getInstance().removeListener(listener);
        return results.get(0);
    }

    @Test
    public void aCrashDumpIsReportedOnceAfterTheStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        SettingsManager.getInstance().setCrashDetectEnable(true);
        InitParams params = new InitParams();
        params.setLogicWorkDir(app.getFilesDir() + "/work");
        NativeInit.init(app, params);
        shadowOf(Looper.getMainLooper()).idle();

        File dump = new File(app.getFilesDir(), "ylcrashdetect/dump-1");
        assertTrue(dump.mkdirs());

        assertEquals(true, check());
        assertTrue(new File(app.getFilesDir(), "ylcrashdetect/dump-1.old").isDirectory());
        assertEquals(false, check());

        // a Java crash on any thread is written there too before the platform's handler takes it
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        });
        worker.start();
        worker.join();
        assertEquals(true, check());
    }

    @Test
    public void theMonitorAndTheWatchdogAreTheAppsServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<?> service : List.of(UiMonitorService.class, LogObserverService.class, WatchDogService.class, WatchDogJobService.class)) {
            app.getPackageManager().getServiceInfo(new ComponentName(app, service), PackageManager.GET_META_DATA);
        }
        Intent start = new Intent(app, UiMonitorService.class).putExtra(UiMonitorService.KEY_PATH, app.getCacheDir() + "/log/");
        Robolectric.buildService(UiMonitorService.class, start).create().startCommand(0, 1).destroy();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            Robolectric.buildService(LogObserverService.class).create().destroy();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
