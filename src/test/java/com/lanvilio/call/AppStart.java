package com.lanvilio.call;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.app.SdkHostApplication;

/** The host app's start as the call tests need it. */
public final class AppStart {
    private AppStart() {
    }

    /** Waits until the host Application's initSdk has brought the SDK up. */
    public static void awaitSdk() throws InterruptedException {
        for (int i = 0; i < 100 && !SdkHostApplication.isSdkReady(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
