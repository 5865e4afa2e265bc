package com.lanvilio.ylannotate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.ylannotate.entity.AnnotateInfoEntity;
import com.lanvilio.ylannotate.entity.AnnotateTypeEntity;
import com.lanvilio.ylannotate.service.AnnotateChannelLsnrAdapter;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylannotate.service.ChannelHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J50: opening and closing a whiteboard through the annotation channel. */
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
}
