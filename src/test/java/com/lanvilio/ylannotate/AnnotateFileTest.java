package com.lanvilio.ylannotate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.router.IMeetingServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.api.annotation.IAnnotationController;
import com.lanvilio.sdk.entity.annotation.InputMode;
import com.lanvilio.sdk.entity.annotation.PenColorEntity;
import com.lanvilio.ylannotate.entity.InputModeEntity;
import com.lanvilio.ylannotate.entity.CacheFileEntity;
import com.lanvilio.ylannotate.entity.FileTypeEntity;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.ChannelHandler;
import com.lanvilio.ylannotate.utils.BizCodeCallback;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * J51: a whiteboard saved to a file is not overwritten unasked, and loads back into another whiteboard with its strokes; the SDK saves
 * the whiteboard's current page as a picture, and the panel saves it to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnotateFileTest {

    private final List<String> results = new ArrayList<>();

    private final BizCodeCallback<Void> record = new BizCodeCallback<Void>() {
        @Override
        protected void onSuccessGetResult(Void result) {
            results.add("ok");
        }

        @Override
        public void onFailure(BizCodeModel code) {
            results.add("failed");
        }
    };

    @Test
    public void aSavedWhiteboardLoadsBack() throws Exception {
        AnnotateService.INSTANCE.init(RuntimeEnvironment.getApplication());
        ChannelHandler channel = AnnotateService.INSTANCE.getChannel();
        channel.openWhiteboard(null);
        idle();
        int board = channel.getAnnotationId();
        AnnotateService.INSTANCE.getRender().setInputMode(board, InputModeEntity.HAND_DRAW);
        draw(board, 100);
        AnnotateService.INSTANCE.getRender().createNewSubPage(board);
        AnnotateService.INSTANCE.getRender().createNewSubPage(board);
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "board.ywb").getPath();

        AnnotateService.INSTANCE.getFile().saveToFile(board, path, FileTypeEntity.YWB, false, record);
        AnnotateService.INSTANCE.getFile().saveToFile(board, path, FileTypeEntity.YWB, false, record);
        idle();
        assertEquals(List.of("ok", "failed"), results);
        channel.closeWhiteboard(null);
        idle();

        channel.openWhiteboard(null);
        idle();
        int other = channel.getAnnotationId();
        assertEquals(1, AnnotateService.INSTANCE.getRender().getTotalSubPageCount(other));
        AnnotateService.INSTANCE.getFile().loadFromFile(other, path, 0, record);
        idle();
        assertEquals("ok", results.get(2));
        assertEquals(3, AnnotateService.INSTANCE.getRender().getTotalSubPageCount(other));
        // the first page, shown again, keeps its stroke
        assertEquals(0xFF000000, page(other).getRGB(150, 100));
        channel.closeWhiteboard(null);
        idle();
    }

    /** The current page of an annotation as the engine saves it. */
    private static java.awt.image.BufferedImage page(int annotation) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "current.png");
        List<Boolean> saved = new ArrayList<>();
        AnnotateService.INSTANCE.getFile().saveCurrentPageToFile(annotation, png.getPath(), FileTypeEntity.PNG, new BizCodeCallback<Boolean>() {
            @Override
            protected void onSuccessGetResult(Boolean result) {
                saved.add(result);
            }
        });
        idle();
        assertEquals(List.of(true), saved);
        return ImageIO.read(png);
    }

    @Test
    public void theSdkSavesTheCurrentPageAsAPicture() throws Exception {
        AppStart.awaitSdk();
        IAnnotationController sdk = LanvilioSdk.getMeetingService().getAnnotationController();
        sdk.openWhiteBoard();
        idle();
        int board = AnnotateService.INSTANCE.getChannel().getAnnotationId();
        sdk.setAnnotationMode(InputMode.HAND_DRAW);
        sdk.setPenColor(PenColorEntity.BLUE);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            AnnotateService.INSTANCE.getRender().setMotionEvent(board, MotionEvent.obtain(0, i, actions[i], 100 + 50 * i, 100, 0));
        }
        List<Object> saved = new ArrayList<>();
        BizCodeCallback<Boolean> callback = new BizCodeCallback<Boolean>() {
            @Override
            protected void onSuccessGetResult(Boolean result) {
                saved.add(result);
            }

            @Override
            public void onFailure(BizCodeModel code) {
                saved.add("failed");
            }
        };
        File dir = RuntimeEnvironment.getApplication().getFilesDir();

        assertEquals(200, sdk.saveWhiteBoardAnnotationImage(dir, "page.png", callback));
        // A folder that is not there fails through the callback.
        sdk.saveWhiteBoardAnnotationImage(new File(dir, "missing"), null, callback);
        idle();
        assertEquals(List.of(true, "failed"), saved);
        assertEquals(com.lanvilio.ylannotate.entity.PenColorEntity.BLUE.getValue(),
                ImageIO.read(new File(dir, "page.png")).getRGB(150, 100));
        assertEquals(0xFFFFFFFF, ImageIO.read(new File(dir, "page.png")).getRGB(150, 200));
        sdk.closeWhiteBoard();
        idle();
    }

    /**
     * J51: on the meeting screen the panel's save puts the whiteboard's page into the gallery (DCIM/Camera) as a
     * finished picture; a later save, after a stroke in another colour, adds a second picture that holds it too. The SDK
     * saves the annotation as a picture of that page; closed with unsaved strokes, the whiteboard stays in the cache,
     * from where it loads back with its strokes, until deleted.
     */
    @Test
    public void thePanelSavesThePageToTheGallery() throws Exception {
        AppStart.awaitSdk();
        ((IMeetingServiceRouter) ModuleManager.getService(IMeetingServiceRouter.PATH)).setWhiteboardEnable(true);
        ActivityController<MeetingCallActivity> controller = AppStart.openMeetingScreen("10004");
        try {
            MeetingCallActivity screen = controller.get();
            IAnnotationController sdk = LanvilioSdk.getMeetingService().getAnnotationController();
            sdk.openWhiteBoard();
            AppStart.idle();
            assertEquals(200, sdk.startAnnotation());
            AppStart.idle();
            int board = AnnotateService.INSTANCE.getChannel().getAnnotationId();
            sdk.setPenColor(PenColorEntity.BLUE);
            draw(board, 100);
            saveOnThePanel(screen, 1);
            sdk.setPenColor(PenColorEntity.RED);
            draw(board, 150);
            saveOnThePanel(screen, 2);

            List<String> saved = gallery(screen);
            assertEquals(2, saved.size());
            int[] red = new int[2];
            for (int i = 0; i < 2; i++) {
                String[] fields = saved.get(i).split("\\|");
                assertTrue(saved.get(i), fields[1].matches("\\d{8}_\\d{6}_\\d{3}\\.png"));
                assertEquals("DCIM/Camera image/png 0", fields[2]);
                try (InputStream picture = screen.getContentResolver().openInputStream(Uri.parse(fields[0]))) {
                    java.awt.image.BufferedImage page = ImageIO.read(picture);
                    assertEquals(com.lanvilio.ylannotate.entity.PenColorEntity.BLUE.getValue(), page.getRGB(150, 100));
                    red[i] = page.getRGB(150, 150);
                }
            }
            assertEquals(0xFFFFFFFF, red[0]);
            assertEquals(com.lanvilio.ylannotate.entity.PenColorEntity.RED.getValue(), red[1]);

            assertEquals(200, sdk.saveAnnotationImage(screen.getFilesDir(), "annotation.png", record));
            AppStart.idle();
            assertEquals(List.of("ok"), results);
            java.awt.image.BufferedImage annotation = ImageIO.read(new File(screen.getFilesDir(), "annotation.png"));
            assertEquals(com.lanvilio.ylannotate.entity.PenColorEntity.RED.getValue(), annotation.getRGB(150, 150));
            sdk.stopAnnotation();
            sdk.closeWhiteBoard();
            AppStart.idle();
            List<String> cached = new ArrayList<>();
            BizCodeCallback<List<CacheFileEntity>> list = new BizCodeCallback<List<CacheFileEntity>>() {
                @Override
                protected void onSuccessGetResult(List<CacheFileEntity> files) {
                    cached.add(files.size() + " " + (files.isEmpty() ? "" : files.get(0).getDisplayName()));
                }
            };
            AnnotateService.INSTANCE.getFile().getAnnotationCacheFiles(list);
            List<String> paths = new ArrayList<>();
            AnnotateService.INSTANCE.getFile().getAnnotationCacheFile(board, new BizCodeCallback<CacheFileEntity>() {
                @Override
                protected void onSuccessGetResult(CacheFileEntity file) {
                    paths.add(file.getFilePath());
                }
            });
            AppStart.idle();
            // the cached whiteboard loads back into a new one with its strokes
            sdk.openWhiteBoard();
            AppStart.idle();
            AnnotateService.INSTANCE.getFile().loadFromCacheFile(AnnotateService.INSTANCE.getChannel().getAnnotationId(), paths.get(0), record);
            AppStart.idle();
            assertEquals(com.lanvilio.ylannotate.entity.PenColorEntity.RED.getValue(), page(AnnotateService.INSTANCE.getChannel().getAnnotationId()).getRGB(150, 150));
            sdk.closeWhiteBoard();
            AppStart.idle();
            // deleted, it is gone: a second delete fails
            AnnotateService.INSTANCE.getFile().deleteAnnotationCacheFile(paths.get(0), record);
            AnnotateService.INSTANCE.getFile().deleteAnnotationCacheFile(paths.get(0), record);
            AnnotateService.INSTANCE.getFile().getAnnotationCacheFiles(list);
            AnnotateService.INSTANCE.getFile().clearAnnotationCacheFiles(record);
            AppStart.idle();
            assertEquals(List.of("1 whiteboard-" + board + ".ywb", "0 "), cached);
            assertEquals(List.of("ok", "ok", "ok", "failed", "ok"), results);
        } finally {
            AppStart.leave(controller);
        }
    }

    /** A stroke from (100, y) to (200, y), as the whiteboard's view hands it to the engine. */
    private static void draw(int board, float y) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            AnnotateService.INSTANCE.getRender().setMotionEvent(board, MotionEvent.obtain(0, i, actions[i], 100 + 50 * i, y, 0));
        }
    }

    /** Taps the panel's save, past its guard against double taps, and waits until the gallery holds that many finished pictures. */
    private static void saveOnThePanel(Activity screen, int pictures) throws InterruptedException {
        Thread.sleep(600);
        screen.findViewById(R.id.save_button).performClick();
        IdleMainLooper.until(() -> gallery(screen).size() == pictures && gallery(screen).get(pictures - 1).endsWith(" 0"));
    }

    /** The gallery's pictures: uri|name|folder, type and pending flag. */
    private static List<String> gallery(Activity screen) {
        List<String> rows = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.IS_PENDING};
        try (Cursor c = screen.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media._ID)) {
            while (c != null && c.moveToNext()) {
                rows.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)) + "|" + c.getString(1)
                        + "|" + c.getString(2) + " " + c.getString(3) + " " + c.getInt(4));
            }
        }
        return rows;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
