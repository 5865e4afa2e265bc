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
import com.lanvilio.ytms.YtmsLsnrAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    /** Without logs the attachments stay behind; a screenshot that is gone fails the commit, and the Ytms listeners hear why. */
    @Test
    public void feedbackWithoutLogsLeavesTheAttachmentsAndAMissingScreenshotFailsIt() throws Exception {
        AppStart.awaitSdk();
        List<Integer> failures = new ArrayList<>();
        YtmsLsnrAdapter listener = new YtmsLsnrAdapter() {
            @Override
            public void onFeedbackFailed(int reason, String description) {
                failures.add(reason);
            }
        };
        ServiceManager.getYtmsService().addYtmsListener(listener);
        int sent = ShadowFeedback.feedbacks().size();

        LanvilioSdk.getFeedBackService().feedback(FeedbackTypeModel.Suggestion, "an idea", "", "", false, false,
                Collections.singletonList("/no/such/shot.png"), Collections.singletonMap("trace", "/tmp/trace.txt"));

        Info2 info = ShadowFeedback.feedbacks().get(sent);
        assertEquals(3, info.getType());
        assertFalse(info.getWithLog());
        assertTrue(info.getAttachedFiles().isEmpty());
        IdleMainLooper.until(() -> !failures.isEmpty());
        ServiceManager.getYtmsService().removeYtmsListener(listener);
        assertEquals(List.of(900404), failures);
    }
}
