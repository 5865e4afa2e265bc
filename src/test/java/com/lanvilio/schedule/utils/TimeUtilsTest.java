package com.lanvilio.schedule.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The schedule's time texts: a UTC time is shown in local time, and other text stays as it is. */
public class TimeUtilsTest {

    @Test
    public void utc2LocalHandsBackTextThatDoesNotMatch() {
        assertEquals("tomorrow", TimeUtils.utc2Local("tomorrow"));
    }
}
