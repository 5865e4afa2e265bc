package com.lanvilio.ytms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanvilio.aqua.ytms.RegisterInfo;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.ytms.data.AlarmType;
import com.lanvilio.ytms.data.PackageInfoEntity;
import com.lanvilio.ytms.data.YtmsStaticMessageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import standin.aqua.ShadowYtms;

/** J155: the device registers with device management, hiding its identity until the privacy policy is agreed. */
@RunWith(RobolectricTestRunner.class)
public class YtmsRegisterTest {

    @Test
    public void registrationWithholdsTheDeviceUntilPolicyAgreedAndEventsAreUploaded() {
        Application app = RuntimeEnvironment.getApplication();
        IYtmsManager ytms = ServiceManager.getYtmsService();
        ytms.initialize();
        ytms.setCheckAgreePrivacyPolicy(true);
        // the host app agrees to the policy when the SDK starts; withdraw it here
        ytms.updateAgreePrivacyPolicy(false);

        ytms.registerYtmsServer();
        RegisterInfo hidden = ShadowYtms.lastRegisterInfo();
        assertEquals("unknown", hidden.getClientName());
        assertEquals("", hidden.getClientMAC());
        assertEquals(app.getPackageName(), hidden.getAppId());

        ytms.updateAgreePrivacyPolicy(true);
        RegisterInfo shown = ShadowYtms.lastRegisterInfo();
        assertNotEquals("unknown", shown.getClientName());
        assertEquals("1.0.0-alpha", shown.getClientVersion());

        ytms.uploadEvent("E100", "join", "wifi", "isp");
        assertEquals("E100", ShadowYtms.uploadedEvents().get(0).getEventCode());
    }

    /**
     * J155: once the SDK is up, alarms go up with their logs (one whose log is missing is refused), the newest
     * version, downloaded for the app at its start, is confirmed (another is refused), the phone download page is
     * answered, an auto update installs the offered plugins, the server's notices and banners arrive and a file is
     * fetched from its URL (a missing one fails).
     */
    @Test
    public void alarmsUpgradesMessagesAndDownloads() throws Exception {
        AppStart.awaitSdk();
        Application app = RuntimeEnvironment.getApplication();
        IYtmsManager ytms = ServiceManager.getYtmsService();
        File log = new File(app.getCacheDir(), "camera.log");
        Files.writeString(log.toPath(), "camera stopped at 10:02");
        ytms.uploadAlarm(Map.of(log.getPath(), "camera.log"), "camera stopped", AlarmType.MeetingApiError);
        ytms.uploadAlarmMobile(List.of(log.getPath()), "no sound");
        ytms.uploadAlarm(Map.of(new File(app.getCacheDir(), "gone.log").getPath(), "gone.log"), "lost log", AlarmType.Echo);
        String alarms = ShadowYtms.alarms().toString();
        assertTrue(alarms, alarms.contains("camera stopped") && alarms.contains("no sound") && !alarms.contains("lost log"));

        assertEquals("1.1.0", ytms.getCurrentLatestVersion().getClientVersion());
        // the server offered 1.1.0 to this 1.0.0-alpha app at its start, with the package downloaded
        assertTrue(ytms.hasNewVersion());
        assertTrue(new File(ytms.getLastNewVersion().getDownloadFilePath()).isFile());
        assertEquals(900404, YtmsRegisterTest.<Void>answer(cb -> ytms.confirmUpgrade("1.0.9", cb)));
        assertNull(YtmsRegisterTest.<Void>answer(cb -> ytms.confirmUpgrade("1.1.0", cb)));
        assertEquals("https://ytms.example.test/mobile", answer(ytms::getMobileDownloadUrl));

        List<String> setups = new ArrayList<>();
        ytms.addYtmsListener(new YtmsLsnrAdapter() {
            @Override
            public void onSetupFinished(PackageInfoEntity info, int errorCode, String errorMessage) {
                setups.add(info.getIdentifier() + " " + info.getVersion() + " " + errorCode);
            }
        });
        ytms.startAutoUpdate();
        IdleMainLooper.until(() -> !setups.isEmpty());
        assertEquals(List.of("whiteboard 2.0.0 900200"), setups);
        assertEquals("2.0.0", ytms.getInstalledPackageInfo("whiteboard").getVersion());

        YtmsStaticMessageModel messages = (YtmsStaticMessageModel) answer(ytms::getStaticMessageList);
        assertEquals("Maintenance on Sunday from 22:00", messages.getTextMessageList().get(0).getEnUs().getText());
        assertEquals("https://ytms.example.test/banner/b1.png", messages.getBannerMessageList().get(0).getEnUs().get(0).getVcmMessageImageUrl());

        File picture = new File(app.getFilesDir(), "b1.png");
        Files.writeString(picture.toPath(), "banner picture");
        String saved = (String) YtmsRegisterTest.<String>answer(cb -> ytms.asyncDownloadFile(picture.toURI().toString(), "banner.png", cb));
        assertEquals("banner picture", Files.readString(new File(saved).toPath()));
        assertEquals(900404, YtmsRegisterTest.<String>answer(cb -> ytms.asyncDownloadFile(new File(app.getFilesDir(), "none.png").toURI().toString(), "none.png", cb)));
    }

    /** What a call answers: the result, or the failure's code. */
    private static <T> Object answer(Consumer<CallBack<T, BizCodeModel>> call) throws InterruptedException {
        List<Object> got = new ArrayList<>();
        call.accept(new CallBack<T, BizCodeModel>() {
            @Override
            public void onSuccess(T result) {
                got.add(result);
            }

            @Override
            public void onFailure(BizCodeModel error) {
                got.add(error.getBizCode());
            }
        });
        IdleMainLooper.until(() -> !got.isEmpty());
        return got.get(0);
    }
}
