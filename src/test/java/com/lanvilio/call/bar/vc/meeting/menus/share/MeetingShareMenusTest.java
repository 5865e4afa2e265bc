package com.lanvilio.call.bar.vc.meeting.menus.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.bar.vc.meeting.menus.share.impl.MeetingShareMenuImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * J56: the share entries hand the invitation text on: SMS opens a message with it as the body,
 * copy puts it on the clipboard, and "more" offers it to the system share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingShareMenusTest {

    private static final String INVITE = "Join my meeting 1000 2000";

    @Test
    public void eachEntrySendsTheInvitation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppWrapper.getInstance().init(activity.getApplication());

        click(new MeetingShareSMSMenu(), activity);
        Intent smsIntent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, smsIntent.getAction());
        assertEquals("smsto", smsIntent.getData().getScheme());
        assertEquals(INVITE, smsIntent.getStringExtra("sms_body"));

        click(new MeetingShareCopy(), activity);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(INVITE, clipboard.getText().toString());

        // The device offers a share sheet.
        ResolveInfo sheet = new ResolveInfo();
        sheet.activityInfo = new ActivityInfo();
        sheet.activityInfo.packageName = "android";
        sheet.activityInfo.name = "ChooserActivity";
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), sheet);
        click(new MeetingShareMoreMenu(), activity);
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(INVITE, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void click(MeetingShareMenuImpl menu, Activity activity) {
        menu.setActivity(activity);
        menu.setContent(INVITE);
        menu.onMenuClick();
    }
}
