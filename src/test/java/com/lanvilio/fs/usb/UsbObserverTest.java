package com.lanvilio.fs.usb;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.lanvilio.base.IdleMainLooper;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A drive mounted after it is plugged in makes the USB observer rescan and tell its listeners. */
@RunWith(RobolectricTestRunner.class)
public class UsbObserverTest {

    @Test
    public void aMountedVolumeStartsARescan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UsbObserverApi24Impl observer = new UsbObserverApi24Impl(app);
        AtomicBoolean changed = new AtomicBoolean();
        observer.addListener(() -> changed.set(true));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///storage/usb1")));
        IdleMainLooper.until(changed::get);
        observer.close();
    }
}
