package com.lanvilio.mobile.phone;

import static org.junit.Assert.assertTrue;

import com.lanvilio.mobile.phone.calllog.ui.CallLogHomeFragment;
import com.lanvilio.router.IPhoneUIRouter;
import com.lanvilio.router.ModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J95: the phone module's route hands out the call-log home as its main page. */
@RunWith(RobolectricTestRunner.class)
public class PhoneUIRouterTest {

    @Test
    public void phoneRouteGivesCallLogHome() {
        IPhoneUIRouter router = ModuleManager.getService(IPhoneUIRouter.PATH);

        assertTrue(router instanceof PhoneUIRouter);
        assertTrue(router.createPhoneMainFragment(0) instanceof CallLogHomeFragment);
    }
}
