package com.lanvilio.call.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.aqua.meeting_setting.ChatPermission;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.chat.dialog.ChatItemWrapper;
import com.lanvilio.call.chat.dialog.SelectChatPersonAdapter;
import com.lanvilio.call.chat.fragment.BaseChatFragment;
import com.lanvilio.call.chat.model.ChatRecordModel;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessageStatus;
import com.lanvilio.yltalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.aqua.ShadowMeetingChat;
import standin.aqua.ShadowMeetingSetting;

/**
 * J41: the SDK opens the legacy meeting chat; I write to everyone and read what the others write to all; the target
 * picker lists the members I may write to alone, as the meeting's host lets attendees chat.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyChatTest {

    @After
    public void leave() throws InterruptedException {
        AppStart.leave();
    }

    @Test
    public void groupChatSendsAndReceives() throws InterruptedException {
        AppStart.joinMeeting("10001");
        int talkId = AppStart.talkId();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LanvilioSdk.getMeetingService().getMeetingChatController().showMeetingChatUI(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        BaseChatFragment page = (BaseChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.chat_container);

        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("Hello all");
        assertTrue(chat.findViewById(R.id.iv_send_msg).getWidth() > 0 && chat.findViewById(R.id.iv_send_msg).getHeight() > 0);
        chat.findViewById(R.id.iv_send_msg).performClick();
        ShadowLooper.idleMainLooper();
        ChatRecordModel mine = page.getChatAdapter().getItem(0);
        assertEquals("Hello all", mine.getContent());
        assertEquals(MeetingChatMessageStatus.SUCCESS, mine.getStatus());
        assertEquals("Hello all", ShadowMeetingChat.history(talkId, 0).get(0).getContent());

        // Alice (user 2) writes to all, then to me alone: the group page shows only the first.
        ShadowMeetingChat.receive(talkId, 2, "Hi Me", true);
        ShadowMeetingChat.receive(talkId, 2, "Just you", false);
        ShadowLooper.idleMainLooper();
        assertEquals(2, page.getChatAdapter().getCount());
        ChatRecordModel hers = page.getChatAdapter().getItem(1);
        assertEquals("Alice: Hi Me", hers.getSenderName() + ": " + hers.getContent());

        // An empty message is not sent.
        chat.findViewById(R.id.iv_send_msg).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, page.getChatAdapter().getCount());

        // The chat-target picker lists everyone and each member, as the meeting lets attendees chat with all.
        assertEquals(List.of("All", "Alice", "Bob"), chatters(chat));
        // The host lets attendees write to everyone only: the picker offers no member to write to alone.
        ShadowMeetingSetting.setAttendeeChat(talkId, ChatPermission.PublicChat);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(List.of("All"), chatters(chat));
    }

    /** Opens the chat-target picker and answers the names its chatter rows show. */
    private static List<String> chatters(ChatActivity chat) throws InterruptedException {
        chat.findViewById(R.id.tv_selectChaterTarget).performClick();
        AppStart.idle();
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        SelectChatPersonAdapter rows = (SelectChatPersonAdapter) targets.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.getItemViewType(i) == ChatItemWrapper.ITEM_TYPE_CHATTER) {
                BaseViewHolder row = rows.createViewHolder(targets, ChatItemWrapper.ITEM_TYPE_CHATTER);
                rows.bindViewHolder(row, i);
                names.add(((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
            }
        }
        return names;
    }
}
