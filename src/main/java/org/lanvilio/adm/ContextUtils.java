package org.lanvilio.adm;

import android.content.Context;

/**
 * Holds the application context that the audio device module reaches system services through.
 */
public class ContextUtils {
    private static Context applicationContext;

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application context cannot be null for ContextUtils.initialize.");
        }
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
