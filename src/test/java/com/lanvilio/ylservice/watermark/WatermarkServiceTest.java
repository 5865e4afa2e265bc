package com.lanvilio.ylservice.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanvilio.JoinMeetingActivity;
import com.lanvilio.aqua.water_mark.WaterMarkConfig;
import com.lanvilio.aqua.water_mark.WaterMarkFontSize;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.R;
import com.lanvilio.call.AppStart;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylservice.watermark.entity.WatermarkConfigEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowWaterMark;

/**
 * J158: the watermark config pushed by the engine reaches the listeners and the phone check, and is
 * drawn over the app's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class WatermarkServiceTest {

    @Test
    public void pushedConfigReachesListenersAndPhoneCheck() {
        WatermarkService service = WatermarkService.getInstance();
        service.init();
        List<WatermarkConfigEntity> received = new ArrayList<>();
        service.addListener(received::add);

        ShadowWaterMark.publish(new WaterMarkConfig().setIsEnable(true).setIsPhoneEnable(true)
                .setFontSize(WaterMarkFontSize.Large).setContent("alice 1234"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(WatermarkConfigEntity.FontSize.Large, received.get(0).getFontSize());
        assertEquals("alice 1234", received.get(0).getContent());
        assertTrue(service.isPhoneEnable());

        ShadowWaterMark.publish(new WaterMarkConfig().setIsEnable(false).setIsPhoneEnable(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isPhoneEnable());
    }

    @Test
    public void watermarkShowsOverAScreenOpenedAfterTheStartAndGoesWhenSwitchedOff() throws Exception {
        AppStart.awaitSdk();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.loginByCommon("alice", "alice-pass", null);
        IdleMainLooper.until(() -> "Alice Chen".equals(account.getCurUserName()));
        ShadowWaterMark.publish(new WaterMarkConfig().setIsEnable(true).setIsPhoneEnable(true).setContent("carol 5678"));
        AppStart.idle();

        ActivityController<JoinMeetingActivity> controller = Robolectric.buildActivity(JoinMeetingActivity.class).setup();
        Activity screen = controller.get();
        AppStart.idle();
        assertNotNull(screen.findViewById(R.id.water_mark_view_activity));

        ShadowWaterMark.publish(new WaterMarkConfig().setIsEnable(false).setIsPhoneEnable(true).setContent("carol 5678"));
        AppStart.idle();
        assertNull(screen.findViewById(R.id.water_mark_view_activity));

        controller.pause().stop().destroy();
        account.logout();
        AppStart.idle();
    }
}
