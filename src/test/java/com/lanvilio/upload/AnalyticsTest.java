package com.lanvilio.upload;

import static org.junit.Assert.assertEquals;

import com.lanvilio.aqua.event_track.BuriedPointEvent;
import com.lanvilio.call.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import standin.aqua.ShadowEventTrack;

/** J157: once the SDK is up, a meeting joined through it is recorded as a buried point in the engine's event tracking. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @After
    public void leave() throws Exception {
        AppStart.leave();
    }

    @Test
    public void aJoinIsRecordedAsABuriedPoint() throws Exception {
        AppStart.awaitSdk();
        int before = ShadowEventTrack.events().size();
        AppStart.joinMeeting("10001");

        List<BuriedPointEvent> events = ShadowEventTrack.events();
        BuriedPointEvent joined = null;
        for (BuriedPointEvent e : events.subList(before, events.size())) {
            if ("JoinMeetingResult".equals(e.getKeyId())) {
                joined = e;
            }
        }
        assertEquals("joinmeeting", joined.getScenes());
        assertEquals(Collections.singletonMap("is_success", "true"), joined.getAttributes());
    }
}
