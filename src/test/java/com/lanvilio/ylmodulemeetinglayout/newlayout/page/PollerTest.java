package com.lanvilio.ylmodulemeetinglayout.newlayout.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J30: which member a polled window of a custom layout shows next. */
@RunWith(RobolectricTestRunner.class)
public class PollerTest {

    private static MeetingMemberInfo member(int userId, boolean videoOn) {
        MeetingMemberInfo info = new MeetingMemberInfo();
        info.setUserId(userId);
        info.setVideoSendOn(videoOn);
        return info;
    }

    private static Poller.SkipParam hideNoCameraAndSelf(int selfId) {
        Poller.SkipParam skip = new Poller.SkipParam();
        skip.setHideNoCameraMember(true);
        skip.setShowSelf(false);
        skip.setSelfId(selfId);
        return skip;
    }

    private static List<Integer> poll(Poller poller, int times) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            MeetingMemberInfo next = poller.poll(0);
            ids.add(next == null ? null : next.getUserId());
        }
        return ids;
    }

    @Test
    public void autoPollSkipsCameraOffAndSelfAndWraps() {
        List<MeetingMemberInfo> members = List.of(member(1, true), member(2, false), member(3, true), member(4, true));
        Poller auto = new Poller(true);
        auto.setPollList(new ArrayList<>(members));
        auto.setSkipParam(hideNoCameraAndSelf(3));
        assertEquals(2, auto.getAvailableSize());
        assertEquals(List.of(1, 4, 1, 4), poll(auto, 4));

        // A fixed (manual) poller shows everyone: the camera and self rules are for auto polling.
        Poller fixed = new Poller(false);
        fixed.setPollList(new ArrayList<>(members));
        fixed.setSkipParam(hideNoCameraAndSelf(3));
        assertEquals(List.of(1, 2, 3, 4, 1), poll(fixed, 5));

        // Nobody left to show gives no member.
        Poller none = new Poller(true);
        none.setPollList(new ArrayList<>(List.of(member(2, false), member(3, true))));
        none.setSkipParam(hideNoCameraAndSelf(3));
        assertEquals(Collections.singletonList(null), poll(none, 1));
    }

    @Test
    public void mergeGoesOnAfterTheMembersAlreadyShown() {
        MeetingMemberInfo a = member(1, true);
        MeetingMemberInfo b = member(2, true);
        MeetingMemberInfo c = member(3, true);
        Poller poller = new Poller(false);
        poller.setPollList(new ArrayList<>(List.of(a, b, c)));
        assertEquals(List.of(1, 2), poll(poller, 2));

        // B and A were shown; in the new list A stands last but one, so C comes next.
        poller.merge(new ArrayList<>(List.of(b, member(9, true), a, c)));
        assertEquals(List.of(3, 2), poll(poller, 2));
        assertNull(new Poller(true).poll(0));
    }
}
