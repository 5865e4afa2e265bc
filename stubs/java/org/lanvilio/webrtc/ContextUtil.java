// Stand-in for the application-context holder of the relocated WebRTC Java API (org.lanvilio.webrtc).
package org.lanvilio.webrtc;

import android.content.Context;

public class ContextUtil {
    private static Context applicationContext;

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application context cannot be null for ContextUtil.initialize.");
        }
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
