package com.lanvilio.ylannotate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.router.IMeetingServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.api.annotation.IAnnotationController;
import com.lanvilio.sdk.entity.annotation.InputMode;
import com.lanvilio.sdk.entity.annotation.PenColorEntity;
import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.entity.AnnotateTypeEntity;
import com.lanvilio.ylannotate.entity.ShapeTypeEntity;
import com.lanvilio.ylannotate.entity.SubPageInfo;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.ChannelHandler;
import com.lanvilio.ylannotate.service.RenderHandler;
import com.lanvilio.ylannotate.utils.BizCodeCallback;
import com.lanvilio.ylannotate.view.AnnotateTextureView;
import com.lanvilio.yltalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import standin.aqua.ShadowAnnotation;

/**
 * J50: opening and closing a whiteboard through the annotation channel; on the meeting screen, once its annotate
 * button is tapped, a finger draws with the panel's pen and the eraser takes off what its path crosses, undo and redo
 * follow, and clearing mine keeps a member's strokes; a shape is drawn in the middle of the page with the
 * pen, and one the engine has no shape for fails; whiteboard pages go in and out with what is drawn on them. The panel
 * takes the bottom bar's place, and the whiteboard's tile names its sharer; annotation started through the SDK lets a
 * finger draw too.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnotateChannelTest {

    @Test
    public void whiteboardOpensAndClosesThroughTheChannel() {
        AnnotateService.INSTANCE.init(RuntimeEnvironment.getApplication());
        ChannelHandler channel = AnnotateService.INSTANCE.getChannel();
        List<String> events = new ArrayList<>();
        channel.addListener(new AnnotateChannelLsnrAdapter() {
            @Override
            public void onAnnotateStart(AnnotateInfoEntity info) {
                events.add("start " + info.getAnnotationId() + " " + info.getAnnotateTypeEntity());
            }

            @Override
            public void onAnnotateStop(AnnotateInfoEntity info) {
                events.add("stop " + info.getAnnotationId());
            }
        });

        channel.openWhiteboard(null);
        shadowOf(Looper.getMainLooper()).idle();
        int id = channel.getAnnotationId();
        assertEquals("start " + id + " " + AnnotateTypeEntity.INTERACTED_WHITEBOARD, events.get(0));
        assertEquals(id, channel.getCurWhiteboardAnnotate().getAnnotationId());

        // A new sub-page becomes the current one.
        AnnotateService.INSTANCE.getRender().createNewSubPage(id);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AnnotateService.INSTANCE.getRender().getTotalSubPageCount(id));
        assertEquals(1, AnnotateService.INSTANCE.getRender().getCurrentSubPageIndex(id));

        channel.closeWhiteboard(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("stop " + id, events.get(1));
        assertNull(channel.getCurWhiteboardAnnotate());
    }

    @Test
    public void thePanelDrawsUndoesAndClearsOnTheMeetingScreen() throws Exception {
        AppStart.awaitSdk();
        ((IMeetingServiceRouter) ModuleManager.getService(IMeetingServiceRouter.PATH)).setWhiteboardEnable(true);
        // 10004 is open to interactive cooperation, and I host it.
        ActivityController<MeetingCallActivity> controller = AppStart.openMeetingScreen("10004");
        try {
            MeetingCallActivity screen = controller.get();
            IAnnotationController sdk = LanvilioSdk.getMeetingService().getAnnotationController();
            sdk.openWhiteBoard();
            AppStart.idle();
            // Once the tiles refresh, the whiteboard's tile names me as its sharer while the bars show (its name bar
            // hides with them).
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            ArrayList<View> sharer = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(sharer, "Me" + screen.getString(R.string.tk_sharing_notice), View.FIND_VIEWS_WITH_TEXT);
            assertFalse(sharer.isEmpty());
            click(screen, R.id.iv_annotate_open);
            int board = AnnotateService.INSTANCE.getChannel().getAnnotationId();
            // The panel takes the bottom bar's place.
            assertFalse(screen.findViewById(R.id.more).isShown());

            // A finger on the board draws with the red pen that the brush window picks; the eraser's path takes off
            // the stroke that it crosses, not the other.
            click(screen, R.id.paint_button);
            click(screen, R.id.red_selector);
            click(screen, R.id.thickness_3_selector);
            swipe(screen, 60);
            swipe(screen, 120);
            assertEquals(0xFFF54949, pixel(sdk, 150, 60));
            AppStart.tapShown(screen.getWindow().getDecorView(), screen.getString(R.string.tk_annotate_eraser));
            swipe(screen, 60);
            assertEquals(0xFFFFFFFF, pixel(sdk, 150, 60));
            assertEquals(0xFFF54949, pixel(sdk, 150, 120));

            // Undo takes the erase back, the erased stroke with it; redo erases it again.
            click(screen, R.id.undo_button);
            assertTrue(screen.findViewById(R.id.redo_button).isEnabled());
            assertEquals(0xFFF54949, pixel(sdk, 150, 60));
            assertEquals(0xFFF54949, pixel(sdk, 150, 120));
            click(screen, R.id.redo_button);
            assertEquals(0xFFFFFFFF, pixel(sdk, 150, 60));

            // A member draws too; as host I clear only mine.
            ShadowAnnotation.othersDraw(board, 100, 160, 200, 160);
            click(screen, R.id.clear_button);
            AppStart.tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.tk_annotate_clear_mine));
            assertEquals(0xFFFFFFFF, pixel(sdk, 150, 120));
            assertEquals(0xFF000000, pixel(sdk, 150, 160));

            List<String> shapes = new ArrayList<>();
            BizCodeCallback<Void> drawn = new BizCodeCallback<Void>() {
                @Override
                protected void onSuccessGetResult(Void result) {
                    shapes.add("drawn");
                }

                @Override
                public void onFailure(BizCodeModel code) {
                    shapes.add("failed " + code.getBizCode());
                }
            };
            AnnotateService.INSTANCE.getRender().insertShape(board, ShapeTypeEntity.Rectangle, drawn);
            AnnotateService.INSTANCE.getRender().insertShape(board, ShapeTypeEntity.Polyline, drawn);
            AppStart.idle();
            assertEquals(List.of("drawn", "failed 900400"), shapes);
            BufferedImage page = page(sdk);
            int middleX = page.getWidth() / 2;
            int middleY = page.getHeight() / 2;
            // The rectangle's left side (its corners a quarter of the page's height from the middle) is red, its middle white.
            int left = middleX - (int) Math.round(Math.min(page.getWidth(), page.getHeight()) / 4.0 * Math.sqrt(0.5));
            assertEquals(0xFFF54949, page.getRGB(left, middleY));
            assertEquals(0xFFFFFFFF, page.getRGB(middleX, middleY));
            click(screen, R.id.undo_button);
            assertEquals(0xFFFFFFFF, pixel(sdk, left, middleY));

            // Left by its exit, annotation starts through the SDK (once) and a finger draws, with the sender's black
            // pen, until the SDK stops it or its exit is tapped, after which it starts again.
            for (int i = 0; i < 2; i++) {
                Thread.sleep(600); // past the exit's guard against double taps
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                AppStart.touch(screen, R.id.stop_annotate_button);
                assertEquals(200, sdk.startAnnotation());
            }
            assertEquals(-200, sdk.startAnnotation());
            swipe(screen, 60);
            assertEquals(0xFF000000, pixel(sdk, 150, 60));
            assertEquals(200, sdk.stopAnnotation());
            swipe(screen, 120);
            assertEquals(0xFFFFFFFF, pixel(sdk, 150, 120));
            sdk.closeWhiteBoard();
        } finally {
            AppStart.leave(controller);
        }
    }

    /**
     * On a whiteboard a page goes in after or before a page and becomes the current one, a switch goes back to a page
     * with its strokes, and a deleted page takes its strokes along, the page after it shown; text recognition follows
     * its switch.
     */
    @Test
    public void pagesGoInAfterOrBeforeAndOutWithTheirStrokes() throws Exception {
        AppStart.awaitSdk();
        IAnnotationController sdk = LanvilioSdk.getMeetingService().getAnnotationController();
        sdk.openWhiteBoard();
        AppStart.idle();
        int board = AnnotateService.INSTANCE.getChannel().getAnnotationId();
        RenderHandler render = AnnotateService.INSTANCE.getRender();
        sdk.setAnnotationMode(InputMode.HAND_DRAW);
        sdk.setPenColor(PenColorEntity.BLUE);
        int blue = com.lanvilio.ylannotate.entity.PenColorEntity.BLUE.getValue();
        draw(board, 100);
        SubPageInfo first = render.getCurrentSubPageInfo(board);

        assertEquals(900200, render.appendSubPage(board, first));
        assertEquals(1, render.getCurrentSubPageIndex(board));
        assertEquals(0xFFFFFFFF, pixel(sdk, 150, 100));
        SubPageInfo second = render.getCurrentSubPageInfo(board);
        draw(board, 200);
        assertEquals(900200, render.prependSubPage(board, first));
        assertEquals(0, render.getCurrentSubPageIndex(board));
        assertEquals(3, render.getTotalSubPageCount(board));
        // a page that the board does not have
        assertEquals(900404, render.appendSubPage(board, new SubPageInfo()));

        render.switchSubPage(board, first);
        AppStart.idle();
        assertEquals(1, render.getCurrentSubPageIndex(board));
        assertEquals(blue, pixel(sdk, 150, 100));
        render.deleteSubPage(board, first);
        AppStart.idle();
        assertEquals(2, render.getTotalSubPageCount(board));
        assertEquals(second.getObjectHandle(), render.getCurrentSubPageInfo(board).getObjectHandle());
        assertEquals(blue, pixel(sdk, 150, 200));
        assertEquals(0xFFFFFFFF, pixel(sdk, 150, 100));

        List<Boolean> recognition = new ArrayList<>();
        for (boolean on : new boolean[] {true, false}) {
            render.setTextRecognitionAbility(board, on);
            render.queryTextRecognitionEnabled(board, new BizCodeCallback<Boolean>() {
                @Override
                protected void onSuccessGetResult(Boolean enabled) {
                    recognition.add(enabled);
                }
            });
        }
        AppStart.idle();
        assertEquals(List.of(true, false), recognition);
        sdk.closeWhiteBoard();
        AppStart.idle();
    }

    /** The SDK shows the annotation bar and hides it again, with no annotation open, and reports each. */
    @Test
    public void theSdkShowsAndHidesTheAnnotationBar() throws InterruptedException {
        AppStart.awaitSdk();
        IAnnotationController sdk = LanvilioSdk.getMeetingService().getAnnotationController();
        sdk.enableHideAnnotationBar(false);
        assertFalse(sdk.isHideAnnotationBar());
        sdk.enableHideAnnotationBar(true);
        assertTrue(sdk.isHideAnnotationBar());
    }

    /** A click on the panel, past its guard against double clicks. */
    private static void click(Activity screen, int id) throws InterruptedException {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(id).performClick();
        AppStart.idle();
    }

    /** A finger from (100, y) to (200, y) on the whiteboard where the meeting screen draws it. */
    public static void swipe(Activity screen, float y) throws InterruptedException {
        View decor = screen.getWindow().getDecorView();
        View board = board(decor);
        int[] at = new int[2];
        board.getLocationInWindow(at);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], at[0] + 100 + 50 * i, at[1] + y, 0));
        }
        AppStart.idle();
    }

    /** The whiteboard's drawing view that the screen shows, or null. */
    private static View board(View view) {
        if (view instanceof AnnotateTextureView && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View board = board(((ViewGroup) view).getChildAt(i));
            if (board != null) {
                return board;
            }
        }
        return null;
    }

    /** A touch from (100, y) to (200, y), as the whiteboard's view hands it to the engine. */
    private static void draw(int board, float y) throws InterruptedException {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            AnnotateService.INSTANCE.getRender().setMotionEvent(board, MotionEvent.obtain(0, i, actions[i], 100 + 50 * i, y, 0));
        }
        AppStart.idle();
    }

    /** A pixel of the whiteboard's current page as the SDK saves it. */
    private static int pixel(IAnnotationController sdk, int x, int y) throws Exception {
        return page(sdk).getRGB(x, y);
    }

    /** The whiteboard's current page as the SDK saves it. */
    private static BufferedImage page(IAnnotationController sdk) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        List<Boolean> saved = new ArrayList<>();
        sdk.saveWhiteBoardAnnotationImage(dir, "page.png", new BizCodeCallback<Boolean>() {
            @Override
            protected void onSuccessGetResult(Boolean result) {
                saved.add(result);
            }

            @Override
            public void onFailure(BizCodeModel code) {
                saved.add(false);
            }
        });
        AppStart.idle();
        assertEquals(List.of(true), saved);
        return ImageIO.read(new File(dir, "page.png"));
    }
}
