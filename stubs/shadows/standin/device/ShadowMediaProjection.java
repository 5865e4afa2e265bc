// Stand-in for the device's screen capture (android MediaProjection): a Robolectric shadow that mirrors the
// screen into a virtual display of the asked size; the screen itself is a device and draws nothing.
package standin.device;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.view.Surface;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaProjection.class)
public class ShadowMediaProjection {
    private MediaProjection.Callback callback;
    private boolean stopped;

    @Implementation
    protected void registerCallback(MediaProjection.Callback callback, Handler handler) {
        this.callback = callback;
    }

    @Implementation
    protected void unregisterCallback(MediaProjection.Callback callback) {
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    @Implementation
    protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                                                  Surface surface, VirtualDisplay.Callback callback, Handler handler) {
        if (stopped) {
            throw new IllegalStateException("MediaProjection has been stopped");
        }
        DisplayManager displayManager = (DisplayManager) RuntimeEnvironment.getApplication().getSystemService(Context.DISPLAY_SERVICE);
        return displayManager.createVirtualDisplay(name, width, height, dpi, surface, flags);
    }

    @Implementation
    protected void stop() {
        stopped = true;
        if (callback != null) {
            callback.onStop();
        }
    }
}
