package com.lanvilio.ylannotate.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.ylannotate.entity.FileTypeEntity;
import com.lanvilio.ylannotate.entity.InputModeEntity;
import com.lanvilio.ylannotate.utils.BizCodeCallback;
import com.lanvilio.ylannotate.view.AnnotateTextureView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.aqua.ShadowAnnotation;

/**
 * J52, as the whiteboard app that embeds the SDK runs it: a whiteboard file that another app sends is
 * imported into the open whiteboard as new pages with their strokes, or opened in its place; with unsaved changes the open
 * first asks through the app's own confirm dialog. A picture that another app sends lands in the middle of
 * the board that the app shows in the SDK's annotation view, once that view has its window.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteboardImportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ChannelHandler channel = AnnotateService.INSTANCE.getChannel();
    private final List<String> saved = new ArrayList<>();

    @After
    public void closeWhiteboard() throws Exception {
        channel.closeWhiteboard(null);
        AppStart.idle();
    }

    /** Opens the whiteboard, as the whiteboard app does once the SDK is up; answers its annotation id. */
    private int openWhiteboard() throws Exception {
        AppStart.awaitSdk();
        channel.openWhiteboard(null);
        IdleMainLooper.until(() -> channel.getCurWhiteboardAnnotate() != null);
        return channel.getCurWhiteboardAnnotate().getAnnotationId();
    }

    private int pages(int board) {
        return AnnotateService.INSTANCE.getRender().getTotalSubPageCount(board);
    }

    /** Saves the whiteboard into a file under the app's files, as the whiteboard app's save does. */
    private File save(int board, String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        AnnotateService.INSTANCE.getFile().saveToFile(board, file.getPath(), FileTypeEntity.YWB, true, new BizCodeCallback<Void>() {
            @Override
            protected void onSuccessGetResult(Void result) {
                saved.add(name);
            }

            @Override
            public void onFailure(BizCodeModel code) {
                saved.add("failed " + name);
            }
        });
        IdleMainLooper.until(() -> saved.size() > 0 && saved.get(saved.size() - 1).endsWith(name));
        assertEquals(name, saved.get(saved.size() - 1));
        return file;
    }

    /** The latest toast's text: a plain toast, or the app's own toast view over a visible screen. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(com.lanvilio.base.R.id.textView)).getText().toString();
    }

    private String importFile(ImportManager importer, File file) throws Exception {
        ShadowToast.reset();
        importer.tryImport(new Intent(ImportManager.ACTION_SEND).setDataAndType(Uri.fromFile(file), "whiteboard/ywb"));
        IdleMainLooper.until(() -> toast() != null);
        return toast();
    }

    /** The board's current page as the engine saves it. */
    private BufferedImage page(int board) throws Exception {
        File png = new File(app.getCacheDir(), "current.png");
        png.delete();
        AnnotateService.INSTANCE.getFile().saveCurrentPageToFile(board, png.getPath(), FileTypeEntity.PNG, new BizCodeCallback<Boolean>() {
            @Override
            protected void onSuccessGetResult(Boolean result) {
            }
        });
        IdleMainLooper.until(png::isFile);
        return ImageIO.read(png);
    }

    @Test
    public void aSentWhiteboardFileLandsAsNewPages() throws Exception {
        int board = openWhiteboard();
        // a stroke on the first page
        AnnotateService.INSTANCE.getRender().setInputMode(board, InputModeEntity.HAND_DRAW);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            AnnotateService.INSTANCE.getRender().setMotionEvent(board, MotionEvent.obtain(0, i, actions[i], 100 + 100 * i, 100, 0));
        }
        AnnotateService.INSTANCE.getRender().createNewSubPage(board);
        int before = pages(board);
        File sent = save(board, "sent.ywb");
        ImportManager importer = new ImportManager(app);

        assertEquals("Imported", importFile(importer, sent));
        assertEquals(2 * before, pages(board));
        // the first page sent is shown, with its stroke
        assertEquals(before, AnnotateService.INSTANCE.getRender().getCurrentSubPageIndex(board));
        assertEquals(0xFF000000, page(board).getRGB(150, 100));

        // a file that is no whiteboard adds nothing and says why
        File other = new File(app.getFilesDir(), "other.ywb");
        Files.write(other.toPath(), "not a whiteboard".getBytes());
        assertEquals("Import failed: the file format is wrong", importFile(importer, other));
        assertEquals(2 * before, pages(board));
        importer.close();
    }

    @Test
    public void aSentPictureLandsOnTheShownBoard() throws Exception {
        int board = openWhiteboard();
        // the whiteboard app shows the board in the SDK's annotation view
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnnotateTextureView view = new AnnotateTextureView(activity);
        activity.setContentView(view);
        view.bindAnnotationId(board);
        // the display system hands the shown view its surface, and the view gives the board its window size,
        // which a picture waits for
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 640, 360);
        assertTrue(AnnotateService.INSTANCE.getRender().getWindowSizeMap().containsKey(board));

        File png = new File(app.getFilesDir(), "sent.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.BLUE);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImportManager importer = new ImportManager(app);
        ShadowToast.reset();
        importer.tryImport(new Intent(Intent.ACTION_SEND).setDataAndType(Uri.fromFile(png), "image/png"));
        IdleMainLooper.until(() -> toast() != null);
        assertEquals("Imported", toast());
        assertEquals(List.of(0), ShadowAnnotation.pictures(board)); // on the page shown
        BufferedImage page = page(board);
        assertEquals(Color.BLUE, page.getRGB(page.getWidth() / 2, page.getHeight() / 2)); // in its middle
        assertTrue(AnnotateService.INSTANCE.getFile().hasUnsavedChanges());
        importer.close();
    }

    @Test
    public void openingOverUnsavedChangesAsksFirst() throws Exception {
        int board = openWhiteboard();
        int onePages = pages(board);
        File one = save(board, "one.ywb");
        AnnotateService.INSTANCE.getRender().createNewSubPage(board);
        AnnotateService.INSTANCE.getRender().createNewSubPage(board);
        File more = save(board, "more.ywb");
        int morePages = pages(board);
        // the whiteboard app's own dialog: it records each time it is shown
        List<OpenManager.ConfirmDialogAdapter> asked = new ArrayList<>();
        OpenManager opener = new OpenManager(app, onResult -> new OpenManager.ConfirmDialogAdapter(onResult) {
            @Override
            public void show() {
                asked.add(this);
            }

            @Override
            public void dismiss() {
            }
        }, new OpenManager.Callback());

        // nothing unsaved: the file opens without asking
        opener.tryOpen(open(one));
        IdleMainLooper.until(() -> pages(board) == onePages);
        assertEquals(onePages, pages(board));
        assertEquals(0, asked.size());

        // a new page is unsaved: declining keeps the board as it is
        AnnotateService.INSTANCE.getRender().createNewSubPage(board);
        opener.tryOpen(open(more));
        IdleMainLooper.until(() -> asked.size() == 1);
        asked.get(0).dispatchResult(false);
        AppStart.idle();
        assertEquals(onePages + 1, pages(board));

        // accepting opens the file in its place
        opener.tryOpen(open(more));
        IdleMainLooper.until(() -> asked.size() == 2);
        asked.get(1).dispatchResult(true);
        IdleMainLooper.until(() -> pages(board) == morePages);
        assertEquals(morePages, pages(board));
        opener.close();
    }

    private static Intent open(File file) {
        return new Intent(OpenManager.ACTION_OPEN).setDataAndType(Uri.fromFile(file), OpenManager.MIME_IWB);
    }
}
