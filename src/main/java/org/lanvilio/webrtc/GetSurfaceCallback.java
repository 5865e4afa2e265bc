package org.lanvilio.webrtc;

import android.view.Surface;

public interface GetSurfaceCallback {
    void onSurfaceAvailable(Surface surface);
}
