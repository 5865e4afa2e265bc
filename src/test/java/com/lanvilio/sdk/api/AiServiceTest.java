package com.lanvilio.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J47: the host app switches the meeting's speech recognition and the transcription panel through the SDK. */
@RunWith(RobolectricTestRunner.class)
public class AiServiceTest {

    @After
    public void leave() throws InterruptedException {
        AppStart.leave();
    }

    @Test
    public void speechRecognitionAndThePanelFollowTheHostApp() throws InterruptedException {
        AppStart.joinMeeting("10001");
        IAiService ai = LanvilioSdk.getMeetingService().getAiService();
        assertFalse(ai.isEnableAsrService());
        List<String> results = new ArrayList<>();

        ai.enableAsrService(true, new CallBack<Void, BizCodeModel>() {
            @Override
            public void onSuccess(Void v) {
                results.add("ok");
            }

            @Override
            public void onFailure(BizCodeModel code) {
                results.add("refused");
            }
        });
        ai.showAsrRecordsPanel(true);
        AppStart.idle();

        assertEquals(List.of("ok"), results);
        assertTrue(ai.isEnableAsrService());
        assertTrue(ai.isShowAsrRecordsPanel());
    }
}
