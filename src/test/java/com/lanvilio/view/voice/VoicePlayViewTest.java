package com.lanvilio.view.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvilio.aqua.im_chat.ImMessageType;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.im.core.R;
import com.lanvilio.utils.VoicePlayHelper;
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity;
import com.lanvilio.ylservice.conversation.ChatMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import standin.aqua.ShadowImChat;

/** J117: an unread voice message is downloaded when tapped, plays with its animation and stops at its end. */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayViewTest {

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

    private static String state(VoicePlayView view) {
        try {
            java.lang.reflect.Field playing = VoicePlayView.class.getDeclaredField("isPlaying");
            java.lang.reflect.Field downloading = VoicePlayView.class.getDeclaredField("isDownloading");
            playing.setAccessible(true);
            downloading.setAccessible(true);
            return "playing=" + playing.get(view) + " downloading=" + downloading.get(view);
        } catch (ReflectiveOperationException e) {
            return e.toString();
        }
    }

    @Test
    public void aTappedUnreadVoiceDownloadsPlaysAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        ChatMessageService.getInstance().initialize();
        File voice = new File(app.getCacheDir(), "hello.amr");
        Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        long sid = 8201;
        long seq = ShadowImChat.receive(sid, ImMessageType.Voice, voice.getPath(), 3000, "bob");

        AtomicReference<ChatMessageEntity> msg = new AtomicReference<>();
        ChatMessageService.getInstance().getImMessageByMsgId(sid, seq, new CallBack<ChatMessageEntity, Void>() {
            @Override
            public void onSuccess(ChatMessageEntity entity) {
                msg.set(entity);
            }
        });
        idle();
        assertNotNull("voice file", msg.get().getVoiceEntity().getFileEntity());
        File local = new File(app.getFilesDir(), "im_download/" + sid + "-" + msg.get().getVoiceEntity().getFileEntity().getFileSeq() + "/hello.amr");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        LeftVoicePlayView view = new LeftVoicePlayView(activity, null);
        list.addView(view, new FrameLayout.LayoutParams(0, 0));
        view.bindView(msg.get(), 800);
        idle();
        View unread = view.findViewById(R.id.tip_unread);
        ImageView icon = view.findViewById(R.id.icon_voice);
        assertEquals(View.VISIBLE, unread.getVisibility());

        view.performClick();
        idle();
        assertNotNull("current voice after the tap; view " + state(view), VoicePlayHelper.get().getCurPlayingVoice());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ShadowImChat.CHUNK_MS));
        idle();
        assertTrue("downloaded", local.isFile());
        assertEquals(View.INVISIBLE, unread.getVisibility());
        assertTrue("playing; view " + state(view) + " voice " + VoicePlayHelper.get().getCurPlayingVoice(),
                icon.getBackground() instanceof AnimationDrawable);
        assertTrue(((AnimationDrawable) icon.getBackground()).isRunning());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        idle();
        assertNull(VoicePlayHelper.get().getCurPlayingVoice());
        assertFalse(icon.getBackground() instanceof AnimationDrawable);
    }
}
