package com.lanvilio.schedule.order.view.wheel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.schedule.order.view.wheel.base.WheelView;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date picker's wheels: picking a month offers that month's days (leap February has 29). */
@RunWith(RobolectricTestRunner.class)
public class WheelMainYMDTest {

    @Test
    public void pickingFebruaryOffersItsDays() {
        Context context = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_picker_date, null);
        WheelMainYMD wheels = new WheelMainYMD(context, view, 2024, 1, 1, 2026, 12, 31);
        wheels.init(2024, 3, 15);
        assertEquals("2024/03/15", wheels.getResult());

        ((WheelView) view.findViewById(R.id.month)).setCurrentItem(1);
        assertEquals("2024/02/15", wheels.getResult());
        WheelView day = view.findViewById(R.id.day);
        day.setCurrentItem(28);
        assertEquals("2024/02/29", wheels.getResult());
        day.setCurrentItem(29);
        assertEquals("2024/02/01", wheels.getResult());
    }
}
