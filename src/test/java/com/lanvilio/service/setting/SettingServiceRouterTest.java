package com.lanvilio.service.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.router.ISettingServiceRouter;
import com.lanvilio.router.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J103: a meeting preference set through /setting/service is kept by the engine and read back. */
@RunWith(RobolectricTestRunner.class)
public class SettingServiceRouterTest {

    @Test
    public void hdEncodingIsSwitchedOnAndOff() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        ISettingServiceRouter settings = ModuleManager.getService(ISettingServiceRouter.PATH);
        settings.initialize();

        settings.setEnableHdVideoEncode(true);
        assertTrue(settings.isEnableHdVideoEncode());

        settings.setEnableHdVideoEncode(false);
        assertFalse(settings.isEnableHdVideoEncode());
    }
}
