package com.lanvilio.aqua;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.lanvilio.aqua.entry2.Entry2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineStandInTest {
    private final List<String> results = new ArrayList<>();

    private final Callback<Void> callback = new Callback<Void>() {
        @Override
        public void onSuccess(Void data) {
            results.add("success");
        }

        @Override
        public void onFailure(int bizCode, String message) {
            results.add("failure " + bizCode);
        }
    };

    @Test
    public void startAnswersThroughTheCallbackOnceCreated() {
        Entry2.start("", callback);
        Entry2.setContext(RuntimeEnvironment.getApplication());
        Entry2.create();
        Entry2.start("", callback);
        assertEquals(List.of("failure 900500", "success"), results);
    }
}
