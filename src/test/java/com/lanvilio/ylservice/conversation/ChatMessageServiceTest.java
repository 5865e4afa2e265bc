package com.lanvilio.ylservice.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.ChatPageEntity;
import com.lanvilio.ylservice.chat.bean.ChatWithDrawEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** J79, J80, J82: messages sent through the chat service are read back, flagged, withdrawn and deleted. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageServiceTest {
    /** Each test uses its own session, as the engine stand-in keeps its store between tests. */
    private long mSession;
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

    private int send(String text) {
        AtomicReference<Integer> code = new AtomicReference<>();
        mService.sendTextMessage(mSession, text, "", new CallBack<Integer, String>() {
            @Override
            public void onSuccess(Integer result) {
                code.set(result);
            }
        });
        return code.get();
    }

    private List<String> pageBefore(long beforeSeq, int limit, AtomicReference<ChatPageEntity> page) {
        mService.getMoreImMessageListBeforeMsgSeq2(mSession, beforeSeq, 0, limit, new CallBack<ResponseData<ChatPageEntity>, Void>() {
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
    public void sentMessagesReadBackPageByPage() {
        mSession = 42;
        mService.initialize();
        assertEquals(900200, send("hello"));
        assertEquals(900200, send("world"));
        assertEquals(900200, send("again"));

        AtomicReference<ChatPageEntity> all = new AtomicReference<>();
        assertEquals(Arrays.asList("hello", "world", "again"), pageBefore(0, 20, all));
        assertFalse(all.get().isHasMoreBefore());

        AtomicReference<ChatPageEntity> older = new AtomicReference<>();
        assertEquals(Arrays.asList("world"), pageBefore(3, 1, older));
        assertTrue(older.get().isHasMoreBefore());
    }

    @Test
    public void flaggedWithdrawnAndDeletedMessages() {
        mSession = 43;
        mService.initialize();
        send("first");
        send("second");

        AtomicReference<Integer> flagged = new AtomicReference<>();
        mService.addMessageFlag(mSession, 1, new CallBack<Integer, String>() {
            @Override
            public void onSuccess(Integer result) {
                flagged.set(result);
            }
        });
        assertEquals(Integer.valueOf(900200), flagged.get());

        AtomicReference<ResponseData<ChatWithDrawEntity>> withdrawn = new AtomicReference<>();
        mService.withdrawMessage(mSession, 1, true, false, 120, new CallBack<ResponseData<ChatWithDrawEntity>, Void>() {
            @Override
            public void onSuccess(ResponseData<ChatWithDrawEntity> result) {
                withdrawn.set(result);
            }
        });
        assertEquals(900200, await(withdrawn).getCode());

        AtomicReference<Integer> deleted = new AtomicReference<>();
        mService.deleteMessages(mSession, Arrays.asList(2L), new CallBack<Integer, String>() {
            @Override
            public void onSuccess(Integer result) {
                deleted.set(result);
            }
        });
        assertEquals(Integer.valueOf(900200), deleted.get());

        AtomicReference<ChatPageEntity> page = new AtomicReference<>();
        List<String> left = pageBefore(0, 20, page);
        assertEquals(Arrays.asList("first"), left);
        ChatMessageEntity first = page.get().getList().get(0);
        assertTrue(first.isFlag());
        assertEquals("self", first.getWithdrawUserId());
    }
}
