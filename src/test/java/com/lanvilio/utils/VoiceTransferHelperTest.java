package com.lanvilio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lanvilio.aqua.im_chat.ImMessageType;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.call.chat.MeetingChatViewModel;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingSession;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.ImVoiceEntity;
import com.lanvilio.ylservice.conversation.ChatMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import standin.aqua.ShadowImChat;

/**
 * J84: in an open meeting chat, a voice turns into text, the next unread voice follows, and the text folds; another
 * chat's voice of the same seq keeps its own length and text.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceTransferHelperTest {

    private static void idle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static List<ChatMessageEntity> messages(long sid, long... seqs) {
        List<ChatMessageEntity> list = new ArrayList<>();
        for (long seq : seqs) {
            ChatMessageService.getInstance().getImMessageByMsgId(sid, seq, new CallBack<ChatMessageEntity, Void>() {
                @Override
                public void onSuccess(ChatMessageEntity entity) {
                    list.add(entity);
                }
            });
            idle();
        }
        return list;
    }

    private static long receiveVoice(Application app, long sid, String name, String text) throws Exception {
        File voice = new File(app.getCacheDir(), name);
        Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2});
        Files.write(new File(voice.getPath() + ".txt").toPath(), text.getBytes("UTF-8"));
        return ShadowImChat.receive(sid, ImMessageType.Voice, voice.getPath(), 2000, "bob");
    }

    /** The meeting chat of that session, opened as the chat screen opens it. */
    private static MeetingChatViewModel openChat(Application app, long sid) {
        AppWrapper.getInstance().init(app);
        ChatMessageService.getInstance().initialize();
        MeetingChatViewModel viewModel = new MeetingChatViewModel(app);
        viewModel.onCreate();
        MeetingSession session = new MeetingSession();
        session.setSessionId(sid);
        session.setPublic(true);
        viewModel.initSession(session, () -> Unit.INSTANCE);
        return viewModel;
    }

    @Test
    public void voicesTurnIntoTextOneAfterAnotherAndFold() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MeetingChatViewModel viewModel = openChat(app, 8301);
        long one = receiveVoice(app, 8301, "first.amr", "see you at ten");
        long two = receiveVoice(app, 8301, "second.amr", "bring the slides");
        long other = ShadowImChat.receive(8302, ImMessageType.Voice, new File(app.getCacheDir(), "first.amr").getPath(), 4000, "carol");

        List<ChatMessageEntity> voices = messages(8301, one, two);
        assertEquals(2, voices.size());
        assertEquals("voice file of the first message", one, voices.get(0).getVoiceEntity().getFileEntity().getMsgSeq());
        VoiceTransferHelper helper = VoiceTransferHelper.get();
        helper.registerMessageList(app, voices);
        helper.transferVoice(voices.get(0).getVoiceEntity(), true);
        idle();

        voices = messages(8301, one, two);
        ImVoiceEntity first = voices.get(0).getVoiceEntity();
        ImVoiceEntity second = voices.get(1).getVoiceEntity();
        assertEquals(3, first.getConvertStatus());
        assertEquals(2000, first.getDuration());
        assertEquals("", messages(8302, other).get(0).getVoiceEntity().getContent());
        assertEquals("see you at ten", first.getContent());
        assertEquals(3, second.getConvertStatus());
        assertEquals("bring the slides", second.getContent());
        assertFalse(first.isContentFolded());

        helper.hideTranslateVoice(first);
        idle();
        assertTrue(messages(8301, one).get(0).getVoiceEntity().isContentFolded());
        helper.release();
        viewModel.onDestroy();
    }

    @Test
    public void aLaterVoiceWithoutItsVoiceIsPassedOver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MeetingChatViewModel viewModel = openChat(app, 8311);
        long one = receiveVoice(app, 8311, "third.amr", "call me back");

        List<ChatMessageEntity> voices = messages(8311, one);
        ChatMessageEntity noVoice = new ChatMessageEntity();
        noVoice.setMsgType(2);
        noVoice.setSenderId("bob");
        voices.add(noVoice);
        VoiceTransferHelper helper = VoiceTransferHelper.get();
        helper.registerMessageList(app, voices);
        helper.transferVoice(voices.get(0).getVoiceEntity(), true);
        idle();

        assertEquals("call me back", messages(8311, one).get(0).getVoiceEntity().getContent());
        helper.release();
        viewModel.onDestroy();
    }
}
