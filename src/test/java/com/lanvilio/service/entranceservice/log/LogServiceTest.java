package com.lanvilio.service.entranceservice.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanvilio.aqua.log.Log;
import com.lanvilio.call.AppStart;
import com.lanvilio.core.NativeInit;
import com.lanvilio.core.InitParams;
import com.lanvilio.router.ISettingServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.setting.SettingServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
