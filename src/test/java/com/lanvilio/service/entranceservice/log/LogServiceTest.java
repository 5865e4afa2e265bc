package com.lanvilio.service.entranceservice.log;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanvilio.aqua.log.Log;
import com.lanvilio.core.NativeInit;
import com.lanvilio.core.InitParams;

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
}
