package org.lanvilio.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.utils.DevType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanvilio.camera.data.CameraSysInfoEntity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.device.SettingsAppProvider;

/** J142: on a room host the multi-camera settings come from the settings app and follow its changes. */
@RunWith(RobolectricTestRunner.class)
public class SysSettingManagerTest {

    private static void write(Application app, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("value_any", value);
        app.getContentResolver().update(Uri.parse("content://" + SettingsAppProvider.AUTHORITY + "/update_config"),
                values, "key=?", new String[]{key});
    }

    private static void forgetDeviceType() {
        ReflectionHelpers.setStaticField(DevType.class, "isMeetingEye900", null);
        ReflectionHelpers.setStaticField(DevType.class, "isLanvilioMeetingRoom", null);
    }

    @org.junit.After
    public void tearDown() {
        forgetDeviceType();
    }

    @Test
    public void settingsAreReadAndFollowTheSettingsApp() {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        ShadowBuild.setModel("MeetingEye 900");
        forgetDeviceType();
        Robolectric.setupContentProvider(SettingsAppProvider.class, SettingsAppProvider.AUTHORITY);
        write(app, "settingapp.camera.ban_list", "[{\"identification\":\"cam-a\",\"cameraId\":\"2\"}]");
        write(app, "settingapp.camera.layout_type", "GALLERY");
        YLCaptureManager.getInstance().initialize();

        SysSettingManager settings = SysSettingManager.getInstance();
        settings.initialize();
        CameraSysInfoEntity entity = settings.getCameraSysInfoEntity();
        assertTrue(entity.isSupportCameraControl());
        assertEquals(1, entity.getBanCameraIdInfoList().size());
        assertEquals("2", entity.getBanCameraIdInfoList().get(0).getCameraId());
        assertEquals(SysSettingManager.convertLayoutMode("GALLERY"), entity.getLocalLayoutMode());

        write(app, "settingapp.camera.layout_type", "FULL_SCREEN");
        ShadowLooper.idleMainLooper();
        assertEquals(1, settings.getCameraSysInfoEntity().getLocalLayoutMode());
        assertTrue(settings.update(app, "settingapp.camera.zoom_in_id", settings.toJSONString("cam-a", "2")));
        assertEquals(settings.toJSONString("cam-a", "2"), settings.getKeyValue(app, "settingapp.camera.zoom_in_id"));
    }
}
