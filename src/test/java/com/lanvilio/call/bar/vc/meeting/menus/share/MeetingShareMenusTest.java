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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.bar.vc.meeting.menus.share.impl.MeetingShareMenuImpl;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.share.OnShareEvent;
import com.lanvilio.share.ShareAdapter;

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
 * invitation window with its share entries, whose copy row copies the meeting's number and whose WeChat entry hands the
 * meeting to the host app's share callback.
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
        // The rights of the meeting, a free one (server.properties): up to 720P video.
        assertEquals(screen.getString(com.lanvilio.yltalk.R.string.tk_meeting_info_support) + "720P"
                        + screen.getString(com.lanvilio.yltalk.R.string.tk_meeting_info_resolution),
                ((TextView) screen.findViewById(com.lanvilio.yltalk.R.id.tv_equity_limit3_1)).getText().toString());

        assertTrue(screen.findViewById(com.lanvilio.yltalk.R.id.rl_copy).getHeight() > 0);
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
     * The meeting details window's WeChat entry hands the meeting to the host app's share callback: title, text, then
     * the join link.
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
        try {
            mScreen = AppStart.openMeetingScreen("10001");
            MeetingCallActivity screen = mScreen.get();
            screen.findViewById(com.lanvilio.yltalk.R.id.rl_name_container).performClick();
            AppStart.idle();
            RecyclerView entries = ((View) screen.findViewById(com.lanvilio.yltalk.R.id.top_panel).getParent())
                    .findViewById(com.lanvilio.yltalk.R.id.recycler_view);
            entries.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
            entries.layout(0, 0, 1000, entries.getMeasuredHeight());
            ShareAdapter adapter = (ShareAdapter) entries.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).getTagId() == 1) {
                    entries.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
            AppStart.idle();
            String link = "https://meeting.example.test/j/10001";
            // The card's text is the meeting's start and number; its link opens in the app's language.
            assertEquals(List.of("Weekly sync", screen.getString(com.lanvilio.yltalk.R.string.tk_meeting_begined) + "\n"
                    + screen.getString(com.lanvilio.yltalk.R.string.tk_conference_id, "100 01"), link + "?lang=en"), wechat);
        } finally {
            LanvilioSdk.setOnShareEvent(null);
        }
    }

    private static void click(MeetingShareMenuImpl menu, Activity activity) {
        menu.setActivity(activity);
        menu.setContent(INVITE);
        menu.onMenuClick();
    }
}
