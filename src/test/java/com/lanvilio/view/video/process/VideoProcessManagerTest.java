package com.lanvilio.view.video.process;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaMetadataRetriever;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.call.AppStart;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.chat.bean.video.ChatVideoParams;
import com.lanvilio.ylservice.conversation.ChatMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** J85: a chat video is compressed before it is sent, as the start's chat service has the video compression listening. */
@RunWith(RobolectricTestRunner.class)
public class VideoProcessManagerTest {

    private static ChatMessageEntity videoMessage(long sid, File original, File toSend) throws InterruptedException {
        ChatVideoParams params = new ChatVideoParams();
        params.setAbsoluteOriginalVideoPath(original.getPath());
        params.setAbsoluteLocalVideoPath(toSend.getPath());
        params.setWidth(1080);
        params.setHeight(1920);
        params.setDuration(3000);
        ChatMessageService.getInstance().createVideoMessage(sid, params, 0, 0, null);
        AtomicReference<ChatMessageEntity> msg = new AtomicReference<>();
        IdleMainLooper.until(() -> {
            ChatMessageService.getInstance().getImMessageByMsgId(sid, 1, new CallBack<ChatMessageEntity, Void>() {
                @Override
                public void onSuccess(ChatMessageEntity entity) {
                    msg.set(entity);
                }
            });
            return msg.get() != null && !msg.get().isSending();
        });
        return msg.get();
    }

    /** J85: a full-HD video is compressed into the file to send, the original is removed and the message is sent. */
    @Test
    public void aLargeVideoIsCompressedThenSent() throws Exception {
        AppStart.awaitSdk();
        Application app = RuntimeEnvironment.getApplication();
        File original = new File(app.getCacheDir(), "clip.mp4");
        Files.write(original.toPath(), new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
        ShadowMediaMetadataRetriever.addMetadata(original.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1080");
        ShadowMediaMetadataRetriever.addMetadata(original.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1920");
        ShadowMediaMetadataRetriever.addMetadata(original.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "8000000");
        File toSend = new File(app.getCacheDir(), "clip_send.mp4");

        ChatMessageEntity msg = videoMessage(8501, original, toSend);

        assertTrue("compressed into the file to send", toSend.isFile());
        assertFalse("original removed", original.exists());
        assertFalse("temp removed", new File(app.getCacheDir(), "clip_send_temp.mp4").exists());
        assertFalse("sent", msg.isSendFailed());
    }

    /** J85: a video whose original is gone is not sent: the message fails. */
    @Test
    public void aVideoWithoutItsOriginalFails() throws Exception {
        AppStart.awaitSdk();
        Application app = RuntimeEnvironment.getApplication();

        ChatMessageEntity msg = videoMessage(8502, new File(app.getCacheDir(), "gone.mp4"), new File(app.getCacheDir(), "gone_send.mp4"));

        assertTrue(msg.isSendFailed());
    }

    /** J85: a video whose file to send has no extension is not sent: the message fails instead of staying in sending. */
    @Test
    public void aVideoToSendWithoutExtensionFails() throws Exception {
        AppStart.awaitSdk();
        File dir = Files.createTempDirectory("videos").toFile();
        File original = new File(dir, "clip");
        Files.write(original.toPath(), new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'});

        ChatMessageEntity msg = videoMessage(8503, original, new File(dir, "clip_send"));

        assertTrue(msg.isSendFailed());
    }
}
