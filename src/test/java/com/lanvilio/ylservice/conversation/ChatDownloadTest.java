package com.lanvilio.ylservice.conversation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** J81: a chat image downloads to the asked path. */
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
}
