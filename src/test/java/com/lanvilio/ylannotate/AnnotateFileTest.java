package com.lanvilio.ylannotate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.api.annotation.IAnnotationController;
import com.lanvilio.sdk.entity.annotation.InputMode;
import com.lanvilio.sdk.entity.annotation.PenColorEntity;
import com.lanvilio.ylannotate.entity.FileTypeEntity;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.ChannelHandler;
import com.lanvilio.ylannotate.utils.BizCodeCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * J51: a whiteboard saved to a file is not overwritten unasked, and loads back into another whiteboard; the SDK saves
 * the whiteboard's current page as a picture.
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
    public void aSavedWhiteboardLoadsBack() {
        AnnotateService.INSTANCE.init(RuntimeEnvironment.getApplication());
        ChannelHandler channel = AnnotateService.INSTANCE.getChannel();
        channel.openWhiteboard(null);
        idle();
        int board = channel.getAnnotationId();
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
        channel.closeWhiteboard(null);
        idle();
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
