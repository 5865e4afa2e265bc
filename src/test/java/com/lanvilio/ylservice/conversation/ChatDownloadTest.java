package com.lanvilio.ylservice.conversation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.aqua.im_chat.CreateVideoMessageParam;
import com.lanvilio.aqua.im_chat.ImMessageType;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ProgressEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.shadows.ShadowLooper;

import standin.aqua.ShadowImChat;

/**
 * J81: a chat image downloads to the asked path; a received voice and file download beside another chat's file of the
 * voice's seq, which keeps its own progress and download; the file has a preview link (preview is on) and is found among
 * the downloaded files, also by its extension before a time, below the upload size limit; two chats' files of one name download to copies of their own, and deleting one leaves the other; a URL's file
 * downloads with its progress, and a URL that is not there fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDownloadTest {

    @Test
    public void aSentImageDownloadsWhole() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ChatMessageService chat = ChatMessageService.getInstance();
        chat.initialize();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File picture = new File(dir, "picture.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4, 5};
        Files.write(picture.toPath(), bytes);
        long session = 4242;
        AtomicReference<Integer> sent = new AtomicReference<>();
        chat.sendImgMessage(session, picture.getPath(), true, 3, 3, 0, 0, new CallBack<Integer, String>() {
            @Override
            public void onSuccess(Integer code) {
                sent.set(code);
            }
        });
        assertEquals(Integer.valueOf(900200), sent.get());

        File copy = new File(dir, "download.png");
        AtomicReference<Integer> downloaded = new AtomicReference<>();
        chat.downloadImg(session, 1, copy.getPath(), 0, new CallBack<Integer, String>() {
            @Override
            public void onSuccess(Integer code) {
                downloaded.set(code);
            }
        });
        assertEquals(Integer.valueOf(900200), downloaded.get());
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }

    private static <T> CallBack<T, String> into(AtomicReference<T> result) {
        return new CallBack<T, String>() {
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
    public void receivedFilesDownloadPreviewAndAreFound() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ChatMessageService chat = ChatMessageService.getInstance();
        chat.initialize();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File voice = new File(dir, "hello.amr");
        File report = new File(dir, "Q3-Report.pdf");
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        Files.write(report.toPath(), new byte[] {4, 5, 6, 7});
        long session = 4343;
        long voiceSeq = ShadowImChat.receive(session, ImMessageType.Voice, voice.getPath(), 3000, "bob");
        long reportSeq = ShadowImChat.receive(session, ImMessageType.File, report.getPath(), 0, "bob");
        File notes = new File(dir, "notes.txt");
        Files.write(notes.toPath(), new byte[] {8, 9, 10, 11, 12});
        long notesSeq = ShadowImChat.receive(4344, ImMessageType.File, notes.getPath(), 0, "carol");
        AtomicReference<FileEntity> reportFile = new AtomicReference<>();
        chat.getFileInfoByMsgSeq(session, reportSeq, into(reportFile));
        String fileId = await(reportFile).getFileId();
        AtomicReference<FileEntity> notesFile = new AtomicReference<>();
        chat.getFileInfoByMsgSeq(4344, notesSeq, into(notesFile));
        AtomicReference<ProgressEntity> notesProgress = new AtomicReference<>();
        chat.getFileTransferProgress(await(notesFile).getFileSeq(), into(notesProgress));
        assertEquals(5, await(notesProgress).getTotalBytes());

        AtomicReference<ResponseData<Long>> voiceDownload = new AtomicReference<>();
        chat.downloadVoice(session, voiceSeq, "", into(voiceDownload));
        AtomicReference<ResponseData<Long>> reportDownload = new AtomicReference<>();
        chat.downloadFile(session, reportSeq, fileId, "", into(reportDownload));
        assertEquals(900200, voiceDownload.get().getCode());
        assertEquals(900200, reportDownload.get().getCode());
        AtomicReference<ResponseData<Long>> notesDownload = new AtomicReference<>();
        chat.downloadFile(4344, notesSeq, notesFile.get().getFileId(), "", into(notesDownload));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AtomicReference<FileEntity> voiceFile = new AtomicReference<>();
        chat.getFileInfoByMsgSeq(session, voiceSeq, into(voiceFile));
        assertArrayEquals(Files.readAllBytes(voice.toPath()), Files.readAllBytes(new File(await(voiceFile).getLocalPath()).toPath()));

        AtomicReference<ResponseData<String>> preview = new AtomicReference<>();
        chat.getImFilePreviewUrl(fileId, into(preview));
        assertTrue(await(preview).getData(), preview.get().getData().contains("Q3-Report.pdf"));
        AtomicReference<List<FileEntity>> found = new AtomicReference<>();
        chat.searchLocalFile("report", 0, 20, into(found));
        assertEquals(1, await(found).size());
        assertEquals("Report", found.get().get(0).getMatchContent());
        assertArrayEquals(Files.readAllBytes(report.toPath()), Files.readAllBytes(new File(found.get().get(0).getLocalPath()).toPath()));
        IdleMainLooper.until(chat::getFilePreviewEnable);
        List<FileEntity> pdfs = IdleMainLooper.<List<FileEntity>, String>answer(cb -> chat.getDownloadFileListBeforeDownloadTime(
                List.of("pdf"), false, System.currentTimeMillis() + 1000, 20, cb)).get(0);
        assertTrue(pdfs.stream().allMatch(f -> f.getName().endsWith(".pdf")) && pdfs.stream().anyMatch(f -> f.getName().equals("Q3-Report.pdf")));
        // Bob's files are no uploads of mine.
        assertTrue(IdleMainLooper.<List<FileEntity>, String>answer(cb -> chat.getDownloadFileListBeforeDownloadTime(List.of("pdf"), true,
                System.currentTimeMillis() + 1000, 20, cb)).get(0).stream().noneMatch(f -> f.getName().equals("Q3-Report.pdf")));
        assertEquals(List.of(104857600L), IdleMainLooper.<Long, String>answer(chat::getImFileUploadSizeLimit));
    }

    private static FileEntity fileOf(ChatMessageService chat, long session, long seq) throws InterruptedException {
        return IdleMainLooper.<FileEntity, String>answer(cb -> chat.getFileInfoByMsgSeq(session, seq, cb)).get(0);
    }

    @Test
    public void sameNameFilesOfTwoChatsKeepTheirOwnCopies() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ChatMessageService chat = ChatMessageService.getInstance();
        chat.initialize();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File franks = new File(dir, "frank/agenda.pdf");
        File graces = new File(dir, "grace/agenda.pdf");
        franks.getParentFile().mkdirs();
        graces.getParentFile().mkdirs();
        Files.write(franks.toPath(), new byte[] {1, 2, 3});
        Files.write(graces.toPath(), new byte[] {4});
        long frankSeq = ShadowImChat.receive(4545, ImMessageType.File, franks.getPath(), 0, "frank");
        long graceSeq = ShadowImChat.receive(4546, ImMessageType.File, graces.getPath(), 0, "grace");
        FileEntity frank = fileOf(chat, 4545, frankSeq);
        chat.downloadFile(4545, frankSeq, frank.getFileId(), "", into(new AtomicReference<>()));
        chat.downloadFile(4546, graceSeq, fileOf(chat, 4546, graceSeq).getFileId(), "", into(new AtomicReference<>()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(fileOf(chat, 4545, frankSeq).getLocalPath()).toPath()));
        assertArrayEquals(new byte[] {4}, Files.readAllBytes(new File(fileOf(chat, 4546, graceSeq).getLocalPath()).toPath()));

        assertEquals(Arrays.asList(true), IdleMainLooper.<Boolean, String>answer(cb -> chat.deleteLocalFileByFileSeq(4545, frankSeq, frank.getFileSeq(), cb)));
        assertEquals("", fileOf(chat, 4545, frankSeq).getLocalPath());
        assertArrayEquals(new byte[] {4}, Files.readAllBytes(new File(fileOf(chat, 4546, graceSeq).getLocalPath()).toPath()));
    }

    /** J81/J115: a received video downloads as a file does and its message then holds the copy; a text has no video to download. */
    @Test
    public void aReceivedVideoDownloadsAndATextIsRefused() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ChatMessageService chat = ChatMessageService.getInstance();
        chat.initialize();
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "talk.mp4");
        byte[] bytes = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 7, 8};
        Files.write(clip.toPath(), bytes);
        long session = 4545;
        long videoSeq = ShadowImChat.receiveVideo(session, new CreateVideoMessageParam(false, "", clip.getPath(), clip.getPath(), 3, 320, 180), "bob");
        long textSeq = ShadowImChat.receive(session, ImMessageType.Text, "see the clip", 0, "bob");

        AtomicReference<Integer> video = new AtomicReference<>();
        chat.downloadVideo(session, videoSeq, "", into(video));
        AtomicReference<Integer> text = new AtomicReference<>();
        chat.downloadVideo(session, textSeq, "", into(text));
        assertEquals(900200, (int) await(video));
        assertNotEquals(900200, (int) await(text));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<ChatMessageEntity> msg = IdleMainLooper.<ChatMessageEntity, Void>answer(cb -> chat.getImMessageByMsgId(session, videoSeq, cb));
        assertTrue(msg.get(0).getVideoInfoEntity().isExist());
        assertArrayEquals(bytes, Files.readAllBytes(new File(msg.get(0).getVideoInfoEntity().getFilePath()).toPath()));
    }

    @Test
    public void aUrlDownloadsWithItsProgress() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ChatMessageService chat = ChatMessageService.getInstance();
        chat.initialize();
        List<FileEntity> heard = new ArrayList<>();
        chat.addChatUrlFileListener(new ChatMessageListenerAdapter() {
            @Override
            public void onFileTransferStatusChange(FileEntity file) {
                heard.add(file);
            }
        });
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "agenda.pdf");
        Files.write(page.toPath(), new byte[] {1, 2, 3, 4, 5});
        String url = page.toURI().toString();

        chat.downloadUrl(url, new CallBack<Integer, String>() { });
        chat.downloadUrl(url.replace("agenda", "missing"), new CallBack<Integer, String>() { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, heard.get(0).getTransferStatus());
        assertArrayEquals(Files.readAllBytes(page.toPath()), Files.readAllBytes(new File(heard.get(0).getLocalPath()).toPath()));
        assertEquals(3, heard.get(1).getTransferStatus());
        AtomicReference<ProgressEntity> progress = new AtomicReference<>();
        chat.getUrlFileTransferProgress(url, into(progress));
        assertEquals(5, await(progress).getTotalBytes());
    }
}
