package com.lanvilio.router;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanvilio.meeting.MeetingHomeFragment;
import com.lanvilio.schedule.MainHomeFragment;
import com.lanvilio.service.entranceservice.auth.SmAuthRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The router: a path registered with @Route is found through ARouter's generated tables; others are not. */
@RunWith(RobolectricTestRunner.class)
public class ModuleManagerTest {

    @Test
    public void getServiceFindsTheRegisteredImplementationOnce() {
        ISmAuthRouter router = ModuleManager.getService(ISmAuthRouter.PATH);

        assertTrue(router instanceof SmAuthRouter);
        assertSame(router, ModuleManager.getService(ISmAuthRouter.PATH));
        assertNull(ModuleManager.getService("/nothing/here"));
    }

    /**
     * The registration of the home tabs: J60's meeting home page (Kotlin, routed by kapt) and
     * its older twin, the schedule home page (Java), are androidx fragments found by their paths.
     */
    @Test
    public void getFragmentGivesTheHomePages() {
        assertTrue(ModuleManager.getFragment(IMeetingUIRouter.HOME_PAGE_PATH_MEETING) instanceof MeetingHomeFragment);
        assertTrue(ModuleManager.getFragment(IMeetingUIRouter.SCHEDULE_HOME_PAGE_PATH) instanceof MainHomeFragment);
    }
}
