package com.lanvilio.ylcontact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.aqua.presence.PresenceData;
import com.lanvilio.base.IdleMainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import standin.aqua.ShadowPresence;

/** J74: registered contacts are looked up in one batch a second later; their status reaches the listeners. */
@RunWith(RobolectricTestRunner.class)
public class OnlineStatusManagerTest {

    @Test
    public void aBatchFetchesThePresenceOfTheRegisteredContacts() throws Exception {
        ShadowPresence.report(new PresenceData("u100", 2, 0, "", 0, 1));
        Map<String, Integer> heard = new HashMap<>();
        OnlineStatusManager manager = OnlineStatusManager.getInstance();
        manager.addOnlineStatusListener(heard::put);

        manager.registerListener("1_u100", "u100");
        manager.registerListener("1_u200", "u200");
        assertEquals(-1, (int) manager.getOnlineStatus("u100"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        IdleMainLooper.until(() -> !heard.isEmpty());

        assertEquals(1, (int) manager.getOnlineStatus("u100"));
        assertEquals(Integer.valueOf(1), heard.get("u100"));
        assertEquals(-1, (int) manager.getOnlineStatus("u200"));
    }
}
