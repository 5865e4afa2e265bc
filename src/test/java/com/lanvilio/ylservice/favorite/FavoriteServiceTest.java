package com.lanvilio.ylservice.favorite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.aqua.im_chat.ImMessageType;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.ChatPageEntity;
import com.lanvilio.ylservice.chat.bean.CustomStickerEntity;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ProgressEntity;
import com.lanvilio.ylservice.chat.bean.StickerAddEntity;
import com.lanvilio.ylservice.chat.bean.video.ChatVideoParams;
import com.lanvilio.ylservice.chat.bean.video.VideoInfoEntity;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.chat.bean.ChatFavoriteEntity;
import com.lanvilio.ylservice.conversation.ChatMessageService;
import com.lanvilio.ylservice.sticker.StickerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.aqua.ShadowImChat;

/**
 * J87: a chat message kept as a favourite is found by its id until it is removed; a file kept as a favourite downloads
 * with its progress and has a preview link; favourites of two chats combined into a session arrive there as one chat record,
 * whose items keep their files; kept pictures and voices list with the texts, and a kept picture downloads; two kept pictures
 * of one name download to copies of their own; a video kept without key frame lists; a kept sticker, mine or another's,
 * downloads where the chat finds its picture and fails with no copy when it is nowhere; a downloaded file's record shows its
 * copy until the copy is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteServiceTest {

    @Test
    public void favouriteIsKeptAndRemoved() {
        ChatMessageService.getInstance().sendTextMessage(44, "keep me", "", new CallBack<Integer, String>() { });
        FavoriteService service = FavoriteService.getInstance();
        service.initialize();

        AtomicReference<Integer> added = new AtomicReference<>();
        service.addFavorites(44, Arrays.asList(1L), new CallBack<Integer, String>() {
            @Override
            public void onSuccess(Integer result) {
                added.set(result);
            }
        });
        assertEquals(Integer.valueOf(900200), added.get());

        List<ChatFavoriteEntity> kept = service.getFavoritesById(Arrays.asList(1L));
        assertEquals(1, kept.size());
        assertEquals("keep me", kept.get(0).getContent());

        AtomicReference<Integer> removed = new AtomicReference<>();
        service.removeFavorite(kept.get(0).getFavoriteId(), new CallBack<Integer, String>() {
            @Override
            public void onSuccess(Integer result) {
                removed.set(result);
            }
        });
        assertEquals(Integer.valueOf(900200), removed.get());
        assertTrue(service.getFavoritesById(Arrays.asList(1L)).isEmpty());
    }

    private static <T, E> CallBack<T, E> into(AtomicReference<T> result) {
        return new CallBack<T, E>() {
            @Override
            public void onSuccess(T value) {
                result.set(value);
            }
        };
    }

    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        IdleMainLooper.until(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void aFileFavouriteDownloadsAndFavouritesCombine() throws Exception {
        File minutes = new File(RuntimeEnvironment.getApplication().getFilesDir(), "minutes.docx");
        Files.write(minutes.toPath(), new byte[] {1, 2, 3});
        ShadowImChat.receive(47, ImMessageType.File, minutes.getPath(), 0, "bob");
        ChatMessageService.getInstance().sendTextMessage(47, "see the minutes", "", new CallBack<Integer, String>() { });
        // Carol's voice, first in a chat of its own.
        File hello = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hello.amr");
        Files.write(hello.toPath(), new byte[] {5, 6});
        ShadowImChat.receive(57, ImMessageType.Voice, hello.getPath(), 2000, "carol");
        FavoriteService service = FavoriteService.getInstance();
        service.initialize();
        service.addFavorites(47, Arrays.asList(1L, 2L), new CallBack<Integer, String>() { });
        service.addFavorites(57, Arrays.asList(1L), new CallBack<Integer, String>() { });
        AtomicReference<ResponseData<List<ChatFavoriteEntity>>> kept = new AtomicReference<>();
        service.getFavoritesAfter(0, 20, null, new CallBack<ResponseData<List<ChatFavoriteEntity>>, Void>() {
            @Override
            public void onSuccess(ResponseData<List<ChatFavoriteEntity>> result) {
                kept.set(result);
            }
        });
        // Newest first: the voice, the text, then the file.
        List<Long> ids = Arrays.asList(await(kept).getData().get(2).getFavoriteId(), kept.get().getData().get(1).getFavoriteId(),
                kept.get().getData().get(0).getFavoriteId());
        ChatFavoriteEntity file = kept.get().getData().get(2);
        String fileId = file.getFile().getFileId();

        AtomicReference<Integer> downloaded = new AtomicReference<>();
        service.downloadFile(fileId, "", into(downloaded));
        assertEquals(Integer.valueOf(900200), downloaded.get());
        AtomicReference<ProgressEntity> progress = new AtomicReference<>();
        service.getFileTransferProgress(file.getFavoriteId(), into(progress));
        assertEquals(3, await(progress).getTransferredBytes());
        FileEntity local = service.getFavoritesById(ids.subList(0, 1)).get(0).getFile();
        assertEquals(3, new File(local.getLocalPath()).length());
        // Its record shows the copy; no transfer is left to stop; the copy is deleted once, then the record has none.
        AtomicReference<FileEntity> before = new AtomicReference<>();
        service.getFileRecordByFileSeq(local.getFileSeq(), into(before));
        assertEquals(local.getLocalPath(), await(before).getLocalPath());
        AtomicReference<Boolean> stopped = new AtomicReference<>();
        service.stopFileTransfer(local.getFileSeq(), into(stopped));
        assertFalse(await(stopped));
        AtomicReference<Boolean> deleted = new AtomicReference<>();
        service.deleteLocalFileByFileSeq(local.getFileSeq(), into(deleted));
        assertTrue(await(deleted));
        assertFalse(new File(local.getLocalPath()).exists());
        AtomicReference<Boolean> again = new AtomicReference<>();
        service.deleteLocalFileByFileSeq(local.getFileSeq(), into(again));
        assertFalse(await(again));
        AtomicReference<FileEntity> after = new AtomicReference<>();
        service.getFileRecordByFileSeq(local.getFileSeq(), into(after));
        assertEquals("", await(after).getLocalPath());
        AtomicReference<ResponseData<String>> preview = new AtomicReference<>();
        service.getFavoriteFilePreviewUrl(fileId, into(preview));
        assertTrue(await(preview).getData(), preview.get().getData().contains("minutes.docx"));
        AtomicReference<ResponseData<String>> none = new AtomicReference<>();
        service.getFavoriteFilePreviewUrl("no-such-file", into(none));
        assertEquals(null, await(none).getData());

        // The favourites, merged into session 48 as one chat record, read back as its messages, the file and the voice (both
        // first in their chats) each with its own.
        AtomicReference<Integer> combined = new AtomicReference<>();
        service.combineFavorites(48, ids, into(combined));
        assertEquals(Integer.valueOf(900200), combined.get());
        AtomicReference<ResponseData<ChatPageEntity>> page = new AtomicReference<>();
        ChatMessageService.getInstance().getMoreImMessageListBeforeMsgSeq2(48, 0, 0, 20, new CallBack<ResponseData<ChatPageEntity>, Void>() {
            @Override
            public void onSuccess(ResponseData<ChatPageEntity> result) {
                page.set(result);
            }
        });
        ChatMessageEntity record = await(page).getData().getList().get(0);
        assertEquals(3, record.getRecordEntity().getPreviewItemList().size());
        assertEquals("see the minutes", record.getRecordEntity().getPreviewItemList().get(1).getContent());
        List<ChatMessageEntity> items = IdleMainLooper.<ResponseData<List<ChatMessageEntity>>, Void>answer(
                cb -> ChatMessageService.getInstance().getChatRecordFirstSubMessage(48, record.getContent(), cb)).get(0).getData();
        assertEquals("minutes.docx", items.get(0).getFile().getName());
        assertEquals(2000, items.get(2).getVoiceEntity().getDuration());
        assertEquals("hello.amr", items.get(2).getVoiceEntity().getFileEntity().getName());
    }

    @Test
    public void pictureAndVoiceFavouritesListAndDownload() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hello.amr");
        Files.write(voice.toPath(), new byte[] {5, 6});
        ShadowImChat.receive(49, ImMessageType.Image, photo.getPath(), 0, "bob");
        ShadowImChat.receive(49, ImMessageType.Voice, voice.getPath(), 2000, "bob");
        ChatMessageService.getInstance().sendTextMessage(49, "nice", "", new CallBack<Integer, String>() { });
        FavoriteService service = FavoriteService.getInstance();
        service.initialize();
        service.addFavorites(49, Arrays.asList(1L, 2L, 3L), new CallBack<Integer, String>() { });
        AtomicReference<ResponseData<List<ChatFavoriteEntity>>> kept = new AtomicReference<>();
        service.getFavoritesAfter(0, 20, null, into(kept));
        // Newest first: the text, the voice, the picture.
        List<ChatFavoriteEntity> list = await(kept).getData();
        assertEquals("nice", list.get(0).getContent());
        assertEquals(2000, list.get(1).getVoiceEntity().getDuration());
        FileEntity picture = list.get(2).getImageInfoEntity().getOriginalImg().getFileEntity();

        AtomicReference<Integer> downloaded = new AtomicReference<>();
        service.downloadImg(picture.getFileId(), 1, into(downloaded));
        assertEquals(Integer.valueOf(900200), downloaded.get());
        FileEntity local = service.getFavoritesById(Arrays.asList(list.get(2).getFavoriteId())).get(0).getImageInfoEntity().getOriginalImg().getFileEntity();
        assertEquals(4, new File(local.getLocalPath()).length());
    }

    @Test
    public void sameNamePicturesOfTwoChatsKeepTheirOwnCopies() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File blue = new File(dir, "blue/photo.png");
        File brown = new File(dir, "brown/photo.png");
        blue.getParentFile().mkdirs();
        brown.getParentFile().mkdirs();
        Files.write(blue.toPath(), new byte[] {1, 2, 3, 4});
        Files.write(brown.toPath(), new byte[] {5, 6});
        ShadowImChat.receive(53, ImMessageType.Image, blue.getPath(), 0, "bob");
        ShadowImChat.receive(54, ImMessageType.Image, brown.getPath(), 0, "carol");
        FavoriteService service = FavoriteService.getInstance();
        service.initialize();
        service.addFavorites(53, Arrays.asList(1L), new CallBack<Integer, String>() { });
        service.addFavorites(54, Arrays.asList(1L), new CallBack<Integer, String>() { });
        AtomicReference<ResponseData<List<ChatFavoriteEntity>>> kept = new AtomicReference<>();
        service.getFavoritesAfter(0, 20, null, into(kept));
        // Newest first: the brown picture, then the blue.
        List<ChatFavoriteEntity> list = await(kept).getData();
        byte[][] bytes = {{5, 6}, {1, 2, 3, 4}};
        for (int i = 0; i < 2; i++) {
            service.downloadImg(list.get(i).getImageInfoEntity().getOriginalImg().getFileEntity().getFileId(), 1, into(new AtomicReference<>()));
        }
        for (int i = 0; i < 2; i++) {
            FileEntity local = service.getFavoritesById(Arrays.asList(list.get(i).getFavoriteId())).get(0).getImageInfoEntity().getOriginalImg().getFileEntity();
            assertArrayEquals(bytes[i], Files.readAllBytes(new File(local.getLocalPath()).toPath()));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aKeptStickerDownloadsOnlyWhenItsPictureIsHere() throws Exception {
        File smile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "smile.png");
        Files.write(smile.toPath(), new byte[] {7, 8, 9});
        StickerAddEntity picture = new StickerAddEntity();
        picture.setAbsoluteLocalPath(smile.getPath());
        StickerService.getInstance().addStickers(Arrays.asList(picture), new CallBack<List<Integer>, String>() { });
        AtomicReference<List<CustomStickerEntity>> stickers = new AtomicReference<>();
        StickerService.getInstance().getCustomStickerList(into(stickers));
        ChatMessageService.getInstance().sendStickerMessage(56, await(stickers).get(0).getStickerFileEntity().getStickerFileId(), 0, 0,
                new CallBack<Integer, String>() { });
        // Bob's sticker is nowhere; Alice's is on "the server", where the chat fetches it.
        ShadowImChat.receive(56, ImMessageType.Emoticon, "bobs-sticker", 0, "bob");
        File wave = new File(RuntimeEnvironment.getApplication().getFilesDir(), "wave.png");
        Files.write(wave.toPath(), new byte[] {4, 5});
        ShadowImChat.receive(56, ImMessageType.Emoticon, wave.getPath(), 0, "alice");
        FavoriteService service = FavoriteService.getInstance();
        service.initialize();
        service.addFavorites(56, Arrays.asList(1L, 2L, 3L), new CallBack<Integer, String>() { });
        AtomicReference<ResponseData<List<ChatFavoriteEntity>>> kept = new AtomicReference<>();
        service.getFavoritesAfter(0, 20, null, into(kept));
        // Newest first: Alice's sticker, Bob's, then mine.
        List<ChatFavoriteEntity> list = await(kept).getData();

        for (int i = 2; i >= 0; i -= 2) {
            AtomicReference<Integer> downloaded = new AtomicReference<>();
            service.downloadSticker(list.get(i).getImageInfoEntity().getOriginalImg().getFileEntity().getFileId(), into(downloaded));
            assertEquals(Integer.valueOf(900200), downloaded.get());
            FileEntity local = service.getFavoritesById(Arrays.asList(list.get(i).getFavoriteId())).get(0).getImageInfoEntity().getOriginalImg().getFileEntity();
            assertArrayEquals(i == 2 ? new byte[] {7, 8, 9} : new byte[] {4, 5}, Files.readAllBytes(new File(local.getLocalPath()).toPath()));
        }

        AtomicReference<Boolean> failed = new AtomicReference<>();
        service.downloadSticker(list.get(1).getImageInfoEntity().getOriginalImg().getFileEntity().getFileId(), new CallBack<Integer, String>() {
            @Override
            public void onFailure(String error) {
                failed.set(true);
            }
        });
        assertTrue(failed.get());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "fav_download/" + list.get(1).getFavoriteId()).exists());
    }

    @Test
    public void aVideoKeptWithoutKeyFrameLists() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
        ChatVideoParams params = new ChatVideoParams();
        params.setAbsoluteLocalVideoPath(clip.getPath());
        params.setDuration(3000);
        ChatMessageService.getInstance().createVideoMessage(55, params, 0, 0, new CallBack<Integer, String>() { });
        FavoriteService service = FavoriteService.getInstance();
        service.initialize();
        service.addFavorites(55, Arrays.asList(1L), new CallBack<Integer, String>() { });
        AtomicReference<ResponseData<List<ChatFavoriteEntity>>> kept = new AtomicReference<>();
        service.getFavoritesAfter(0, 20, null, into(kept));
        VideoInfoEntity video = await(kept).getData().get(0).getVideoInfoEntity();
        assertEquals(3000, video.getDuration());
        assertEquals("clip.mp4", video.getValidFileEntity().getName());
        assertEquals("", video.getKeyFrame().getFileEntity().getLocalPath());
    }
}
