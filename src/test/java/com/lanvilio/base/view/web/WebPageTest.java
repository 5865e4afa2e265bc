package com.lanvilio.base.view.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.lanvilio.LoadActivity;
import com.lanvilio.base.AppWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * J109: a web page screen (LoadActivity over WebViewActivity) loads the address it is given; with
 * no network it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static LoadActivity open(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoadActivity.start(host, "https://meeting.example/survey");
        Intent intent = shadowOf(host).getNextStartedActivity();
        LoadActivity page = Robolectric.buildActivity(LoadActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void theGivenAddressIsLoaded() {
        LoadActivity page = open(true);
        assertFalse(page.isFinishing());
        assertEquals("https://meeting.example/survey", shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void offlineTheScreenCloses() {
        LoadActivity page = open(false);
        assertTrue(page.isFinishing());
    }
}
