package com.lanvilio.call.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** J41: the SDK opens the legacy meeting chat; I write to everyone and read what the others write to all; the target picker's rows show the members. */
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

        // The chat-target picker opens; a member's row shows the member's name.
        chat.findViewById(R.id.tv_selectChaterTarget).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        SelectChatPersonAdapter rows = (SelectChatPersonAdapter) targets.getAdapter();
        rows.setData(new ArrayList<>(List.of(ChatItemWrapper.createPrivateItem(2, "Alice"))));
        BaseViewHolder row = rows.createViewHolder(targets, ChatItemWrapper.ITEM_TYPE_CHATTER);
        rows.bindViewHolder(row, 0);
        assertEquals("Alice", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
