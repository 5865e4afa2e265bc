package com.lanvilio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J104 and the engine start: NativeInit starts the engine stand-in and reports through its listener. */
@RunWith(RobolectricTestRunner.class)
public class NativeInitTest {

    @Test
    public void initStartsTheEngineAndReportsEachStep() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        shadowOf(Looper.getMainLooper()).idle(); // the host app's own engine start reports first
        NativeInit.registerListener(new NativeInitListener() {
            @Override
            public void onNativeEngineCreate() {
                events.add("create");
            }

            @Override
            public void onConfiguration() {
                events.add("configuration");
            }

            @Override
            public void onInitFinish() {
                events.add("finish");
            }

            @Override
            public void onNativeError(int err) {
                events.add("error " + err);
            }
        });
        InitParams params = new InitParams();
        String workDir = app.getFilesDir() + "/work";
        params.setLogicWorkDir(workDir);

        NativeInit.init(app, params);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("create", "configuration", "finish"), events);
        assertTrue(NativeInit.isInited());
        assertEquals(workDir, SettingsManager.getInstance().getWorkDir());
    }
}
