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
import android.widget.LinearLayout;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.aqua.ShadowImChat;

/**
 * J117: an unread voice message is downloaded when tapped, plays with its animation and stops at its end; a short voice's
 * length reads on one line.
 */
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

    /** A voice of the given length that another member sends into the session, as the chat service reads it. */
    private static ChatMessageEntity voice(long sid, int durationMs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWrapper.getInstance().init(app);
        ChatMessageService.getInstance().initialize();
        File file = new File(app.getCacheDir(), "hello.amr");
        Files.write(file.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        long seq = ShadowImChat.receive(sid, ImMessageType.Voice, file.getPath(), durationMs, "bob");
        AtomicReference<ChatMessageEntity> msg = new AtomicReference<>();
        ChatMessageService.getInstance().getImMessageByMsgId(sid, seq, new CallBack<ChatMessageEntity, Void>() {
            @Override
            public void onSuccess(ChatMessageEntity entity) {
                msg.set(entity);
            }
        });
        idle();
        assertNotNull("voice file", msg.get().getVoiceEntity().getFileEntity());
        return msg.get();
    }

    @Test
    public void aTappedUnreadVoiceDownloadsPlaysAndStops() throws Exception {
        long sid = 8201;
        ChatMessageEntity msg = voice(sid, 3000);
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "im_download/" + sid + "-" + msg.getVoiceEntity().getFileEntity().getFileSeq() + "/hello.amr");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        LeftVoicePlayView view = new LeftVoicePlayView(activity, null);
        list.addView(view, new FrameLayout.LayoutParams(0, 0));
        view.bindView(msg, 800);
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

    /** At a phone's size, Frank's 1 s and 2 s voices and my own 1.5 s one, at their narrowest widths, read "0:0x" on one line. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aShortVoicesLengthReadsOnOneLine() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(list);
        List<VoicePlayView> views = List.of(new LeftVoicePlayView(activity, null), new LeftVoicePlayView(activity, null),
                new RightVoicePlayView(activity, null));
        int[] lengths = {1000, 2000, 1500};
        for (int i = 0; i < views.size(); i++) {
            list.addView(views.get(i), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
            views.get(i).bindView(voice(8202, lengths[i]), activity.getResources().getDisplayMetrics().widthPixels);
        }
        idle();
        for (int i = 0; i < views.size(); i++) {
            TextView length = views.get(i).findViewById(R.id.record_duration);
            assertEquals("0:0" + lengths[i] / 1000, length.getText().toString());
            assertEquals(length.getText() + " on one line", 1, length.getLineCount());
        }
    }
}
