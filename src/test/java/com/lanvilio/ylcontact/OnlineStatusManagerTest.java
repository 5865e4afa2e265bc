package com.lanvilio.ylcontact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvilio.aqua.presence.PresenceData;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.common.avatar.R;
import com.lanvilio.ylavatarview.AvatarView;
import com.lanvilio.ylcontact.datamode.ContactEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import standin.aqua.ShadowPresence;

/**
 * J74: registered contacts are looked up in one batch a second later; their status reaches the listeners, and
 * the avatar of a staff member (a type that the contact route's start enables) carries it as a badge.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineStatusManagerTest {

    @Test
    public void aBatchFetchesThePresenceOfTheRegisteredContacts() throws Exception {
        // the host app's start brings up the contact route, which empties the status cache and enables the badge types
        AppStart.awaitSdk();
        ShadowPresence.report(new PresenceData("u100", 2, 0, "", 0, 1));
        OnlineStatusManager manager = OnlineStatusManager.getInstance();
        // the cache is the process's: in a JVM shared with other tests, start from the empty one the route's start gives
        manager.clear();
        Map<String, Integer> heard = new HashMap<>();
        manager.addOnlineStatusListener(heard::put);

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(screen);
        screen.setContentView(row);
        AvatarView staff = avatar(row, "u100", ContactEntity.ContactType.ORG_STAFF);
        AvatarView room = avatar(row, "u300", ContactEntity.ContactType.ORG_ROOM);
        manager.registerListener("1_u200", "u200");
        assertEquals(-1, (int) manager.getOnlineStatus("u100"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        IdleMainLooper.until(() -> heard.containsKey("u100") && manager.getOnlineStatus("u100") != -1);

        assertEquals(1, (int) manager.getOnlineStatus("u100"));
        assertEquals(Integer.valueOf(1), heard.get("u100"));
        assertEquals(-1, (int) manager.getOnlineStatus("u200"));
        // the staff member's avatar shows the status; a meeting room's carries none
        ImageView badge = badge(staff);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.drawable.ic_status_leave, shadowOf(badge.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, badge(room).getVisibility());
    }

    private static AvatarView avatar(LinearLayout row, String id, int type) {
        ContactEntity contact = new ContactEntity();
        contact.setId(id);
        contact.setType(type);
        AvatarView avatar = new AvatarView(row.getContext());
        row.addView(avatar);
        avatar.setUri(contact);
        return avatar;
    }

    /** The badge is the last view the avatar adds. */
    private static ImageView badge(AvatarView avatar) {
        return (ImageView) avatar.getChildAt(avatar.getChildCount() - 1);
    }
}
