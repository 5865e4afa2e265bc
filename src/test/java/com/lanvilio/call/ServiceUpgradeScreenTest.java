package com.lanvilio.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** J110: the service-upgrade screen loads the upgrade page that the meeting server names. */
@RunWith(RobolectricTestRunner.class)
public class ServiceUpgradeScreenTest {

    @Test
    public void theUpgradePageIsTheServersPage() throws InterruptedException {
        AppStart.awaitSdk();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceUpgradeActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ServiceUpgradeActivity page = Robolectric.buildActivity(ServiceUpgradeActivity.class, intent).setup().get();
        AppStart.idle();

        assertEquals("https://meeting.example.test/service/upgrade", shadowOf(page.getWebView()).getLastLoadedUrl());
    }
}
