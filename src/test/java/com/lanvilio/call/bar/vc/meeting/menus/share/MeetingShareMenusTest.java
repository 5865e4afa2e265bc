package com.lanvilio.call.bar.vc.meeting.menus.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.bar.vc.meeting.menus.share.impl.MeetingShareMenuImpl;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.share.OnShareEvent;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * J56: the share entries hand the invitation text on: SMS opens a message with it as the body,
 * copy puts it on the clipboard, and "more" offers it to the system share sheet. In the meeting, the title opens the
 * invitation window with its share entries, whose copy row copies the meeting's number. The engine's invitation goes to
 * WeChat through the host app's share callback.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingShareMenusTest {
    private ActivityController<MeetingCallActivity> mScreen;

    @After
    public void leave() throws InterruptedException {
        if (mScreen != null) {
            AppStart.leave(mScreen);
            mScreen = null;
        }
    }

    @Test
    public void theMeetingTitleOpensTheInvitation() throws InterruptedException {
        mScreen = AppStart.openMeetingScreen("10001");
        MeetingCallActivity screen = mScreen.get();
        screen.findViewById(com.lanvilio.yltalk.R.id.rl_name_container).performClick();
        AppStart.idle();
        View window = (View) screen.findViewById(com.lanvilio.yltalk.R.id.top_panel).getParent();
        RecyclerView entries = window.findViewById(com.lanvilio.yltalk.R.id.recycler_view);
        assertTrue(entries.getAdapter().getItemCount() > 0);

        screen.findViewById(com.lanvilio.yltalk.R.id.rl_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString(), clipboard.getText().toString().contains("10001"));
    }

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

    /**
     * The engine's invitation to a joined meeting goes to the host app's WeChat share as the meeting details hand it on
     * (the details window itself waits for its layout): title, text, then the join link.
     */
    @Test
    public void theInvitationGoesToTheHostAppsWechatShare() throws InterruptedException {
        List<String> wechat = new ArrayList<>();
        LanvilioSdk.setOnShareEvent(new OnShareEvent() {
            @Override
            public void shareToQQ(Activity activity, String roomUrl) {
            }

            @Override
            public void shareToWechat(Activity activity, String title, String description, String url) {
                wechat.addAll(List.of(title, description, url));
            }
        });
        ActivityController<MeetingCallActivity> screen = AppStart.openMeetingScreen("10001");
        try {
            IMeetingHandlerWrapper meeting = ServiceManager.getActiveCall().getMeeting();
            List<String> invitation = new ArrayList<>();
            meeting.getMeetingInvitation(new GeneralCallback<MeetingInfo>() {
                @Override
                public void onSuccess(MeetingInfo info) {
                    invitation.add(info.getJoinUrl());
                }
            });
            meeting.getMailTemplateInfo(new GeneralCallback<String>() {
                @Override
                public void onSuccess(String text) {
                    invitation.add(text);
                }
            });
            AppStart.idle();
            String link = "https://meeting.example.test/j/10001";
            assertEquals(List.of(link, "Me invites you to the meeting \"Weekly sync\"\nMeeting number: 10001\nJoin: " + link), invitation);

            MeetingShareWechatMenu menu = new MeetingShareWechatMenu();
            menu.setActivity(screen.get());
            menu.setContent(invitation.get(1));
            menu.setWxData(link, "Weekly sync", invitation.get(1));
            menu.onMenuClick();
            assertEquals(List.of("Weekly sync", invitation.get(1), link), wechat);
        } finally {
            LanvilioSdk.setOnShareEvent(null);
            AppStart.leave(screen);
        }
    }

    private static void click(MeetingShareMenuImpl menu, Activity activity) {
        menu.setActivity(activity);
        menu.setContent(INVITE);
        menu.onMenuClick();
    }
}
