package com.lanvilio.ylservice.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylcontact.ContactListenerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J75: a view asking twice for a member's avatar gets it downloaded once, and the contact listeners hear where it is. */
@RunWith(RobolectricTestRunner.class)
public class AvatarDownloadManagerTest {

    @Test
    public void aRequestedAvatarIsDownloadedOnceAndAnnounced() throws InterruptedException {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ARouter.init(RuntimeEnvironment.getApplication());
        IContactServieOf10WRouter contacts = ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        contacts.initialize();
        List<String> changed = new ArrayList<>();
        contacts.addContactListener(new ContactListenerAdapter() {
            @Override
            public void onUserAvatarChanged(String id, String avatarPath, boolean isLocal) {
                changed.add(id + " " + avatarPath);
            }
        });

        View view = new View(RuntimeEnvironment.getApplication());
        AvatarDownloadManager.getInstance().downloadAvatar("guest-7", view);
        AvatarDownloadManager.getInstance().downloadAvatar("guest-7", view);
        // The request waits half a second on the download thread before it goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (int i = 0; i < 100 && changed.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, changed.size());
        String path = changed.get(0).substring("guest-7 ".length());
        assertTrue(changed.get(0).startsWith("guest-7 "));
        assertTrue(new File(path).isFile());
    }
}
