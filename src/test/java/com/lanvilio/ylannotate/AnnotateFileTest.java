package com.lanvilio.ylannotate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.base.utils.BizCodeModel;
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

/** J51: a whiteboard saved to a file is not overwritten unasked, and loads back into another whiteboard. */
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
