package com.lanvilio.base.view.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvilio.LoadActivity;
import com.lanvilio.base.AppWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * J109: a web page screen (LoadActivity over WebViewActivity) loads the address it is given, also when started again; with
 * no network it says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static Activity host;
    private static ActivityController<LoadActivity> screen;

    private static LoadActivity open(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        // Toasts are plain toasts while the app may post notifications (else ToastWindow draws on the top activity).
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        host = Robolectric.buildActivity(Activity.class).setup().get();
        LoadActivity.start(host, "https://meeting.example/survey");
        Intent intent = shadowOf(host).getNextStartedActivity();
        screen = Robolectric.buildActivity(LoadActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    @Test
    public void theGivenAddressIsLoaded() {
        LoadActivity page = open(true);
        assertFalse(page.isFinishing());
        assertEquals("https://meeting.example/survey", shadowOf(page.getWebView()).getLastLoadedUrl());

        // started again with another address while it is open, the screen loads that one
        LoadActivity.start(host, "https://meeting.example/agenda");
        screen.newIntent(shadowOf(host).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://meeting.example/agenda", shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void offlineTheScreenSaysSoAndCloses() {
        LoadActivity page = open(false);
        assertTrue(page.isFinishing());
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast.getView().findViewById(com.lanvilio.base.R.id.textView);
        assertEquals(page.getString(com.lanvilio.base.R.string.com_network_offline), text.getText().toString());
    }

    @Test
    public void aBadCertificateIsRefusedEvenWhenErrorsAreToBeIgnored() {
        String scheme = WebViewFragment.getAppScheme();
        WebViewFragment.setParams(scheme, true);
        try {
            LoadActivity page = open(true);
            List<String> answers = new ArrayList<>();
            SslErrorHandler handler = new SslErrorHandler() {
                @Override
                public void proceed() {
                    answers.add("proceed");
                }

                @Override
                public void cancel() {
                    answers.add("cancel");
                }
            };
            shadowOf(page.getWebView()).getWebViewClient().onReceivedSslError(page.getWebView(), handler, null);
            assertEquals(List.of("cancel"), answers);
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getWebView().getSettings().getMixedContentMode());
        } finally {
            WebViewFragment.setParams(scheme, false);
        }
    }
}
