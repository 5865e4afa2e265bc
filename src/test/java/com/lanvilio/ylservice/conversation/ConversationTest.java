package com.lanvilio.ylservice.conversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.ylservice.chat.bean.ChatDraftEntity;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.ChatPageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.aqua.ShadowImSession;

/**
 * J83: join a conversation by client id (it opens with the notice that I joined), open it, keep a draft, and share a
 * meeting card into conversations.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    private final ChatMessageService mService = ChatMessageService.getInstance();

    private static <T> T await(AtomicReference<T> ref) {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return ref.get();
    }

    private long join(String clientId) {
        AtomicReference<ResponseData<Long>> joined = new AtomicReference<>();
        mService.joinSessionByClientId(clientId, "", new CallBack<ResponseData<Long>, String>() {
            @Override
            public void onSuccess(ResponseData<Long> result) {
                joined.set(result);
            }
        });
        return await(joined).getData();
    }

    private List<String> messages(long session) {
        AtomicReference<ChatPageEntity> page = new AtomicReference<>();
        mService.getMoreImMessageListBeforeMsgSeq2(session, 0, 0, 20, new CallBack<ResponseData<ChatPageEntity>, Void>() {
            @Override
            public void onSuccess(ResponseData<ChatPageEntity> result) {
                page.set(result.getData());
            }
        });
        List<String> texts = new ArrayList<>();
        for (ChatMessageEntity entity : await(page).getList()) {
            texts.add(entity.getContent());
        }
        return texts;
    }

    @Test
    public void joinOpenDraftAndShareAMeetingCard() throws Exception {
        mService.initialize();
        long team = join("team-room");
        assertEquals("the same client id joins the same conversation", team, join("team-room"));
        long other = join("other-room");
        ChatMessageEntity notice = IdleMainLooper.<ChatMessageEntity, Void>answer(cb -> mService.getImMessageByMsgId(team, 1, cb)).get(0);
        assertEquals("self", notice.getGroupNotify().getOperateId());

        mService.openSession(team, 0);
        assertEquals(team, ShadowImSession.getOpenedSession());

        AtomicReference<String> saved = new AtomicReference<>();
        mService.saveDraft(team, ChatMessageService.toJSONString("see you at ten", "42"), new CallBack<String, Void>() {
            @Override
            public void onSuccess(String result) {
                saved.set(result);
            }
        });
        await(saved);
        ChatDraftEntity draft = ChatMessageService.formatJSONString(ShadowImSession.getDraft(team));
        assertEquals("see you at ten", draft.getContent());
        assertEquals("42", draft.getReferredId());

        AtomicReference<Integer> failures = new AtomicReference<>();
        String card = "{\"elements\":[{\"tag\":\"markdown\",\"content\":\"Meeting 10001 at ten\"}]}";
        mService.shareMeetingInfo(card, "join us", Arrays.asList(team, other), new CallBack<Integer, String>() {
            @Override
            public void onSuccess(Integer result) {
                failures.set(result);
            }
        });
        assertEquals(Integer.valueOf(0), await(failures));
        assertEquals(Arrays.asList(card, "join us"), messages(team).subList(1, 3));
        assertEquals(Arrays.asList(card, "join us"), messages(other).subList(1, 3));
    }
}
