package com.lanvilio.call.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.lanvilio.aqua.im_chat.ImMessageType;
import com.lanvilio.aqua.meeting_im.MeetingIm;
import com.lanvilio.base.view.textview.MsgView;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.chat.activity.MeetingChatMainActivity;
import com.lanvilio.call.chat.part.main.messagelist.component.reference.MeetingChatReferenceBar;
import com.lanvilio.call.chat.selectchatter.SelectChatterActivity;
import com.lanvilio.lib.ylalbum.AlbumManagerTest;
import com.lanvilio.mobile.phone.PhoneUIRouterTest;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.conversation.ChatMessageService;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.aqua.ShadowImChat;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * J40: the meeting chat's view model sends into its session and lists what the session holds; in a meeting it opens the
 * meeting's public session; the More panel opens the chat screen, where I type and send a message, see it listed, reply to
 * it from its menu and withdraw my reply (a message of only spaces is not sent), and send two pictures from the album; a
 * private message to me shows its unread count on the target row of the open chat, and the target picker shows what
 * is unread in All.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingChatViewModelTest {

    @Test
    public void theMeetingOpensTheChatScreen() throws Exception {
        ActivityController<MeetingCallActivity> meeting = AppStart.openMeetingScreen("10001");
        try {
            AppStart.tapMoreEntry(meeting.get(), meeting.get().getString(R.string.tk_chat_all_chat));
            Intent started = shadowOf(meeting.get()).getNextStartedActivity();
            ActivityController<MeetingChatMainActivity> chat = Robolectric.buildActivity(MeetingChatMainActivity.class, started).setup();
            AppStart.idle();
            MeetingChatMainActivity screen = chat.get();
            assertTrue(screen.findViewById(R.id.chat_reference_view) instanceof MeetingChatReferenceBar);

            // Only spaces: nothing is sent and the field empties.
            EditText input = screen.findViewById(R.id.chat_edit_text);
            View send = screen.findViewById(R.id.chat_ic_send);
            assertTrue(send.isShown() && send.getWidth() > 0);
            input.setText("   ");
            send.performClick();
            AppStart.idle();
            assertEquals("", input.getText().toString());
            assertFalse(send.isEnabled());
            assertTrue(shownTexts(screen).isEmpty());

            // I type and send; the message is listed.
            input.setText("Hello all");
            send.performClick();
            AppStart.idle();
            assertEquals(List.of("Hello all"), shownTexts(screen));

            // I reply to it from its menu; the reply is listed under what it quotes.
            tapMenu(screen, "Hello all", R.string.chat_msg_reply);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue(screen.findViewById(R.id.chat_reference_view).isShown());
            input.setText("Agreed");
            send.performClick();
            AppStart.idle();
            assertEquals(List.of("Hello all", "Agreed"), shownTexts(screen));
            View quote = row(screen, "Agreed").findViewById(R.id.view_msg_reference);
            assertTrue(quote.isShown());
            assertEquals("Hello all", ((TextView) quote.findViewById(R.id.chat_reference_text)).getText().toString());
            assertFalse(screen.findViewById(R.id.chat_reference_view).isShown());

            // Online, I withdraw my reply from its menu; it leaves the list.
            ConnectivityManager cm = screen.getSystemService(ConnectivityManager.class);
            NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
            tapMenu(screen, "Agreed", R.string.chat_msg_withdraw);
            IdleMainLooper.until(() -> shownTexts(screen).size() == 1);
            assertEquals(List.of("Hello all"), shownTexts(screen));

            // The server lets the chat send pictures: More opens the tools, Photo the album; the two pictures it hands
            // back by their media store uris (this store finds its readable picture for each) are sent and listed.
            View window = screen.getWindow().getDecorView();
            AppStart.tap(window, screen.findViewById(R.id.chat_ic_tool));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            AppStart.tap(window, AppStart.shown(window, screen.getString(R.string.chat_tool_photo)));
            File picture = new File(screen.getFilesDir(), "picture.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            AlbumManagerTest.MediaStoreRows.readablePath = picture.getPath();
            Robolectric.setupContentProvider(AlbumManagerTest.MediaStoreRows.class, "media");
            ArrayList<String> picked = new ArrayList<>(List.of("content://media/external/images/media/1", "content://media/external/images/media/2"));
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("check_list", picked).putExtra("isSend", true));
            IdleMainLooper.until(() -> shownPictures(screen) == 2);
            chat.pause().stop().destroy();
        } finally {
            AppStart.leave(meeting);
        }
    }

    /** With the chat open before anyone wrote, what another member then sends is listed. */
    @Test
    public void aMembersMessageShowsInTheChatOpenedEmpty() throws Exception {
        ActivityController<MeetingCallActivity> meeting = AppStart.openMeetingScreen("10003");
        try {
            AppStart.tapMoreEntry(meeting.get(), meeting.get().getString(R.string.tk_chat_all_chat));
            Intent started = shadowOf(meeting.get()).getNextStartedActivity();
            ActivityController<MeetingChatMainActivity> chat = Robolectric.buildActivity(MeetingChatMainActivity.class, started).setup();
            AppStart.idle();
            assertTrue(shownTexts(chat.get()).isEmpty());

            ShadowImChat.receive(ServiceManager.getActiveCall().getMeetingIm().getPublicSessionId(), ImMessageType.Text, "Hello from Bob", 0, "bob");
            IdleMainLooper.until(() -> !shownTexts(chat.get()).isEmpty());
            assertEquals(List.of("Hello from Bob"), shownTexts(chat.get()));
            chat.pause().stop().destroy();
        } finally {
            AppStart.leave(meeting);
        }
    }

    /** With the chat open on All, a private message from Frank shows his unread count on the target row, with no later line. */
    @Test
    public void aPrivateMessageShowsItsUnreadCountOnTheTargetRow() throws Exception {
        ActivityController<MeetingCallActivity> meeting = AppStart.openMeetingScreen("10003");
        try {
            ActivityController<MeetingChatMainActivity> chat = openChat(meeting);
            MsgView unread = chat.get().findViewById(R.id.msg_view);
            assertFalse(unread.isShown());

            // Frank is user 2 of 10003.
            ShadowImChat.receive(MeetingIm.getPrivateSession(0, 2).getData().getSessionId(), ImMessageType.Text, "Psst", 0, "2");
            IdleMainLooper.until(() -> unread.isShown() && "1".contentEquals(unread.getText()));

            // In the picker I choose Frank; two lines then come to All, and the picker shows them on All.
            AppStart.touch(chat.get(), R.id.rl_select);
            Intent pick = shadowOf(chat.get()).getNextStartedActivityForResult().intent;
            ActivityController<SelectChatterActivity> picker = Robolectric.buildActivity(SelectChatterActivity.class, pick).setup();
            AppStart.tap(picker.get().getWindow().getDecorView(), chatter(picker.get(), "Frank"));
            shadowOf(chat.get()).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
            picker.pause().stop().destroy();
            long session = ServiceManager.getActiveCall().getMeetingIm().getPublicSessionId();
            ShadowImChat.receive(session, ImMessageType.Text, "Hi all", 0, "bob");
            ShadowImChat.receive(session, ImMessageType.Text, "Anyone?", 0, "bob");
            IdleMainLooper.until(() -> "2".contentEquals(unread.getText()));
            AppStart.touch(chat.get(), R.id.rl_select);
            ActivityController<SelectChatterActivity> again = Robolectric.buildActivity(SelectChatterActivity.class,
                    shadowOf(chat.get()).getNextStartedActivityForResult().intent).setup();
            MsgView all = chatter(again.get(), "All").findViewById(R.id.mvg_view);
            assertTrue(all.isShown());
            assertEquals("2", all.getText().toString());
            again.pause().stop().destroy();
            chat.pause().stop().destroy();
        } finally {
            AppStart.leave(meeting);
        }
    }

    /**
     * After my line, the open chat follows what others send past the screen's end; scrolled up, a new one shows the
     * tip; all were seen, so once the chat is closed the meeting counts no unread message (More shows that count).
     */
    @Test
    public void othersMessagesInTheOpenChatAreFollowedAndRead() throws Exception {
        ActivityController<MeetingCallActivity> meeting = AppStart.openMeetingScreen("10003");
        try {
            ActivityController<MeetingChatMainActivity> chat = openChat(meeting);
            ((EditText) chat.get().findViewById(R.id.chat_edit_text)).setText("Hi all");
            AppStart.touch(chat.get(), R.id.chat_ic_send);
            long session = ServiceManager.getActiveCall().getMeetingIm().getPublicSessionId();
            for (int i = 1; i <= 15; i++) {
                ShadowImChat.receive(session, ImMessageType.Text, "Line " + i, 0, "bob");
                AppStart.idle();
            }
            IdleMainLooper.until(() -> shownTexts(chat.get()).contains("Line 15"));
            ((RecyclerView) chat.get().findViewById(R.id.message_list)).scrollBy(0, -500);
            AppStart.idle();
            ShadowImChat.receive(session, ImMessageType.Text, "Line 16", 0, "bob");
            IdleMainLooper.until(() -> chat.get().findViewById(R.id.bottom_tip_tv).isShown());
            chat.pause().stop().destroy();
            assertEquals(List.of(0), IdleMainLooper.<Integer, String>answer(cb -> ServiceManager.getActiveCall().getMeetingIm().getAllDialogsUnreadCount(cb)));
        } finally {
            AppStart.leave(meeting);
        }
    }

    /** The picker's row that shows the name, once the picker has listed its chatters. */
    private static View chatter(SelectChatterActivity picker, String name) throws InterruptedException {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        AtomicReference<View> row = new AtomicReference<>();
        IdleMainLooper.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText())) {
                    row.set(list.getChildAt(i));
                }
            }
            return row.get() != null;
        });
        return row.get();
    }

    /** Opens the meeting's chat (All) from More, as the meeting screen starts it. */
    private static ActivityController<MeetingChatMainActivity> openChat(ActivityController<MeetingCallActivity> meeting)
            throws InterruptedException {
        AppStart.tapMoreEntry(meeting.get(), meeting.get().getString(R.string.tk_chat_all_chat));
        ActivityController<MeetingChatMainActivity> chat = Robolectric.buildActivity(MeetingChatMainActivity.class,
                shadowOf(meeting.get()).getNextStartedActivity()).setup();
        AppStart.idle();
        return chat;
    }

    /** The texts of the message rows that the chat screen's list shows, top down. */
    private static List<String> shownTexts(MeetingChatMainActivity screen) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.message_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.msg_text);
            if (text != null && text.isShown()) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** How many pictures the chat screen's list shows. */
    private static int shownPictures(MeetingChatMainActivity screen) {
        int pictures = 0;
        RecyclerView list = screen.findViewById(R.id.message_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View picture = list.getChildAt(i).findViewById(R.id.img_image);
            pictures += picture != null && picture.isShown() ? 1 : 0;
        }
        return pictures;
    }

    /** Long-presses the message that shows the text and taps the entry of its menu. */
    private static void tapMenu(MeetingChatMainActivity screen, String text, int entry) throws InterruptedException {
        row(screen, text).findViewById(R.id.rl_msg_content).performLongClick();
        AppStart.idle();
        ViewGroup menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_container);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (screen.getString(entry).contentEquals(((TextView) menu.getChildAt(i).findViewById(R.id.menu_name)).getText())) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("the menu offers no " + screen.getString(entry));
    }

    private static View row(MeetingChatMainActivity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.message_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.msg_text);
            if (shown != null && text.contentEquals(shown.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void idle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static List<String> texts(List<ChatMessageEntity> list) {
        List<String> texts = new ArrayList<>();
        for (ChatMessageEntity entity : list) {
            if (entity.getMsgType() >= 0) {
                texts.add(entity.getContent());
            }
        }
        return texts;
    }

    @Test
    public void sentTextIsListedAndTheReplyTargetIsCleared() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ChatMessageService.getInstance().initialize();
        MeetingChatViewModel viewModel = new MeetingChatViewModel(RuntimeEnvironment.getApplication());
        viewModel.onCreate();
        MeetingSession session = new MeetingSession();
        session.setSessionId(7001);
        session.setPublic(true);
        viewModel.initSession(session, () -> Unit.INSTANCE);

        viewModel.setParentMsgId(5);
        AtomicReference<Integer> sent = new AtomicReference<>();
        viewModel.sendTextMsg("hello meeting", "", code -> {
            sent.set(code);
            return Unit.INSTANCE;
        });
        idle();
        assertEquals(Integer.valueOf(900200), sent.get());
        assertEquals(0L, viewModel.getParentMsgId());

        viewModel.loadInitMsgs();
        idle();
        List<ChatMessageEntity> list = viewModel.getMessageList().getValue();
        assertTrue(list != null && texts(list).contains("hello meeting"));
        viewModel.onDestroy();
    }

    /** In a joined meeting the chat opens the meeting's public session, the one the meeting's IM has joined. */
    @Test
    public void theChatOpensTheMeetingsPublicSession() throws InterruptedException {
        AppStart.joinMeeting("10001");
        try {
            long publicSession = ServiceManager.getActiveCall().getMeetingIm().getPublicSessionId();
            assertNotEquals(0L, publicSession);
            MeetingChatViewModel viewModel = new MeetingChatViewModel(RuntimeEnvironment.getApplication());
            AtomicReference<MeetingSession> opened = new AtomicReference<>();
            viewModel.getPublicSession(session -> {
                opened.set(session.getData());
                return Unit.INSTANCE;
            }, code -> Unit.INSTANCE);
            idle();
            assertTrue(opened.get().isPublic());
            assertEquals(publicSession, opened.get().getSessionId());
        } finally {
            AppStart.leave();
        }
    }

    /** A member's picture in one meeting's chat and another, alike but for its colour, in the next meeting's each show as themselves. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachMeetingsChatShowsItsOwnPicture() throws Exception {
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            ActivityController<MeetingCallActivity> meeting = AppStart.openMeetingScreen(colour == Color.RED ? "10001" : "10003");
            try {
                File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), colour + ".png");
                Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(colour);
                try (FileOutputStream out = new FileOutputStream(picture)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                ShadowImChat.receive(ServiceManager.getActiveCall().getMeetingIm().getPublicSessionId(), ImMessageType.Image, picture.getPath(), 0, "bob");
                AppStart.tapMoreEntry(meeting.get(), meeting.get().getString(R.string.tk_chat_all_chat));
                ActivityController<MeetingChatMainActivity> chat = Robolectric.buildActivity(MeetingChatMainActivity.class,
                        shadowOf(meeting.get()).getNextStartedActivity()).setup();
                RecyclerView list = chat.get().findViewById(R.id.message_list);
                IdleMainLooper.until(() -> list.getChildCount() == 1
                        && ((ImageView) list.getChildAt(0).findViewById(R.id.img_image)).getDrawable() instanceof BitmapDrawable);
                Bitmap shown = ((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.img_image)).getDrawable()).getBitmap();
                assertEquals(Integer.toHexString(colour), Integer.toHexString(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)));
                chat.pause().stop().destroy();
            } finally {
                AppStart.leave(meeting);
            }
        }
    }

    /** Frank's and Grace's messages in the meeting chat are labelled with their names; mine shows the picture I set. */
    @Test
    public void membersMessagesShowTheirNames() throws Exception {
        PhoneUIRouterTest.signInWithAPicture(40);
        ActivityController<MeetingCallActivity> meeting = AppStart.openMeetingScreen("10003");
        try {
            // Frank and Grace are member-2 and member-3 of 10003 (a sender id is a subject id).
            ShadowImChat.receive(ServiceManager.getActiveCall().getMeetingIm().getPublicSessionId(), ImMessageType.Text, "Hi from Frank", 0, "member-2");
            ShadowImChat.receive(ServiceManager.getActiveCall().getMeetingIm().getPublicSessionId(), ImMessageType.Text, "Hi from Grace", 0, "member-3");
            AppStart.tapMoreEntry(meeting.get(), meeting.get().getString(R.string.tk_chat_all_chat));
            ActivityController<MeetingChatMainActivity> chat = Robolectric.buildActivity(MeetingChatMainActivity.class,
                    shadowOf(meeting.get()).getNextStartedActivity()).setup();
            IdleMainLooper.until(() -> shownTexts(chat.get()).size() == 2);
            assertEquals("Frank", ((TextView) row(chat.get(), "Hi from Frank").findViewById(R.id.tv_msg_name)).getText().toString());
            assertEquals("Grace", ((TextView) row(chat.get(), "Hi from Grace").findViewById(R.id.tv_msg_name)).getText().toString());
            // Once my picture has come to the meeting (for my tile), the line I send shows it.
            IMeetingHandlerWrapper m = ServiceManager.getActiveCall().getMeeting();
            IdleMainLooper.until(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return !TextUtils.isEmpty(m.findMember(m.selfGetUserId()).getAvatarLocalPath());
            });
            ((EditText) chat.get().findViewById(R.id.chat_edit_text)).setText("Hi from me");
            AppStart.tap(chat.get().getWindow().getDecorView(), chat.get().findViewById(R.id.chat_ic_send));
            assertNotNull(PhoneUIRouterTest.avatar(row(chat.get(), "Hi from me")));
            assertNull(PhoneUIRouterTest.avatar(row(chat.get(), "Hi from Frank")));
            chat.pause().stop().destroy();
        } finally {
            AppStart.leave(meeting);
        }
    }
}
