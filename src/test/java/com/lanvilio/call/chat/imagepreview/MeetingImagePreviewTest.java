package com.lanvilio.call.chat.imagepreview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.lanvilio.aqua.im_chat.CreateVideoMessageParam;
import com.lanvilio.aqua.im_chat.ImMessageType;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.ylservice.chat.bean.FileEntity;
import com.lanvilio.ylservice.chat.bean.ImageEntity;
import com.lanvilio.ylservice.chat.bean.ImageInfoEntity;
import com.lanvilio.ylservice.chat.bean.video.IMediaModel;
import com.lanvilio.ylservice.conversation.ChatMessageService;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.chat.activity.MeetingChatMainActivity;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.imagepreview.AbsImagePreviewAdapter;
import com.lanvilio.view.image.ChatDetailImageView;
import com.lanvilio.view.image.ChatImageManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.aqua.ShadowImChat;

/**
 * J115: the meeting chat's image preview swipes through a conversation's pictures and downloads an original, and closes
 * back to the chat beside a video.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingImagePreviewTest {

    private static void idle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String picture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void swipesToTheNextPictureAndDownloadsItsOriginal() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ChatMessageService chat = ChatMessageService.getInstance();
        chat.initialize();
        long session = 7115;
        // Alice sends two pictures with a text between them; this user receives them.
        ShadowImChat.receive(session, ImMessageType.Image, picture("first.png", 40, 30), 0, "alice");
        ShadowImChat.receive(session, ImMessageType.Text, "look", 0, "alice");
        ShadowImChat.receive(session, ImMessageType.Image, picture("second.png", 60, 20), 0, "alice");

        AtomicReference<List<IMediaModel>> pictures = new AtomicReference<>();
        chat.queryMoreImImageListAroundMsgSeq(session, 1, 20, new CallBack<ResponseData<List<IMediaModel>>, Void>() {
            @Override
            public void onSuccess(ResponseData<List<IMediaModel>> result) {
                pictures.set(result.getData());
            }
        });
        idle();
        ImageInfoEntity first = (ImageInfoEntity) pictures.get().get(0);

        // The chat's image holder opens the preview this way when the first picture is tapped.
        Activity chatScreen = Robolectric.buildActivity(Activity.class).setup().get();
        new MeetingImagePreviewActivity.MeetingChatEntrance(chatScreen, first, 1, true, true, true, false, "", null, 3).enter();
        Intent intent = shadowOf(chatScreen).getNextStartedActivity();
        MeetingImagePreviewActivity preview = Robolectric.buildActivity(MeetingImagePreviewActivity.class, intent).setup().get();
        idle();

        ViewPager pager = preview.findViewById(R.id.vp_content);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        pager.setCurrentItem(1);
        idle();
        View download = preview.findViewById(R.id.ll_download_original);
        assertEquals(View.VISIBLE, download.getVisibility());
        TextView info = preview.findViewById(R.id.tv_image_info);
        assertTrue(info.getText().toString(), info.getText().toString().startsWith("View original ("));

        download.performClick();
        idle();
        assertEquals(View.GONE, download.getVisibility());
        ImageInfoEntity second = (ImageInfoEntity) ((com.lanvilio.imagepreview.AbsImagePreviewAdapter<?>) pager.getAdapter())
                .getDataList().get(1);
        assertNotNull(second.getOriginalImg());
        assertTrue(second.isOriginalImgExist());
    }

    /** J115: beside a picture, a received video gets the video page: its key frame while it downloads, then its play control, which plays the copy. */
    @Test
    public void swipesFromAPictureToAVideoThatDownloadsAndPlays() throws Exception {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        ChatMessageService chat = ChatMessageService.getInstance();
        chat.initialize();
        long session = 7116;
        ShadowImChat.receive(session, ImMessageType.Image, picture("beside.png", 40, 30), 0, "alice");
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        byte[] bytes = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 1, 2, 3};
        Files.write(clip.toPath(), bytes);
        ShadowImChat.receiveVideo(session, new CreateVideoMessageParam(false, picture("frame.png", 32, 18), clip.getPath(), clip.getPath(),
                3, 320, 180), "alice");

        AtomicReference<List<IMediaModel>> media = new AtomicReference<>();
        chat.queryMoreImImageListAroundMsgSeq(session, 1, 20, new CallBack<ResponseData<List<IMediaModel>>, Void>() {
            @Override
            public void onSuccess(ResponseData<List<IMediaModel>> result) {
                media.set(result.getData());
            }
        });
        IdleMainLooper.until(() -> media.get() != null);
        Activity chatScreen = Robolectric.buildActivity(Activity.class).setup().get();
        new MeetingImagePreviewActivity.MeetingChatEntrance(chatScreen, (ImageInfoEntity) media.get().get(0), 1, true, true, true, false, "", null, 3).enter();
        MeetingImagePreviewActivity preview = Robolectric.buildActivity(MeetingImagePreviewActivity.class,
                shadowOf(chatScreen).getNextStartedActivity()).setup().get();
        ViewPager pager = preview.findViewById(R.id.vp_content);
        IdleMainLooper.until(() -> pager.getAdapter().getCount() == 2);

        View keyFramePage = pager.findViewWithTag(1);
        assertEquals(View.VISIBLE, keyFramePage.findViewById(com.lanvilio.im.core.R.id.iv_key_image).getVisibility());
        assertEquals(View.GONE, keyFramePage.findViewById(com.lanvilio.im.core.R.id.rl_start_play).getVisibility());

        // Online, the video downloads once its page is chosen; the page then shows it with its play control.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        pager.setCurrentItem(1);
        IdleMainLooper.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return pager.findViewWithTag(1).findViewById(com.lanvilio.im.core.R.id.rl_start_play).getVisibility() == View.VISIBLE;
        });
        View page = pager.findViewWithTag(1);
        View play = page.findViewById(com.lanvilio.im.core.R.id.rl_start_play);
        VideoView video = page.findViewById(com.lanvilio.im.core.R.id.video_view);
        assertEquals(View.GONE, page.findViewById(com.lanvilio.im.core.R.id.iv_key_image).getVisibility());

        AppStart.tap(preview.getWindow().getDecorView(), play);
        assertEquals(View.GONE, play.getVisibility());
        ShadowVideoView player = shadowOf(video);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertArrayEquals(bytes, Files.readAllBytes(new File(player.getVideoPath()).toPath()));
        assertTrue(player.getVideoPath(), player.getVideoPath().contains("im_download"));
    }

    /** J115: in the meeting chat, beside a video (an unsupported row there), the picture's preview opens on a touch and closes on one, back to the chat. */
    @Test
    public void thePreviewOfAPictureBesideAVideoClosesBackToTheChat() throws Exception {
        ActivityController<MeetingCallActivity> meeting = AppStart.openMeetingScreen("10003");
        try {
            long session = ServiceManager.getActiveCall().getMeetingIm().getPublicSessionId();
            ShadowImChat.receive(session, ImMessageType.Image, picture("shared.png", 40, 30), 0, "bob");
            File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "talk.mp4");
            Files.write(clip.toPath(), new byte[] {0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
            ShadowImChat.receiveVideo(session, new CreateVideoMessageParam(false, picture("talk.png", 32, 18), clip.getPath(), clip.getPath(),
                    3, 320, 180), "bob");
            AppStart.tapMoreEntry(meeting.get(), meeting.get().getString(R.string.tk_chat_all_chat));
            ActivityController<MeetingChatMainActivity> chat = Robolectric.buildActivity(MeetingChatMainActivity.class,
                    shadowOf(meeting.get()).getNextStartedActivity()).setup();
            View window = chat.get().getWindow().getDecorView();
            IdleMainLooper.until(() -> window.findViewById(R.id.tv_unknown) != null && window.findViewById(R.id.tv_unknown).isShown()
                    && ((ImageView) window.findViewById(R.id.img_image)).getDrawable() != null);

            AppStart.tap(window, window.findViewById(R.id.img_image));
            ActivityController<MeetingImagePreviewActivity> preview = Robolectric.buildActivity(MeetingImagePreviewActivity.class,
                    shadowOf(chat.get()).getNextStartedActivity()).setup();
            ViewPager pager = preview.get().findViewById(R.id.vp_content);
            IdleMainLooper.until(() -> pager.getAdapter().getCount() == 2);
            AppStart.tap(preview.get().getWindow().getDecorView(), pager);
            IdleMainLooper.until(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return preview.get().isFinishing();
            });
            preview.pause().stop().destroy();
            chat.pause().stop().destroy();
        } finally {
            AppStart.leave(meeting);
        }
    }

    /** J115: signed in, a contact's avatar opens full size through the talk route: his original, downloaded as it is not here yet. */
    @Test
    public void aContactsAvatarOpensFullSize() throws Exception {
        AppStart.awaitSdk();
        IAccountServiceRouter account = ModuleManager.getService("/account/service");
        account.loginByCommon("alice", "alice-pass", null);
        IdleMainLooper.until(account::isLoggedIn);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleManager.<IMeetingUIRouter>getService("/yltalk/router").showContactHeadPreview(screen, "bob", "bob.png");
        MeetingImagePreviewActivity preview = Robolectric.buildActivity(MeetingImagePreviewActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        AbsImagePreviewAdapter<?> pages = (AbsImagePreviewAdapter<?>) ((ViewPager) preview.findViewById(R.id.vp_content)).getAdapter();
        IdleMainLooper.until(() -> !pages.getDataList().isEmpty() && pages.getDataList().get(0).toString().endsWith("bob.png"));
        AppStart.leave();
    }

    @Test
    public void aPictureTheListParksForAMomentStillFollowsItsDownload() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ChatDetailImageView view = new ChatDetailImageView(screen);
        screen.setContentView(view);
        FileEntity file = new FileEntity();
        file.setFileSeq(7135);
        file.setTransferStatus(1);
        ImageEntity original = new ImageEntity();
        original.setFileEntity(file);
        ImageInfoEntity picture = new ImageInfoEntity();
        picture.setOriginalImg(original);
        view.show(picture, ChatImageManager.getInstance());

        // A list detaches a row for a moment while it lays out; the row's download then fails.
        view.dispatchStartTemporaryDetach();
        view.dispatchFinishTemporaryDetach();
        file.setTransferStatus(3);
        ChatImageManager.getInstance().dispatcherEvent(file);

        assertEquals(View.VISIBLE, view.findViewById(R.id.img_fail).getVisibility());
    }
}
