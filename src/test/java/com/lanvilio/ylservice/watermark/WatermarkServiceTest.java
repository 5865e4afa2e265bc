package com.lanvilio.ylservice.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.aqua.water_mark.WaterMarkConfig;
import com.lanvilio.aqua.water_mark.WaterMarkFontSize;
import com.lanvilio.ylservice.watermark.entity.WatermarkConfigEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowWaterMark;

/** J158: the watermark config pushed by the engine reaches the listeners and the phone check. */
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
}
