package com.lanvilio.app;

import com.lanvilio.base.YLBaseApplication;
import com.lanvilio.basic.resource.R;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.notify.AppNotify;
import com.lanvilio.notify.AppService;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.AuthParam;
import com.lanvilio.sdk.base.SdkInitListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The host app that embeds the SDK: at start it calls {@link LanvilioSdk#initSdk} with the client
 * id, secret and dispatcher servers of assets/sdk_host.properties, and once the SDK is up it starts
 * the SDK's keep-alive service {@link AppService}.
 */
public class SdkHostApplication extends YLBaseApplication {

    private static final String TAG = "SdkHostApplication";

    private static volatile boolean sSdkReady;

    /** Whether this start's initSdk has reached onSuccess. */
    public static boolean isSdkReady() {
        return sSdkReady;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sSdkReady = false;
        Properties settings = new Properties();
        try (InputStream in = getAssets().open("sdk_host.properties")) {
            settings.load(in);
        } catch (IOException e) {
            YLog.e(TAG, "sdk_host.properties: " + e);
        }
        AuthParam authParam = new AuthParam();
        authParam.setClientId(settings.getProperty("client_id"));
        authParam.setClientSecret(settings.getProperty("client_secret"));
        authParam.setServer(settings.getProperty("server"));
        authParam.setSecondServer(settings.getProperty("second_server"));
        // The app keeps itself alive in the SDK's sticky foreground service, whose notification
        // carries the app's icon and colour; a sticky restart builds it before initSdk is done.
        AppNotify.smallIconRes = R.drawable.welcome_logo;
        AppNotify.colorRes = R.color.colorPrimary;
        LanvilioSdk.initSdk(this, authParam, new SdkInitListener() {
            @Override
            public void onSuccess() {
                AppService.start();
                sSdkReady = true;
                YLog.i(TAG, "initSdk onSuccess, authorized: " + LanvilioSdk.isAuthorized());
            }

            @Override
            public void onFailure() {
                YLog.e(TAG, "initSdk onFailure");
            }
        });
    }
}
