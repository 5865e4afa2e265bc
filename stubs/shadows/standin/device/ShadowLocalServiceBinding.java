// Stand-in for the Android host's binding to a service of the app itself (android ContextImpl.bindService):
// Robolectric hands a bound connection no binder; as Android does for a service in the app's own process,
// the service is created once and the binder that its onBind answers is handed to the connection.
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowLocalServiceBinding extends ShadowContextImpl {
    /** The app's services that are running, by class name, for the current Application. */
    private static final Map<String, Service> sRunning = new HashMap<>();
    private static Application sApp;

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
        bindLocal(service);
        return super.bindService(service, conn, flags);
    }

    @Implementation
    @Override
    protected boolean bindService(Intent service, int flags, Executor executor, ServiceConnection conn) {
        bindLocal(service);
        return super.bindService(service, flags, executor, conn);
    }

    private static synchronized void bindLocal(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return;
        }
        if (sApp != app) {
            sRunning.clear();
            sApp = app;
        }
        try {
            Service service = sRunning.get(component.getClassName());
            if (service == null) {
                Class<? extends Service> type = Class.forName(component.getClassName(), true, app.getClassLoader())
                        .asSubclass(Service.class);
                service = Robolectric.buildService(type, intent).create().get();
                sRunning.put(component.getClassName(), service);
            }
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent));
        } catch (ClassNotFoundException | RuntimeException e) {
            // not a service this app can run here: the binding stays as Robolectric makes it
        }
    }
}
