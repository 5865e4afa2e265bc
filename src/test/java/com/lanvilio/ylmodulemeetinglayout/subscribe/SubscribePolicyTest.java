package com.lanvilio.ylmodulemeetinglayout.subscribe;

import static org.junit.Assert.assertEquals;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;
import com.lanvilio.ylmodulemeetinglayout.interf.impl.DefaultMeetingLayoutComponentImpl;
import com.lanvilio.ylrender.view.video.RenderCommitInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/** J30: which remote videos and shares a page subscribes, and at what size. */
@RunWith(RobolectricTestRunner.class)
public class SubscribePolicyTest {

    /** The meeting as the call part's component reports it: user 7 has face focus on. */
    static class Meeting extends DefaultMeetingLayoutComponentImpl {
        @Override
        public boolean getUserFaceFocusEnable(int userId) {
            return userId == 7;
        }
    }

    private static RenderCommitInfo window(int userId, int streamType, int width, int height, boolean local) {
        RenderCommitInfo info = new RenderCommitInfo();
        info.updateStreamInfo(1, userId, streamType, false, true, local);
        info.setWidth(width);
        info.setHeight(height);
        return info;
    }

    private static String describe(List<VideoSubscribe> list) {
        StringBuilder sb = new StringBuilder();
        for (VideoSubscribe s : list) {
            sb.append(s.getEntity()).append(':').append(s.getDisplayWidth()).append('x').append(s.getDisplayHeight()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void pageWindowsBecomeOneSubscriptionPerStream() {
        AppWrapper.getInstance().init(RuntimeEnvironment.getApplication());
        // The component is process-wide: the meeting module's own one comes back after the test.
        IMeetingLayoutComponent meetingModule = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
        LayoutComponentManager.getInstance().setMeetingLayoutComponent(new Meeting());
        List<RenderCommitInfo> windows = new ArrayList<>();
        windows.add(window(5, 0, 320, 180, false));
        windows.add(window(5, 0, 1280, 720, false));   // the same camera in a bigger window
        windows.add(window(6, 0, 640, 360, true));     // our own preview
        windows.add(window(0, 0, 640, 360, false));    // an empty window
        windows.add(window(8, 0, 0, 0, false));        // not laid out yet
        windows.add(window(7, 0, 630, 350, false));
        windows.add(window(9, 1, 1920, 1080, false));  // a share

        ResolutionModel model = new ResolutionModel(9, new ArrayList<>());
        model.setLayoutType(LayoutTypeModel.TYPE_C_1_PLUS_1);
        Pair<List<VideoSubscribe>, List<VideoSubscribe>> result = ResolutionPolicy.Companion.getSubscribeList(windows, model);

        assertEquals("5:1290x730 7:640x360", describe(result.getFirst()));
        assertEquals("9:1930x1090", describe(result.getSecond()));
        // In the face-focus page the user with face focus is cropped the other way.
        assertEquals(2, windows.get(5).getCrop());
        assertEquals(1, windows.get(0).getCrop());
        LayoutComponentManager.getInstance().setMeetingLayoutComponent(meetingModule);
    }
}
