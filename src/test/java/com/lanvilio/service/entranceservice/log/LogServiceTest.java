package com.lanvilio.service.entranceservice.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanvilio.aqua.log.Log;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.call.AppStart;
import com.lanvilio.core.NativeInit;
import com.lanvilio.core.InitParams;
import com.lanvilio.router.ISettingServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.setting.SettingServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** J159: once the engine runs, the log service writes each line to the engine's log with its tag; a null message is written empty. */
@RunWith(RobolectricTestRunner.class)
public class LogServiceTest {

    @Test
    public void linesReachTheEngineLog() {
        Application app = RuntimeEnvironment.getApplication();
        InitParams params = new InitParams();
        params.setLogicWorkDir(app.getFilesDir() + "/work");
        NativeInit.init(app, params);
        shadowOf(Looper.getMainLooper()).idle();
        LogService log = LogService.getInstance();

        log.e("Join", "meeting not found");
        log.w("Join", null);

        String engineLog = Log.getLastLog();
        assertTrue(engineLog.contains("Join: meeting not found\n"));
        assertTrue(engineLog.contains("Join: \n"));
    }

    /** J159: the log files under the log path are packed into one tar file, the newest first as far as the tar size allows. */
    @Test
    public void logFilesArePackedIntoOneTarWithinItsSize() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs");
        dir.mkdirs();
        Files.writeString(new File(dir, "apps.1.log").toPath(), "joined 8001");
        new File(dir, "apps.1.log").setLastModified(System.currentTimeMillis() - 60_000);
        Files.writeString(new File(dir, "apps.log").toPath(), "left 8001");
        ILogService log = ServiceManager.getLogService();

        log.initialize(dir.getPath(), 1 << 20, 1 << 20);
        assertEquals(Map.of("apps.log", "left 8001", "apps.1.log", "joined 8001"), entries(packed(log)));
        log.initialize(dir.getPath(), 1 << 20, 2048);
        assertEquals(Map.of("apps.log", "left 8001"), entries(packed(log)));
    }

    /** J159: after the start the app's own log lines reach the engine's files in the SDK's log folder, which the log service packs once initialised on it. */
    @Test
    public void theAppsLinesArePackedFromTheSdksLogFolder() throws Exception {
        AppStart.awaitSdk();
        YLog.w("Join", "meeting 8001 not found");
        YLog.i("Join", "joined 8002");
        YLog.e("Join", null);
        ILogService log = ServiceManager.getLogService();
        log.initialize(LanvilioSdk.getFeedBackService().getLogPath(), 1 << 20, 1 << 20);
        assertTrue(log.isInitialized());
        String apps = entries(packed(log)).get("apps.log");
        assertTrue(apps, apps.contains("Join: meeting 8001 not found\nJoin: joined 8002\nJoin: \n"));
    }

    private static String packed(ILogService log) throws InterruptedException {
        List<String> got = new ArrayList<>();
        log.tarLogFile(new CallBack<String, String>() {
            @Override
            public void onSuccess(String path) {
                got.add(path);
            }
        });
        IdleMainLooper.until(() -> !got.isEmpty());
        return got.get(0);
    }

    /** The files of a tar file: name -> text. */
    private static Map<String, String> entries(String tar) throws IOException {
        byte[] b = Files.readAllBytes(new File(tar).toPath());
        Map<String, String> files = new LinkedHashMap<>();
        for (int at = 0; b[at] != 0; ) {
            int size = Integer.parseInt(new String(b, at + 124, 11, StandardCharsets.US_ASCII), 8);
            files.put(new String(b, at, 100, StandardCharsets.UTF_8).trim(), new String(b, at + 512, size, StandardCharsets.UTF_8));
            at += 512 + (size + 511) / 512 * 512;
        }
        return files;
    }

    /** J159: the log level set through /setting/service reaches the engine's logger, one out of range does not; telnet follows its switch. */
    @Test
    public void levelsAndTelnetFollowTheSettings() throws Exception {
        AppStart.awaitSdk();
        SettingServiceManager settings = SettingServiceManager.Companion.getInstance();
        settings.setLoggerLevel(3);
        assertEquals(3, Log.getLevel(""));
        settings.setLoggerLevel(1);
        assertEquals(1, Log.getLevel(""));
        settings.setLoggerLevel(9);
        assertEquals(1, Log.getLevel(""));
        settings.setLoggerLevel(2);

        ISettingServiceRouter router = ModuleManager.getService(ISettingServiceRouter.PATH);
        router.enableTelnetServer(true);
        assertTrue(router.isTelnetServerEnabled());
        router.enableTelnetServer(false);
        assertFalse(router.isTelnetServerEnabled());
    }
}
