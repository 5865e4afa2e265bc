package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.aqua.feedback.Info2;
import com.lanvilio.base.IdleMainLooper;
import com.lanvilio.call.AppStart;
import com.lanvilio.sdk.api.IFeedBackService;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.entity.feedback.FeedbackTypeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import standin.aqua.ShadowFeedback;

/** J107: the host app sends feedback with logs, a screenshot and attachments through the SDK, and reads the log path. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackServiceTest {

    @Test
    public void feedbackWithLogsReachesTheEngineAndItsScreenshotIsDroppedOnceSent() throws Exception {
        AppStart.awaitSdk();
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Files.write(shot.toPath(), new byte[] {1, 2, 3});
        int sent = ShadowFeedback.feedbacks().size();

        IFeedBackService feedback = LanvilioSdk.getFeedBackService();
        feedback.feedback(FeedbackTypeModel.Bug, "no sound", "details", "555-0100", true, false,
                Collections.singletonList(shot.getPath()), Collections.singletonMap("trace", "/tmp/trace.txt"));

        Info2 info = ShadowFeedback.feedbacks().get(sent);
        assertEquals(0, info.getType());
        assertEquals("no sound", info.getDesc());
        assertEquals("555-0100", info.getContact());
        assertTrue(info.getWithLog());
        assertEquals(Collections.singletonList(shot.getPath()), info.getPictures());
        assertEquals(Collections.singletonMap("trace", "/tmp/trace.txt"), info.getAttachedFiles());
        IdleMainLooper.until(() -> !shot.exists());
        assertFalse(shot.exists());
        File logs = new File(feedback.getLogPath());
        assertEquals("log", logs.getName());
        assertTrue(logs.getParentFile().isDirectory());
    }
}
