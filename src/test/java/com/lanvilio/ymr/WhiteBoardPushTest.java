package com.lanvilio.ymr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.lanvilio.call.AppStart;
import com.lanvilio.ipc.YLServiceManager;
import com.lanvilio.ipc.YlPushService;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.ymr.meeting.services.WhiteBoardAIDLManager;
import com.lanvilio.ymr.meeting.services.WhiteBoardClientDataManager;
import com.lanvilio.ymr.meeting.services.WhiteBoardClientManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * J137: the whiteboard process binds the push service as a client; what the main process pushes (signed in, meeting
 * created) reaches the whiteboard's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteBoardPushTest {

    @Test
    public void pushedStatesReachTheWhiteboardProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the system hands a process that binds the app's services: their binders
        Intent bind = new Intent(app, YLServiceManager.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, YLServiceManager.class),
                Robolectric.setupService(YLServiceManager.class).onBind(bind));
        Intent push = new Intent(app, YlPushService.class).setAction("android.intent.action.MESSENGER");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(push, new ComponentName(app, YlPushService.class),
                Robolectric.setupService(YlPushService.class).onBind(push));

        List<String> heard = new ArrayList<>();
        WhiteBoardClientDataManager.getInstance().setOnWhiteBoardUpgradeMeetingListener(
                new WhiteBoardClientDataManager.OnWhiteBoardUpgradeMeetingListener() {
                    @Override
                    public void isLogined(boolean isLogined) {
                        heard.add("logined " + isLogined);
                    }

                    @Override
                    public void cancelMeetingUpgrade() {
                        heard.add("cancel");
                    }

                    @Override
                    public void meetingCreating() {
                        heard.add("creating");
                    }

                    @Override
                    public void meetingCreateSuccess() {
                        heard.add("created");
                    }

                    @Override
                    public void meetingCreateFailure() {
                        heard.add("failed");
                    }
                });
        WhiteBoardAIDLManager.getInstance().bindService(app, false, "whiteboard");
        AppStart.idle();

        WhiteBoardClientManager.getInstance().setMainProcessLogined(true);
        WhiteBoardClientManager.getInstance().onMeetingStateChange(MeetingState.IN_MEETING);
        AppStart.idle();
        assertEquals(List.of("logined true", "created"), heard);
    }
}
