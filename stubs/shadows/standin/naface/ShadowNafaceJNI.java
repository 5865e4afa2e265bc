// Stand-in for the native renderer's layout requests (naface nafaceJNI): a Robolectric shadow that hands out a window
// layout handle for each request, so a video view can describe its window; nothing is drawn.
package standin.naface;

import com.lanvilio.naface.jni.LayoutRequest;
import com.lanvilio.naface.jni.nafaceJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(nafaceJNI.class)
public class ShadowNafaceJNI {
    private static long sNextHandle = 1;

    @Implementation
    protected static long LayoutRequest_MakeWindowLayout(long request, LayoutRequest self, int windowId) {
        return sNextHandle++;
    }

    @Resetter
    public static void reset() {
        sNextHandle = 1;
    }
}
