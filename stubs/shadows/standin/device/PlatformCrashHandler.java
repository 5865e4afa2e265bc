// Stand-in for the device platform's default uncaught-exception handler, which Android installs in every app
// process before the Application starts and Robolectric does not: a Robolectric plugin that installs it before
// each test's Application; it logs the crash (Android's also ends the process, while the test JVM goes on).
package standin.device;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class PlatformCrashHandler implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("FATAL EXCEPTION: " + thread.getName());
            e.printStackTrace();
        });
    }
}
