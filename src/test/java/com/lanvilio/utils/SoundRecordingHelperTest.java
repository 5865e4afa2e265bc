package com.lanvilio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvilio.base.AppWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J118: a voice clip is recorded to an .aac file; the elapsed seconds are reported up to the
 * limit, and stop ends the reports.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundRecordingHelperTest {

    @Test
    public void recordingReportsSecondsUntilTheLimitAndStopEndsIt() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        SoundRecordingHelper helper = SoundRecordingHelper.getInstance();
        List<Integer> progress = new ArrayList<>();
        helper.setOnRecordingListener(progress::add);
        helper.setMaxDuration(3);

        File base = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice");
        String path = helper.recording(base.getPath());
        assertEquals(base.getAbsolutePath() + ".aac", path);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(progress.toString(), progress.containsAll(List.of(1, 2, 3)));
        assertEquals(3, (int) progress.get(progress.size() - 1));

        helper.setMaxDuration(60);
        progress.clear();
        helper.recording(base.getPath());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        helper.stopRecording();
        int heard = progress.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(heard, progress.size());
    }
}
