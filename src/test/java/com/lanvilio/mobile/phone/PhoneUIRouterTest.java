package com.lanvilio.mobile.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.call.AppStart;
import com.lanvilio.mobile.phone.calllog.ui.CallLogHomeFragment;
import com.lanvilio.mobile.phone.p2p.ui.PhoneCallScreenTest;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IPhoneUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.phone.PhoneCalls;
import com.lanvilio.ui.phone.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowSipAccount;

/** J95: the phone module's route hands out the call-log home as its main page, a host screen shows it, and it offers my desk phone's calls. */
@RunWith(RobolectricTestRunner.class)
public class PhoneUIRouterTest {

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The names of the take-over rows, once the home has gathered the changes of my devices' calls (200 ms). */
    private static List<String> flipRows(ViewGroup flips, int rows) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        IdleMainLooper.until(() -> flips.getChildCount() == rows);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < flips.getChildCount(); i++) {
            names.add(text(flips.getChildAt(i), R.id_2.tv_name));
        }
        return names;
    }

    @Test
    public void phoneRouteGivesCallLogHome() throws InterruptedException {
        AppStart.awaitSdk();
        IPhoneUIRouter router = ModuleManager.getService(IPhoneUIRouter.PATH);

        assertTrue(router instanceof PhoneUIRouter);
        Fragment home = router.createPhoneMainFragment(0);
        assertTrue(home instanceof CallLogHomeFragment);

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(com.lanvilio.base.R.style.Theme_Lanvilio);
        host.setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        AppStart.idle();
        View page = home.getView();
        assertEquals("Calls", text(page, R.id_2.tv_title));
        // the home's title bar, with "Calls" and Search, has the height that the SDK's theme gives it
        assertTrue(page.findViewById(R.id_2.action_search).getHeight() > 0);
        assertEquals("All", text(page, R.id_2.calllog_tab_all));
        assertEquals("Missed", text(page, R.id_2.calllog_tab_misscall));
        assertTrue(page.findViewById(R.id_2.btn_dial).isShown());

        // signed in, the two calls of my desk phone are offered to take over; a row's dialog asks with Cancel and Confirm,
        // Confirm takes that call, and only the other one is offered then
        PhoneCalls calls = PhoneCalls.signIn();
        ShadowSipAccount.otherDeviceTalks("6002", "Bob Li", "bob", false);
        ShadowSipAccount.otherDeviceTalks("6004", "Dan Xu", "", false);
        ViewGroup flips = page.findViewById(R.id_2.layout_flip_list);
        assertEquals(List.of("Bob Li 6002", "Dan Xu 6004"), flipRows(flips, 2));
        flips.getChildAt(0).findViewById(R.id_2.btn_flip).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(PhoneCallScreenTest.shows(dialog, "Cancel"));
        assertTrue(PhoneCallScreenTest.shows(dialog, "Confirm"));
        dialog.findViewById(com.lanvilio.yltalk.R.id.tv_confirm).performClick();
        IdleMainLooper.until(() -> calls.events.contains("establish"));
        assertEquals(List.of("Dan Xu 6004"), flipRows(flips, 1));
        calls.end();
        host.pause().stop().destroy();
    }

    /** J95: signed in, the home's title shows the avatar that I have set (J75), and the next one that I set while it is open. */
    @Test
    public void theTitleShowsMyAvatar() throws Exception {
        PhoneCalls.signIn();
        IContactServieOf10WRouter contacts = ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
        setAvatar(contacts, 16);

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(com.lanvilio.base.R.style.Theme_Lanvilio);
        host.setup();
        Fragment home = ModuleManager.<IPhoneUIRouter>getService(IPhoneUIRouter.PATH).createPhoneMainFragment(0);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View title = host.get().findViewById(R.id_2.contact_icon);
        IdleMainLooper.until(() -> avatar(title) instanceof BitmapDrawable);
        setAvatar(contacts, 24);
        // the directory's cache reloads my changed entry 300 ms after it hears of the change
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        IdleMainLooper.until(() -> avatar(title) instanceof BitmapDrawable && ((BitmapDrawable) avatar(title)).getBitmap().getWidth() == 24);
        AppStart.leave();
    }

    /** Sets a picture of that size as my avatar. */
    public static void setAvatar(IContactServieOf10WRouter contacts, int size) throws Exception {
        File picture = File.createTempFile("mine", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(Boolean.TRUE, IdleMainLooper.<ResponseData<Boolean>, String>answer(cb -> contacts.setPersonalAvatar(picture.getPath(), cb)).get(0).getData());
    }

    /** Alice signs in and sets a picture of that size; the directory's cache reloads her changed entry 300 ms after it hears of the change. */
    public static void signInWithAPicture(int size) throws Exception {
        AppStart.awaitSdk();
        ((IAccountServiceRouter) ModuleManager.getService("/account/service")).loginByCommon("alice", "alice-pass", null);
        AppStart.idle();
        setAvatar(ModuleManager.getService("/serviceContactOf10W/serviceOf10W"), size);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The picture of the first avatar in view that holds one, or null. */
    public static Object avatar(View view) {
        if (view instanceof CircleImageView) {
            return ((CircleImageView) view).getDrawable();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Object found = avatar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
