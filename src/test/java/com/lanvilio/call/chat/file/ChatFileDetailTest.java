package com.lanvilio.call.chat.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanvilio.aqua.im_chat.ImMessageType;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.utils.StringUtil;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.conversation.ChatMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import standin.aqua.ShadowImChat;

/** J116: a chat file received in the meeting chat opens in its detail screen, downloads with progress and opens. */
@RunWith(RobolectricTestRunner.class)
public class ChatFileDetailTest {

    private static void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aReceivedFileDownloadsWithProgressAndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        ChatMessageService.getInstance().initialize();
        byte[] bytes = new byte[4 * ShadowImChat.CHUNK_BYTES];
        new Random(7).nextBytes(bytes);
        File sent = new File(app.getCacheDir(), "report.pdf");
        Files.write(sent.toPath(), bytes);
        long sid = 8101;
        long seq = ShadowImChat.receive(sid, ImMessageType.File, sent.getPath(), 0, "bob");

        AtomicReference<FileEntity> info = new AtomicReference<>();
        ChatMessageService.getInstance().getFileInfoByMsgSeq(sid, seq, new CallBack<FileEntity, String>() {
            @Override
            public void onSuccess(FileEntity file) {
                info.set(file);
            }
        });
        idle();
        FileEntity file = info.get();
        assertNotNull(file);

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        TalkChatFileDetailActivity.Companion.start(chat, file, sid, seq, file.getMsgId());
        Intent started = shadowOf(chat).getNextStartedActivity();
        TalkChatFileDetailActivity detail = Robolectric.buildActivity(TalkChatFileDetailActivity.class, started).setup().get();
        idle();
        TextView title = detail.findViewById(R.id.tv_title);
        TextView action = detail.findViewById(R.id.file_action);
        assertEquals("report.pdf", title.getText().toString());
        assertEquals(detail.getString(R.string.file_need_download, StringUtil.getFileSizeFormat(bytes.length)),
                action.getText().toString());

        action.performClick();
        idle();
        assertEquals(detail.getString(R.string.file_transferring), action.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.download_view).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ShadowImChat.CHUNK_MS));
        idle();
        int progress = ((ProgressBar) detail.findViewById(R.id.download_progress)).getProgress();
        assertTrue("progress " + progress, progress > 0 && progress < 100);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4 * ShadowImChat.CHUNK_MS));
        idle();
        assertEquals(detail.getString(R.string.open_file_by_other), action.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.download_view).getVisibility());
        File local = new File(app.getFilesDir(), "im_download/" + sid + "-" + file.getFileSeq() + "/report.pdf");
        assertArrayEquals(bytes, Files.readAllBytes(local.toPath()));

        action.performClick();
        idle();
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("BaseFileDetailActivityTag&openFileByOther");
        assertNotNull(sheet);
        find(sheet.getView(), detail.getString(R.string.open_file)).performClick();
        idle();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals("content://com.lanvilio.yltalk.fileprovider/files/im_download/" + sid + "-" + file.getFileSeq() + "/report.pdf",
                open.getData().toString());
    }
}
