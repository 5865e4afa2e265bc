package com.lanvilio.ylservice.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.aqua.im_chat.CreateVideoMessageParam;
import com.lanvilio.aqua.im_chat.ImMessageType;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.ChatPageEntity;
import com.lanvilio.ylservice.chat.bean.ChatWithDrawEntity;
import com.lanvilio.ylservice.chat.bean.CustomStickerEntity;
import com.lanvilio.ylservice.chat.bean.ReadReceiptBeanList;
import com.lanvilio.ylservice.chat.bean.ReadReceiptEntity;
import com.lanvilio.ylservice.chat.bean.StickerAddEntity;
import com.lanvilio.ylservice.chat.bean.card.base.ImageComponentEntity;
import com.lanvilio.ylservice.sticker.StickerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.aqua.ShadowImChat;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * J79, J80, J82, J87: messages sent through the chat service are read back, flagged, withdrawn (within the time limit)
 * and deleted; a page reads an @-mention's sender, a sticker's picture (another's downloads) and a forwarded record, whose
 * sub-messages (pictures, files, voices, videos, a record inside it) read back, also kept; a card shows its picture and
 * its button answers; the unread messages that @ me and the last read one are found; read receipts tell who read my
 * message.
 */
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
    public void flaggedWithdrawnAndDeletedMessages() throws Exception {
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
        assertEquals(List.of(120L), IdleMainLooper.<Long, Void>answer(cb -> mService.getWithdrawTimeLimitByMsgId(mSession, 1, cb)));
        assertEquals(List.of(), IdleMainLooper.<Long, Void>answer(cb -> mService.getWithdrawTimeLimitByMsgId(mSession, 9, cb)));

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

    private static <T> CallBack<T, Void> into(AtomicReference<T> result) {
        return new CallBack<T, Void>() {
            @Override
            public void onSuccess(T value) {
                result.set(value);
            }
        };
    }

    @Test
    public void mentionsStickersAndForwardedRecordsReadBack() throws Exception {
        mSession = 45;
        mService.initialize();
        mService.sendTextMessage(mSession, "@Bob look", "{\"roleType\":1,\"senderName\":\"Alice\"}", -1L, -1L, 0,
                new CallBack<Integer, String>() { });
        StickerAddEntity picture = new StickerAddEntity();
        picture.setAbsoluteLocalPath(Files.createTempFile("smile", ".png").toString());
        StickerService.getInstance().addStickers(List.of(picture), new CallBack<List<Integer>, String>() { });
        AtomicReference<List<CustomStickerEntity>> stickers = new AtomicReference<>();
        StickerService.getInstance().getCustomStickerList(into(stickers));
        String sticker = await(stickers).get(0).getStickerFileEntity().getStickerFileId();
        mService.sendStickerMessage(mSession, sticker, 0, 0, new CallBack<Integer, String>() { });
        ShadowImChat.receive(mSession, ImMessageType.ChatRecord, ShadowImChat.record(mSession, 1, 2), 0, "bob");
        String wave = Files.createTempFile("wave", ".png").toString();
        ShadowImChat.receive(mSession, ImMessageType.Emoticon, wave, 0, "bob");

        AtomicReference<ChatPageEntity> page = new AtomicReference<>();
        pageBefore(0, 20, page);
        List<ChatMessageEntity> messages = page.get().getList();
        assertEquals("Alice", messages.get(0).getReceptionistInfo().getSendName());
        assertEquals(picture.getAbsoluteLocalPath(), messages.get(1).getImageInfoEntity().getOriginalImg().getFileEntity().getLocalPath());
        assertEquals(2, messages.get(2).getRecordEntity().getPreviewItemList().size());
        // Bob's sticker is not on this device until it downloads; a text has no sticker to download.
        String waveId = messages.get(3).getImageInfoEntity().getOriginalImg().getFileEntity().getFileId();
        assertEquals("", messages.get(3).getImageInfoEntity().getOriginalImg().getFileEntity().getLocalPath());
        assertEquals(List.of(900200), IdleMainLooper.<Integer, String>answer(cb -> mService.downloadSticker(mSession, 4, waveId, cb)));
        assertEquals(List.of(), IdleMainLooper.<Integer, String>answer(cb -> mService.downloadSticker(mSession, 1, "", cb)));
        ChatMessageEntity downloaded = IdleMainLooper.<ChatMessageEntity, Void>answer(cb -> mService.getImMessageByMsgId(mSession, 4, cb)).get(0);
        assertTrue(new File(downloaded.getImageInfoEntity().getOriginalImg().getFileEntity().getLocalPath()).isFile());

        AtomicReference<ResponseData<List<ChatMessageEntity>>> record = new AtomicReference<>();
        mService.getChatRecordFirstSubMessage(mSession, messages.get(2).getContent(), into(record));
        List<String> forwarded = new ArrayList<>();
        for (ChatMessageEntity entity : await(record).getData()) {
            forwarded.add(entity.getContent());
        }
        assertEquals(Arrays.asList("@Bob look", sticker), forwarded);
        assertEquals("Alice", record.get().getData().get(0).getReceptionistInfo().getSendName());

        // Not a record: answered with its code and no messages.
        AtomicReference<ResponseData<List<ChatMessageEntity>>> none = new AtomicReference<>();
        mService.getChatRecordFirstSubMessage(mSession, "@Bob look", into(none));
        assertTrue(await(none).getData().isEmpty());
        assertFalse(none.get().getCode() == 900200);
    }

    /** J79: a card with a picture is listed with it; its button answers, a text's does not; the auto-convert switch reads back. */
    @Test
    public void aCardShowsItsPictureAndItsButtonAnswers() throws Exception {
        mSession = 4047;
        mService.initialize();
        String chart = Files.createTempFile("chart", ".png").toString();
        mService.sendCardMessage(mSession, "{\"elements\":[{\"tag\":\"image\",\"imageId\":\"" + chart + "\"}]}", new CallBack<Integer, String>() { });
        send("see the chart");
        AtomicReference<ChatPageEntity> page = new AtomicReference<>();
        pageBefore(0, 20, page);
        ImageComponentEntity image = (ImageComponentEntity) page.get().getList().get(0).getCardEntity().getElements().get(0);
        assertEquals(chart, image.getImageInfoEntity().getOriginalImg().getFileEntity().getLocalPath());
        assertEquals(List.of(900200), IdleMainLooper.<Integer, String>answer(cb -> mService.performCardAction(mSession, 1, "{\"value\":\"ok\"}", cb)));
        assertNotEquals(List.of(900200), IdleMainLooper.<Integer, String>answer(cb -> mService.performCardAction(mSession, 2, "{\"value\":\"ok\"}", cb)));

        assertFalse(mService.isEnableAutoConvert());
        mService.setEnableAutoConvert(true);
        assertTrue(mService.isEnableAutoConvert());
    }

    private static List<String> contents(List<ChatMessageEntity> entities) {
        List<String> contents = new ArrayList<>();
        for (ChatMessageEntity entity : entities) {
            contents.add(entity.getContent());
        }
        return contents;
    }

    /**
     * J80, J87: a record of Bob's picture, file, voice, video and a record of the picture reads back each, also as a kept
     * record, and the inner record its picture; his message that @s me is unread after what I read, and found by its seq.
     */
    @Test
    public void forwardedMediaMentionsAndTheLastReadMessageReadBack() throws Exception {
        mSession = 4048;
        mService.initialize();
        String photo = Files.createTempFile("photo", ".png").toString();
        ShadowImChat.receive(mSession, ImMessageType.Image, photo, 0, "bob");
        ShadowImChat.receive(mSession, ImMessageType.File, Files.createTempFile("plan", ".pdf").toString(), 0, "bob");
        ShadowImChat.receive(mSession, ImMessageType.Voice, Files.createTempFile("hello", ".amr").toString(), 3000, "bob");
        String clip = Files.createTempFile("clip", ".mp4").toString();
        ShadowImChat.receiveVideo(mSession, new CreateVideoMessageParam(false, "", clip, clip, 3, 320, 180), "bob");
        ShadowImChat.receive(mSession, ImMessageType.ChatRecord, ShadowImChat.record(mSession, 1), 0, "bob");
        String record = ShadowImChat.record(mSession, 1, 2, 3, 4, 5);

        List<ChatMessageEntity> items = IdleMainLooper.<ResponseData<List<ChatMessageEntity>>, Void>answer(
                cb -> mService.getChatRecordFirstSubMessage(mSession, record, cb)).get(0).getData();
        assertEquals(photo, items.get(0).getImageInfoEntity().getThumbnailImg().getFileEntity().getLocalPath());
        assertTrue(items.get(1).getFile().getName().startsWith("plan"));
        assertEquals(3000, items.get(2).getVoiceEntity().getDuration());
        assertEquals(3, items.get(3).getVideoInfoEntity().getDuration());
        List<ChatMessageEntity> inner = IdleMainLooper.<ResponseData<List<ChatMessageEntity>>, Void>answer(
                cb -> mService.getChatRecordInnerSubMessage(items.get(4).getContent(), cb)).get(0).getData();
        assertEquals(photo, inner.get(0).getImageInfoEntity().getThumbnailImg().getFileEntity().getLocalPath());
        assertEquals(contents(items), contents(IdleMainLooper.<ResponseData<List<ChatMessageEntity>>, Void>answer(
                cb -> mService.getFavChatRecordFirstSubMessage(1, record, cb)).get(0).getData()));
        // A text is no record: no items, and its code.
        ResponseData<List<ChatMessageEntity>> none = IdleMainLooper.<ResponseData<List<ChatMessageEntity>>, Void>answer(
                cb -> mService.getChatRecordInnerSubMessage("see the plan", cb)).get(0);
        assertTrue(none.getData().isEmpty());
        assertNotEquals(900200, none.getCode());

        ShadowImChat.setSelfId("bob");
        mService.sendTextMessage(mSession, "@me look", "{\"atUserIds\":[\"self\"]}", -1L, -1L, 0, new CallBack<Integer, String>() { });
        ShadowImChat.setSelfId("self");
        assertEquals(List.of("@me look"), contents(IdleMainLooper.<ResponseData<List<ChatMessageEntity>>, Void>answer(
                cb -> mService.getUnreadAtImMessageList(mSession, 5, cb)).get(0).getData()));
        assertEquals(List.of(), contents(IdleMainLooper.<ResponseData<List<ChatMessageEntity>>, Void>answer(
                cb -> mService.getUnreadAtImMessageList(mSession, 6, cb)).get(0).getData()));
        assertEquals(photo, IdleMainLooper.<ChatMessageEntity, Void>answer(cb -> mService.geLastReadMessageByMsgId(mSession, 1, cb)).get(0).getContent());
    }

    @Test
    public void readReceiptsTellWhoReadMyMessage() {
        mSession = 46;
        mService.initialize();
        assertTrue(mService.queryReceiptMessageEnable());
        ShadowImChat.receive(mSession, ImMessageType.Text, "hi all", 0, "bob");
        ShadowImChat.receive(mSession, ImMessageType.Text, "hello", 0, "carol");
        send("minutes are up");
        ShadowImChat.readBy(mSession, 3, "carol");

        AtomicReference<ResponseData<ReadReceiptBeanList>> receipts = new AtomicReference<>();
        mService.getMessageReceiptInfo(mSession, 3, new CallBack<ResponseData<ReadReceiptBeanList>, String>() {
            @Override
            public void onSuccess(ResponseData<ReadReceiptBeanList> result) {
                receipts.set(result);
            }
        });
        List<ReadReceiptEntity> read = await(receipts).getData().getHasReadList();
        List<ReadReceiptEntity> notRead = receipts.get().getData().getNotReadList();
        assertEquals(1, read.size());
        assertEquals("carol", read.get(0).getUserId());
        assertEquals(1, notRead.size());
        assertEquals("bob", notRead.get(0).getUserId());
    }
}
